/*
 * Shows a past-medical-history form with four yes/no questions (disease, surgery, traumae and
 * blood transfusion), each a RadioGroup paired with a detail layout. onCreate binds the views
 * through ButterKnife, then gives each group a listener that shows its layout for the yes button
 * and hides it for the no button. The Unbinder returned by the bind call is released in onDestroy.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.dbmedical.R;

public class MedicalHistoryActivity extends BaseActivity {
    /**
     * Kept so onDestroy can release the view references; the bind call in onCreate is the only
     * place it is set.
     */
    Unbinder unbinder;
    @BindView(R.id.rg_disease)
    RadioGroup rg_disease;
    @BindView(R.id.ll_is_disease_show)
    LinearLayout ll_is_disease_show;
    @BindView(R.id.rg_surgery)
    RadioGroup rg_surgery;
    @BindView(R.id.ll_is_surgery_show)
    LinearLayout ll_is_surgery_show;
    @BindView(R.id.rg_traumae)
    RadioGroup rg_traumae;
    @BindView(R.id.ll_is_traumae_show)
    LinearLayout ll_is_traumae_show;
    @BindView(R.id.rg_blood_transfusion)
    RadioGroup rg_blood_transfusion;
    @BindView(R.id.ll_is_blood_transfusion_show)
    LinearLayout ll_is_blood_transfusion_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_history);
        setActionBar("既往病史");
        // Binding must come after setContentView, and the listeners below rely on the bound fields
        // being non-null.
        unbinder = ButterKnife.bind(this);
        rg_disease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the yes and no ids are matched; any other checkedId, such as -1 after
                // clearCheck, leaves the layout as it is, so the initial visibility comes from the
                // layout file.
                switch (checkedId) {
                    case R.id.rb_disease_yes:
                        ll_is_disease_show.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_disease_no:
                        ll_is_disease_show.setVisibility(View.GONE);
                        break;
                }
            }
        });
        rg_surgery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_surgery_yes:
                        ll_is_surgery_show.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_surgery_no:
                        ll_is_surgery_show.setVisibility(View.GONE);
                        break;
                }
            }
        });
        rg_traumae.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_traumae_yes:
                        ll_is_traumae_show.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_traumae_no:
                        ll_is_traumae_show.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The blood-transfusion ids put yes/no before the topic name, unlike the other three
        // groups, so match them carefully when adding cases.
        rg_blood_transfusion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yes_blood_transfusion:
                        ll_is_blood_transfusion_show.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_no_blood_transfusion:
                        ll_is_blood_transfusion_show.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded against a null unbinder in case onCreate never reached the bind call; unbind
        // itself throws if it has already run.
        if (unbinder != null) unbinder.unbind();
    }
}
