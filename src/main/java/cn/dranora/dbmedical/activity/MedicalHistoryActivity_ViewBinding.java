/*
 * Binds MedicalHistoryActivity's eight view fields: the constructor looks each one up by id in the
 * source view and assigns it to the target, and unbind nulls them all so the activity no longer
 * holds the views. The instance keeps the target only between these two calls, and unbind may run
 * only once.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class MedicalHistoryActivity_ViewBinding<T extends MedicalHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MedicalHistoryActivity_ViewBinding(T target, View source) {
    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent from source
    // or the view is not of the given class, naming the field in its message.
    this.target = target;

    target.rg_disease = Utils.findRequiredViewAsType(source, R.id.rg_disease, "field 'rg_disease'", RadioGroup.class);
    target.ll_is_disease_show = Utils.findRequiredViewAsType(source, R.id.ll_is_disease_show, "field 'll_is_disease_show'", LinearLayout.class);
    target.rg_surgery = Utils.findRequiredViewAsType(source, R.id.rg_surgery, "field 'rg_surgery'", RadioGroup.class);
    target.ll_is_surgery_show = Utils.findRequiredViewAsType(source, R.id.ll_is_surgery_show, "field 'll_is_surgery_show'", LinearLayout.class);
    target.rg_traumae = Utils.findRequiredViewAsType(source, R.id.rg_traumae, "field 'rg_traumae'", RadioGroup.class);
    target.ll_is_traumae_show = Utils.findRequiredViewAsType(source, R.id.ll_is_traumae_show, "field 'll_is_traumae_show'", LinearLayout.class);
    target.rg_blood_transfusion = Utils.findRequiredViewAsType(source, R.id.rg_blood_transfusion, "field 'rg_blood_transfusion'", RadioGroup.class);
    target.ll_is_blood_transfusion_show = Utils.findRequiredViewAsType(source, R.id.ll_is_blood_transfusion_show, "field 'll_is_blood_transfusion_show'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_disease = null;
    target.ll_is_disease_show = null;
    target.rg_surgery = null;
    target.ll_is_surgery_show = null;
    target.rg_traumae = null;
    target.ll_is_traumae_show = null;
    target.rg_blood_transfusion = null;
    target.ll_is_blood_transfusion_show = null;

    // Clearing the target last makes this instance unusable and releases its reference to the
    // activity.
    this.target = null;
  }
}
