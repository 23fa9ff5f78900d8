/*
 * Shows the user's point balance and a paged list of coupons that can be redeemed with points. The
 * balance starts from the "totalJiFen" intent extra and is replaced by User events delivered on
 * the main thread through EventBus. Each page request sends the page index and a page size of 20.
 * Results come back to onSuccessResult under flag 110026 and are appended to the adapter.
 * Pull-to-refresh clears the list and reloads from page 1. Tapping a coupon opens its details
 * along with the balance, and tapping the earn-points row posts a Position event and closes the
 * screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.Bean.Position;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CouponAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointsForActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * 1-based page number sent as "Page". onRefresh resets it to 1 and onLoadMoreRequested
     * increments it, so it always names the page requested last.
     */
    private int PageIndex = 1;//当前页码
    /**
     * Runs the delayed refresh and load-more tasks. onDestroy removes every pending callback so
     * none of them runs after the views are unbound.
     */
    private final Handler mHandler = new Handler();
    @BindView(R.id.rv_index)
    RecyclerView mRecyclerView=null;
    @BindView(R.id.srl_index)
    SwipeRefreshLayout mRefreshLayout=null;
    CouponAdapter adapter;
    @BindView(R.id.rl_get_jifen)
    RelativeLayout rl_get_jifen;
    @BindView(R.id.tv_total_jifen)TextView tv_total_jifen;
    Intent intent;
    /**
     * Balance kept as text. It starts from the intent extra, is overwritten by each User event and
     * is forwarded unchanged to the coupon details screen.
     */
    String totalJiFen;
    Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_for);
        bind = ButterKnife.bind(this);
        setActionBar("积分兑换");
        totalJiFen = getIntent().getStringExtra("totalJiFen");
        // When the extra is missing, "0" is shown, but totalJiFen itself stays null until a User
        // event arrives.
        if (totalJiFen == null) {
            tv_total_jifen.setText("0");
        }else {
            tv_total_jifen.setText(totalJiFen + "");
        }
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new CouponAdapter(this);
        initRefreshLayout();
        initRecyclerView();
        // Requests page 1 only after the adapter is attached, so the asynchronous result has a
        // list to land in.
        getPagerList();
        // Paired with unregister in onDestroy. While registered, every User posted on the bus
        // updates the shown balance.
        EventBus.getDefault().register(this);
        adapter.setmOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Coupon data, int postion) {
                Intent intent = new Intent(mContext, ForTheDetailsActivity.class);
                intent.putExtra("CouponId", data.getCouponID());
                intent.putExtra("totalJiFen",totalJiFen);
                mContext.startActivity(intent);
            }
        });
        rl_get_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a Position event to whichever subscriber handles it, then closes this
                // screen.
                EventBus.getDefault().post(new Position());
                finish();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataIntegeralEvent (User event) {
        // The account points become the new text, for example 120 becomes "120", and are kept for
        // later coupon taps.
        totalJiFen = String.valueOf(event.getAccountPoints());
        tv_total_jifen.setText(totalJiFen + "");
    }
    public void initRecyclerView() {
//设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * 获取优惠券列表
     *
     */
    public void getPagerList() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("Page", "" + PageIndex);
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 110026, false, "正在加载...", param, "http://api.service.example//Api/Coupon/CouponList");
    }

    /**
     * 下拉刷新样式
     */
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRefreshLayout.setProgressViewOffset(true, 20, 80);
    }
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110026://优惠券列表
                // A null or empty page leaves the adapter unchanged, so reaching the end adds
                // nothing rather than clearing rows.
                List<Coupon> coupons = (List<Coupon>) BaseResult.parseToList(data, Coupon.class);
                if (coupons != null && coupons.size() > 0) {
                    adapter.addAllData(coupons);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);//显示下拉刷新的进度条
//清空数据
        adapter.clearData();
        PageIndex = 1;
        // Keeps the spinner visible for one second, then hides it and requests page 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);//隐藏下拉刷新的进度条
                getPagerList();
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is only incremented when the task runs five seconds later, so the next page is
        // requested at that point.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PageIndex++;
                getPagerList();
            }
        }, 5000);
    }
}
