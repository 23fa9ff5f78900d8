/*
 * Lists the user's leased devices in a pull-to-refresh, load-more list. A pull, or the initial
 * refresh(), resets PageIndex to 1 and calls getListData; load-more waits one second, raises
 * PageIndex and calls it again. getListData appends ten locally built TestBean rows, completes the
 * refresh and shows the data view. onSuccessResult also has page handling for a server list under
 * flag 3004. Tapping any row opens OrderDetailActivity.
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
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyOrderForZuLinListAdapter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租赁设备
 */
public class MyOrderForZuLinActivity extends BaseActivity {
    /**
     * Page number that starts at 1; a refresh resets it to 1 and each load-more raises it by one.
     */
    int PageIndex = 1;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;


    MyOrderForZuLinListAdapter mAdapter;
    List<TestBean> mDatas;

    VaryViewUtils varyViewUtils;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("我的租赁");
        varyViewUtils = new VaryViewUtils(mContext);
        // The helper switches the vary_content area between data, empty, error and loading views,
        // and RefreshClickListener handles its retry click.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new MyOrderForZuLinListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex is raised only after the one-second delay, right before getListData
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
        // Starts the first load through onRefresh, so the first rows come through the same path as
        // a pull-to-refresh.
        mRecyclerView.refresh();
    }


    void bindAdapterEvent() {
        // Each call replaces the listener, so calling this after every load leaves one listener;
        // the click passes no row data on to the detail screen.
        mAdapter.setmOnItemClickListener(new MyOrderForZuLinListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TestBean data, int postion) {
                myStartActivityOnly(OrderDetailActivity.class);

            }
        });
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onSuccessResult(String responseInfo, int code, int flag) {
        super.onSuccessResult(responseInfo, code, flag);
        switch (flag) {
            case 3004:
                mDatas = BaseResult.parseToList(responseInfo, TestBean.class);

                // Page 1 replaces the list: old rows are cleared, and the empty view shows when
                // nothing came back. Later pages only append.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas != null && mDatas.size() != 0) {
                        varyViewUtils.showDataView();
                    } else {
                        varyViewUtils.showEmptyView();
                    }
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A page of 20 rows counts as full, so more may follow. Fewer rows, such as
                    // 12, marks the last page and turns load-more off.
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
    public void onFaileResult(String responseInfo, int code, int flag) {
        super.onFaileResult(responseInfo, code, flag);
        ToastUtils.showErrorToast(mContext, responseInfo);
        // On failure, the error view replaces the whole content area, and its retry goes through
        // RefreshClickListener.
        varyViewUtils.showErrorView();
    }


    void getListData() {
        // The ten new rows are appended to whatever the adapter already holds, because this path
        // never calls clearData.
        mDatas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestBean list = new TestBean();
            mDatas.add(list);
        }


        mAdapter.addAllData(mDatas);
        mRecyclerView.refreshComplete();
        varyViewUtils.showDataView();

        bindAdapterEvent();
    }


    /**
     * Retry handler for the error and empty views. It shows the loading view, then after one
     * second calls refresh(), which goes back to page 1 through onRefresh.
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
