/*
 * Health-records menu screen: four rows bound by ButterKnife open the base info, health
 * information, living habits and other info screens. The activity is the click listener for every
 * row, and the binding is released in onDestroy.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.dbmedical.R;

public class HealthRecordsActivity extends BaseActivity {

    /**
     * Set in onCreate by ButterKnife.bind; onDestroy uses it to drop the bound views.
     */
    Unbinder bind;
    @BindView(R.id.rl_baseinfo)
    RelativeLayout baseInfo;
    @BindView(R.id.rl_other_info)
    RelativeLayout otherInfo;
    @BindView(R.id.rl_living_habits)
    RelativeLayout livingHabits;
    @BindView(R.id.rl_health_information)
    RelativeLayout healthInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_records);
        setActionBar("健康档案");
        bind = ButterKnife.bind(this);
        // Each row sends its clicks to this activity's onClick, which picks the target screen by
        // view id.
        baseInfo.setOnClickListener(this);
        healthInformation.setOnClickListener(this);
        livingHabits.setOnClickListener(this);
        otherInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs first; ids outside the four rows do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_baseinfo:
                myStartActivityOnly(BaseInfoActivity.class);
                break;
            case R.id.rl_health_information:
                myStartActivityOnly(HealthInformationActivity.class);
                break;
            case R.id.rl_living_habits:
                myStartActivityOnly(LivingHabitsActivity.class);
                break;
            case R.id.rl_other_info:
                myStartActivityOnly(OtherInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when onCreate never reached ButterKnife.bind.
        if (bind != null) {
            bind.unbind();
        }
    }
}
