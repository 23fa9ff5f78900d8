/*
 * Lets a user pick a coupon and a payment channel for an order, then pay it. init reads the order
 * id, total, pay type and any derate amount from the launching Intent. It decides whether coupons
 * may be offered, requests them, and registers a receiver for the WX result broadcast. Each server
 * request carries a flag number that onSuccessResult switches on: 110034 fills the coupon list,
 * and 1038 or 1039 hands the returned parameters to the ZFB or WX helper. Both success paths,
 * payResult and the receiver, end in afterSuccess, which routes by OrderPayType.
 */
package cn.dranora.dbmedical.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.alipay.MyPayUtil;
import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.bean.WeiXinPay;
import cn.dranora.commonlibrary.bean.ZFBPay;
import cn.dranora.commonlibrary.utils.AppManager;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;
import cn.dranora.dbmedical.adapter.CoupontwoAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.WxPayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements MyPayUtil.IZhifuBaoPay so the ZFB helper can report its device check and payment
 * outcome back through checkDeviceResult and payResult.
 */
public class UserOrderPayActivity extends BaseActivity implements MyPayUtil.IZhifuBaoPay{


    @BindView(R.id.popwindow)LinearLayout linearLayout;
    @BindView(R.id.bt_close)ImageView bt_close;
    @BindView(R.id.all_price)TextView tv_all_price;
    @BindView(R.id.right)TextView tvfinish;
    @BindView(R.id.tv_money)TextView tv_money;
    @BindView(R.id.iv_zfb)ImageView imageview_zfb;
    @BindView(R.id.iv_wx)ImageView imageview_wx;
    @BindView(R.id.list_conpon_pay)ListView list_conpon_pay;
    @BindView(R.id.total_coupon)TextView total_coupon;
    @BindView(R.id.ll_wx)LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)LinearLayout ll_zfb;
    @BindView (R.id.tv_coupon_money)TextView tv_coupon_money;
    /**
     * Order amount as a string from the Intent; it goes through Double.parseDouble wherever a
     * price is computed, so it must be numeric.
     */
    private String totalMoney;
    private String orderId;
    /**
     * Order category code from the Intent; sent as PayType in both pay requests and as ID for the
     * coupon list, and it chooses the route taken in afterSuccess.
     */
    private String OrderPayType;
    /**
     * Read from the Intent only when OrderPayType is "2"; the empty default makes afterSuccess
     * show an error instead of opening a chat.
     */
    private String netEaseAccount = "";
    private int chatType = -1;
    /**
     * Stays null until a coupon row is tapped; both pay requests add CouponCode only when it is
     * set.
     */
    private String couponid;
    CoupontwoAdapter adapter;
    /**
     * Index of the last tapped coupon; it is passed to the adapter when the list is built, and is
     * still 0 then because the list is empty until that reply.
     */
    int xuanzhong;
    /**
     * Derate amount passed by the caller; null or "0.00" means no coupon has been applied
     * upstream, so the picker may be opened.
     */
    String DerateMoney;
     /**
      * Starts empty so the tap handler never sees null; replaced wholesale by the parsed 110034
      * reply.
      */
     List<Coupon> coupons=new ArrayList<Coupon> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_youxuan);
        ButterKnife.bind(this);
        setActionBar("支付方式");
        init();
        list_conpon_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                couponid=coupons.get(position).getCouponCode();
                linearLayout.setVisibility(View.GONE);
                xuanzhong=position;
                tv_coupon_money.setText(coupons.get(position).getCouponMoney()+"元");
                DecimalFormat df=new DecimalFormat("#.00");
                // Example: total "20" and coupon "5" give 15.0, which "#.00" formats as "￥15.00元".
                // The coupon is always subtracted from the original totalMoney, so tapping another
                // coupon replaces the discount rather than stacking it.
                tv_all_price.setText("￥"+df.format(Double.parseDouble(totalMoney)-Double.parseDouble(coupons.get(position).getCouponMoney()))+"元");
            }
        });


    }
    /*
    * 调用获取优惠卷
    * */
    private  void getallcoupon(){
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", ""+OrderPayType);
        // Flag 110034 routes the reply to the coupon branch of onSuccessResult; the list stays
        // empty until that reply arrives.
        HttpUtilsByString.getDataFromServerByPost(mContext, 110034, false, "微信支付...", param, "http://api.clinic.example//Api/Coupon/UserCouponConfigList");
    }

    @SuppressLint("ResourceAsColor")
    public void init(){
        // totalMoney and OrderPayType are parsed or compared below with no null check, so the
        // caller has to pass both extras.
        orderId = getIntent().getStringExtra("PreferenceID");
        totalMoney = getIntent().getStringExtra("TotalMoney");
        OrderPayType = getIntent().getStringExtra("OrderPayType");
        DerateMoney=getIntent().getStringExtra("DerateMoney");
        Log.d(TAG, "init: "+OrderPayType);
        Log.d(TAG, "init: "+ orderId);
        Log.d(TAG, "init: "+totalMoney);
        // Coupons are offered only when no derate was given or it is "0.00", and only for totals
        // of at least 5. For example, "4.99" shows the too-low message and makes the label
        // unclickable, so onClick never opens the picker.
        if (DerateMoney==null){
            if (Double.parseDouble(totalMoney) >=5){
                tv_coupon_money.setText("未选择");
                getallcoupon();
            }else {
                tv_coupon_money.setText("金额过低无法使用优惠券");
                tv_coupon_money.setClickable(false);
            }

        }else  {
            if (DerateMoney.equals("0.00")){
                if ( Double.parseDouble(totalMoney) >=5){
                    getallcoupon();
                    tv_coupon_money.setText("未选择");
                }else {
                    tv_coupon_money.setText("金额过低无法使用优惠券");
                    tv_coupon_money.setClickable(false);
                }

            }else {
                // A nonzero derate means a coupon was applied upstream; its amount is shown, and
                // onClick refuses to open the picker.
                tv_coupon_money.setText(DerateMoney+"元");
            }

        }
        // Chat target details matter only for pay type "2"; afterSuccess uses them to open the
        // chat after payment.
        if (OrderPayType.equals("2")) {
            netEaseAccount = getIntent().getStringExtra("netEaseAccount");
            chatType = getIntent().getIntExtra("chatType", -1);
        }
        tv_money.setText("￥"+totalMoney+"元");
        if (DerateMoney!=null){
            // Unlike the coupon tap, this difference is not formatted: "30" minus "10.00" shows as
            // "￥20.0元".
            tv_all_price.setText("￥"+ (Double.parseDouble(totalMoney)-Double.parseDouble(DerateMoney))+"元");
        }else {
            tv_all_price.setText("￥"+totalMoney+"元");
        }


        // The WX outcome arrives as a broadcast with action WX_CALL_BACK and is handled by
        // guanggaoReceiver below.
        IntentFilter imageIntentFilter = new IntentFilter("WX_CALL_BACK");
        registerReceiver(guanggaoReceiver, imageIntentFilter);


    }

    /**
     * The int extra "type" picks success (0) or cancel (-2); any other value, including the -1
     * default when the extra is absent, counts as failure.
     */
    BroadcastReceiver guanggaoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent data) {
            if(data!=null){
                int receiveType = data.getIntExtra("type", -1);

                if (receiveType == 0) {
                    ToastUtils.showToast(UserOrderPayActivity.this, "支付成功");
                    afterSuccess();
                } else if (receiveType == -2) {
                    Toast.makeText(UserOrderPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    // On cancel, the problem-entry screen is closed as well; the failure branch
                    // opens the same list screen but leaves that activity in place.
                    AppManager.getAppManager().finishActivity(PreferenceProblemForUserActivity.class);
                    Intent in = new Intent(UserOrderPayActivity.this, MyProblemForUserActivity.class);
                    startActivity(in);
                    finish();

                } else {
                    Toast.makeText(UserOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(UserOrderPayActivity.this, MyProblemForUserActivity.class);
                    startActivity(in);
                    finish();
                }

            }
        }
    };

    /**
     * Selected channel: 1 for ZFB, the default, and 2 for WX. The ll_zfb and ll_wx rows set it,
     * and a tap on ll_pay reads it.
     */
    private int paytype = 1;

    @OnClick({R.id.back, R.id.tv_coupon_money,R.id.bt_close,R.id.ll_pay,R.id.ll_wx,R.id.ll_zfb})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent it=new Intent();
                setResult(RESULT_OK,it);
                finish();
                break;
            case R.id.tv_coupon_money:
                // The picker opens only when no coupon was applied upstream. A coupon tap does not
                // change DerateMoney, so the picker can be reopened to swap coupons. While it is
                // open, the two channel icon views are made unclickable.
                if (DerateMoney==null || DerateMoney.equals("0.00")){
                    linearLayout.setVisibility(View.VISIBLE);
                    imageview_zfb.setClickable(false);
                    imageview_wx.setClickable(false);
                }else {
                    Toast.makeText(this, "你已选择了优惠卷，请勿重复选择", Toast.LENGTH_SHORT).show();
                }

                break;
            case  R.id.bt_close:
                linearLayout.setVisibility(View.GONE);
                break;

            // Only the parameters are fetched here; the payment SDK is invoked when the 1038 or
            // 1039 reply arrives.
            case R.id.ll_pay:
                if (paytype == 1) {
                    getZFBParamters();
                } else if (paytype == 2) {
                    getWXParamters();
                }
                break;

            case R.id.ll_wx:
                imageview_zfb.setImageResource(R.mipmap.icon_pay_nocheckimage);
                imageview_wx.setImageResource(R.mipmap.icon_pay_checkimage);
                paytype = 2;
                break;

            case R.id.ll_zfb:
                imageview_zfb.setImageResource(R.mipmap.icon_pay_checkimage);
                imageview_wx.setImageResource(R.mipmap.icon_pay_nocheckimage);
                paytype = 1;
                break;
        }

    }

    private void getZFBParamters() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", orderId);
        param.put("PayType", "" + OrderPayType);
        // CouponCode is sent only after the user tapped a coupon; otherwise the order is sent
        // without one.
        if (couponid!=null){
            param.put("CouponCode",""+couponid);
        }

        HttpUtilsByString.getDataFromServerByPost(mContext, 1038, false, "支付宝支付...", param, "https://api.clinic.example/Api/Pay/GetAliPayParameter");
    }

    private void getWXParamters() {
        // The check runs before any request, so no pay parameters are fetched when WX is missing
        // or too old.
        if (!MyApplication.getInstance().isWXAppInstalledAndSupported()) {
            ToastUtils.showToast(this, "目前您的微信版本过低或未安装微信,需要安装微信才能使用");
            return;
        }
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", orderId);
        param.put("PayType", "" + OrderPayType);
        if (couponid!=null){
            param.put("CouponCode",""+couponid);
        }
        HttpUtilsByString.getDataFromServerByPost(mContext, 1039, false, "微信支付...", param, "https://api.clinic.example/Api/Pay/GetWXPayParameter");
    }




    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Flags 1038, 1039 and 110034 come from getZFBParamters, getWXParamters and getallcoupon
        // respectively.
        switch (flag) {
            case 1038:
                ZFBPay zfbPay = BaseResult.parseToT(data, ZFBPay.class);
                MyPayUtil payUtil = new MyPayUtil(this);
                // The helper later calls back into checkDeviceResult and payResult on this
                // activity.
                payUtil.pay(this, zfbPay);
                break;
            case 1039:
                WeiXinPay weiXinPay = BaseResult.parseToT(data, WeiXinPay.class);
                // The WX outcome comes back later through the WX_CALL_BACK broadcast, not through
                // this method.
                WxPayUtil.WXPay(weiXinPay);
                break;
            case 110034:
                coupons = BaseResult.parseToList(data, Coupon.class);
                total_coupon.setText(coupons.size()+"张可用");
                adapter = new CoupontwoAdapter(this, coupons, xuanzhong);
                list_conpon_pay.setAdapter(adapter);
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Any failed request, including the coupon list, only shows the server message; the screen
        // stays as it was.
        ToastUtils.showErrorToast(mContext, msg);

    }

    @Override
    public void checkDeviceResult(boolean checkResult) {
        if (!checkResult) {
            ToastUtils.showErrorToast(mContext, "未安装支付宝或支付宝版本过低!");
        }
    }

    @Override
    public void payResult(boolean result) {
        // A false result shows nothing and leaves the user on this screen, so they can try again.
        if (result) {
            ToastUtils.showOkToast(mContext, "支付成功");
            afterSuccess();

        }
    }

    /**
     * Shared success path: broadcasts the order-update action and closes ConfirmOrderActivity,
     * then routes by OrderPayType. "3" closes the package screens, "1" opens the order detail, and
     * "5" closes XuYueSheBeiActivity. "2" opens a text, video or voice chat for chatType 1, 3 or
     * 2, and "6" returns to the problem list.
     */
    private void afterSuccess() {
        Intent intent = new Intent("cn.dranora.dbmedical.product.order.update");
        sendBroadcast(intent);
        AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
        if (OrderPayType.equals("3")) {
            AppManager.getAppManager().finishActivity(ConfirmOrderForTiJianTaoCanActivity.class);
            AppManager.getAppManager().finishActivity(TiJianTaoCanDetailActivity.class);
        }else if (OrderPayType.equals("1")){
            ChangeToUtil.toOrderDetail(mContext,orderId);
        }else if (OrderPayType.equals("5")){
            AppManager.getAppManager().finishActivity(XuYueSheBeiActivity.class);
        }else if (OrderPayType.equals("2")) {
            if(TextUtils.isEmpty(netEaseAccount)){
                ToastUtils.showErrorToast(mContext, "医生聊天账号出错");
                // This returns before finish(), so with no chat account the screen stays open
                // after a successful payment.
                return;
            }
            // A chatType outside 1, 2 and 3, including the -1 default, opens nothing, but the
            // screen is still finished.
            if (chatType == 1) {
                ChangeToUtil.toCommonChat(mContext, netEaseAccount, 1);
            } else if (chatType == 3) {
                ChangeToUtil.toVideoChat(mContext,  netEaseAccount, 1);
            } else if(chatType == 2){
                ChangeToUtil.toVoiceChat(mContext, netEaseAccount, 1);
            }
        }else if(OrderPayType.equals("6")){
            ToastUtils.showErrorToast(mContext, "请等待医生接单");
            AppManager.getAppManager().finishActivity(PreferenceProblemForUserActivity.class);
            Intent in = new Intent(this, MyProblemForUserActivity.class);
            startActivity(in);

        }

        finish();
    }
}
