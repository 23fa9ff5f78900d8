/*
 * Lets a doctor edit the prices of phone, online chat and video consultations and turn each
 * service on or off. In onCreate each of the three switches gets a listener that stores 1 or 0 in
 * its int flag and either greys out its price row or makes it editable. The details request (flag
 * 20005) then shows the current prices as hints and sets the switches and flags to match. The set
 * button runs checkFrom, which takes the hint for any empty field and rejects values that are not
 * numbers or are negative. Only then does setPrice post all three prices and flags (flag 110010).
 * The flags and price strings are fields that the listeners, checkFrom and setPrice share.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.Switch;

import java.util.Map;

/**
 * 医生端 价格设置页面
 */
public class DoctorPriceSettingActivity extends BaseActivity {
    TextView tv_back, tv_title;
    private EditText edt_phone_price, edt_chat_price, edt_shiping_price;
    Switch sh_is_phone, sh_is_online, sh_is_video;
    private Button btn_set;
    /**
     * Each flag is 1 when its service is on and 0 when it is off. It stays 0 until the details
     * arrive or a switch is clicked, and setPrice sends it unchanged.
     */
    int IsPhoneConsultation;
    int IsOnlineConsultation;
    int IsVideoConsultation;
    RelativeLayout rl_phone_zixun, rl_online_zixun, rl_video_zixun;

    /**
     * checkFrom fills these and setPrice reads them, so setPrice must only run after checkFrom has
     * passed all three.
     */
    String phonePrice, chatPrice, shipingPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_price_setting);
        initView();
        tv_title.setText("价格修改");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        btn_set.setOnClickListener(this);

        // Open gives the row the normal background and lets the field take focus by touch. Close
        // gives it the grey background and calls setFocusable(false), which also turns off
        // touch-mode focus, so the field can no longer be edited. Its price is still checked and
        // sent.
        sh_is_phone.setLisenter(new Switch.SwitchClickLisenter() {
            @Override
            public void onSwitchViewClick(boolean isOpen) {
                if (isOpen) {
                    IsPhoneConsultation = 1;
                    rl_phone_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);
                    edt_phone_price.setFocusableInTouchMode(true);
                } else {
                    IsPhoneConsultation = 0;
                    rl_phone_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);
                    edt_phone_price.setFocusable(false);
                }

            }
        });

        // Same pattern as the phone switch, applied to the chat price field, the online row and
        // IsOnlineConsultation.
        sh_is_online.setLisenter(new Switch.SwitchClickLisenter() {
            @Override
            public void onSwitchViewClick(boolean isOpen) {

                if (isOpen) {
                    IsOnlineConsultation = 1;
                    edt_chat_price.setFocusableInTouchMode(true);
                    rl_online_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);
                } else {
                    IsOnlineConsultation = 0;
                    edt_chat_price.setFocusable(false);
                    rl_online_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);
                }
            }
        });

        // Same pattern as the phone switch, applied to the video price field, the video row and
        // IsVideoConsultation.
        sh_is_video.setLisenter(new Switch.SwitchClickLisenter() {
            @Override
            public void onSwitchViewClick(boolean isOpen) {
                if (isOpen) {
                    edt_shiping_price.setFocusableInTouchMode(true);
                    IsVideoConsultation = 1;
                    rl_video_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);

                } else {
                    edt_shiping_price.setFocusable(false);
                    IsVideoConsultation = 0;
                    rl_video_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);

                }
            }
        });

        // Details are fetched only here, not in onResume, so coming back to the page does not
        // reload the prices.
        requestDoctorDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initView() {
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        edt_phone_price = (EditText) findViewById(R.id.edt_phone_price);
        edt_chat_price = (EditText) findViewById(R.id.edt_chat_price);
        edt_shiping_price = (EditText) findViewById(R.id.edt_shiping_price);

        sh_is_phone = (Switch) findViewById(R.id.sh_is_phone);
        sh_is_online = (Switch) findViewById(R.id.sh_is_online);
        sh_is_video = (Switch) findViewById(R.id.sh_is_video);
        btn_set = (Button) findViewById(R.id.btn_set);
        rl_phone_zixun = (RelativeLayout) findViewById(R.id.rl_phone_zixun);
        rl_online_zixun = (RelativeLayout) findViewById(R.id.rl_online_zixun);
        rl_video_zixun = (RelativeLayout) findViewById(R.id.rl_video_zixun);

    }

    //获取医生信息
    private void requestDoctorDetail() {
        String doctorId = mUserInfo.read("doctor_id");
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("ID", String.valueOf(doctorId));
        LogUtils.showLog("bzl", "ID>>>>doctorID>>>>" + doctorId);
        // Flag 20005 sends the result to the first case in onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 20005, false, "正在加载...", param, "https://api.clinic.example/Api/Doctor/Details");
    }


    /**
     * 请求成功的回调
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20005:
                Doctor doctorDetail = BaseResult.parseToT(data, Doctor.class);
                LogUtils.showLog("DoctorPriceSettingActivity111", String.valueOf(doctorDetail));
                if (doctorDetail != null) {
                    // Current prices go in as hints, not text, so untouched fields stay empty.
                    // checkFrom then falls back to the hint and sends the current price unchanged.
                    edt_phone_price.setHint(String.valueOf(doctorDetail.getPhoneConsultationPrice()));
                    edt_chat_price.setHint(String.valueOf(doctorDetail.getOnlineConsultationPrice()));
                    edt_shiping_price.setHint(String.valueOf(doctorDetail.getVideoConsultationPrice()));

                    // Only "1" means the service is on. Each branch does the same work as that
                    // switch's listener: it sets the flag, the field's focus and the background
                    // from the server value.
                    if (doctorDetail.getIsPhoneConsultation().equals("1")) {
                        sh_is_phone.open();
                        IsPhoneConsultation = 1;
                        edt_phone_price.setFocusableInTouchMode(true);
                        rl_phone_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);
                    } else {
                        sh_is_phone.close();
                        edt_phone_price.setFocusable(false);
                        IsPhoneConsultation = 0;
                        rl_phone_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);
                    }
                    if (doctorDetail.getIsOnlineConsultation().equals("1")) {
                        sh_is_online.open();
                        IsOnlineConsultation = 1;
                        edt_chat_price.setFocusableInTouchMode(true);
                        rl_online_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);

                    } else {
                        sh_is_online.close();
                        edt_chat_price.setFocusable(false);
                        IsOnlineConsultation = 0;
                        rl_online_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);

                    }
                    if (doctorDetail.getIsVideoConsultation().equals("1")) {
                        rl_video_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_set_price);
                        sh_is_video.open();
                        edt_shiping_price.setFocusableInTouchMode(true);
                        IsVideoConsultation = 1;
                    } else {
                        sh_is_video.close();
                        edt_shiping_price.setFocusable(false);
                        IsVideoConsultation = 0;
                        rl_video_zixun.setBackgroundResource(R.drawable.yuanjiaojuxing_doc_gray_set_price);

                    }
                }
                break;
            // Flag 110010 comes from setPrice. On success only a toast is shown; the hints and
            // fields are not reloaded.
            case 110010:
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();

                break;

        }

    }


    /**
     * 处理页面点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The save request goes through checkFrom, which calls setPrice only when all three
            // prices pass.
            case R.id.btn_set:
                checkFrom();
                break;

        }


    }

    /**
     * Checks phone, then online, then video, and stops at the first failure with a toast. For
     * example: phone left empty with hint "50.0" gives phonePrice "50.0", which passes; chat "-1"
     * shows the "cannot be less than zero" toast and nothing is sent. Video "abc" fails to parse
     * and shows the same toast.
     */
    private void checkFrom() {
        phonePrice = edt_phone_price.getText().toString();
        chatPrice = edt_chat_price.getText().toString();
        shipingPrice = edt_shiping_price.getText().toString();
        if (TextUtils.isEmpty(phonePrice)) {
            // An empty field takes its hint, which is the price loaded from the server. Only when
            // there is no hint either is the user told to fill it in.
            phonePrice = edt_phone_price.getHint() == null ? "" : edt_phone_price.getHint().toString();
            if (phonePrice == null || phonePrice.equals("")) {

                Toast.makeText(DoctorPriceSettingActivity.this, "请填写电话咨询的价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (isInvalidPrice(phonePrice)) {
            Toast.makeText(DoctorPriceSettingActivity.this, "电话咨询的价格不能小于零", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(chatPrice)) {
            chatPrice = edt_chat_price.getHint() == null ? "" : edt_chat_price.getHint().toString();
            if (chatPrice == null || chatPrice.equals("")) {
                Toast.makeText(DoctorPriceSettingActivity.this, "请填写在线咨询的价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (isInvalidPrice(chatPrice)) {
            Toast.makeText(DoctorPriceSettingActivity.this, "在线咨询的价格不能小于零", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(shipingPrice)) {
            shipingPrice = edt_shiping_price.getHint() == null ? "" : edt_shiping_price.getHint().toString();
            if (shipingPrice == null || shipingPrice.equals("")) {
                Toast.makeText(DoctorPriceSettingActivity.this, "请填写视频咨询的价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (isInvalidPrice(shipingPrice)) {
            Toast.makeText(DoctorPriceSettingActivity.this, "视频咨询的价格不能小于零", Toast.LENGTH_SHORT).show();
            return;
        }

        setPrice();//修改价格
    }

    /**
     * A price is invalid when Double.valueOf throws NumberFormatException or the parsed value is
     * below zero. "0" and "12.5" pass; "-0.01" and "abc" fail.
     */
    private boolean isInvalidPrice(String price) {
        try {
            return Double.valueOf(price) < 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    //设置信息
    private void setPrice() {
        // Prices are sent as the strings that passed checkFrom, such as "50.0"; the int flags
        // become "1" or "0" by string concatenation.
        String doctorId = mUserInfo.read("doctor_id");
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("DoctorID", doctorId);
        param.put("PhoneConsultationPrice", phonePrice);
        param.put("OnlineConsultationPrice", chatPrice);
        param.put("VideoConsultationPrice", shipingPrice);
        param.put("IsPhoneConsultation", IsPhoneConsultation + "");
        param.put("IsOnlineConsultation", IsOnlineConsultation + "");
        param.put("IsVideoConsultation", IsVideoConsultation + "");
        LogUtils.showLog("DoctorPriceSettingActivity111", " phonePrice:" + phonePrice + "  " + IsPhoneConsultation + "chatPrice:" + chatPrice + "  " + IsOnlineConsultation + " shipingPrice :" + shipingPrice + "  " + IsVideoConsultation);
        // Flag 110010 makes onSuccessResult show the "修改成功" toast.
        HttpUtilsByString.getDataFromServerByPost(this, 110010, false, "正在加载...", param, "https://api.clinic.example/Api/Doctor/ModifyDoctorPrice");
    }

    /**
     * 请求失败的回调
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // A failure of either request shows the server message as a toast and nothing else: no
        // retry, and the switches keep their current state.
        super.onFaileResult(msg, code, flag);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
