/*
 * Connects XinLvChartDetailActivity's two container fields to the views with matching ids inside
 * the given root view, and clears them again on unbind. Through the type parameter it also accepts
 * a subtype of the activity as target.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class XinLvChartDetailActivity_ViewBinding<T extends XinLvChartDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public XinLvChartDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rl_chart_root = Utils.findRequiredViewAsType(source, R.id.rl_chart_root, "field 'rl_chart_root'", RelativeLayout.class);
        target.rl_chart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rl_chart'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_chart_root = null;
        target.rl_chart = null;

        this.target = null;
    }
}
