/*
 * Attaches AllCategoryForUserActivity's annotated fields to views found in a source view and sends
 * clicks on the right button to its onClick. The constructor looks up each view by id and fails if
 * a required view is missing or has the wrong type. unbind clears the fields and the listener, and
 * it can run only once per binding.
 */
package cn.dranora.dbmedical.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.commonlibrary.view.StationaryGridView;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.DragGridView;

public class AllCategoryForUserActivity_ViewBinding<T extends AllCategoryForUserActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the right button so unbind can remove its click listener.
   */
  private View view2131297394;

  @UiThread
  public AllCategoryForUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.gv_yixuan = Utils.findRequiredViewAsType(source, R.id.gv_yixuan, "field 'gv_yixuan'", DragGridView.class);
    target.ll_shuju = Utils.findRequiredViewAsType(source, R.id.ll_shuju, "field 'll_shuju'", LinearLayout.class);
    target.gv_shuju = Utils.findRequiredViewAsType(source, R.id.gv_shuju, "field 'gv_shuju'", StationaryGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131297394 = view;
    // Drops repeated clicks that arrive in quick succession before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_yixuan = null;
    target.ll_shuju = null;
    target.gv_shuju = null;
    target.right = null;

    // Removing the listener stops the view from keeping a reference to the activity through this
    // binding.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;

    this.target = null;
  }
}
