/*
 * Binds views from a layout to the activity's fields. The constructor looks up gv_catrgory as a
 * GridView and lv_product as a ListView in the given root view, and fails if either id is absent;
 * unbind() nulls both fields and then drops the target.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class ShuJuCeLiangActivity_ViewBinding<T extends ShuJuCeLiangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShuJuCeLiangActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gv_catrgory = Utils.findRequiredViewAsType(source, R.id.gv_catrgory, "field 'gv_catrgory'", GridView.class);
    target.lv_product = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lv_product'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_catrgory = null;
    target.lv_product = null;

    this.target = null;
  }
}
