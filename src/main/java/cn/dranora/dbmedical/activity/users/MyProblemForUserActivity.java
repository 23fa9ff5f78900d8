/*
 * Shows the user's questions split across two lists behind two tab labels. One request fetches
 * every question; onSuccessResult puts those with no doctor name into the current list and the
 * rest into the history list, then refills both adapters. Current items can be opened, deleted or
 * paid for, history items opened or given feedback. The data is reloaded on every onResume, on
 * pull-to-refresh of the history list and after a successful delete, so returning from the payment
 * or feedback page shows fresh state.
 */
package cn.dranora.dbmedical.activity.users;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.PreferenceDoctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.activity.ProblemFeedbackActivity;
import cn.dranora.dbmedical.activity.UserOrderPayActivity;
import cn.dranora.dbmedical.adapter.users.HistoryProbleListAdapter;
import cn.dranora.dbmedical.adapter.users.NowProbleListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的问题：当前问题（还没有医生接单：待支付可删除、去支付）与历史问题（已有医生接单：状态、反馈）
 */
public class MyProblemForUserActivity extends BaseActivity {

    /**
     * Tab labels; their clicks go to this activity's onClick.
     */
    TextView tv_now, tv_history;
    /**
     * Plain list for current questions, visible while the "now" tab is selected.
     */
    RecyclerView rv_now;
    /**
     * History list; only this one has pull-to-refresh.
     */
    XRecyclerView mRecyclerView;
    NowProbleListAdapter nowAdapter;
    HistoryProbleListAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_problem_for_user);
        setActionBar("我的问题");
        tv_now = (TextView) findViewById(R.id.tv_now);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_now.setOnClickListener(this);
        tv_history.setOnClickListener(this);

        rv_now = (RecyclerView) findViewById(R.id.rv_now);
        rv_now.setLayoutManager(new LinearLayoutManager(this));
        nowAdapter = new NowProbleListAdapter(this);
        nowAdapter.setmOnItemClickListener(new NowProbleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PreferenceDoctor.DataBean message, int pos) {
                // Passes the question's id and false to ChangeToUtil; the history list opens items
                // the same way.
                ChangeToUtil.toPreferDoctor(mContext, "" + message.getPreferenceID(), false);
            }

            @Override
            public void onDelectorder(View view, PreferenceDoctor.DataBean message, int pos) {
                Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
                param.put("ID", "" + message.getPreferenceID());
                // On success onSuccessResult sees this flag and reloads the whole list, so the
                // deleted item disappears.
                HttpUtilsByString.getDataFromServerByPost(mContext, FLAG_PREFERENCEDOCTORDELECT, true, "正在删除...", param, PREFERENCEDOCTORDELECT);
            }

            @Override
            public void onGopay(View view, PreferenceDoctor.DataBean message, int pos) {
                // The payment page gets the question id, the total as a string and a fixed
                // OrderPayType of "6".
                Intent in = new Intent(mContext, UserOrderPayActivity.class);
                in.putExtra("PreferenceID", "" + message.getPreferenceID());
                in.putExtra("TotalMoney", "" + message.getTotalMoney());
                in.putExtra("OrderPayType", "6");
                startActivity(in);
            }
        });
        rv_now.setAdapter(nowAdapter);

        mRecyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loading more is off, which is why onLoadMore below stays empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        historyAdapter = new HistoryProbleListAdapter(this);
        historyAdapter.setmOnItemClickListener(new HistoryProbleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PreferenceDoctor.DataBean data, int postion) {
                ChangeToUtil.toPreferDoctor(mContext, "" + data.getPreferenceID(), false);
            }

            @Override
            public void onFankui(int preferenceID) {
                Intent in = new Intent(mContext, ProblemFeedbackActivity.class);
                in.putExtra("PreferenceID", "" + preferenceID);
                startActivity(in);
            }
        });
        mRecyclerView.setAdapter(historyAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Starts on the current-questions tab; the data itself arrives from onResume.
        onClick(tv_now);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, since onResume follows onCreate, so no separate initial load is
        // needed.
        getData();
    }

    /**
     * 两个标签切换两个列表
     */
    @Override
    public void onClick(View v) {
        // Any view other than tv_now counts as the history tab. The chosen label gets color
        // 0xFF03A9F3, the other 0xFF333333, and only the matching list is visible.
        boolean now = v.getId() == R.id.tv_now;
        tv_now.setTextColor(now ? 0xFF03A9F3 : 0xFF333333);
        tv_history.setTextColor(now ? 0xFF333333 : 0xFF03A9F3);
        rv_now.setVisibility(now ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(now ? View.GONE : View.VISIBLE);
    }

    private void getData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Passes false and an empty message, unlike the delete request, which shows "正在删除...".
        HttpUtilsByString.getDataFromServerByPost(mContext, FLAG_GETPREFERENCEDOCTORLIST, false, "", param, GETPREFERENCEDOCTORLIST);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        if (flag == FLAG_GETPREFERENCEDOCTORLIST) {
            // Ends the pull-to-refresh animation whether or not a pull started this load.
            mRecyclerView.refreshComplete();
            List<PreferenceDoctor.DataBean> nowList = new ArrayList<>();
            List<PreferenceDoctor.DataBean> historyList = new ArrayList<>();
            List<PreferenceDoctor.DataBean> all = new Gson().fromJson(data, PreferenceDoctor.class).getData();
            // A null data list leaves both lists empty, and the adapters are still cleared below.
            if (all != null) {
                // Each question goes to exactly one list; TextUtils.isEmpty is true for a null or
                // empty doctor name, meaning no doctor has taken the question yet.
                for (PreferenceDoctor.DataBean bean : all) {
                    (TextUtils.isEmpty(bean.getDoctorName()) ? nowList : historyList).add(bean);
                }
            }
            // Each adapter is cleared before it is refilled, so its rows reflect only this
            // response.
            nowAdapter.clearData();
            nowAdapter.addAllData(nowList);
            historyAdapter.clearData();
            historyAdapter.addAllData(historyList);
        } else if (flag == FLAG_PREFERENCEDOCTORDELECT) {
            getData();
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Stops the refresh spinner for any failed request, including a failed delete.
        mRecyclerView.refreshComplete();
        ToastUtils.showErrorToast(mContext, msg);
    }
}
