/*
 * Lets the user buy a doctor's service package. It loads a description page, fetches the user's
 * details, offers service periods in a drop-down list and then places an order. Each request goes
 * through HttpUtilsByString with a numeric tag, and onSuccessResult routes the reply by that tag:
 * 80023 fills and shows the period list, 1047 replaces the doctor ID, and 80024 opens the payment
 * screen. Choosing a period sets serverPriceID, which makeOrder requires, along with the agreement
 * checkbox, before it sends the order.
 */
package cn.dranora.dbmedical.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.ServerTime;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ServerTimeAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XuYueSheBeiActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.doctor_img)
    ImageView doctorImg;
    @BindView(R.id.tv_server_time)
    TextView mTvServerTime;
    @BindView(R.id.cb_argement)
    CheckBox mCbArgement;
    @BindView(R.id.tv_remake)
    TextView mTvRemake;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Content view of the period drop-down. It is created once in initPopouWindow and handed to
     * each new PopupWindow.
     */
    private ListView mLvServerTime;

    /**
     * A new window is built on each tap of the period field. The 80023 reply shows it, and an item
     * click dismisses it.
     */
    private PopupWindow popwindow;

    /**
     * Starts as the intent extra and is replaced by the signed doctor ID when the 1047 reply
     * arrives. makeOrder sends whichever value the field holds at that moment.
     */
    private String doctorid;
    private String doctorname;
    private String doctorimg;

    /**
     * Empty until a period is chosen from the list. makeOrder will not send an order while it is
     * empty.
     */
    private String serverPriceID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuyue_shebei);
        ButterKnife.bind(this);
        setActionBar("购买服务");
        initPopouWindow();
        mWebView.loadUrl("http://api.health-service.example/ArticleH5/Detail?code=FWSM");
        getUserInfo();
        doctorname = getIntent().getStringExtra("doctorname");
        doctorid = getIntent().getStringExtra("doctorid");
        doctorimg = getIntent().getStringExtra("doctorimg");
        GlideUtils.loaderUser(getApplicationContext(),doctorimg,doctorImg);
        titleName.setText(doctorname + "服务包");
    }

    @Override
    @OnClick({R.id.tv_confirm, R.id.tv_server_time, R.id.cb_argement})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_argement:
                if (mCbArgement.isChecked()) {
                    mCbArgement.setChecked(true);
                }
                break;
            case R.id.tv_server_time:
                showServerTimePopuwindow();

                break;
            case R.id.tv_confirm:
                makeOrder();
                break;
        }
    }

    //初始化服务时间列表
    @SuppressLint("ResourceAsColor")
    private void initPopouWindow() {
        mLvServerTime = new ListView(this);
        mLvServerTime.setBackgroundColor(getResources().getColor(R.color.white_70));
    }

    /**
     * 订单接口
     */
    private void makeOrder() {
        // The agreement check runs first, so when neither condition is met only the agreement
        // message appears.
        if (!mCbArgement.isChecked()) {
            ToastUtils.showErrorToast(mContext, "请同意晨光健康管理服务购买和使用协议");
        } else if (TextUtils.isEmpty(serverPriceID)) {
            ToastUtils.showErrorToast(mContext, "请选择服务时间");
        } else {
            Map<String, String> localMap = AppUtils.getInstance(this).getBaseMap();
            localMap.put("ID", serverPriceID);
            localMap.put("DoctorID", doctorid);
            // Tag 80024 routes the reply to the order branch of onSuccessResult.
            HttpUtilsByString.getDataFromServerByPost(mContext, 80024, true, "正在加载...", localMap, "https://api.health-service.example/Api/UserServiceOrder/Create");
        }
    }

    /**
     * 服务时间显示
     */
    private void showServerTimePopuwindow() {
        if (popwindow != null && popwindow.isShowing()) {
            popwindow.dismiss();
        }
        // The list view may still be the content of the previous popup. A view can have only one
        // parent, so it is detached before the new window takes it.
        removeView(mLvServerTime);
        // Width follows the time field's measured width, so the list lines up under it. Height is
        // fixed at 350 pixels.
        popwindow = new PopupWindow(mLvServerTime, mTvServerTime.getMeasuredWidth(), 350);
        popwindow.setOutsideTouchable(false);
        //设置背景
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(false);
        popwindow.setTouchable(true);
        //获取服务期
        Map<String, String> localMap = AppUtils.getInstance(this).getBaseMap();
        // The popup is only built here. The 80023 branch of onSuccessResult shows it once the list
        // arrives, so that branch depends on this method having run first.
        HttpUtilsByString.getDataFromServerByPost(mContext, 80023, true, "正在加载...", localMap, "https://api.health-service.example/Api/ServerPrice/GetList");
    }

    //获取用户信息
    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1047, false, "正在加载...", param, "https://api.health-service.example/Api/User/UserInfo");
    }

    @Override
    public void onSuccessResult(String successMsg, int resultCode, int fieg) {
        super.onSuccessResult(successMsg, resultCode, fieg);
        switch (fieg) {
            case 80023://服务时间列表
                // For an empty list no popup is shown; only the message appears.
                final List<ServerTime> serverList = (List<ServerTime>) BaseResult.parseToList(successMsg, ServerTime.class);
                if (serverList.isEmpty()) {
                    ToastUtils.showErrorToast(mContext, "服务时间为空");
                } else {
                    //支持显示在TextView的正下方
                    popwindow.showAsDropDown(mTvServerTime);
                    ServerTimeAdapter localServerTimeAdapter = new ServerTimeAdapter(this, serverList);
                    mLvServerTime.setAdapter(localServerTimeAdapter);
                    mLvServerTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes the same list the adapter was built from, so the
                            // tapped row maps directly to its ServerTime. Later taps on the field
                            // replace both the adapter and this listener.
                            ServerTime servertime = serverList.get(position);
                            serverPriceID = String.valueOf(servertime.getServerPriceID());
                            mTvServerTime.setText(servertime.getServerDuration());
                            mTvPayMoney.setText("￥" + servertime.getServicePrice());
                            titleName.setText(doctorname + "服务包/" + servertime.getServerDays() + "天");
                            mTvRemake.setText(servertime.getRemark());
                            popwindow.dismiss();
                        }
                    });
                }
                break;
            case 1047://签约医生
                // Overwrites the doctor ID taken from the intent with the signed doctor ID from
                // the user record.
                doctorid = String.valueOf(BaseResult.parseToT(successMsg, User.class).getSignDoctorID());
                break;
            case 80024://订单生成
                try {
                    JSONObject obj = new JSONObject(successMsg);
                    JSONObject data = obj.optJSONObject("Data");
                    // optInt returns 0 and optDouble returns NaN when a key is missing, instead of
                    // throwing. Only the JSONObject constructor can throw the caught exception
                    // here.
                    int OrderID = data.optInt("OrderID");
                    String OrderCode = data.optString("OrderCode");
                    double PayableAmount = data.optDouble("PayableAmount");

                    ChangeToUtil.toOrderPay(mContext, String.valueOf(OrderID), PayableAmount, 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int resultCode, int fieg) {
        super.onFaileResult(msg, resultCode, fieg);
        // A failed request with any tag is reported with a toast showing the returned message.
        ToastUtils.showErrorToast(mContext, msg);
    }

    public void removeView(View view) {
        // Does nothing when the view has no parent or its parent is not a ViewGroup.
        ViewParent localViewParent = view.getParent();
        if ((localViewParent instanceof ViewGroup)) {
            ViewGroup localViewGroup = (ViewGroup) localViewParent;
            localViewGroup.removeView(view);
        }
    }
}
