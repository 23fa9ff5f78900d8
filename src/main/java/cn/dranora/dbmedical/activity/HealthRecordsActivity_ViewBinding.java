/*
 * ButterKnife binding for HealthRecordsActivity: the constructor looks up the four row views in
 * source and assigns them to the activity. unbind nulls those fields and then the target, and it
 * can run only once.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class HealthRecordsActivity_ViewBinding<T extends HealthRecordsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public HealthRecordsActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or is not a RelativeLayout,
        // naming the field in the message.
        target.baseInfo = Utils.findRequiredViewAsType(source, R.id.rl_baseinfo, "field 'baseInfo'", RelativeLayout.class);
        target.healthInformation = Utils.findRequiredViewAsType(source, R.id.rl_health_information, "field 'healthInformation'", RelativeLayout.class);
        target.livingHabits = Utils.findRequiredViewAsType(source, R.id.rl_living_habits, "field 'livingHabits'", RelativeLayout.class);
        target.otherInfo = Utils.findRequiredViewAsType(source, R.id.rl_other_info, "field 'otherInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null after a first unbind, so a repeated call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the activity stop referencing its views once it is unbound.
        target.baseInfo=null;
        target.healthInformation=null;
        target.livingHabits=null;
        target.otherInfo=null;

        this.target = null;
    }
}
