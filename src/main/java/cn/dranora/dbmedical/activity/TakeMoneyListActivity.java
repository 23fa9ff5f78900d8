/*
 * Shows the user's balance figures above a paged list of withdrawal records. Each onResume
 * requests the balance (flag 80034) and refreshes the list. The list is fetched through
 * getListData (flag 80031): pull-to-refresh resets PageIndex to 1, and load-more increments it
 * after a one-second delay. onSuccessResult and onFaileResult route each response by its flag. A
 * page of fewer than 20 rows ends loading, and a failed list request hands PageIndex to
 * PageFailure.handle, whose return value becomes the page to keep.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Money;
import cn.dranora.dbmedical.Bean.TakeMoney;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TakeMoneyListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class TakeMoneyListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    TakeMoneyListAdapter mAdapter;
    List<TakeMoney> mDatas;
    View view;
    VaryViewUtils varyViewUtils;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_freezing_balance)
    TextView tvFreezingBalance;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.deails)
    TextView deails;

    /**
     * 1-based page number sent as "Page". Refresh resets it to 1, load-more raises it, and a
     * failed list request replaces it with PageFailure.handle's result.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money_list);
        ButterKnife.bind(this);
        setActionBar("我的余额");
        initRight("申请提现");
        varyViewUtils = new VaryViewUtils(mContext);
        // RefreshClickListener is the click handler given to the vary-view helper. It shows the
        // loading view and restarts the list refresh one second later.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new TakeMoneyListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex is raised only when the delayed runnable runs, one second after the
                // load-more callback, not when the callback fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    @OnClick({R.id.right, R.id.deails})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right:
                myStartActivityOnly(ApplyTakeMoneyActivity.class);
                break;
            case R.id.deails:
                myStartActivityOnly(MoneyExplainActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Balance and list reload every time the activity comes back to the foreground, such as on
        // return from ApplyTakeMoneyActivity. refresh() goes through the onRefresh path set in
        // onCreate, so paging restarts at page 1.
        super.onResume();
        requestUserInfo();
        mRecyclerView.refresh();
    }

    /**
     * 请求余额
     */
    private void requestUserInfo() {
        Map<String, String> ToHttpPostData2 = AppUtils.getInstance(mContext).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 80034, false, "正在加载...", ToHttpPostData2,
                "http://api.medplatform.example//Api/User/UserBalanceInfo");
    }

    void getListData() {
        Map<String, String> map = AppUtils.getInstance(mContext).getBaseMap();
        map.put("Page", String.valueOf(PageIndex));
        // The page size of 20 must match the ">= 20" test in onSuccessResult, or the last page is
        // judged wrongly.
        map.put("PageSize", String.valueOf(20));
        HttpUtilsByString.getDataFromServerByPost(this, 80031, false, "正在加载...", map,
                "http://api.medplatform.example/Api/DoctorWithdrawalsRecord/getList");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80031:
                // mDatas holds only the rows of the latest response; the adapter accumulates the
                // rows of all pages.
                mDatas = BaseResult.parseToList(data, TakeMoney.class);
                // A page-1 response clears the old rows first, so a refresh replaces the list
                // instead of appending to it.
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
                    // A full page of 20 rows leaves load-more open, while a page of 7 rows calls
                    // setNoMore. When the total is an exact multiple of 20, one more request
                    // returns nothing and reaches the empty branch below.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;
            case 80034:
                Log.d(TAG, "onSuccessResult: " + data);
                Gson gson = new Gson();
                // The balance response is parsed with Gson as a whole Money object, not through
                // BaseResult. The three strings shown come from its data part.
                Money gsonBean = gson.fromJson(data, Money.class);
                tvAvailableBalance.setText(gsonBean.getData().getAvailableBalance());
                tvFreezingBalance.setText(gsonBean.getData().getBlockedBalances());
                tv_money.setText(gsonBean.getData().getBalances());
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // Only list failures touch paging; a failed balance request just shows the toast.
        if (flag == 80031) {
            PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
        }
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
