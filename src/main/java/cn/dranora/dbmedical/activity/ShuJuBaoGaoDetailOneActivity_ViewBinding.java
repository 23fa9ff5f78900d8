/*
 * Binds the report detail screen's views into the target activity and routes clicks on three views
 * to its onClick, then undoes all of it in unbind. The constructor looks up fifteen views by id,
 * casts them and stores them in the activity's fields. It then finds three views, keeps a
 * reference to each, and gives each a debouncing click listener that calls the same activity
 * method. unbind clears the activity fields, detaches the listeners and drops the target, so it
 * can succeed only once per binding.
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

public class ShuJuBaoGaoDetailOneActivity_ViewBinding<T extends ShuJuBaoGaoDetailOneActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity has no field for it.
   */
  private View view2131297293;

  private View view2131297294;

  private View view2131297394;

  @UiThread
  public ShuJuBaoGaoDetailOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception whose message includes the quoted
    // field description, so a layout change fails here at bind time rather than later.
    target.tiwen_listview = Utils.findRequiredViewAsType(source, R.id.tiwen_listview, "field 'tiwen_listview'", ListView.class);
    target.xueyang_listview = Utils.findRequiredViewAsType(source, R.id.xueyang_listview, "field 'xueyang_listview'", ListView.class);
    target.xinlv_listview = Utils.findRequiredViewAsType(source, R.id.xinlv_listview, "field 'xinlv_listview'", ListView.class);
    target.xueya_listview = Utils.findRequiredViewAsType(source, R.id.xueya_listview, "field 'xueya_listview'", ListView.class);
    target.xuetang_listview = Utils.findRequiredViewAsType(source, R.id.xuetang_listview, "field 'xuetang_listview'", ListView.class);
    target.niao_listview = Utils.findRequiredViewAsType(source, R.id.niao_listview, "field 'niao_listview'", ListView.class);
    target.tvXuetangNull = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_null, "field 'tvXuetangNull'", TextView.class);
    target.tvTiwenNull = Utils.findRequiredViewAsType(source, R.id.tv_tiwen_null, "field 'tvTiwenNull'", TextView.class);
    target.tvXueyaNull = Utils.findRequiredViewAsType(source, R.id.tv_xueya_null, "field 'tvXueyaNull'", TextView.class);
    target.tvXueyangNull = Utils.findRequiredViewAsType(source, R.id.tv_xueyang_null, "field 'tvXueyangNull'", TextView.class);
    target.tvNiaoNull = Utils.findRequiredViewAsType(source, R.id.tv_niao_null, "field 'tvNiaoNull'", TextView.class);
    target.tvXinlvNUll = Utils.findRequiredViewAsType(source, R.id.tv_xinlv_null, "field 'tvXinlvNUll'", TextView.class);
    target.shujutime = Utils.findRequiredViewAsType(source, R.id.shuju_time, "field 'shujutime'", TextView.class);
    target.shujuweek = Utils.findRequiredViewAsType(source, R.id.shuju_week, "field 'shujuweek'", TextView.class);
    target.tv_Username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_Username'", TextView.class);
    // Looked up without a cast because only its click listener is needed; the view is kept in the
    // matching field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.query_left, "method 'onClick'");
    view2131297293 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched, so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the activity must tell them apart by the
        // view's id.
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
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    view2131297394 = view;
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
    // A second call to unbind fails here, because the target was set to null at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views of a layout that is no longer
    // shown.
    target.tiwen_listview = null;
    target.xueyang_listview = null;
    target.xinlv_listview = null;
    target.xueya_listview = null;
    target.xuetang_listview = null;
    target.niao_listview = null;
    target.tvXuetangNull = null;
    target.tvTiwenNull = null;
    target.tvXueyaNull = null;
    target.tvXueyangNull = null;
    target.tvNiaoNull = null;
    target.tvXinlvNUll = null;
    target.shujutime = null;
    target.shujuweek = null;
    target.tv_Username = null;

    // Each listener is an anonymous class that captures target, so it is removed before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;

    // Clearing target last marks this binding as used, which the check at the top of the method
    // relies on.
    this.target = null;
  }
}
