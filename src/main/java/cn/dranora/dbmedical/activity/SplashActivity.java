/*
 * Decides where the app goes at launch. A 100 ms animation that keeps full opacity serves only as
 * a delay, and when it ends toLoginOrMain() picks the next screen from the stored token, the
 * stored JUESE value and notification extras. A user with a token, no doctor role and no
 * notification extras instead triggers the flag-3004 ad request. That path must return before
 * finish(), because the success or failure callback opens the next screen and closes the splash.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.AD;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.wangyi.session.SessionHelper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    private boolean first = true;
    //声明自定义View对象
    private View view;
    AD ad;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();



    }

    private void init() {
        rootLayout = (LinearLayout) findViewById(R.id.splash_root);
        // 透明度不变，仅用作短暂延时，结束后跳转
        AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);


// 设置动画时间
        aa.setDuration(100);
        // This listener is the only trigger for navigation. setAnimation attaches aa to rootLayout
        // so that it runs when the layout is drawn.
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                toLoginOrMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


        });



        rootLayout.setAnimation(aa);

    }

    /**
     * The reply comes back through onSuccessResult or onFaileResult tagged with flag 3004, which
     * those methods switch on.
     */
    private void getAD() {
        Map<String, String> param = new HashMap<>();
        param.put("Password", "YOUR_PASSWORD");
        param.put("TimeStamp", "1504595304");
        param.put("UserCode", "13800000000");
        HttpUtilsByString.getDataFromServerByGet(mContext, 3004, false, "获取广告图...", param, "http://api.medical-app.example/Api/Public/GetADPic");

    }






    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 3004:
                ad = BaseResult.parseToT(data, AD.class);
                // Waits 2000 ms after parsing, then hands the parsed ad to GuangGaoTuActivity
                // under the "ad" extra and closes the splash.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        startActivity(new Intent(getApplicationContext(), GuangGaoTuActivity.class).putExtra("ad", ad));

                        finish();
                    }
                }, 2000);

                break;}
    }



    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        myStartActivityOnly(MainForUserActivity.class);
        finish();

    }

    private void toLoginOrMain() {
        if (TextUtils.isEmpty(mUserInfo.read("HUAQUEYUNYIToken"))) {
            myStartActivityOnly(LoginActivity.class);

        } else {
            // With a token present, a JUESE_DOCTOR role wins over notification extras; the doctor
            // path still opens the chat below if those extras exist.
            if (mUserInfo.read("JUESE").equals("JUESE_DOCTOR")) {

                myStartActivityOnly(MainForDoctorActivity.class);
            } else if (getIntent().hasExtra("EXTRA_JUMP_P2P") || getIntent().hasExtra("INTENT_ACTION_AVCHAT")) {
                // 从聊天通知进入：先到首页，再打开聊天，不看广告
                myStartActivityOnly(MainForUserActivity.class);
            } else {

                getAD();
                return;   // 广告的回复（或失败）打开下一页并关闭启动页
            }
            Intent intent = getIntent();

            // 判断是否由通知栏跳转到此Activty
            if (intent != null && (intent.hasExtra("EXTRA_JUMP_P2P") ||
                    intent.hasExtra("INTENT_ACTION_AVCHAT"))) {
                parseNormalIntent(intent);
                LogUtils.showLog("NetEase", "跳转聊天界面");
            }
            LogUtils.showLog("NetEase", "intent为空");
        }
        // Reached on the no-token path and on the two paths that start a home screen directly; the
        // ad path has already returned.
        finish();
    }
    private void parseNormalIntent(Intent intent){
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // 通知栏跳转到此
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only P2P sessions are opened; other session types leave the user on the home screen
            // started just before.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
            }
        }

    }


}
