/*
 * Links ConfirmOrderActivity's annotated fields and click handler to views in its layout and
 * undoes that on unbind. The constructor looks up each required view by ID, casts it to the
 * field's type and stores it in the activity. It also attaches debouncing click listeners to
 * ll_addr and tv_go_pay that forward to target.onClick. unbind nulls every field, detaches both
 * listeners and clears target, so a second call throws.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * The bound activity; set to null on unbind, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Keeps the ll_addr view so unbind can remove its click listener.
   */
  private View view2131296961;

  /**
   * Keeps the tv_go_pay view so unbind can remove its click listener.
   */
  private View view2131297827;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
    target.tv_addr_tel = Utils.findRequiredViewAsType(source, R.id.tv_addr_tel, "field 'tv_addr_tel'", TextView.class);
    target.tv_addr_detail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tv_addr_detail'", TextView.class);
    target.tv_shifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_shifukuan'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_addr_empty = Utils.findRequiredViewAsType(source, R.id.tv_addr_empty, "field 'tv_addr_empty'", TextView.class);
    // ll_addr is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'll_addr' and method 'onClick'");
    target.ll_addr = Utils.castView(view, R.id.ll_addr, "field 'll_addr'", LinearLayout.class);
    view2131296961 = view;
    // The debouncing listener merges rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_addr_detail = Utils.findRequiredViewAsType(source, R.id.ll_addr_detail, "field 'll_addr_detail'", LinearLayout.class);
    target.ll_single_goods = Utils.findRequiredViewAsType(source, R.id.ll_single_goods, "field 'll_single_goods'", LinearLayout.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_pro_title = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'tv_pro_title'", TextView.class);
    target.tv_pro_num = Utils.findRequiredViewAsType(source, R.id.tv_pro_num, "field 'tv_pro_num'", TextView.class);
    target.ll_multi_goods = Utils.findRequiredViewAsType(source, R.id.ll_multi_goods, "field 'll_multi_goods'", LinearLayout.class);
    target.switch_bill = Utils.findRequiredViewAsType(source, R.id.switch_bill, "field 'switch_bill'", SwitchCompat.class);
    target.ll_bill_info = Utils.findRequiredViewAsType(source, R.id.ll_bill_info, "field 'll_bill_info'", LinearLayout.class);
    target.rb_person = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rb_person'", RadioButton.class);
    target.rb_unit = Utils.findRequiredViewAsType(source, R.id.rb_unit, "field 'rb_unit'", RadioButton.class);
    target.et_bill_head = Utils.findRequiredViewAsType(source, R.id.et_bill_head, "field 'et_bill_head'", EditText.class);
    target.ll_bill_number = Utils.findRequiredViewAsType(source, R.id.ll_bill_number, "field 'll_bill_number'", LinearLayout.class);
    target.et_bill_number = Utils.findRequiredViewAsType(source, R.id.et_bill_number, "field 'et_bill_number'", EditText.class);
    target.rg_bill_type = Utils.findRequiredViewAsType(source, R.id.rg_bill_type, "field 'rg_bill_type'", RadioGroup.class);
    // tv_go_pay has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
    view2131297827 = view;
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
    // Calling unbind a second time fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_addr_name = null;
    target.tv_addr_tel = null;
    target.tv_addr_detail = null;
    target.tv_shifukuan = null;
    target.tv_total_price = null;
    target.tv_addr_empty = null;
    target.ll_addr = null;
    target.ll_addr_detail = null;
    target.ll_single_goods = null;
    target.img_photo = null;
    target.tv_pro_title = null;
    target.tv_pro_num = null;
    target.ll_multi_goods = null;
    target.switch_bill = null;
    target.ll_bill_info = null;
    target.rb_person = null;
    target.rb_unit = null;
    target.et_bill_head = null;
    target.ll_bill_number = null;
    target.et_bill_number = null;
    target.rg_bill_type = null;

    // Removing the listeners means the views no longer reach the activity through them.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
