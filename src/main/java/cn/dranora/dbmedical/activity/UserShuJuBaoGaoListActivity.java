/*
 * Shows one user's data report entries as a paged list, fetched by GET in pages of 20 rows and
 * parsed from JSON into CheckReport, whose rows are plain strings. Pull-to-refresh resets to page
 * 1 and a load-more request waits one second and then asks for the next page; both go through
 * getListData, and the answer comes back in onSuccessResult under flag 80020. The first page
 * clears the adapter and picks the empty or data view, and each later page appends its rows. The
 * user comes from intent extras, or from the stored account when there is no userId extra. Tapping
 * a row opens its detail screen.
 */
package cn.dranora.dbmedical.activity;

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
import cn.dranora.dbmedical.Bean.CheckReport;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ShuJuBaoGaoListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class UserShuJuBaoGaoListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    VaryViewUtils varyViewUtils;
    View view;

    ShuJuBaoGaoListAdapter mAdapter;

    /**
     * One-based page number sent as the page parameter; onRefresh sets it back to 1 and onLoadMore
     * raises it by one before each request.
     */
    int PageIndex = 1;

    /**
     * Holds only the rows of the latest response, not the whole list shown in the adapter.
     */
    List<String> mDatas;

    private String time = "";
    String userId;
    String userOldId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        setActionBar("数据报告");
        time = getIntent().getStringExtra("time");
        // A null userId means no user was passed in, so the list and its item clicks fall back to
        // the logged-in account kept in UserInfo.
        userId = getIntent().getStringExtra("userId");
        userOldId = getIntent().getStringExtra("userOldId");

        varyViewUtils = new VaryViewUtils(mContext);
        // The retry listener given here is what the error and empty views call back into, and it
        // starts a fresh refresh.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new ShuJuBaoGaoListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised only when the delayed task runs, one second after the
                // load-more gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);

            }
        });

        // Starts the first load by calling onRefresh, which sets PageIndex to 1 and calls
        // getListData.
        mRecyclerView.refresh();
    }

    void getListData() {
        // With no userId extra the id is the stored old_id, and otherwise it is the userOldId
        // extra; flag 80020 is the value that onSuccessResult switches on.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80020, "http://203.0.113.10:8080/F37Server/hqye/data.do?timeList&id=" + (userId == null ? mUserInfo.read("old_id") : userOldId) + "&day=" + time + "&page=" + PageIndex + "&rows=20");
        LogUtils.showLog("bzl","数据测量地址>>>http://203.0.113.10:8080/F37Server/hqye/data.do?timeList&id=" + mUserInfo.read("old_id") + "&day=" + time);
    }


    void bindAdapterEvent() {
        // Runs after every successful response, so the click listener is set again each time a
        // page arrives.
        mAdapter.setmOnItemClickListener(new ShuJuBaoGaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data, int postion) {
                if (userId == null) {
                    ChangeToUtil.toShuJuBaoGaoDetailOneActivity(mContext, new UserInfo(mContext).read("old_id"), new UserInfo(mContext).read("user_id"), data);
                } else {
                    ChangeToUtil.toShuJuBaoGaoDetailOneActivity(mContext, userOldId, userId, data);
                }

                Log.d(TAG, "onItemClick: " + data);
            }
        });
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80020:
                Gson gson = new Gson();
                CheckReport checkReport = gson.fromJson(data, CheckReport.class);
                mDatas = checkReport.rows;

                // Only the first page clears old rows and ends the pull-to-refresh spinner, so a
                // refresh replaces the list while later pages add to it.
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

                    // A full page of 20 rows means more may follow. With 45 rows in total, pages
                    // come back with 20, 20 and 5 rows, and the 5-row page turns load-more off.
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
        // Any failed request, on the first page or a later one, swaps the list for the error view.
        varyViewUtils.showErrorView();
    }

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
