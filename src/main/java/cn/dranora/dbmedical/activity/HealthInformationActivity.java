/*
 * Health-information menu screen: three rows, bound by ButterKnife, open the user info, medical
 * history and family history screens. The activity itself is the click listener for each row.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.dbmedical.R;

public class HealthInformationActivity extends BaseActivity {

    @BindView(R.id.rl_user_info)
    RelativeLayout userInfo;
    @BindView(R.id.rl_medical_history)
    RelativeLayout medicalHistory;
    @BindView(R.id.rl_family_history)
    RelativeLayout familyHistory;
    /**
     * Kept so onDestroy can release the views that ButterKnife bound.
     */
    Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_info);
        setActionBar("健康信息");
        bind = ButterKnife.bind(this);
        // The listener is this activity, so every row is routed through the onClick switch below.
        userInfo.setOnClickListener(this);
        medicalHistory.setOnClickListener(this);
        familyHistory.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //ButterKnife框架的解绑
        bind.unbind();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; then only the three row ids are matched,
        // and any other id falls through.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_user_info:
                myStartActivityOnly(UserInfoActivity.class);
                break;
            case R.id.rl_medical_history:
                myStartActivityOnly(MedicalHistoryActivity.class);
                break;
            case R.id.rl_family_history:
                myStartActivityOnly(FamilyHistoryActivity.class);
                break;
        }
    }
}
