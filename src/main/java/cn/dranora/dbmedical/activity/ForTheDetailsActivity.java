/*
 * Shows a coupon's exchange details and lets the user redeem it with points. onCreate shows the
 * balance from the "totalJiFen" extra and requests the coupon detail for "CouponId". The response
 * tagged 110027 stores the coupon and fills the views. A tap on the exchange button compares the
 * balance with the coupon's point cost and, if it is enough, sends exchange request 110028. On
 * success the activity refetches user info (flag 1047) and shows a confirmation dialog; the
 * user-info response updates the balance, saves the user and posts it on EventBus.
 */
package cn.dranora.dbmedical.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ForTheDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_total_jifen)
    TextView tv_total_jifen;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_wen_jin_juan)
    TextView tv_wen_jin_juan;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_dui_huan)
    RelativeLayout tv_dui_huan;
    /**
     * Point balance as text, first from the intent extra and later replaced by the refreshed
     * user's points; null counts as zero in the exchange check.
     */
    String number;
    /**
     * Stays null until the detail response arrives; the click handler ignores taps while it is
     * null.
     */
    Coupon coupon;
    /**
     * Same object as coupon, read by the confirmation dialog.
     */
    Coupon mCoupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_the_detail);
        setActionBar("兑换详情");
        ButterKnife.bind(this);
        number = getIntent().getStringExtra("totalJiFen");
        String couponId = getIntent().getStringExtra("CouponId");
        if (number == null) {
            tv_total_jifen.setText("0");
        } else {
            tv_total_jifen.setText(number);
        }
        //兑换
        tv_dui_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Taps before the coupon detail has loaded do nothing.
               if (coupon != null){
                // The button is disabled during the check and the request so a second tap cannot
                // send a duplicate exchange; every outcome below re-enables it.
                tv_dui_huan.setClickable(false);
                //兑换
                //判断积分是否够用
                Long aLong = number == null ? 0L : Long.valueOf(number);
                Long aLong1 = Long.valueOf(coupon.getInsteadPoints());
                if (aLong < aLong1) {
                    Toast.makeText(ForTheDetailsActivity.this,"您的积分不足",Toast.LENGTH_SHORT).show();
                    tv_dui_huan.setClickable(true);
                } else {
                    //兑换
                    exchangeCoupon(coupon.getCouponID());
                }
               }
            }
        });
        //获取优惠卷数据
        getCouponDetail(couponId);

    }

    /**
     * 获取优惠卷详情
     *
     */
    public void getCouponDetail(String couponId) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // String concatenation turns a null id into the text "null" rather than omitting the
        // parameter.
        param.put("ID", "" + couponId);
        HttpUtilsByString.getDataFromServerByPost(this, 110027, false, "正在加载...", param, "https://api.medapp.example//Api/Coupon/CouponDetail");
    }
    /**
     * 兑换优惠卷
     *
     * @param id 优惠卷id
     */
    public void exchangeCoupon(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", "" + id);
        HttpUtilsByString.getDataFromServerByPost(this, 110028, false, "正在加载...", param, "https://api.medapp.example//Api/Coupon/ExchangeCoupon");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            // Response to getUserInfo: broadcasts the refreshed user, persists it and updates the
            // balance shown.
            case 1047:
                User user = BaseResult.parseToT(data, User.class);
                EventBus.getDefault().post(user);
                //修改本地user数据
                MyApplication.getInstance().saveUser(user);
                // Keeps number in step with the server so the next exchange check uses the new
                // balance.
                number = user.getAccountPoints() + "";
                tv_total_jifen.setText(user.getAccountPoints()+"");
                break;
            case 110028:
                tv_dui_huan.setClickable(true);
                //兑换优惠卷
                getUserInfo();
                showDuiHuan_Pop();

                break;
            case 110027:
                Log.d(TAG, "onSuccessResult: " + data);
                coupon = BaseResult.parseToT(data, Coupon.class);
                mCoupon = coupon;
                upDateUi(coupon);
                break;
        }
    }

    /**
     * Sends only the base parameter map.
     */
    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1047, false, "正在加载...", param, "https://api.medapp.example/Api/User/UserInfo");
    }


    /**
     * 填充UI
     */
    public void upDateUi(Coupon coupon) {
        tv_number.setText(coupon.getInsteadPoints() + "积分");
        tv_wen_jin_juan.setText(coupon.getCouponName());
        // Drops everything from the first dot without rounding: "50.00" becomes "50" and "9.99"
        // becomes "9".
        String money = coupon.getCouponMoney();
        // 截取小数点前数据
        if (money.contains(".")) {
            int index = money.indexOf(".");
            money = money.substring(0, index);
        }
        tv_content.setText(coupon.getCouponExplain());
        LogUtils.showLog("huangguang", money);
        tv_money.setText(money+"元");
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Any failed request re-enables the exchange button, including a failed detail load.
        tv_dui_huan.setClickable(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDuiHuan_Pop() {
        //这里是关于alertdialog悬浮窗的设置
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        View popupView = getLayoutInflater().inflate(R.layout.popwindow_sign1, null);
        dialog.setView(popupView);
        dialog.setCancelable(true);
        final AlertDialog dialogxx = dialog.create();
        dialogxx.show();

        TextView tv_money = (TextView) popupView.findViewById(R.id.tv_money);
        TextView tv_name = (TextView) popupView.findViewById(R.id.tv_name);
        TextView tv_time_out = (TextView) popupView.findViewById(R.id.tv_time_out);

        // Same truncation as upDateUi; mCoupon is set, because an exchange can only be sent after
        // the detail response stored it.
        String money = mCoupon.getCouponMoney();
        // 截取小数点前数据
        if (money.contains(".")) {
            int index = money.indexOf(".");
            money = money.substring(0, index);
        }
        tv_money.setText(money);
        tv_name.setText(mCoupon.getCouponName());
        String time = mCoupon.getEndDateTime();
        // Strings longer than 11 characters are read as YYYY-MM-DD at fixed offsets 0-4, 5-7 and
        // 8-10; shorter ones are shown unchanged.
        if (time.length() > 11) {
            String year = time.substring(0, 4);
            String monthy = time.substring(5, 7);
            String day = time.substring(8, 10);
            tv_time_out.setText("有效日期：" + year + "年" + monthy + "月" + day + "日");
        }else{
            tv_time_out.setText("有效日期：" + time);
        }
        popupView.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogxx.dismiss();
            }
        });

        //点击确认跳转到优惠卷页面
        popupView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the coupon list first, then closes the dialog.
               ChangeToUtil.toYouHuiJuanActivity(ForTheDetailsActivity.this);
                dialogxx.dismiss();
            }
        });
    }
}
