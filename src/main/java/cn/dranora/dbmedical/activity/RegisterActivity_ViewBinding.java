/*
 * Connects RegisterActivity's view fields to the views under a given layout root and routes clicks
 * on four of them to its onClick. The constructor looks up each view by id, keeps each view it
 * gave a listener, and assigns the typed views to the target. unbind later clears those fields and
 * listeners. unbind can run only once per binding.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the three below are kept only so unbind can detach their click listeners. They
   * follow the order in which the constructor registers its clicked views.
   */
  private View view2131296894;

  private View view2131297826;

  private View view2131296453;

  private View view2131297989;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception when the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_image_code, "field 'iv_image_code' and method 'onClick'");
    target.iv_image_code = Utils.castView(view, R.id.iv_image_code, "field 'iv_image_code'", ImageView.class);
    view2131296894 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'tv_get_phone_code' and method 'onClick'");
    target.tv_get_phone_code = Utils.castView(view, R.id.tv_get_phone_code, "field 'tv_get_phone_code'", TextView.class);
    view2131297826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text fields get no listener, so they are looked up and type-checked in one call.
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_image_code = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'et_image_code'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_re_psw = Utils.findRequiredViewAsType(source, R.id.et_re_psw, "field 'et_re_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_recommended_tel = Utils.findRequiredViewAsType(source, R.id.et_recommended_tel, "field 'et_recommended_tel'", EditText.class);
    // tv_tishi only gets a click listener and is never assigned to a field, so its view is not
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_tishi, "method 'onClick'");
    view2131297989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_image_code = null;
    target.tv_get_phone_code = null;
    target.et_tel = null;
    target.et_image_code = null;
    target.et_phone_code = null;
    target.et_psw = null;
    target.et_re_psw = null;
    target.btn_confirm = null;
    target.et_recommended_tel = null;

    // Removing the listeners stops the views from keeping the activity reachable through them
    // after unbind.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297989.setOnClickListener(null);
    view2131297989 = null;

    this.target = null;
  }
}
