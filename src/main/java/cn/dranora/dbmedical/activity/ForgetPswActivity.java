/*
 * Runs a password-reset screen on the registration layout. It loads an image captcha when opened,
 * requests an SMS code using that captcha, and submits the new password together with the SMS
 * code. Each of the three server calls goes through HttpUtilsByString with a numeric flag (1001
 * captcha, 1005 SMS, 1006 reset), and the overridden success and failure callbacks dispatch on
 * that flag. The captcha reply fills ImgID, which the SMS request sends back, so a captcha must
 * have loaded for that request to carry a real image ID. Buttons disabled before a request come
 * back on failure, and the SMS button also comes back when its 60-second countdown ends.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.iv_image_code)
    ImageView iv_image_code;
    @BindView(R.id.tv_get_phone_code)
    TextView tv_get_phone_code;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_image_code)
    EditText et_image_code;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.et_psw)
    EditText et_psw;
    @BindView(R.id.et_re_psw)
    EditText et_re_psw;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.et_recommended_tel)
    EditText et_recommended_tel;

    /**
     * Image ID from the latest 1001 reply. It stays empty until that reply arrives, and the SMS
     * request sends whatever value it holds.
     */
    private String ImgID = "";
    private TimerTask task;
    /**
     * Seconds left before the SMS button re-enables. startTime sets it to 60, and each timer tick
     * lowers it by one on the UI thread.
     */
    private int recLen;
    /**
     * startTime replaces this on every successful SMS request, and onDestroy cancels the current
     * one.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The layout is shared with registration, so the hint and referrer-phone field are hidden
        // and the confirm button is relabelled.
        setActionBar("忘记密码");
        tv_tishi.setVisibility(View.GONE);
        btn_confirm.setText("提交");
        et_recommended_tel.setVisibility(View.GONE);
        //获取图片验证码
        getVerificationImg();
    }

    @OnClick({R.id.iv_image_code, R.id.tv_get_phone_code, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_image_code:
                getVerificationImg();
                break;
            case R.id.tv_get_phone_code:
                getPhoneCode();
                break;
            case R.id.btn_confirm:
                register();
                break;
        }
    }

    //获取短信验证码
    private void getPhoneCode() {
        if (!MyUtils.isRightPhone(getEditTextValue(et_tel))) {
            ToastUtils.showErrorToast(mContext, "请输入正确的手机号");
            return;
        }
        // Disabled to stop repeat requests. onFaileResult for flag 1005 enables it again, and so
        // does the countdown reaching zero.
        tv_get_phone_code.setEnabled(false);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Phone", getEditTextValue(et_tel));
        // The captcha ID and the typed captcha go with the phone number so the server can check
        // the image captcha before sending the SMS.
        param.put("imageID", ImgID);
        param.put("imageCode", getEditTextValue(et_image_code));

        HttpUtilsByString.getDataFromServerByPost(mContext, 1005, true, "获取验证码", param,
                "http://api.medical-app.example/Api/Sms/ResetPassword");

    }

    //提交重置密码
    private void register() {
        // Checks run in order and stop at the first failure: phone format, non-empty SMS code,
        // password length 6 to 16 inclusive (5 or 17 characters are rejected), non-empty
        // confirmation, then an exact match between the two passwords.
        if (!MyUtils.isRightPhone(getEditTextValue(et_tel))) {
            ToastUtils.showErrorToast(mContext, "请输入正确的手机号");
            return;
        } else if (TextUtils.isEmpty(getEditTextValue(et_phone_code))) {
            ToastUtils.showToast(this, "请输入手机验证码");
            return;
        } else if (getEditTextValue(et_psw).length() < 6 || getEditTextValue(et_psw).length() > 16) {
            ToastUtils.showToast(this, "请输入6到16位密码");
            return;
        } else if (TextUtils.isEmpty(getEditTextValue(et_re_psw))) {
            ToastUtils.showToast(this, "请输入确认密码");
            return;
        } else if (!getEditTextValue(et_psw).equals(getEditTextValue(et_re_psw))) {
            ToastUtils.showToast(this, "两次密码输入不一致");
            return;
        }
        // It stays disabled on success because the activity finishes; only a 1006 failure enables
        // it again.
        btn_confirm.setEnabled(false);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Phone", getEditTextValue(et_tel));
        param.put("Password", getEditTextValue(et_psw));
        param.put("SmsCode", getEditTextValue(et_phone_code));
        HttpUtilsByString.getDataFromServerByPost(mContext, 1006, true, "提交", param,
                "https://api.medical-app.example/Api/Account/ForgetPassword");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1005:
                startTime();
                ToastUtils.showOkToast(mContext, "短信已发送");
                break;
            case 1006:
                ToastUtils.showOkToast(mContext, "密码重置成功");
                finish();
                break;
            case 1001:
                // Captcha reply: Data is cast to a map expected to hold the Base64 image and its
                // ID.
                Map<String, String> dataMap = (Map) BaseResult.parseToMap(data).get("Data");
                String base64StringImage = dataMap.get("Base64String");
                iv_image_code.setImageBitmap(BitmapToBase64Utils.base64ToBitmap(base64StringImage));
                // Each refresh replaces this ID, so the typed captcha must match the image shown
                // most recently.
                ImgID = dataMap.get("ImageID");
                break;
        }
    }

    @Override
    public void onFaileResult(String data, int code, int flag) {
        super.onFaileResult(data, code, flag);
        ToastUtils.showErrorToast(mContext, data);
        switch (flag) {
            case 1005:
                tv_get_phone_code.setBackgroundResource(R.color.actionBarBlue);
                tv_get_phone_code.setEnabled(true);
                break;
            case 1006:
                btn_confirm.setEnabled(true);
                break;
            case 1001:
                // Tapping the image again triggers getVerificationImg, which retries the load.
                iv_image_code.setImageResource(R.mipmap.ic_placeholder_error);
                break;
        }
    }

    //获取验证码图片
    private void getVerificationImg() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        // Passes false and an empty label, where the SMS and reset requests pass true and a label.
        HttpUtilsByString.getDataFromServerByGet(mContext, 1001, false, "", param,
                "http://api.medical-app.example/Api/ImageCaptcha/GetImage");
    }

    /**
     * Starts the resend countdown after the server has accepted the SMS request.
     */
    public void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the view updates are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Starting at 60, the first tick shows 59. The sixtieth tick reaches 0,
                        // which restores the button and cancels the timer.
                        recLen--;
                        if (recLen == 0) {
                            tv_get_phone_code.setText("重新发送");
                            tv_get_phone_code.setBackgroundResource(R.color.actionBarBlue);
                            tv_get_phone_code.setEnabled(true);
                            timer.cancel();
                        } else {
                            tv_get_phone_code.setText(recLen + "");
                        }
                    }
                });
            }
        };
        recLen = 60;
        // The first tick comes after 1000 ms, then one every 1000 ms.
        timer.schedule(task, 1000, 1000);// 计时
    }

    @Override
    protected void onDestroy() {
        // timer is null if no SMS was ever sent. Cancelling stops pending ticks from touching
        // views after destroy.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
