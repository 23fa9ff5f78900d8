/*
 * Lists the logged-in user's alarms page by page in a pull-to-refresh XRecyclerView, filtered by
 * an optional date range. Refresh, load-more and the query button set PageIndex and call
 * getListData, which sends a GET tagged 80025 for 20 rows. onSuccessResult clears the adapter for
 * page 1, appends the rows, and switches to no-more once a page comes back short. On failure it
 * shows the server text and lets PageFailure set the page index, while VaryViewUtils swaps between
 * loading, empty and data views. Tapping a row opens the detail screen with its id, the user id
 * and the trimmed time.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.AlarmInfo;
import cn.dranora.dbmedical.Bean.MyAlarmInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.GaoJingTiXingForUserListAdapter;
import cn.dranora.dbmedical.dialog.SelectTimeDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class GaoJingTiXingForUserListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.btn_query)
    TextView mBtnQuery;
    @BindView(R.id.ll_top_time)
    LinearLayout mLlTopTime;

    private SelectTimeDialog selectTimeDialog;
    private String beginTime = "";
    private String endTime = "";
    GaoJingTiXingForUserListAdapter mAdapter;
    List<AlarmInfo.RowsOrderBean> mDatas;
    VaryViewUtils varyViewUtils;
    List<MyAlarmInfo> mList;
    List<MyAlarmInfo> mPathogenyList;
    List<MyAlarmInfo> mSexList;
    View view;
    /**
     * 1-based page number sent with each request; refresh and the query button reset it to 1.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaojing_tixing_for_user);
        ButterKnife.bind(this);
        setActionBar("告警提醒");

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//线性布局
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new GaoJingTiXingForUserListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Waits one second before asking for the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });

        // Starts the first load through the refresh listener, which sets page 1.
        mRecyclerView.refresh();
    }


    /**
     * Called after every successful page, so the listener is set again each time.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new GaoJingTiXingForUserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AlarmInfo.RowsOrderBean data, int position) {
                Intent i = new Intent(mContext, ShuJuBaoGaoDetailOneActivity.class);
                i.putExtra("userOldId", data.id);
                i.putExtra("userID", mUserInfo.read("user_id"));
                // Drops the last nine characters of the time before passing it on.
                i.putExtra("time", data.time.substring(0, data.time.length() - 9));
                startActivity(i);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                showSelectTimeDialog(mTvBeginTime);
                break;
            case R.id.tv_end_time:
                // There is no ordering check between start and end here; the picked strings go to
                // the server as they are.
                showSelectTimeDialog(mTvEndTime);
                break;
            case R.id.btn_query:
                // A new query restarts at page 1, so onSuccessResult clears the old rows.
                PageIndex = 1;
                getListData();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused; each call replaces the listener, so the picked value
     * lands on the TextView just passed.
     */
    private void showSelectTimeDialog(final TextView tv) {
        if (selectTimeDialog == null) {
            selectTimeDialog = new SelectTimeDialog(mContext);
        }
        selectTimeDialog.showDialog(mLlTopTime);
        selectTimeDialog.setOnTimeSelectedListener(new SelectTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time, String timeformat) {
                tv.setText(timeformat);
                if (tv.getId() == R.id.tv_begin_time) {
                    beginTime = time;
                } else if (tv.getId() == R.id.tv_end_time) {
                    endTime = time;
                }
            }
        });
    }

    //解析结果
    @Override
    public void onSuccessResult(String response, int code, int flag) {
        super.onSuccessResult(response, code, flag);
        switch (flag) {
            case 80025:
                Gson gson = new Gson();
                AlarmInfo alarmInfo = gson.fromJson(response, AlarmInfo.class);
                mDatas = alarmInfo != null ? alarmInfo.rows : null;
                // Page 1 replaces the list and ends the refresh animation; an empty result shows
                // the empty view.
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
                    // A full page of 20 means more may follow; anything shorter marks the end, so
                    // load-more stops.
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
    public void onFaileResult(String response, int code, int flag) {
        super.onFaileResult(response, code, flag);
        ToastUtils.showErrorToast(mContext, response);
        // The value PageFailure.handle returns becomes the new page index.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    /**
     * Retry handler given to VaryViewUtils: it shows the loading view, then refreshes after one
     * second.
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

    void getListData() {
        // An empty beginTime or endTime is sent as an empty parameter. The 20 rows per page here
        // match the page-size check in onSuccessResult.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80025, "http://203.0.113.10:8080/F37Server/hqye/alarm.do?&id=" + mUserInfo.read("old_id")
                + "&dayStart=" + beginTime + "&dayEnd=" + endTime + "&page=" + PageIndex + "&rows=20");
        LogUtils.showLog("bzl", "查看报警信息地址>>>http://203.0.113.10:8080/F37Server/hqye/alarm.do?&id=" + mUserInfo.read("old_id")
                + "&dayStart=" + beginTime + "&dayEnd=" + endTime);
    }
}
