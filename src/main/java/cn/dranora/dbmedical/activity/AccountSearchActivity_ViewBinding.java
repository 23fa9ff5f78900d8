/*
 * Connects AccountSearchActivity's phone field and search button to the views with those ids
 * inside the source view, failing if either is missing or of another type; unbind nulls both
 * fields and drops the target.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class AccountSearchActivity_ViewBinding<T extends AccountSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ed_query_phone = Utils.findRequiredViewAsType(source, R.id.ed_query_phone, "field 'ed_query_phone'", EditText.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_query_phone = null;
    target.bt_search = null;

    this.target = null;
  }
}
