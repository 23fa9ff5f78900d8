/*
 * Shows the signed-users screen with a back button and a button that opens identity card
 * certification. The activity stays registered with EventBus from onCreate to onDestroy, and
 * closes itself whenever a FinishBean event is posted.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QianYueYiShengActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_back,tv_title;//返回
    Button btn_start_certification;//立即认证

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_yue_user);
        tv_back=(TextView)findViewById(R.id.back);
        tv_title=(TextView)findViewById(R.id.title);
        btn_start_certification=(Button)findViewById(R.id.btn_start_certification);
        tv_title.setText("签约用户");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        btn_start_certification.setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so it gets events only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread, where finish must be called; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //申请认证
            case R.id.btn_start_certification:
                // Certification opens on top of this screen, which stays open until back is
                // pressed or a FinishBean arrives.
                intent=new Intent(this,IdCardInfoRenZhengActivity.class);
                startActivity(intent);
                break;
        }
    }
}
