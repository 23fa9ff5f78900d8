/*
 * Shows system notifications as a paged list. Each page is fetched by POST with the app's base
 * parameters plus Page and PageSize 20, and the answer comes back in onSuccessResult under flag
 * 1014. BaseResult.parseToList turns it into Notice items. Refresh and load-more follow the same
 * page-1-reset and delayed-increment pattern, and tapping an item opens its H5 page in a web view
 * with its title. On failure a toast is shown and PageFailure decides the new page index.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Notice;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.XiTongXiaoXiListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class XiTongXiaoXiListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    VaryViewUtils varyViewUtils;
    View view;

    XiTongXiaoXiListAdapter mAdapter;

    /**
     * One-based page sent as Page; onRefresh sets it back to 1, onLoadMore raises it, and
     * onFaileResult replaces it with PageFailure's result.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);

        ButterKnife.bind(this);

        setActionBar("系统消息");

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new XiTongXiaoXiListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised only after a one-second delay, when the posted task
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);

            }
        });

        // Starts the first load through onRefresh with PageIndex at 1.
        mRecyclerView.refresh();
    }

    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new XiTongXiaoXiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Notice data, int postion) {
                // The title and H5 URL of the tapped Notice are passed straight to the web view
                // screen.
                ChangeToUtil.toWebView(XiTongXiaoXiListActivity.this,data.getTitle(),data.getH5Url());
            }
        });
    }


    @Override
    @OnClick({})
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1014:
                // The list is local to this call, unlike the field in the data report list screen,
                // so each response stands alone.
                List<Notice> mDatas = BaseResult.parseToList(data, Notice.class);
                // The first page clears earlier rows and ends the pull-to-refresh spinner, then
                // picks the empty or data view by row count.
                if (PageIndex == 1) {
                    mAdapter.clearData();//清除历史数据

                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);

                    // Twenty rows, the PageSize sent, means another page may exist; a shorter or
                    // empty page turns load-more off.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }

                // Set again after every successful page, so taps keep working whether the list was
                // refreshed or extended.
                bindAdapterEvent();
                break;

        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);

        ToastUtils.showErrorToast(mContext, msg);
        // PageFailure.handle gets the list, the view switcher and the current page, and its return
        // value becomes PageIndex, so the next request uses whatever page it decides.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    void getListData() {
        // The base map from AppUtils is extended here with paging fields before it is posted.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("Page", "" + PageIndex);
        param.put("PageSize", "" + 20);
        HttpUtilsByString.getDataFromServerByPost(this, 1014, true, "正在加载...", param, "http://api.medical-app.example/Api/Notification/GetList");
    }


    /**
     * The retry action for the error and empty views: it shows the loading view, then refreshes
     * after one second, which reloads page 1.
     */
    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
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
