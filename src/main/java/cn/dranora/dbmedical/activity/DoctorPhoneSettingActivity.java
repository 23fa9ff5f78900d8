/*
 * Lets a doctor choose whether their phone number is shown. On each resume the page asks the
 * server for the doctor's details and sets the switch from the returned IsDisplayPhone value. Each
 * switch click at once posts the new choice as "1" or "0". Both requests pass an int flag (20005
 * for details, 110009 for the update) that comes back in onSuccessResult or onFaileResult, and
 * those methods branch on it. A failed update fetches the details again, so the switch returns to
 * the stored value.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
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
 * 医生端，设置是否显示手机号码
 */
public class DoctorPhoneSettingActivity extends BaseActivity {
    TextView tv_back, tv_title;
    Switch switch_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_phone_setting);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("手机号码设置");
        tv_back.setVisibility(View.VISIBLE);
        switch_phone = (Switch) findViewById(R.id.sh_phone);

        // The back view sends its clicks to this activity's onClick, which handles only R.id.back.
        tv_back.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here, not in onCreate, means the switch is set from server data each time the
        // page comes to the front.
        requestDoctorDetail();

        // There is no save button: each switch click sends the new state straight to the server.
        switch_phone.setLisenter(new Switch.SwitchClickLisenter() {
            @Override
            public void onSwitchViewClick(boolean isOpen) {
                setIsDisplayPhone(isOpen);

            }
        });
    }

    //获取医生信息
    private void requestDoctorDetail() {
        // When no id is stored, String.valueOf turns a null String into the text "null", and that
        // text is what gets sent.
        String doctorId = mUserInfo.read("doctor_id");
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("ID", String.valueOf(doctorId));
        LogUtils.showLog("bzl", "ID>>>>doctorID>>>>" + doctorId);
        HttpUtilsByString.getDataFromServerByPost(this, 20005, false, "正在加载...", param, "http://api.clinic.example/Api/Doctor/Details");
    }

    //设置信息
    public void setIsDisplayPhone(boolean isDisplayPhone) {
        // The server field takes text: true becomes "1", false becomes "0".
        String display = "";
        if (isDisplayPhone) {
            display = "1";
        } else {
            display = "0";
        }
        String doctorId = mUserInfo.read("doctor_id");
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("DoctorID", doctorId);
        param.put("IsDisplayPhone", display);
        HttpUtilsByString.getDataFromServerByPost(this, 110009, false, "正在加载...", param, "http://api.clinic.example/Api/Doctor/ModifyDoctorIsDisplayPhone");
    }

    /**
     * 请求成功的回调
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            // Only an exact "1" opens the switch; null, an empty value, "0" or any other text
            // closes it.
            case 20005:
                Doctor doctorDetail = BaseResult.parseToT(data, Doctor.class);
                if (doctorDetail != null && doctorDetail.getIsDisplayPhone() != null && !doctorDetail.getIsDisplayPhone().equals("")) {
                    if (doctorDetail.getIsDisplayPhone().equals("1")) {
                        switch_phone.open();
                    } else {
                        switch_phone.close();
                    }
                } else {
                    switch_phone.close();
                }

                break;
            case 110009:
                // The switch already shows the new state from the user's click, so success only
                // needs a toast.
                Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    /**
     * 请求失败的回调
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        LogUtils.showLog("", msg);
        // Only a failed update fetches again, to put the switch back to the server's value; a
        // failed details fetch is just logged.
        if (flag == 110009) {
            requestDoctorDetail();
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

        }


    }
}
