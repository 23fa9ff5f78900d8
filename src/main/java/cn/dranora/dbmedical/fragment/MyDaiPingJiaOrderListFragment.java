/*
 * Lists order items that are waiting for a review, paged 20 at a time, and reloads the list
 * whenever an order-update broadcast arrives. Pull-to-refresh and load-more share PageIndex and
 * both go through getData. onSuccessResult uses the 1053 reply to replace or extend the adapter's
 * rows. A receiver registered with the activity in onViewCreated calls refresh on each broadcast,
 * and onDestroy unregisters it. The item click listener has an empty body, so tapping a row does
 * nothing.
 */
package cn.dranora.dbmedical.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ProductInOrder;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyDaiPingJiaOrderListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MyDaiPingJiaOrderListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private MyDaiPingJiaOrderListAdapter mAdapter;

    private View view;

    private int PageIndex = 1;

    private VaryViewUtils varyViewUtils;
    /**
     * Kept in a field so the same receiver can be unregistered, both before re-registering and
     * when the fragment is destroyed.
     */
    private OrderChangeReceive orderChangeReceive;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_common_list_without_header, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyDaiPingJiaOrderListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new MyDaiPingJiaOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProductInOrder data, int postion) {
            }

        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows at once and restarts from page 1. The response handler
                // clears again before it adds page 1.
                mAdapter.clearData();
                PageIndex = 1;
                getData();

            }

            @Override
            public void onLoadMore() {
                // The next page is requested one second after load-more fires. PageIndex rises
                // only when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000L);
            }
        });
        //订单变更时刷新列表
        if (orderChangeReceive != null) {
            // If onViewCreated runs again while the receiver from an earlier view is still
            // registered, that receiver is removed first so broadcasts are not handled twice.
            getActivity().unregisterReceiver(orderChangeReceive);
        }
        orderChangeReceive = new OrderChangeReceive();
        // Only broadcasts carrying this exact action string trigger a reload.
        IntentFilter intentFilterToOftenAddress = new IntentFilter("cn.dranora.dbmedical.product.order.update");
        getActivity().registerReceiver(orderChangeReceive, intentFilterToOftenAddress);
        // The first load goes through the refresh path, so it needs the loading listener set
        // above.
        mRecyclerView.refresh();
    }


    private void getData() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 1053, false, "正在加载...", param, "http://api.app.example/Api/OrderItems/GetWaitCommentList");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1053:
                List<ProductInOrder> mDatas = BaseResult.parseToList(data, ProductInOrder.class);
                // On page 1 the list is cleared and the refresh indicator is stopped. The empty or
                // data view then depends only on whether this page has rows.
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
                    // A page of 20 or more keeps load-more on. For example, 7 rows means this was
                    // the last page and turns load-more off.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getActivity(), msg);
        // Every failure, whatever its flag, goes through PageFailure, and its return value
        // replaces PageIndex.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);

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
            }, 1000L);
        }
    }

    /**
     * Reacts to the order-update action registered in onViewCreated.
     */
    private class OrderChangeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the same refresh as pull-down, so the list reloads from page 1 after an order
            // changes.
            mRecyclerView.refresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any loading progress still running in the vary-view helper, then detaches the
        // receiver from the activity it was registered on.
        varyViewUtils.mVaryViewHelper.stopProgressLoading();
        if (orderChangeReceive != null) {
            getActivity().unregisterReceiver(orderChangeReceive);
        }
    }
}
