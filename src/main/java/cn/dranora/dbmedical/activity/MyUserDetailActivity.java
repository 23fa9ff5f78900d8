/*
 * Shows one user's profile, loaded by the ID passed in the intent, and opens text, voice or video
 * chat, a message screen or a measurement list for that user. The same request (flag 80002) does
 * two jobs. On creation it fills the screen through updateUI. After a consult button is tapped, it
 * fetches the user's WangYiName and opens the matching chat screen without updating the screen.
 * The buttons set zixunFlag and isonline before the request, and onSuccessResult reads them when
 * the response arrives. Every path through the response and the failure handler clears isonline.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.util.Map;

public class MyUserDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_true_name)
    TextView tv_true_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_other_phone)
    TextView tv_other_phone;
    @BindView(R.id.tv_illness_history)
    TextView tv_illness_history;

    @BindView(R.id.img_head_icon)
    EaseImageView img_head_icon;

    /**
     * True only while a request started by a consult button is in flight. Clearing it makes the
     * next response refresh the screen instead of opening a chat.
     */
    private Boolean isonline = false;
    private String userID = "";
    private String userOldId = "";
    /**
     * 1 leads to toCommonChat, 2 to toVoiceChat and 3 to toVideoChat. The starting value of -1
     * matches none of them.
     */
    private int zixunFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail);
        ButterKnife.bind(this);
        setActionBar("我的用户");

        initRight("留言");

        // If the extra is missing, getStringExtra returns null and String.valueOf later sends the
        // text "null" as the ID.
        userID = getIntent().getStringExtra("userID");
        userOldId = getIntent().getStringExtra("userOldId");
        // mUserInfo must be created here, before the two save calls that use it.
        mUserInfo = new UserInfo(getApplicationContext());
        // Stores this user's ID and the doctor ID, copied from the stored "doctor_id" value, under
        // the call_user_id and call_doctor_id keys.
        mUserInfo.save("call_user_id", userID);
        mUserInfo.save("call_doctor_id", mUserInfo.read("doctor_id"));

        Log.d(TAG, "onCreate: userID" + userID);
        Log.d(TAG, "onCreate: userOldId" + userOldId);

        // isonline is still false at this point, so this response goes to updateUI.
        getUserInfo();
    }


    @Override
    @OnClick({R.id.right, R.id.btn_view_celiangshuju, R.id.tv_wenzhen_zaixian, R.id.tv_wenzhen_shipin, R.id.tv_wenzhen_tel})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_wenzhen_zaixian:
                // Each consult button sets zixunFlag and isonline before it fetches, because the
                // response handler reads both.
                zixunFlag = 1;
                isonline = true;
                getUserInfo();
                break;
            case R.id.tv_wenzhen_tel:
                zixunFlag = 2;
                isonline = true;
                getUserInfo();
                break;
            case R.id.tv_wenzhen_shipin:
                zixunFlag = 3;
                isonline = true;
                getUserInfo();
                break;
            case R.id.right:
                //留言
                Intent intentToLeaveWord = new Intent(mContext, LiuYanToUserActivity.class);
                // Passes the same userID extra on to the message screen.
                intentToLeaveWord.putExtra("userID", String.valueOf(userID));
                startActivity(intentToLeaveWord);
                break;
            case R.id.btn_view_celiangshuju:
                // The measurement list receives both the user ID and the old ID.
                ChangeToUtil.toCeLiangShuJuListActivity(mContext, userID, userOldId);
                break;
            default:
                break;

        }
    }

    protected UserInfo mUserInfo;

    /**
     * The keyboard is hidden only when the input method is active and a focused view with a window
     * token exists, which avoids calls on a null focus.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", String.valueOf(userID));
        // Flag 80002 routes the reply to the first case in onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 80002, false, "正在加载...", param, "http://server.example/Api/User/UserInfoById");
    }

    /**
     * The last parsed profile. updateUI reads it, so it has to be set first.
     */
    private cn.dranora.dbmedical.Bean.UserInfo userInfo;

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80002:

                Gson gson = new Gson();
                LogUtils.showLog("zixun", data);
                // Gson maps the raw JSON onto the bean, and updateUI and the chat branches read
                // its Data field.
                userInfo = gson.fromJson(data, cn.dranora.dbmedical.Bean.UserInfo.class);

                if (isonline) {

                    // Each chat branch needs a non-empty WangYiName. When the name is empty, an
                    // error toast is shown. When it is present, the matching chat screen opens
                    // with that name and 1. Both cases clear isonline and return before updateUI,
                    // so the profile on screen is left unchanged.
                    if (zixunFlag == 3) {
                        //视频

                        if (TextUtils.isEmpty(userInfo.Data.WangYiName)) {
                            ToastUtils.showErrorToast(mContext, "用户聊天ID出错");
                            isonline = false;
                            return;
                        }
                        isonline = false;

                        ChangeToUtil.toVideoChat(mContext, userInfo.Data.WangYiName, 1);
                        return;
                    } else if (zixunFlag == 2) {
                        //语音

                        if (TextUtils.isEmpty(userInfo.Data.WangYiName)) {
                            ToastUtils.showErrorToast(mContext, "用户聊天ID出错");
                            isonline = false;
                            return;
                        }
                        isonline = false;
                        ChangeToUtil.toVoiceChat(mContext, userInfo.Data.WangYiName, 1);
                        return;
                    } else if (zixunFlag == 1) {
                        //即时
                        if (TextUtils.isEmpty(userInfo.Data.WangYiName)) {
                            ToastUtils.showErrorToast(mContext, "用户聊天ID出错");
                            isonline = false;
                            return;
                        }
                        isonline = false;
                        ChangeToUtil.toCommonChat(mContext, userInfo.Data.WangYiName, 1);
                        return;

                    } else {
                        // A flag outside 1 to 3 clears isonline and falls through to the normal
                        // screen update.
                        isonline = false;

                    }
                }

                updateUI();
                break;
            // Responses with flag 110001 are only logged.
            case 110001:

                LogUtils.showLog("zixun", data);

                break;
        }


    }

    /**
     * Requires userInfo and its Data to be set. Numeric fields are joined into the text with their
     * units, for example a Height of 170 shows as 170CM.
     */
    private void updateUI() {
        GlideUtils.loaderUser(mContext, userInfo.Data.Avatar, img_head_icon);
        tv_name.setText(userInfo.Data.NickName);
        tv_time.setText("签约到期时间：" + userInfo.Data.SignedExpirationTime);
        tv_true_name.setText("姓名：" + userInfo.Data.TrueName);
        tv_age.setText("年龄：" + userInfo.Data.Age);
        // Sex 1 shows male, 2 shows female, and any other value shows not filled in.
        if (userInfo.Data.Sex == 1) {
            tv_sex.setText("性别：男");
        } else if (userInfo.Data.Sex == 2) {
            tv_sex.setText("性别：女");
        } else {
            tv_sex.setText("性别：未填写");
        }
        tv_height.setText("身高：" + userInfo.Data.Height + "CM");
        tv_weight.setText("体重：" + userInfo.Data.Weight + "KG");
        tv_address.setText("地址：" + userInfo.Data.ResidentAddress);
        tv_phone.setText("联系方式：" + userInfo.Data.Phone);
        tv_other_phone.setText("紧急联系方式：" + userInfo.Data.EmergencyContactWay);
        tv_illness_history.setText(userInfo.Data.Pathogeny);

    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 80002:
                // Clearing isonline means the next successful fetch updates the screen. zixunFlag
                // keeps its value, but it is read only while isonline is true.
                isonline = false;

                break;
        }


    }


    @Override
    protected void onResume() {
        //界面出现时隐藏软键盘
        hintKbTwo();
        // The keyboard is hidden before super.onResume runs.
        super.onResume();
    }
}
