/*
 * Settings screen that shows the app version and handles logout. Logging out removes the push
 * alias, then posts to the logout endpoint under flag 110002. Whether that request succeeds or
 * fails, exit() runs: it removes the stored session keys, clears the home category cache and calls
 * LogoutHelper.logout(). It then closes every activity AppManager tracks and opens LoginActivity.
 * The change-phone row only shows a "disabled" toast.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

public class UserSettingActivity extends BaseActivity {
TextView tv_version_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        setActionBar("设置");
        tv_version_info = (TextView) findViewById(R.id.tv_version_info);
        // The label is "V", then the version name, then a fixed build suffix.
        tv_version_info.setText("V" + MyUtils.getVersionName(UserSettingActivity.this) + "_20180717");

        findViewById(R.id.rl_alter_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(UserSettingActivity.this, "该服务暂时禁用", Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                // action 3: remove the push alias
                tagAliasBean.action = 3;
                // The shared static counter is bumped first, so this alias request reaches
                // handleAction with a fresh sequence number.
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                Map<String,String> param = AppUtils.getInstance(UserSettingActivity.this).getBaseMap();
                param.put("Pacility","2");
                // No local state is cleared here; that waits for the reply in onSuccessResult or
                // onFaileResult.
                HttpUtilsByString.getDataFromServerByPost(UserSettingActivity.this, 110002, false, "正在上传...",
                        param, "http://api.clinic.example/Api/Account/CancelLogin");

            }
        });




    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110002:
                Log.d("USER_LONGOUT", "updateUI: " + data);
                exit();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        switch (flag){
            // A failed server logout still runs exit(), so the user is logged out locally whatever
            // the network result.
            case 110002:
                exit();
                break;
        }
    }

    public void exit() {
        new UserInfo(this).remove( "HUAQUEYUNYIToken");
        new UserInfo(this).remove("JUESE");
        new UserInfo(this).remove("HUAQUEYUNYIDevIdentity");
        HomeCategorySPUtils.newIntance(this).clearAll();
        LogoutHelper.logout();
        // Activities are closed before LoginActivity starts, so the login screen does not sit on
        // top of screens from the old session.
        AppManager.getAppManager().finishAllActivity();
        myStartActivityOnly(LoginActivity.class);
    }
}
