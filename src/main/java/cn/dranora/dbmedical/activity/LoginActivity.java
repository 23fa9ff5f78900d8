/*
 * Signs a user in with phone and password in two stages: login() validates the fields and posts
 * them to the account service under request tag 1004, and onSuccessResult saves the returned
 * token, IDs and role flag through mUserInfo, then hands the chat account and password to the
 * Handler as a message. The handler starts the NetEase IM login, whose success callback registers
 * a push alias, saves the chat credentials and notification settings, and opens the user or doctor
 * home screen according to doctorID. Both failure paths, server and chat, re-enable the login
 * button so the user can retry, and a chat failure also removes the stored token, role and
 * DevIdentity.
 */
package cn.dranora.dbmedical.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.dialog.LoadingDialog;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.jpush.TagAliasOperatorHelper;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.wangyi.DemoCache;
import cn.dranora.dbmedical.wangyi.config.preference.Preferences;
import cn.dranora.dbmedical.wangyi.config.preference.UserPreferences;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    SharedPreferences db;
    //用户信息
    private int doctorID = 0;
    //加载Dialog
    private LoadingDialog loadingDialog;
    private ImageView bindview;
    /**
     * Message code that onSuccessResult sets and handleMessage matches; a message with any other
     * what value falls through the switch and does nothing.
     */
    private final int LOGIN_NET_EASE = 0X1B1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        db = getSharedPreferences("db", 0);
        // 透明状态栏
        getWindow().addFlags(0x04000000);

        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout; the setText calls below would otherwise hit null fields.
        ButterKnife.bind(this);
        //从保存的本地数据中提取手机号和密码，方便用户取出查看和使用
        et_phone.setText(mUserInfo.read("user_phone"));
        // Both values are written by onSuccessResult after a successful server reply, exactly as
        // they were typed, so a first launch leaves the fields with whatever read returns for an
        // unsaved key.
        et_pwd.setText(mUserInfo.read("user_password"));

    }


    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_psw})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                myStartActivityOnly(RegisterActivity.class);
                break;

            case R.id.tv_forget_psw:
                myStartActivityOnly(ForgetPswActivity.class);
                break;
        }
    }

    /**
     * The phone is checked before the password, so a tap shows at most one toast and sends nothing
     * unless both checks pass; for example, an invalid phone with an empty password reports only
     * the phone.
     */
    private void login() {
        /*判断输入的电话号码是否有效*/
        if (!MyUtils.isRightPhone(getEditTextValue(et_phone))) {
            ToastUtils.showToast(LoginActivity.this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(getEditTextValue(et_pwd))) {
            ToastUtils.showToast(LoginActivity.this, "请输入密码");
        } else {

            // Created once and kept across attempts; the failure paths dismiss it only if it is
            // showing.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mContext);
            }
            // Disabled until a result arrives so repeated taps cannot post duplicate logins;
            // onFaileResult and the two chat-login failure callbacks turn it back on, while
            // chat-login success finishes the activity.
            mBtnLogin.setEnabled(false);
            Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
            param.put("UserCode", getEditTextValue(et_phone));
            param.put("Password", getEditTextValue(et_pwd));
            // Tag 1004 is how onSuccessResult and onFaileResult recognise this request's reply, so
            // changing it here means changing both switches.
            HttpUtilsByString.getDataFromServerByPost(this, 1004, false, "登录", param, "http://api.clinic.example/Api/Account/Login");
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int tag) {
        super.onSuccessResult(data, code, tag);
        switch (tag) {
            case 1004:
                Log.d("data", "onSuccessResult: " + data);

                // Expects the reply's Data object to hold every key read below; each (int) cast
                // unboxes the value, so a missing or non-integer field throws before any of the
                // saves that follow.
                map = BaseResult.parseToMap(data);
                dataMap = (Map<String, Object>) map.get("Data");
                String Token = (String) dataMap.get("Token");//身份验证token
                String DevIdentity = (String) dataMap.get("DevIdentity");
                // Kept in a field rather than a local because loginNetEase's success callback
                // reads it later to pick the home screen.
                doctorID = (int) dataMap.get("DoctorID");//医生ID，0代表是用户，否则是医生
                int UserID = (int) dataMap.get("UserID");
                int OldID = (int) dataMap.get("OldID");
                int DoctorOldID = (int) dataMap.get("DoctorOldID");
                int IsBuyServer = (int) dataMap.get("IsBuyServer");
                String netEaseAccount = (String) dataMap.get("WangYiName");
                String netEasePwd = (String) dataMap.get("WangYiPwd");
                String TrueName = (String) dataMap.get("TrueName");

                // Everything is saved before the chat login starts, so a chat failure leaves these
                // values stored except the three keys its callbacks remove.
                mUserInfo.save("TrueName", TrueName);
                mUserInfo.save("user_phone", getEditTextValue(et_phone));//用户电话号
                mUserInfo.save("user_password", getEditTextValue(et_pwd));//用户密码

                mUserInfo.save("HUAQUEYUNYIToken", Token);//用户登录唯一验证Token
                mUserInfo.save("HUAQUEYUNYIDevIdentity", DevIdentity);
                mUserInfo.save("user_id", UserID);//用户id
                mUserInfo.save("old_id", OldID);
                mUserInfo.save("doctor_old_id", DoctorOldID);
                mUserInfo.save("doctor_id", doctorID);
                mUserInfo.save("IsBuyServer", IsBuyServer);//是否购买服务
                // The chat credentials reach the handler in a Bundle rather than through fields,
                // and handleMessage only starts the chat login when both strings are non-empty.
                Message message = new Message();
                message.what = LOGIN_NET_EASE;
                Bundle bundle = new Bundle();
                bundle.putString("netEaseAccount", netEaseAccount);
                bundle.putString("netEasePwd", netEasePwd);
                message.setData(bundle);
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    /**
     * dataMap stays set after onSuccessResult so the chat-login success callback can read UserID
     * from it for the push alias.
     */
    Map map;
    Map<String, Object> dataMap;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this activity, and the chat login starts there rather than inside the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_NET_EASE:
                    //登录网易云
                    Bundle data = msg.getData();
                    if (data == null) {
                        ToastUtils.showErrorToast(mContext, "聊天服务器登录失败");
                        return;
                    }
                    String netEaseAccount = data.getString("netEaseAccount");
                    String netEasePwd = data.getString("netEasePwd");
                    // TextUtils.isEmpty treats null and an empty string alike, so a reply lacking
                    // either chat field ends here with an error toast while the login button stays
                    // disabled.
                    if (!TextUtils.isEmpty(netEaseAccount) && !TextUtils.isEmpty(netEasePwd)) {
                        loginNetEase(netEaseAccount, netEasePwd);
                    } else {
                        ToastUtils.showErrorToast(mContext, "聊天账号密码错误");
                    }
                    break;
            }
        }
    };


    /**
     * The token parameter carries the chat password from the server reply; NimUIKit.login reports
     * the outcome through the callbacks below.
     */
    private void loginNetEase(final String account, final String token) {
        LogUtils.showLog("NetEase", "网易账号>>>" + account);
        // 登录
        LoginInfo loginInfo = new LoginInfo(account, token);
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.showLog("NetEase", "网易登录成功");
                ToastUtils.showOkToast(mContext, "登录成功");
                // Registers the server UserID as the push alias; the shared sequence is
                // incremented first and that same value is passed to handleAction, so each request
                // carries a new number.
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = 2;
                TagAliasOperatorHelper.sequence++;
                tagAliasBean.alias = "" + dataMap.get("UserID");
                tagAliasBean.isAliasAction = true;
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                // The chat account is cached and saved before notifications are configured and
                // before the next screen opens.
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                //根据是否是医生或者是用户跳转相应的界面  0代表是用户，否则是医生

                if (doctorID == 0) {
                    // This role key is one of the three that the failure callbacks remove.
                    mUserInfo.save("JUESE", "JUESE_USER");//保存当前用户角色


                    myStartActivityOnly(MainForUserActivity.class);
                } else {
                    mUserInfo.save("JUESE", "JUESE_DOCTOR");//保存当前用户角色


                    myStartActivityOnly(MainForDoctorActivity.class);
                }
                // Finishing after starting the home screen takes the login screen off the back
                // stack, so pressing back does not return here.
                finish();

            }

            @Override
            public void onFailed(int code) {
                // Clears only the token, role and DevIdentity; user_id, the phone, the password
                // and the other saved values stay, so the fields are still prefilled on the next
                // visit.
                LogUtils.showLog("NetEase", "网易登录失败>>>>" + code);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //移除用户信息
                new UserInfo(mContext).remove("HUAQUEYUNYIToken");
                new UserInfo(mContext).remove("JUESE");//移除用户身份信息
                new UserInfo(mContext).remove("HUAQUEYUNYIDevIdentity");
                ToastUtils.showErrorToast(mContext, "登录聊天服务器失败");
                // Re-enabled so the user can retry, and a retry repeats the server login as well
                // as the chat step.
                mBtnLogin.setEnabled(true);
            }

            @Override
            public void onException(Throwable exception) {
                // Same cleanup as onFailed, for a thrown exception instead of an error code.
                LogUtils.showLog("NetEase", "网易登录出错>>>" + exception.getMessage());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //移除用户信息
                new UserInfo(mContext).remove("HUAQUEYUNYIToken");
                new UserInfo(mContext).remove("JUESE");//移除用户身份信息
                new UserInfo(mContext).remove("HUAQUEYUNYIDevIdentity");
                ToastUtils.showErrorToast(mContext, "登录聊天服务器失败");

                mBtnLogin.setEnabled(true);
            }
        });
    }

    /**
     * Saves the chat account and password through Preferences, separately from the
     * DemoCache.setAccount call made just before.
     */
    private void saveLoginInfo(final String account, final String token) {
        // 保存登录信息
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Applies the saved notification switch, then the saved status-bar config; when none is saved
     * yet, DemoCache's config is used and saved, so later logins read it from UserPreferences.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    public void onFaileResult(String msg, int code, int tag) {
        super.onFaileResult(msg, code, tag);
        // The error toast shows for every tag, but only the login tag restores the button and
        // dismisses the dialog.
        ToastUtils.showErrorToast(mContext, msg);
        switch (tag) {
            case 1004:
                mBtnLogin.setEnabled(true);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
        }


    }
}
