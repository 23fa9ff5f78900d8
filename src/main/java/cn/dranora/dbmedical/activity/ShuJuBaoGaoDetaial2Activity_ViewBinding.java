/*
 * Fills and clears the two TrendChart fields of a ShuJuBaoGaoDetaial2Activity. The constructor
 * finds the required views ecg and spo2 under source and casts them, and unbind sets both fields
 * to null.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

import com.ixmenex.f37.app.util.TrendChart;

public class ShuJuBaoGaoDetaial2Activity_ViewBinding<T extends ShuJuBaoGaoDetaial2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public ShuJuBaoGaoDetaial2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.ecgchart = Utils.findRequiredViewAsType(source, R.id.ecg, "field 'ecgchart'", TrendChart.class);
    target.spo2chart = Utils.findRequiredViewAsType(source, R.id.spo2, "field 'spo2chart'", TrendChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ecgchart = null;
    target.spo2chart = null;

    // Dropping the target makes any later unbind throw the IllegalStateException above.
    this.target = null;
  }
}
