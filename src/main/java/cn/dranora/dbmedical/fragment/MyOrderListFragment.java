/*
 * Shows one tab of the user's orders, loaded 20 per page and filtered by a type passed in through
 * newInstance and sent to the server as Status type - 1. Refresh and load-more drive PageIndex and
 * getData as in the hospital list, with flag 1041 marking list replies. Row actions from the
 * adapter post delete, cancel or confirm-receipt requests under flags 1043, 1044 and 1045, and
 * each success broadcasts an order-update intent. Each view this fragment creates registers a
 * receiver for that same intent, so open order tabs, this one included, refresh when an order
 * changes. The receiver is registered in onViewCreated and unregistered in onDestroyView.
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
import cn.dranora.dbmedical.Bean.Order;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyOrderListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：我的订单列表
 */
public class MyOrderListFragment extends BaseFragment
{
    @BindView(R.id.recycler_view)
    XRecyclerView  mRecyclerView;
    private MyOrderListAdapter mAdapter;
    /**
     * Tab selector read from the arguments in onCreate; for example, type 1 is sent as Status 0.
     */
    private int type;

    //刷新、更换数据、异常数据、也可叫多状态布局
    private VaryViewUtils varyViewUtils;
    private int PageIndex = 1;
    /**
     * Receiver for order-update broadcasts; it is registered while the view exists.
     */
    private OrderChangeReceive orderChangeReceive;

    private View view;

    /**
     * The fragment must be created through this factory, because onCreate reads type from the
     * arguments bundle without a null check.
     */
    public static MyOrderListFragment newInstance(int type) {

        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getInt("type");

    }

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

        //异常视图工具类
        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view,new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new MyOrderListAdapter(getActivity());

        mRecyclerView.setAdapter(mAdapter);

        // Each callback receives the tapped Order. Detail and logistics open new screens, while
        // cancel, confirm-receipt and delete send a request to the server.
        mAdapter.setmOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Order data, int postion) {

                //跳转订单详情
                ChangeToUtil.toOrderDetail(getActivity() , data.getOrderID());

            }

            @Override
            public void onCancel(View view, Order data, int postion) {

                Cancel(data);
            }

            @Override
            public void onQueRenShouHuo(View view, Order data, int postion) {
                querenshouhuo(data);
            }

            @Override
            public void onDel(View view, Order data, int postion) {
                del(data);
            }

            // Passes the order's express name, express number and express time to the logistics
            // detail screen.
            @Override
            public void onViewWuLiu(View view, Order data, int postion) {

                //跳转查看物流详情
                ChangeToUtil.toExpressDetail(getActivity(),data.getExpressName(),data.getExpressNO(),data.getExpressTime());
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000);
            }
        });

        // Drops a receiver left from an earlier view of this fragment before registering the new
        // one.
        if (orderChangeReceive != null) {
            getActivity().unregisterReceiver(orderChangeReceive);
        }
        orderChangeReceive = new  OrderChangeReceive();
        // Same action string that sendBroadcast uses, so this fragment also receives its own
        // updates.
        IntentFilter intentFilterToOftenAddress = new IntentFilter("cn.dranora.dbmedical.product.order.update");
        getActivity().registerReceiver(orderChangeReceive, intentFilterToOftenAddress);

        mRecyclerView.refresh();


    }


    private void getData() {

        Map<String,String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page",PageIndex + "");
        param.put("PageSize","20");
        // The server's Status is the tab type minus one; Keyword is always sent as an empty
        // string.
        param.put("Status",(type - 1) + "");
        param.put("Keyword","");
        // Flag 1041 routes both the reply and any failure to the list-handling cases.
        HttpUtilsByString.getDataFromServerByPost(this, 1041, false, "正在加载...", param, "http://api.app.example/Api/Order/GetList");

    }

    /**
     * Delete, cancel and confirm-receipt all send the base map plus the order ID, each under its
     * own flag so onSuccessResult can tell the replies apart.
     */
    private void del(Order order) {

        Map<String,String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("ID",order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1043, false, "正在提交...", param, "http://api.app.example/Api/Order/Delete");

    }



    private void Cancel(Order order) {

        Map<String,String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("ID",order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1044, false, "正在提交...", param, "http://api.app.example/Api/Order/Cancel");

    }


    private void querenshouhuo(Order order) {

        Map<String,String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("ID",order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1045, false, "正在提交...", param, "http://api.app.example/Api/Order/ConfirmReceipt");

    }



    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 1041: {
                List<Order> mDatas = BaseResult.parseToList(data, Order.class);
                // Page 1 means a refresh: stop the pull indicator and choose the empty or data
                // view from this page alone.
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
                    // Exactly 20 or more rows keep load-more enabled; fewer, for example 7, mark
                    // the list as having no more pages.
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

            // A delete both broadcasts and refreshes directly. Cancel and confirm-receipt rely on
            // the broadcast alone, which this fragment's own receiver also catches.
            case 1043: {
                sendBroadcast();
                mRecyclerView.refresh();
                break;
            }

            case 1044: {
                sendBroadcast();
                break;
            }

            case 1045: {
                sendBroadcast();
                break;
            }
        }
    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getActivity(), msg);

        // Only list-load failures change paging; failed row actions show just the toast.
        switch (flag) {
            case 1041:
                PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
                break;

        }
    }

    /**
     * 广播
     */
    private void sendBroadcast() {

        // Sent through the activity so every registered order tab reloads.
        Intent intent = new Intent("cn.dranora.dbmedical.product.order.update");
        getActivity().sendBroadcast(intent);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        getActivity().unregisterReceiver(orderChangeReceive);
    }

    private class OrderChangeReceive extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any order-update broadcast reloads this tab from page 1 through onRefresh.
            mRecyclerView.refresh();

        }
    }



    /**
     * Retry action for the vary views: it shows the loading view, then refreshes after one second.
     */
    public class RefreshClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            varyViewUtils.showLoadingView();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mRecyclerView.refresh();

                }
            },1000);

        }
    }



}
