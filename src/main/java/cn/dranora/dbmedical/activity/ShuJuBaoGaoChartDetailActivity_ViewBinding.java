/*
 * Links a ShuJuBaoGaoChartDetailActivity to its layout. The constructor finds both required
 * containers under source by ID, casts them to RelativeLayout and stores them in the target's
 * fields; unbind clears them again.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class ShuJuBaoGaoChartDetailActivity_ViewBinding<T extends ShuJuBaoGaoChartDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShuJuBaoGaoChartDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_chart_root = Utils.findRequiredViewAsType(source, R.id.rl_chart_root, "field 'rl_chart_root'", RelativeLayout.class);
    target.rl_chart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rl_chart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_chart_root = null;
    target.rl_chart = null;

    this.target = null;
  }
}
