/*
 * Fetches the MySignDevice list from the server in pages of 10 and shows it in an XRecyclerView
 * through MySheBeiListAdapter, with pull-to-refresh and load-more. Pull-to-refresh sets PageIndex
 * to 1 and load-more raises it, then both call getListData, which reads PageIndex. The response
 * comes back through onSuccessResult or onFaileResult, and the request flag 80022 picks the branch
 * in each. VaryViewUtils switches the content area between the loading, empty, data and error
 * views, and its retry listener starts a fresh refresh.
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
import cn.dranora.dbmedical.Bean.MySignDevice;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MySheBeiListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MySheBeiListActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    MySheBeiListAdapter mAdapter;
    /**
     * Page number sent as "Page". It starts at 1, refresh sets it back to 1, load-more raises it,
     * and a failed load-more lowers it again so that the same page is asked for next time.
     */
    int PageIndex = 1;

    View view;
    /**
     * Holds only the most recently parsed page. The adapter keeps the running total.
     */
    List<MySignDevice> mDatas;

    VaryViewUtils varyViewUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("我的设备");
        varyViewUtils = new VaryViewUtils(mContext);
        // On a retry tap, RefreshClickListener shows the loading view and then calls refresh.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new MySheBeiListActivity.RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new MySheBeiListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // The reset must come before getListData, because the request reads PageIndex when
                // it is built.
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // The Handler is created on the UI thread, so after the 1000 ms delay the page
                // increment and the request also run on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });

        // refresh() starts the pull-to-refresh path, which calls onRefresh, so the first page is
        // loaded from here.
        mRecyclerView.refresh();

    }

    /**
     * Called after every successful page load. A tap on a row opens the product detail for that
     * row's product ID, passed as a string.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new MySheBeiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MySignDevice data, int postion) {
                ChangeToUtil.toProductDetail(mContext, String.valueOf(data.getProductID()));

            }
        });


    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80022:
                mDatas = BaseResult.parseToList(data, MySignDevice.class);

                // The first page replaces the list. The adapter is cleared before the new rows are
                // added, the refresh spinner stops, and the empty view appears when the page has
                // no rows.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }

                }


                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A full page of 10, the same as PageSize, means more may follow. A shorter
                    // page ends paging. For example, 25 records arrive as 10, 10 and 5, and the 5
                    // calls setNoMore.
                    if (mDatas.size() >= 10) {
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
        // When page 1 fails, only the refresh spinner stops. When a later page fails, PageIndex is
        // rolled back, so if page 3 fails the value returns to 2 and the next load-more asks for 3
        // again.
        if (flag == 80022) {
            if (PageIndex == 1) {
                mRecyclerView.refreshComplete();
            } else {
                PageIndex--;
                mRecyclerView.loadMoreComplete();
            }
        }
        varyViewUtils.showErrorView();
    }


    void getListData() {

        Map<String, String> localMap = AppUtils.getInstance(mContext).getBaseMap();
        // The page fields are added to the base parameter map. The PageSize of 10 must match the
        // full-page check in onSuccessResult.
        localMap.put("Page", String.valueOf(PageIndex));
        localMap.put("PageSize", String.valueOf(10));
        // Flag 80022 is the value that onSuccessResult and onFaileResult switch on.
        HttpUtilsByString.getDataFromServerByPost(this, 80022, true, "正在加载...", localMap, "http://server.example/api/UserDeviceReplace/MyDeviceList");
    }


    /**
     * Retry handler for the vary views. It shows the loading view and, one second later, calls
     * refresh, which goes through onRefresh and loads page 1.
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
