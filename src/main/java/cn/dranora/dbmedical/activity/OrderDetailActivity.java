/*
 * Shows one order, fetched from the server by the id passed in the launching intent, and offers
 * the actions allowed for its status. Each time the screen resumes it requests the details again.
 * The reply is parsed into order, and setData spreads it over the address, price, item list,
 * action buttons and invoice block. Pay opens the payment screen. Cancel, delete and confirm
 * receipt each post to the server with their own request flag, and onSuccessResult dispatches on
 * that flag. Any successful change broadcasts an order-update action so other screens can refresh.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Order;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyOrderProductListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

/**
 * 订单详细信息
 */

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_orderno)
    TextView tv_orderno;
    @BindView(R.id.tv_addr_detail)
    TextView tv_addr_detail;
    @BindView(R.id.tv_addr_empty)
    TextView tv_addr_empty;
    @BindView(R.id.tv_addr_name)
    TextView tv_addr_name;
    @BindView(R.id.tv_addr_tel)
    TextView tv_addr_tel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_shifukuan)
    TextView tv_shifukuan;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.btn_fukuan)
    TextView btn_fukuan;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_chakanwuliu)
    TextView btn_chakanwuliu;
    @BindView(R.id.btn_del)
    TextView btn_del;
    @BindView(R.id.btn_querenshouhuo)
    TextView btn_querenshouhuo;
    @BindView(R.id.tv_orderstatus)
    TextView tv_orderstatus;
    MyOrderProductListAdapter myOrderProductListAdapter;
    /**
     * Id received from the intent. Loading details and payment use it, while cancel, delete and
     * confirm receipt send the id carried inside the loaded order.
     */
    private String OrderId;
    /**
     * Null until the first details reply arrives, and replaced on every reload, so the click
     * handlers read the latest server state.
     */
    private Order order;

    //发票信息
    @BindView(R.id.tv_bill_number)
    TextView tv_bill_number;
    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;
    @BindView(R.id.tv_bill_head)
    TextView tv_bill_head;
    @BindView(R.id.ll_bill_info)
    LinearLayout ll_bill_info;
    @BindView(R.id.ll_bill_number)
    LinearLayout ll_bill_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setActionBar("订单详情");
        OrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the status after the user returns from
        // payment or from another screen that changed the order.
        getData();
    }

    private void setData() {
        tv_orderno.setText("订单号：" + order.getOrderCode());
        // Joins the province, city, county and street parts with no separator between them.
        tv_addr_detail.setText(order.getProvinceName() + order.getCityName() + order.getCountyName() + order.getAddress());
        tv_addr_name.setText(order.getReciever());
        tv_addr_tel.setText(order.getRecieverPhone());
        // Both price rows show the total amount, while the pay button sends the payable amount
        // instead.
        tv_shifukuan.setText("￥" + order.getTotalAmount());
        tv_total_price.setText("￥" + order.getTotalAmount());
        // The status also drives the buttons further down. 0 shows pay and cancel, 1 shows none, 2
        // shows logistics and confirm receipt, 4 shows delete, and any other value, such as 3,
        // hides all five.
        tv_orderstatus.setText(order.getStatusText());
        tv_time.setText("下单时间：" + order.getCreateTime());
        //商品列表
        myOrderProductListAdapter = new MyOrderProductListAdapter(mContext, order.getOrderItems());
        // The adapter and the click handler below use the same orderItems list, so a clicked
        // position maps straight to that item's product id.
        listView.setAdapter(myOrderProductListAdapter);
        //item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChangeToUtil.toProductDetail(OrderDetailActivity.this, order.getOrderItems().get(position).getProductID());
            }
        });
        //订单动作
        if (order.getStatus() == 0) {
            //待付款
            btn_fukuan.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_chakanwuliu.setVisibility(View.GONE);
            btn_del.setVisibility(View.GONE);
            btn_querenshouhuo.setVisibility(View.GONE);
        } else if (order.getStatus() == 1) {
            //待发货
            btn_fukuan.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_chakanwuliu.setVisibility(View.GONE);
            btn_del.setVisibility(View.GONE);
            btn_querenshouhuo.setVisibility(View.GONE);
        } else if (order.getStatus() == 2) {
            //待收货
            btn_fukuan.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_chakanwuliu.setVisibility(View.VISIBLE);
            btn_del.setVisibility(View.GONE);
            btn_querenshouhuo.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 4) {
            //已取消
            btn_fukuan.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_chakanwuliu.setVisibility(View.GONE);
            btn_del.setVisibility(View.VISIBLE);
            btn_querenshouhuo.setVisibility(View.GONE);
        } else {
            // Reached for any status other than 0, 1, 2 and 4, and every action button is hidden.
            btn_fukuan.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_chakanwuliu.setVisibility(View.GONE);
            btn_del.setVisibility(View.GONE);
            btn_querenshouhuo.setVisibility(View.GONE);
        }
        //订单是否有发票
        if (order.getIsInvoice() == 0) {
            // Invoice flag 0 hides the block. Values other than 0 and 1 leave its visibility
            // unchanged.
            ll_bill_info.setVisibility(View.GONE);
        } else if (order.getIsInvoice() == 1) {
            ll_bill_info.setVisibility(View.VISIBLE);
            tv_bill_head.setText(order.getInvoiceName());
            if (order.getInvoiceType() == 1) {
                // Type 1 is a company invoice and shows the company number row. Type 2 is personal
                // and hides that row. Any other type leaves both the type text and the number row
                // untouched.
                ll_bill_number.setVisibility(View.VISIBLE);
                tv_bill_number.setText(order.getCompanyNumber());
                tv_bill_type.setText("公司");
            } else if (order.getInvoiceType() == 2) {
                ll_bill_number.setVisibility(View.GONE);
                tv_bill_type.setText("个人");
            }
        }
    }

    @Override
    @OnClick({R.id.btn_fukuan, R.id.btn_cancel, R.id.btn_chakanwuliu, R.id.btn_querenshouhuo, R.id.btn_del})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The final argument 1 is the pay type the payment screen treats as a mall order, and
            // after a successful payment that screen opens this order's details again.
            case R.id.btn_fukuan:
                //商城订单支付
                ChangeToUtil.toOrderPay(this, OrderId, order.getPayableAmount(), 1);
                break;
            case R.id.btn_cancel:
                Cancel();
                break;
            case R.id.btn_chakanwuliu:
                // Passes the carrier name, tracking number and express time straight from the
                // loaded order.
                ChangeToUtil.toExpressDetail(mContext, order.getExpressName(), order.getExpressNO(), order.getExpressTime());
                break;
            case R.id.btn_del:
                del();
                break;
            case R.id.btn_querenshouhuo:
                querenshouhuo();
                break;
            default:
                break;

        }
    }

    /**
     * 订单详情
     */
    private void getData() {
        // Starts from the shared base parameter map and adds only the order id. The reply returns
        // to onSuccessResult with flag 1042.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", OrderId);
        HttpUtilsByString.getDataFromServerByPost(this, 1042, true, "正在加载...",
                param, "http://api.medical-app.example/Api/Order/Details");
    }

    /**
     * 删除订单
     */
    private void del() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Uses the id inside the loaded order rather than the intent id, and success returns as
        // flag 1043.
        param.put("ID", order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1043, true, "正在提交...",
                param, "http://api.medical-app.example/Api/Order/Delete");
    }

    /***
     * 取消订单
     */
    private void Cancel() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Success returns as flag 1044, after which the details are reloaded to show the new
        // status.
        param.put("ID", order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1044, true, "正在提交...",
                param, "http://api.medical-app.example/Api/Order/Cancel");
    }

    /***
     * 确认收货
     */
    private void querenshouhuo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Success returns as flag 1045 and is followed by a broadcast and a reload.
        param.put("ID", order.getOrderID());
        HttpUtilsByString.getDataFromServerByPost(this, 1045, true, "正在提交...",
                param, "http://api.medical-app.example/Api/Order/ConfirmReceipt");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            //订单详情
            case 1042:
                // The order must be parsed before setData runs, because setData reads every field
                // from it.
                order = BaseResult.parseToT(data, Order.class);
                setData();
                break;
            case 1043:
                //删除订单成功
                sendBroadcast();
                // A deleted order has nothing left to show, so the screen closes instead of
                // reloading.
                finish();
                break;
            case 1044:
                //取消订单成功
                sendBroadcast();
                getData();
                break;
            case 1045:
                //确认收货成功
                sendBroadcast();
                getData();
                break;
            default:
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Every failed request, whatever its flag, only shows the server message, and the screen
        // keeps its current state.
        ToastUtils.showErrorToast(this, msg);
    }

    private void sendBroadcast() {
        Intent intent = new Intent();
        // This is the same action string the payment screen sends after a successful payment, so a
        // single receiver can react to both.
        intent.setAction("cn.dranora.dbmedical.product.order.update");
        sendBroadcast(intent);
    }

}
