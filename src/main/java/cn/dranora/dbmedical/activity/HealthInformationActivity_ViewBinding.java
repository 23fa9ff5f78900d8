/*
 * ButterKnife binding for HealthInformationActivity: the constructor finds the three row views in
 * source and stores them in the activity's fields. unbind clears those fields and the target so
 * the views are not held.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class HealthInformationActivity_ViewBinding<T extends HealthInformationActivity> implements Unbinder {

    protected T target;

    @UiThread
    public HealthInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout;
        // the quoted field name goes into that error message.
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'userInfo'", RelativeLayout.class);
        target.medicalHistory = Utils.findRequiredViewAsType(source, R.id.rl_medical_history, "field 'medicalHistory'", RelativeLayout.class);
        target.familyHistory = Utils.findRequiredViewAsType(source, R.id.rl_family_history, "field 'familyHistory'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userInfo = null;
        target.medicalHistory = null;
        target.familyHistory = null;

        this.target = null;
    }
}
