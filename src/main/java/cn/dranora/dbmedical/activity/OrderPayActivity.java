/*
 * Takes an order id, an amount and a pay type from the intent, shows the amount, and lets the user
 * pay through WeChat or Alipay. Either choice first asks the server for payment parameters, with
 * flag 1038 for Alipay and 1039 for WeChat, then hands them to the matching payment helper. Alipay
 * outcomes return through the IZhifuBaoPay callbacks. WeChat outcomes arrive as a WX_CALL_BACK
 * broadcast, caught by the receiver registered in init. Both success paths meet in afterSuccess,
 * which announces the order change, closes the pages that led here and, depending on the pay type,
 * opens the next screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.WxPayUtil;

import java.util.Map;

/***
 * 支付页面
 */

public class OrderPayActivity extends BaseActivity implements MyPayUtil.IZhifuBaoPay {
    /**
     * 支付方式
     * 1商城、2问诊、3体检套餐、5续约
     */
    private int OrderPayType;
    private String orderId;
    /**
     * Used for display only. The server receives just the id and the pay type, never this amount.
     */
    private double totalMoney;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        setActionBar("订单支付");
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init, so the receiver lives only as long as this
        // activity.
        unregisterReceiver(guanggaoReceiver);
        super.onDestroy();
    }

    /**
     * Filled only when the pay type is 2 and stays empty otherwise.
     */
    private String netEaseAccount = "";
    private int chatType = -1;// 1 图文 2 语音 3 视频

    public void init() {
        orderId = getIntent().getStringExtra("orderId");
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        // A missing pay type becomes 0, which matches no branch in afterSuccess.
        OrderPayType = getIntent().getIntExtra("OrderPayType", 0);
        //聊天时候需要
        if (OrderPayType == 2) {
            netEaseAccount = getIntent().getStringExtra("netEaseAccount");
            chatType = getIntent().getIntExtra("chatType", -1);
        }
        // The double is concatenated directly, so 12.5 shows as ￥12.5元 and 12 shows as ￥12.0元.
        tv_money.setText("￥" + totalMoney + "元");

        IntentFilter imageIntentFilter = new IntentFilter("WX_CALL_BACK");
        // From API 33 onward the receiver is registered as not exported, so only broadcasts sent
        // from within this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(guanggaoReceiver, imageIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(guanggaoReceiver, imageIntentFilter);
        }

    }


    @Override
    @OnClick({R.id.ll_wx, R.id.ll_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            //微信支付
            case R.id.ll_wx:
                // WeChat is checked up front, whereas Alipay's availability is reported later
                // through checkDeviceResult.
                if (MyApplication.getInstance().isWXAppInstalledAndSupported()) {
                    getWXParamters();
                } else {
                    ToastUtils.showToast(this, "目前您的微信版本过低或未安装微信,需要安装微信才能使用");
                }
                break;
            //支付宝支付
            case R.id.ll_zfb:
                getZFBParamters();
                break;
            default:
                break;

        }
    }

    /**
     * 获取支付宝支付参数
     */
    private void getZFBParamters() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", orderId);
        // PayType sends the number taken from the intent, for example 3 for a checkup package.
        param.put("PayType", OrderPayType + "");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1038, true, "支付宝支付...",
                param, "http://api.medical-app.example/Api/Pay/GetAliPayParameter");
    }

    /***
     * 获取微信支付参数
     */
    private void getWXParamters() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", orderId);
        param.put("PayType", OrderPayType + "");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1039, true, "微信支付...",
                param, "http://api.medical-app.example/Api/Pay/GetWXPayParameter");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1038:
                //支付宝支付
                ZFBPay zfbPay = BaseResult.parseToT(data, ZFBPay.class);
                // The helper is given this activity, which implements the IZhifuBaoPay callbacks
                // below.
                MyPayUtil payUtil = new MyPayUtil(this);
                payUtil.pay(this, zfbPay);
                break;
            case 1039:
                //微信支付
                WeiXinPay weiXinPay = BaseResult.parseToT(data, WeiXinPay.class);
                // Nothing is returned here. The outcome comes back through the WX_CALL_BACK
                // broadcast.
                WxPayUtil.WXPay(weiXinPay);
                break;
            default:
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }

    @Override
    public void checkDeviceResult(boolean checkResult) {
        if (!checkResult) {
            ToastUtils.showErrorToast(mContext, "未安装支付宝或支付宝版本过低!");
        }
    }

    @Override
    public void payResult(boolean payResult) {
        // A failed or cancelled Alipay payment shows nothing on this screen.
        if (payResult) {
            ToastUtils.showOkToast(mContext, "支付成功");
            afterSuccess();
        }
    }

    private void afterSuccess() {
        Intent intent = new Intent();
        intent.setAction("cn.dranora.dbmedical.product.order.update");
        // This is the same update action the order detail screen sends after its own changes.
        sendBroadcast(intent);
        //关闭订单页
        AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
        // The pay type picks the follow-up. 3 closes the package pages, 1 opens this order's
        // details, 5 closes XuYueSheBeiActivity, and 2 opens a chat.
        if (OrderPayType == 3) {
            //关闭体检套餐页
            AppManager.getAppManager().finishActivity(ConfirmOrderForTiJianTaoCanActivity.class);
            AppManager.getAppManager().finishActivity(TiJianTaoCanDetailActivity.class);
        } else if (OrderPayType == 1) {
            //跳转订单详情页
            ChangeToUtil.toOrderDetail(mContext, orderId);
        } else if (OrderPayType == 5) {
            AppManager.getAppManager().finishActivity(XuYueSheBeiActivity.class);
        } else if (OrderPayType == 2) {
            //跳转到对应的聊天界面
            if (TextUtils.isEmpty(netEaseAccount)) {
                // With no account the method returns before finish, so the user stays on this
                // page.
                ToastUtils.showErrorToast(mContext, "医生聊天账号出错");
                return;
            }
            // chatType 1 opens a text chat, 3 a video chat and 2 a voice chat. Any other value,
            // such as the default -1, opens nothing but still closes this page.
            if (chatType == 1) {
                ChangeToUtil.toCommonChat(mContext, netEaseAccount, 0);
            } else if (chatType == 3) {
                ChangeToUtil.toVideoChat(mContext, netEaseAccount, 0);
            } else if (chatType == 2) {
                ChangeToUtil.toVoiceChat(mContext, netEaseAccount, 0);
            }
        }
        this.finish();
    }

    BroadcastReceiver guanggaoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            if (data != null) {
                // A missing type defaults to -1, which falls through to the failure message.
                int receiveType = data.getIntExtra("type", -1);
                //0 成功， -2 取消, 其他失败
                if (receiveType == 0) {
                    //支付成功后发送广播修改指定页面
                    ToastUtils.showToast(OrderPayActivity.this, "支付成功");
                    afterSuccess();
                } else if (receiveType == -2) {
                    Toast.makeText(OrderPayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
