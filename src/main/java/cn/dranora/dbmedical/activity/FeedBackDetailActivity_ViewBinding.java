/*
 * Wires the ten view fields of a FeedBackDetailActivity target to views found by id under the
 * source view, and clears them again on unbind. Each lookup fails with an exception when the id is
 * missing or the view has the wrong type, and the field name in the message identifies which one.
 * unbind is single-use: it nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards, which is what unbind checks.
   */
  protected T target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_imageview = Utils.findRequiredViewAsType(source, R.id.ll_imageview, "field 'll_imageview'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvPreferenceOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_preference_order_content, "field 'tvPreferenceOrderContent'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.img_head_icon, "field 'userImg'", ImageView.class);
    target.triangle = Utils.findRequiredViewAsType(source, R.id.im_triangle, "field 'triangle'", ImageView.class);
    target.imageviewone = Utils.findRequiredViewAsType(source, R.id.imageone, "field 'imageviewone'", ImageView.class);
    target.imageViewtwo = Utils.findRequiredViewAsType(source, R.id.imagetwo, "field 'imageViewtwo'", ImageView.class);
    target.imageViewthree = Utils.findRequiredViewAsType(source, R.id.imageThree, "field 'imageViewthree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran once, so repeating it fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_imageview = null;
    target.tvUsername = null;
    target.tv_time = null;
    target.tvPreferenceOrderContent = null;
    target.tvCustomerService = null;
    target.userImg = null;
    target.triangle = null;
    target.imageviewone = null;
    target.imageViewtwo = null;
    target.imageViewthree = null;

    // Dropping the reference lets the activity be released and marks this binding as spent.
    this.target = null;
  }
}
