/*
 * Shows a pull-to-refresh list of BingZhong entries loaded from the server and hands the tapped
 * entry back to the calling activity. onCreate wires the list, the adapter and a helper that swaps
 * between loading, empty, error and data views, then sends the first request. Results come back
 * through onSuccessResult or onFaileResult tagged with flag 20001. Tapping an item sets result
 * code 900 with the entry's name and ID as extras and closes the activity.
 */
package cn.dranora.dbmedical;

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
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.adapter.CheckAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class CheckEntityActivity extends BaseActivity {
    /**
     * Callers compare this against the result code in onActivityResult to recognise a returned
     * selection.
     */
    public static final int RESULT_CODE_FOR_CHECK_ENTITY = 900;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    /**
     * Set to 1 on refresh and checked in onSuccessResult to decide whether the adapter must be
     * cleared before new items are added.
     */
    int PageIndex = 1;
    List<BingZhong> bingzhongList;

    CheckAdapter checkAdapter;
    VaryViewUtils varyViewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_entity);
        ButterKnife.bind(this);

        setActionBar("病种列表");

        varyViewUtils = new VaryViewUtils(mContext);
        // The RefreshClickListener is what the helper's retry view invokes.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // The DictList request takes no page, so each response is the whole list.
        mRecyclerView.setLoadingMoreEnabled(false);

        checkAdapter = new CheckAdapter(mContext);
        mRecyclerView.setAdapter(checkAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success clear the old items instead of appending
                // to them.
                PageIndex = 1;
                getAllEntity();
            }

            @Override
            public void onLoadMore() {
                PageIndex++;
                getAllEntity();
            }
        });
        getAllEntity();
    }
    private void getAllEntity() {
        Map<String,String> param= AppUtils.getInstance(this).getBaseMap();
        param.put("ID","1");
        // The flag 20001 is what routes this response into the matching case of onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(mContext,20001,false,"",param,"https://api.medical-app.example/Api/Public/DictList");
    }
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 20001:
                List<BingZhong> mDatas = BaseResult.parseToList(data, BingZhong.class);
                // On a first-page response the old rows are dropped and the refresh spinner is
                // stopped before anything new is shown. A null or empty list shows the empty view,
                // otherwise the data view.
                if (PageIndex == 1) {
                    checkAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if(mDatas==null||mDatas.size()==0){
                        varyViewUtils.showEmptyView();
                    }else{
                        varyViewUtils.showDataView();
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    checkAdapter.addAllData(mDatas);
                    // A full batch of 20 or more keeps loading-more possible. A shorter batch, for
                    // example 5 items, marks the list as having no more data.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }

                } else {
                    mRecyclerView.setNoMore(true);
                }

                // The click listener is set again after every successful load. Each call replaces
                // the previous one.
                bindAdapterEvent();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Runs for any failed request regardless of flag. The user sees the message and the error
        // view replaces the list.
        ToastUtils.showErrorToast(mContext, msg);
        varyViewUtils.showErrorView();
    }
    void bindAdapterEvent() {
        checkAdapter.setmOnItemClickListener(new CheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BingZhong data, int postion) {
                Intent intent = new Intent();
                intent.putExtra("entityName", data.getName());
                // Both extras are read by the caller under these exact keys.
                intent.putExtra("entityID", data.getID());
                setResult(RESULT_CODE_FOR_CHECK_ENTITY, intent);
                finish();
            }
        });
    }

    public class RefreshClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The loading view stays up for one second before the list's refresh runs. That
            // refresh takes the same route as a pull-down, so PageIndex resets and the list is
            // requested again.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            },1000);
        }
    }

}
