/*
 * Looks up the views of a PreferenceProblemForUserActivity-like target inside a layout root and
 * stores them in the target's fields. Clicks on eight of those views go to the target's single
 * onClick(View) method. The constructor does all the wiring at once and keeps its own reference to
 * each clickable view, so unbind can later remove every listener. unbind must follow the
 * constructor exactly once: it nulls the target's fields and the stored views, and a second call
 * throws because target is already null.
 */
package cn.dranora.dbmedical.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class PreferenceProblemForUserActivity_ViewBinding<T extends PreferenceProblemForUserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each of these eight fields holds one clickable view only so unbind can detach its listener;
   * views bound without a click handler are not kept here.
   */
  private View view2131297394;

  private View view2131297922;

  private View view2131297924;

  private View view2131297923;

  private View view2131297921;

  private View view2131297287;

  private View view2131296990;

  private View view2131296983;

  @UiThread
  public PreferenceProblemForUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener are found once as a plain View, then cast for
    // the field, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131297394 = view;
    // The debouncing listener ignores rapid repeat clicks, then forwards the clicked view so
    // onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views are found and typed in one step and get no listener; editText2 is typed as
    // TextView.
    target.addimg = Utils.findRequiredViewAsType(source, R.id.add, "field 'addimg'", ImageView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_one, "field 'price_one' and method 'onClick'");
    target.price_one = Utils.castView(view, R.id.tv_price_one, "field 'price_one'", TextView.class);
    view2131297922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_two, "field 'price_two' and method 'onClick'");
    target.price_two = Utils.castView(view, R.id.tv_price_two, "field 'price_two'", TextView.class);
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_three, "field 'price_three' and method 'onClick'");
    target.price_three = Utils.castView(view, R.id.tv_price_three, "field 'price_three'", TextView.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_four, "field 'price_four' and method 'onClick'");
    target.price_four = Utils.castView(view, R.id.tv_price_four, "field 'price_four'", TextView.class);
    view2131297921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The problem description EditText also gets a click listener, so taps on it reach onClick
    // like the price views.
    view = Utils.findRequiredView(source, R.id.problem_describe, "field 'et_problem_describe' and method 'onClick'");
    target.et_problem_describe = Utils.castView(view, R.id.problem_describe, "field 'et_problem_describe'", EditText.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inquiry_type_one = Utils.findRequiredViewAsType(source, R.id.inquiry_type_one, "field 'inquiry_type_one'", TextView.class);
    target.inquiry_type_two = Utils.findRequiredViewAsType(source, R.id.inquiry_type_two, "field 'inquiry_type_two'", TextView.class);
    target.inquiry_type_three = Utils.findRequiredViewAsType(source, R.id.inquiry_type_three, "field 'inquiry_type_three'", TextView.class);
    target.inquiry_type_four = Utils.findRequiredViewAsType(source, R.id.inquiry_type_four, "field 'inquiry_type_four'", TextView.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    // These two rows are bound for clicks only, with no target field, so the stored view is the
    // only reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_explanation, "method 'onClick'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department_select, "method 'onClick'");
    view2131296983 = view;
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
    // Without this guard a second call would fail on the already nulled stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.addimg = null;
    target.editText2 = null;
    target.price_one = null;
    target.price_two = null;
    target.price_three = null;
    target.price_four = null;
    target.et_problem_describe = null;
    target.inquiry_type_one = null;
    target.inquiry_type_two = null;
    target.inquiry_type_three = null;
    target.inquiry_type_four = null;
    target.tv_keshi = null;

    // Each listener is removed before its view is dropped, so a view that outlives this binding no
    // longer calls back into the target.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297922.setOnClickListener(null);
    view2131297922 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297921.setOnClickListener(null);
    view2131297921 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;

    // Cleared last, because it is the flag the guard above checks.
    this.target = null;
  }
}
