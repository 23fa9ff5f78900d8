/*
 * Connects PreferDoctorOrderActivityDetail's annotated fields to views in a source layout and
 * sends clicks on right to the activity's onClick. The constructor finds each view by id and,
 * through ButterKnife's Utils, fails with a message naming the field when a view is missing or has
 * the wrong type. unbind reverses this by nulling the fields and removing the click listener, and
 * calling it a second time throws.
 */
package cn.dranora.dbmedical.activity.users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class PreferDoctorOrderActivityDetail_ViewBinding<T extends PreferDoctorOrderActivityDetail> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View rightView;

  @UiThread
  public PreferDoctorOrderActivityDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks in quick succession before
    // calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPreferencePrice = Utils.findRequiredViewAsType(source, R.id.tv_preference_price, "field 'tvPreferencePrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderStates = Utils.findRequiredViewAsType(source, R.id.tv_order_states, "field 'tvOrderStates'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.imgHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head_icon, "field 'imgHeadIcon'", ImageView.class);
    target.list_imageview = Utils.findRequiredViewAsType(source, R.id.list_imageview, "field 'list_imageview'", ListView.class);
    target.tvPreferenceOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_preference_order_content, "field 'tvPreferenceOrderContent'", TextView.class);
    target.llQiangdan = Utils.findRequiredViewAsType(source, R.id.ll_qiangdan, "field 'llQiangdan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.right = null;
    target.tvPreferencePrice = null;
    target.tvTime = null;
    target.tvOrderStates = null;
    target.tvUserName = null;
    target.imgHeadIcon = null;
    target.list_imageview = null;
    target.tvPreferenceOrderContent = null;
    target.llQiangdan = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rightView.setOnClickListener(null);
    rightView = null;

    // Clearing target last is what makes a second unbind hit the exception above.
    this.target = null;
  }
}
