/*
 * Shows the doctor's settings screen and handles taps on its rows. Price and phone settings, phone
 * change and password change each open their own screen, and back finishes this one. Logout first
 * asks TagAliasOperatorHelper to act on the push alias, then posts a cancel-login request tagged
 * with flag 110002. Whichever of onSuccessResult or onFaileResult receives that flag calls exit().
 * exit() clears the stored session keys and the home category preferences, logs out through
 * LogoutHelper, finishes all tracked activities and opens LoginActivity.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.AppManager;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.jpush.TagAliasOperatorHelper;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.wangyi.LogoutHelper;

import java.util.Map;

/**
 * 功能描述：设置
 */

public class DoctorSettingActivity extends BaseActivity {
    TextView tv_back;
    TextView tv_title;
    TextView tv_version_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_setting);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("设置");
        tv_back.setVisibility(View.VISIBLE);
        tv_version_info = (TextView) findViewById(R.id.tv_version_info);
        // The version label is "V", then the versionName from MyUtils, an underscore and a fixed
        // suffix; a versionName of 2.1 gives "V2.1_" followed by that suffix.
        tv_version_info.setText("V" + MyUtils.getVersionName(this) + "_" + "20180717");
        // This activity is the click listener for the back view and for every settings row, so all
        // their taps arrive in onClick below.
        tv_back.setOnClickListener(this);
        findViewById(R.id.rl_price_setting).setOnClickListener(this);
        findViewById(R.id.rl_phone_setting).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.rl_alter_phone).setOnClickListener(this);
        findViewById(R.id.rl_alter_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_logout:
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 3;
                // The shared static sequence is increased before handleAction, so this request
                // carries a number that no earlier request used.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
                param.put("Pacility", "2");
                // Flag 110002 is how the response is matched to the logout cases in
                // onSuccessResult and onFaileResult.
                HttpUtilsByString.getDataFromServerByPost(this, 110002, false, "正在上传...", param, "https://api.clinicapp.example/Api/Account/CancelLogin");
                break;
            case R.id.rl_price_setting:
                startActivity(new Intent(DoctorSettingActivity.this, DoctorPriceSettingActivity.class));
                break;
            case R.id.rl_phone_setting:
                startActivity(new Intent(this, DoctorPhoneSettingActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rl_alter_phone:
                myStartActivityOnly(ModifyPhoneActivity.class);
                break;
            case R.id.rl_alter_pwd:
                myStartActivityOnly(ModifyPswActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110002:
                exit();
                break;
        }
    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        switch (flag) {
            // A failed request still runs exit(), so the user is signed out locally even when the
            // server call does not succeed.
            case 110002:
                exit();
                break;
        }
    }

    public void exit() {
        // Each removal builds a new UserInfo on this context and deletes one stored key.
        new UserInfo(this).remove("HUAQUEYUNYIToken");
        new UserInfo(this).remove("JUESE");
        new UserInfo(this).remove("HUAQUEYUNYIDevIdentity");
        HomeCategorySPUtils.newIntance(this).clearAll();
        LogoutHelper.logout();
        // LoginActivity is started after the tracked activities have been finished, so the login
        // screen opens once the rest are closed.
        AppManager.getAppManager().finishAllActivity();
        myStartActivityOnly(LoginActivity.class);
    }
}
