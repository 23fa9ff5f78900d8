/*
 * Shows one user's measurement records as a paged list, requested by GET with flag 80019 and 20
 * rows per page, and opens a detail screen for a tapped record. Pull-to-refresh resets PageIndex
 * to 1. Load-more raises it after a one-second delay, and either way getListData sends the
 * request. The replies come back to onSuccessResult or onFaileResult, which read the current
 * PageIndex to decide whether to replace or append rows and how to update the list and state
 * views. Whether the userOldId extra is present decides which id is used for the request and which
 * ids are passed on.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.CheckData;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CeLiangShuJuListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CeLiangShuJuListActivity extends BaseActivity {
    /**
     * Value of the "userID" extra; it is forwarded to the detail screen only when useroldid is not
     * null.
     */
    private String userid;
    /**
     * Null when the "userOldId" extra is absent, in which case the stored "old_id" of the
     * logged-in user is used instead.
     */
    private String useroldid;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * One-based page to request next; the result callbacks read it back, so it must still hold the
     * requested page when the reply arrives.
     */
    int PageIndex = 1;
    CeLiangShuJuListAdapter mAdapter;
    VaryViewUtils varyViewUtils;
    View view;
    /**
     * Holds only the rows of the latest reply, not the whole list shown by the adapter.
     */
    List<CheckData.RowsOrderBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_report);
        ButterKnife.bind(this);
        setActionBar("数据报告");
        userid = getIntent().getStringExtra("userID");
        useroldid = getIntent().getStringExtra("userOldId");

        varyViewUtils = new VaryViewUtils(mContext);
        // RefreshClickListener is the retry action for the empty and error views.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new CeLiangShuJuListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex only changes when this runnable fires, one second after the load-more
                // gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex = PageIndex + 1;
                        getListData();
                    }
                }, 1000);
            }
        });
        // The first load goes through refresh() rather than a direct call, so the onRefresh branch
        // resets PageIndex to 1 and shows the refresh header.
        mRecyclerView.refresh();

    }

    /**
     * Requests page PageIndex with rows=20, for example page=3&rows=20 on the second load-more;
     * the reply is matched by flag 80019 in the callbacks.
     */
    void getListData() {
        if (useroldid == null) {
            HttpUtilsByString.getDataFromDBServerByGet(mContext, 80019, "http://203.0.113.10:8080/F37Server/hqye/data.do?dateList&id=" + mUserInfo.read("old_id") + "&page=" + PageIndex + "&rows=20");
        } else {
            HttpUtilsByString.getDataFromDBServerByGet(mContext, 80019, "http://203.0.113.10:8080/F37Server/hqye/data.do?dateList&id=" + useroldid + "&page=" + PageIndex + "&rows=20");
        }
        LogUtils.showLog("bzl", "数据测量地址>>>" + "http://203.0.113.10:8080/F37Server/hqye/data.do?dateList&id=" + mUserInfo.read("old_id") + "&page=" + PageIndex + "&rows=20");
    }

    /**
     * Called after every successful reply, each time replacing the adapter's click listener with a
     * new one.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new CeLiangShuJuListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CheckData.RowsOrderBean data, int postion) {
                // Pads the parts to a yyyy-MM-dd shape, for example month "3" and day "5" become
                // "03" and "05". Integer.valueOf throws on a non-numeric part.
                String time = String.format("%04d-%02d-%02d", Integer.valueOf(data.year), Integer.valueOf(data.month), Integer.valueOf(data.day));
                Intent intent = new Intent(mContext, ShuJuBaoGaoDetailOneActivity.class);
                intent.putExtra("time", time);
                // Mirrors getListData: records of a passed-in user keep that user's ids, otherwise
                // both ids come from the stored UserInfo.
                if (useroldid != null) {
                    Log.d(TAG, "onItemClick1:" + userid);
                    Log.d(TAG, "onItemClick1:" + useroldid);
                    intent.putExtra("userID", userid);
                    intent.putExtra("userOldId", useroldid);
                } else {
                    Log.d(TAG, "onItemClick2:" + new UserInfo(mContext).read("old_id"));
                    Log.d(TAG, "onItemClick2:" + new UserInfo(mContext).read("user_id"));
                    intent.putExtra("userOldId", new UserInfo(mContext).read("old_id"));
                    intent.putExtra("userID", new UserInfo(mContext).read("user_id"));
                }
                startActivity(intent);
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


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 80019:
                Gson gson = new Gson();
                CheckData checkData = gson.fromJson(data, CheckData.class);
                mDatas = checkData.rows;
                // A reply to page 1 replaces the list: it clears old rows, stops the refresh
                // animation and picks the empty or data view.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }

                if (null != mDatas && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A full page of 20 keeps load-more available; for example 20 rows calls
                    // loadMoreComplete, while 13 rows marks the end.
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
        // A failed load-more steps PageIndex back so the next attempt asks for the same page
        // again, for example page 3 fails, PageIndex becomes 2 and the next load-more requests 3.
        // A failed first page shows the error view, whose click retries.
        if (PageIndex > 1) {
            PageIndex = PageIndex - 1;
            mRecyclerView.loadMoreComplete();
        } else {
            varyViewUtils.showErrorView();
        }
    }
}
