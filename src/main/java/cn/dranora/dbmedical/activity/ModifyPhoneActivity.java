/*
 * Lets a logged-in user move the account to a new phone number in three server steps. On open it
 * shows the current number read-only and loads an image captcha (request 1001), keeping that
 * captcha's ImageID in ImgID. The code button sends the new number, ImgID and the typed captcha to
 * ask for an SMS (1052); when that succeeds, a 60-second countdown runs on the button. Confirm
 * posts the new number with the SMS code (1051) and closes the screen on success. onSuccessResult
 * and onFaileResult switch on these request codes to update the views or enable them again.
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
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机号码修改
 */

public class ModifyPhoneActivity extends BaseActivity {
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
    @BindView(R.id.et_new_tel)
    EditText et_new_tel;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Captcha id from the latest successful 1001 response. It is empty until that response arrives
     * and is replaced on each reload, so the SMS request pairs the typed code with the most
     * recently loaded image.
     */
    private String ImgID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // Binding has to run after setContentView and before any bound field is used; before that
        // call the @BindView fields are still null.
        ButterKnife.bind(this);
        setActionBar("修改手机号");
        User user = MyApplication.getInstance().getLogin();
        // The current number is shown for display only; every request here reads the target number
        // from et_new_tel instead.
        et_tel.setText(user.getPhone());
        et_tel.setEnabled(false);
        getVerificationImg();
    }


    /**
     * The three bound views all route here and the view id picks the step; tapping the captcha
     * image simply loads a new one.
     */
    @OnClick({R.id.iv_image_code, R.id.tv_get_phone_code ,R.id.btn_confirm})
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

    private void getPhoneCode() {
        // The checks stop at the first failure and show one toast, so nothing is sent and the
        // button stays enabled.
        if (!MyUtils.isRightPhone(getEditTextValue(et_new_tel))) {
            ToastUtils.showErrorToast(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_image_code))) {
            ToastUtils.showToast(this, "请输入图形验证码");
            return;
        }
        // The button is disabled before the request so repeated taps cannot ask for a second SMS.
        // It is enabled again by the 1052 branch of onFaileResult, or by the countdown reaching
        // zero.
        tv_get_phone_code.setEnabled(false);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Phone", getEditTextValue(et_new_tel));
        param.put("imageID", ImgID);
        param.put("imageCode", getEditTextValue(et_image_code));
        HttpUtilsByString.getDataFromServerByPost(mContext, 1052, true, "获取验证码", param, "http://api.clinic.example/Api/Sms/UpdatePhone");//获取短信
    }

    /**
     * Submits the phone change. It checks the new number, the captcha field and the SMS code, then
     * posts only the new number and the SMS code as request 1051.
     */
    private void register() {
        if (!MyUtils.isRightPhone(getEditTextValue(et_new_tel))) {
            ToastUtils.showErrorToast(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_image_code))) {
            ToastUtils.showToast(this, "请输入图形验证码");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_phone_code))) {
            ToastUtils.showToast(this, "请输入手机验证码");
            return;
        }

        // The button stays disabled until the response arrives. A 1051 failure enables it again,
        // while success finishes the activity.
        btn_confirm.setEnabled(false);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Phone", getEditTextValue(et_new_tel));
        param.put("SmsCode", getEditTextValue(et_phone_code));
        HttpUtilsByString.getDataFromServerByPost(mContext, 1051, true, "正在提交...", param, "http://api.clinic.example/Api/User/EditPhone");//修改手机号码
    }

    @Override
    public void onSuccessResult(String data, int code, int requestCode) {
        super.onSuccessResult(data, code, requestCode);
        // requestCode is the number passed with each request above, so each case handles the reply
        // to exactly one kind of request.
        switch (requestCode) {
            case 1051:
                ToastUtils.showOkToast(mContext,"手机号修改成功");
                finish();
                break;
            case 1001:
                // The 1001 reply carries a Data object with Base64String (the image) and ImageID.
                // The id is stored so the next SMS request refers to this image.
                Map<String, String> dataMap = (Map<String, String>) BaseResult.parseToMap(data).get("Data");
                String base64StringImage = dataMap.get("Base64String");
                iv_image_code.setImageBitmap(BitmapToBase64Utils.base64ToBitmap(base64StringImage));
                ImgID = dataMap.get("ImageID");
                break;
            case 1052:
                // The countdown starts only after the server confirms the SMS, which keeps the
                // button locked for the next 60 seconds.
                startTime();
                ToastUtils.showOkToast(mContext,"短信已发送");
                break;

        }

    }

    @Override
    public void onFaileResult(String msg, int code, int requestCode) {
        super.onFaileResult(msg, code, requestCode);
        // The server message is shown for every failed request, before the recovery step for that
        // request below.
        ToastUtils.showErrorToast(mContext, msg);
        switch (requestCode) {
            case 1051:
                btn_confirm.setEnabled(true);
                break;
            case 1052:
                // Restores the button's normal background and lets the user ask for a code again.
                tv_get_phone_code.setBackgroundResource(R.color.actionBarBlue);
                tv_get_phone_code.setEnabled(true);
                break;
            case 1001:
                // A failed captcha load leaves ImgID at its previous value and shows an error
                // placeholder; tapping the image retries.
                iv_image_code.setImageResource(R.mipmap.ic_placeholder_error);
                break;
        }
    }

    private void getVerificationImg() {//获取图形验证码
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        HttpUtilsByString.getDataFromServerByGet(mContext, 1001, false, "", param, "http://api.clinic.example/Api/ImageCaptcha/GetImage");//获取图形验证码
    }



    //--------------------------------------------------------------------

    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left on the SMS button. It is read and changed only inside the runOnUiThread block.
     */
    private int recLen;

    /**
     * Counts down from 60 once per second. The first tick, one second after the start, shows 59;
     * the sixtieth tick reaches 0, restores the resend label, enables the button again and cancels
     * the timer.
     */
    public void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so the view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {    // UI thread
                    @Override
                    public void run() {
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
        timer.schedule(task, 1000, 1000);                 // timer start
    }

    @Override
    protected void onDestroy() {
        // timer is still null if no SMS was ever confirmed. Cancelling it otherwise stops ticks
        // from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
