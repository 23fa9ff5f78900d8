/*
 * Shows a signing-certification screen whose title and button depend on two intent extras. When
 * enterTpye is not 1 and isDoctorEnter is not 0, a handler counts down on the button once per
 * second. When the count runs out, exit() removes three stored UserInfo keys, clears
 * HomeCategorySPUtils, calls LogoutHelper.logout(), closes every activity and opens LoginActivity.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so a FinishBean
 * posted in between closes it.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.AppManager;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.users.PersonalInfoForUserActivity;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.wangyi.LogoutHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SigningedActivity extends BaseActivity {
    Button btn_back;
    TextView tv_back, tv_title;
    /**
     * Starts at 9 and is decremented before each display, so the button shows 8s down to 0s. The
     * tenth tick, about ten seconds after onCreate, drives it to -1 and calls exit().
     */
    int count = 9;
    int enterTpye;
    int isDoctorEnter;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count--;
            if (count < 0) {
                exit();
            } else {
                btn_back.setText("重新登录" + count + "s");

                handler.sendEmptyMessageDelayed(0, 1000);

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signinged);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        btn_back = (Button) findViewById(R.id.btn_back_to_home);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PersonalInfoForUserActivity only when isDoctorEnter is not 1 and the title
                // was set to "签约用户认证"; every other case just closes the screen.
                if (isDoctorEnter != 1) {
                    if (tv_title.getText().toString().equals("签约用户认证")) {

                        startActivity(new Intent(SigningedActivity.this, PersonalInfoForUserActivity.class));
                        finish();
                    } else {

                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        EventBus.getDefault().register(this);
        // A missing extra defaults to -1. With both at -1 the else branch below runs, and that is
        // the only branch that starts the countdown.
        isDoctorEnter = getIntent().getIntExtra("isDoctorEnter", -1);
        enterTpye = getIntent().getIntExtra("enterTpye", -1);
        if (enterTpye == 1 || isDoctorEnter == 0) {
            tv_title.setText("签约用户认证");
            btn_back.setText("查看用户资料");
        } else {
            tv_title.setText("签约医生认证");
            handler.sendEmptyMessageDelayed(0,1000);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        finish();
    }

    /**
     * Removing HUAQUEYUNYIToken makes the TextUtils.isEmpty check in SplashActivity send the next
     * launch to LoginActivity.
     */
    public void exit() {
        //1、清除本地数据
        new UserInfo(this).remove("HUAQUEYUNYIToken");
        new UserInfo(this).remove("JUESE");
        new UserInfo(this).remove("HUAQUEYUNYIDevIdentity");
        HomeCategorySPUtils.newIntance(this).clearAll();
        //2、退出云信
        LogoutHelper.logout();
        //3、结束所有Activity
        AppManager.getAppManager().finishAllActivity();
        //4、转入登录管理
        myStartActivityOnly(LoginActivity.class);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
