/*
 * Picker that loads the job-title dictionary with a POST (flag 20001) and shows it as a single
 * list with load-more turned off. Refresh resets PageIndex to 1, so a reply normally replaces the
 * whole list. A tap sends the chosen BingZhong to EventBus subscribers and also returns its name
 * and id as the activity result.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.BingZhong;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CheckAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：选择职称
 */

public class CheckPostActivity extends BaseActivity {
    /**
     * Same value, 800, as CheckDepartmentListActivity's result code, so callers must use the
     * request code to tell the two apart.
     */
    public static final int RESULT_CODE_FOR_CHECK_POST = 800;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    int PageIndex = 1;
    CheckAdapter checkAdapter;
    VaryViewUtils varyViewUtils;

    List<BingZhong> bingzhongList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_post);
        ButterKnife.bind(this);
        setActionBar("职称列表");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // With load-more off, scrolling does not fire onLoadMore, so requests come from the direct
        // first call and from refresh().
        mRecyclerView.setLoadingMoreEnabled(false);

        checkAdapter = new CheckAdapter(mContext);
        mRecyclerView.setAdapter(checkAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllPost();
            }

            @Override
            public void onLoadMore() {
                PageIndex = PageIndex + 1;
                getAllPost();
            }
        });
        // The first load is a direct call with PageIndex at 1.
        getAllPost();
    }

    /**
     * 获取所有职称
     */
    private void getAllPost() {
        Map<String, String> mMap = AppUtils.getInstance(this).getBaseMap();
        mMap.put("ID", "2");//2是职称所传的id
        // No paging parameters are sent, so PageIndex is not part of the request; it only steers
        // the reply handling below.
        HttpUtilsByString.getDataFromServerByPost(mContext, 20001, false, "", mMap, "http://api.medical-app.example/Api/Public/DictList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20001://职称
                List<BingZhong> mDatas = BaseResult.parseToList(data, BingZhong.class);
                // With PageIndex at 1, each reply clears the adapter and picks the empty or data
                // view.
                if (PageIndex == 1) {
                    checkAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0)
                        varyViewUtils.showEmptyView();
                    else
                        varyViewUtils.showDataView();
                }
                if (null != mDatas && mDatas.size() > 0) {
                    checkAdapter.addAllData(mDatas);
                    // Fewer than 20 titles calls setNoMore(true), and 20 or more calls
                    // loadMoreComplete; either way load-more stays disabled.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // Every failure shows the error view, whatever the page, and PageIndex is left unchanged.
        varyViewUtils.showErrorView();
    }

    /**
     * Rebound after each successful reply, replacing the earlier click listener.
     */
    void bindAdapterEvent() {
        checkAdapter.setmOnItemClickListener(new CheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BingZhong data, int postion) {
                //用EventBus传递
                EventBus.getDefault().post(data);
                // Posted before finish so subscribers get the object; the result carries the id
                // converted to a String by concatenation, for example an id of 5 becomes "5".
                setResult(RESULT_CODE_FOR_CHECK_POST, new Intent().putExtra("postName", data.getName()).putExtra("postID", data.getID() + ""));
                finish();
            }
        });
    }

    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);

        }
    }
}
