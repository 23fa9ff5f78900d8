/*
 * Wires TableDataActivity to its layout. The constructor fills eight view fields by id, failing if
 * any is missing, and routes clicks on query_left and query_right to the activity's onClick
 * through debouncing listeners. It keeps the two clicked views so unbind() can detach their
 * listeners; unbind() then nulls every field and the target, and a second call throws.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class TableDataActivity_ViewBinding<T extends TableDataActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the query_left view only so unbind() can clear its click listener; view2131297294 does
   * the same for query_right.
   */
  private View view2131297293;

  private View view2131297294;

  @UiThread
  public TableDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xueyang_list = Utils.findRequiredViewAsType(source, R.id.xueyang_listview, "field 'xueyang_list'", ListView.class);
    target.xinlv_listview = Utils.findRequiredViewAsType(source, R.id.xinlv_listview, "field 'xinlv_listview'", ListView.class);
    target.xueya_listview = Utils.findRequiredViewAsType(source, R.id.xueya_listview, "field 'xueya_listview'", ListView.class);
    target.xuetang_listview = Utils.findRequiredViewAsType(source, R.id.xuetang_listview, "field 'xuetang_listview'", ListView.class);
    target.niao_listview = Utils.findRequiredViewAsType(source, R.id.niao_listview, "field 'niao_listview'", ListView.class);
    target.tv_rigth = Utils.findRequiredViewAsType(source, R.id.right, "field 'tv_rigth'", TextView.class);
    target.shujutime = Utils.findRequiredViewAsType(source, R.id.shuju_time, "field 'shujutime'", TextView.class);
    target.shujuweek = Utils.findRequiredViewAsType(source, R.id.shuju_week, "field 'shujuweek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_left, "method 'onClick'");
    view2131297293 = view;
    // DebouncingOnClickListener hands the click to doClick, which passes the view on so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_right, "method 'onClick'");
    view2131297294 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xueyang_list = null;
    target.xinlv_listview = null;
    target.xueya_listview = null;
    target.xuetang_listview = null;
    target.niao_listview = null;
    target.tv_rigth = null;
    target.shujutime = null;
    target.shujuweek = null;

    // Listeners are cleared before the references are dropped, because once the fields are nulled
    // the views can no longer be reached to detach them.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;

    this.target = null;
  }
}
