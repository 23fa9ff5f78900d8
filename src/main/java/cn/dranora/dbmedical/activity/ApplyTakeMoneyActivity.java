/*
 * Collects a withdrawal request: payee name, account number, amount, an optional remark and a
 * payout method. The method is picked from a popup whose three items use the same onClick as the
 * form's buttons. type holds the choice and stays 0 until an item is tapped. apply validates the
 * fields in order, shows a toast for the first problem, and otherwise posts the form with flag
 * 80032. A successful reply shows a confirmation and closes the screen.
 */
package cn.dranora.dbmedical.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

public class ApplyTakeMoneyActivity extends BaseActivity {

    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.btn_apply)
    Button btn_apply;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private PopupWindow popwindow;
    private TextView tvAlipay;
    private TextView tvBank;
    private TextView tvWeichat;
    /**
     * 0 means no method chosen; apply accepts only TYPE_ALIPAY (1), TYPE_WEICHAT (2) or TYPE_BANK
     * (3).
     */
    private int type =0;
    private final int TYPE_ALIPAY = 1;
    private final int TYPE_WEICHAT = 2;
    private final int TYPE_BANK = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_take_money);
        ButterKnife.bind(this);
        setActionBar("申请提现");
    }

    /**
     * Only the apply button and the type row are bound here; the popup items are wired by hand in
     * showCheckTypePopuwindow, and all of them end up in this switch.
     */
    @OnClick({R.id.btn_apply,R.id.ll_type})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_apply:
                apply();
                break;
            case R.id.tv_alipay:
                type = TYPE_ALIPAY;
                // popwindow is set by the time this runs, since these ids exist only inside the
                // popup's inflated view.
                popwindow.dismiss();
                tv_type.setText("支付宝");
                break;
            case R.id.tv_weichat:
                type = TYPE_WEICHAT;
                popwindow.dismiss();
                tv_type.setText("微信");
                break;
            case R.id.tv_bank:
                type = TYPE_BANK;
                popwindow.dismiss();
                tv_type.setText("银行卡");
                break;
            case R.id.ll_type:
                showCheckTypePopuwindow();
                break;
        }
    }

    private void apply(){
        if (TextUtils.isEmpty(getEditTextValue(et_name))){
            ToastUtils.showErrorToast(mContext, "请填写收款人姓名");
        }else if (TextUtils.isEmpty(getEditTextValue(et_number))){
            ToastUtils.showErrorToast(mContext, "请填写收款账号");
        }else if (TextUtils.isEmpty(getEditTextValue(et_money))){
            ToastUtils.showErrorToast(mContext, "请填写提现金额");
        }else if (parseAmount(getEditTextValue(et_money))<=0){
            ToastUtils.showErrorToast(mContext, "请填写正确的提现金额");
        }else if (type != TYPE_ALIPAY && type != TYPE_WEICHAT && type != TYPE_BANK){
            ToastUtils.showErrorToast(mContext, "请选择提现方式");
        }else {
            Map<String, String> para = AppUtils.getInstance(mContext).getBaseMap();
            para.put("ReceiveNumber", getEditTextValue(et_number));
            para.put("ReceiveType", String.valueOf(type));
            para.put("ReceiveUserName", getEditTextValue(et_name));
            para.put("Remark", getEditTextValue(et_remark));
            // The amount is sent as the trimmed text the user typed, not as the parsed number.
            para.put("WithdrawalsAmount", getEditTextValue(et_money));
            HttpUtilsByString.getDataFromServerByPost(this, 80032, true, "正在加载...", para, "https://api.clinic-app.example/Api/DoctorWithdrawalsRecord/Create");
        }
    }

    /**
     * Returns -1 on a NumberFormatException, so bad input fails the check above instead of
     * throwing.
     */
    private double parseAmount(String value){
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void showCheckTypePopuwindow() {
        View view_content = View.inflate(mContext, R.layout.pop_view_check_take_money_type, null);
        tvAlipay = (TextView) view_content.findViewById(R.id.tv_alipay);
        tvWeichat = (TextView) view_content.findViewById(R.id.tv_weichat);
        tvBank = (TextView) view_content.findViewById(R.id.tv_bank);
        tvAlipay.setOnClickListener(this);
        tvWeichat.setOnClickListener(this);
        tvBank.setOnClickListener(this);
        // A new 600 x 280 pixel popup is built on each open; the background drawable and
        // outside-touchable setting let a tap outside close it.
        popwindow = new PopupWindow(view_content, 600, 280);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(tv_type);

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 80032:
                ToastUtils.showOkToast(mContext,"提现成功");
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Every failure reply is shown as a toast, and the screen stays open so the user can
        // retry.
        ToastUtils.showErrorToast(mContext,msg);
    }
}
