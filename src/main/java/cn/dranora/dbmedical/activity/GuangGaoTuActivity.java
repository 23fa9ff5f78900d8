/*
 * Shows a full-screen ad image taken from the "ad" intent extra and counts down the ad's seconds
 * on a skip label, then opens MainForUserActivity and closes itself. Either the countdown ending
 * or a tap on the label leads to that screen. The timer is cancelled on skip and on destroy so the
 * jump happens at most once.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ViewFindUtils;
import cn.dranora.dbmedical.Bean.AD;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;

public class GuangGaoTuActivity extends BaseActivity {

    ImageView iv;
    TextView tv_time;
    AD ad;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggaotu);
        // The extra must be present, because initData reads ad with no null check.
        ad= (AD) getIntent().getSerializableExtra("ad");
        iv= ViewFindUtils.find(mDecorView,R.id.iv);
        tv_time= ViewFindUtils.find(mDecorView,R.id.tv_time);
        initData();
    }

    public void initData(){
        GlideUtils.loader(this,ad.getUrl(),iv);
        // Total length is ADTime+1 seconds with a tick each second, so ADTime 3 gives new
        // TimeCount(4000, 1000).
        time = new TimeCount((ad.getADTime()+1)*1000, 1000);
        time.start();
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivityOnly(MainForUserActivity.class);
                // Cancelling stops onFinish from starting the main screen a second time after the
                // skip.
                time.cancel();
                finish();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Without this cancel, a timer still running after the user leaves would call onFinish
            // and open the main screen from a destroyed activity.
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_time.setText("0 跳过");
            myStartActivityOnly(MainForUserActivity.class);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates, so 2500 ms left shows "2 跳过".
            tv_time.setText(millisUntilFinished /1000+" 跳过");
        }
    }
}
