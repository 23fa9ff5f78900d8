/*
 * Shows the screen for content that is under review. It posts a FinishBean on the default EventBus
 * as soon as it opens, and again when the home button is pressed, just before it closes. The
 * title-bar back arrow closes the screen without posting anything.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.R;

import org.greenrobot.eventbus.EventBus;

public class WeiShenHeActivity extends BaseActivity {
    TextView tv_back;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_shenhe);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("内容审核");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//标题栏左返回按钮

        // Posted during onCreate, so subscribers hear it as soon as this screen appears, before
        // the user does anything.
        EventBus.getDefault().post(new FinishBean());

        findViewById(R.id.btn_back_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish so that subscribers get it on the way back
                // home.
                EventBus.getDefault().post(new FinishBean());
                finish();
            }
        });
    }
}
