/*
 * Shows why a user's authentication or signing request was rejected, and lets the user go on to
 * edit it. onCreate reads enterTpye (1 for authentication, 2 for signing, per the code's own
 * comments) and requests the status under flag 110018. The reply's remark fills tv_yuanying, and
 * only then is the edit button wired. Tapping that button requests the same status under flag
 * 1008611 and opens the matching IdCard screen with the parsed bean. A FinishBean posted on
 * EventBus closes the screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.DoctorAuthenticationInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRenZhengErrorAcvitity extends BaseActivity {

    /**
     * -1 when the extra is absent; that value matches no branch in onSuccessResult, so nothing is
     * shown.
     */
    int enterTpye;
    TextView tv_back;
    TextView tv_title;
    TextView tv_yuanying;
    DoctorAuthenticationInfo doctorinfo;
    QianYueInfo userinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_renzheng_eerror);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        tv_yuanying = (TextView) findViewById(R.id.tv_yuanying);
        tv_back.setOnClickListener(this);
        tv_title.setText("认证失败");
        tv_back.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy, so a FinishBean event can close this
        // screen from elsewhere.
        EventBus.getDefault().register(this);
        enterTpye = getIntent().getIntExtra("enterTpye",-1);
        getDoctorState(enterTpye);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // This case is reached only after a 110018 reply with a non-null remark has attached
            // the listener to btn_alter_info.
            case R.id.btn_alter_info:

                getDoctorStatetwo(enterTpye);

                break;
        }
    }


    /**
     * Same endpoint and parameters as getDoctorState; only the flag differs, and that tells
     * onSuccessResult to navigate instead of showing the remark.
     */
    public void getDoctorStatetwo(int type) {
        Map<String, String> param = AppUtils.getInstance(UserRenZhengErrorAcvitity.this).getBaseMap();
        param.put("ID", "" + type);
        HttpUtilsByString.getDataFromServerByPost(UserRenZhengErrorAcvitity.this, 1008611, true, "正在加载...", param, "http://api.clinic.example/Api/User/GetUserAttestationStatus");
    }

    public void getDoctorState(int type) {
        Map<String, String> param = AppUtils.getInstance(UserRenZhengErrorAcvitity.this).getBaseMap();
        param.put("ID", "" + type);
        HttpUtilsByString.getDataFromServerByPost(UserRenZhengErrorAcvitity.this, 110018, true, "正在加载...", param, "http://api.clinic.example/Api/User/GetUserAttestationStatus");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110018:
                if (enterTpye == 1) { //认证
                    doctorinfo = BaseResult.parseToT(data, DoctorAuthenticationInfo.class);
                    if (doctorinfo != null) {
                        if (doctorinfo.getRemark() != null) {
                            tv_yuanying.setText(doctorinfo.getRemark());
                            // The listener is attached only here, so the edit button does nothing
                            // until the rejection reason has loaded.
                            UserRenZhengErrorAcvitity.this.findViewById(R.id.btn_alter_info).setOnClickListener(UserRenZhengErrorAcvitity.this);
                        }
                    }
                } else if (enterTpye == 2) { //签约
                    userinfo = BaseResult.parseToT(data, QianYueInfo.class);
                    if (userinfo != null) {
                        if (userinfo.getRemark() != null) {
                            tv_yuanying.setText(userinfo.getRemark());
                            UserRenZhengErrorAcvitity.this.findViewById(R.id.btn_alter_info).setOnClickListener(UserRenZhengErrorAcvitity.this);
                        }
                    }
                }
                break;

            case 1008611:
                // enterTpye 2 parses DoctorAuthenticationInfo and opens
                // IdCardInfoRenZhengDoctorActivity; enterTpye 1 parses QianYueInfo and opens
                // IdCardInfoRenZhengActivity. The bean travels in the "data" extra, and this
                // screen is not finished, so going back returns here.
                if (enterTpye == 2) {
                    doctorinfo = BaseResult.parseToT(data, DoctorAuthenticationInfo.class);
                    Intent intent = new Intent(UserRenZhengErrorAcvitity.this, IdCardInfoRenZhengDoctorActivity.class);
                    intent.putExtra("enterUserRenZheng", 1);
                    intent.putExtra("data", doctorinfo);
                    startActivity(intent);
                } else if (enterTpye == 1) {
                    userinfo = BaseResult.parseToT(data, QianYueInfo.class);
                    Intent intent = new Intent(UserRenZhengErrorAcvitity.this, IdCardInfoRenZhengActivity.class);
                    intent.putExtra("enterTpye", 1);
                    intent.putExtra("data", userinfo);
                    startActivity(intent);
                }
                break;
        }
    }
}
