/*
 * Connects the views of a UserHomeYunTVAdapter row to the fields of its MyViewHolder for
 * ButterKnife. The constructor looks up each view by id and assigns it to the matching field, and
 * unbind later sets all eight fields and the stored target to null.
 */
package cn.dranora.dbmedical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class UserHomeYunTVAdapter$MyViewHolder_ViewBinding<T extends UserHomeYunTVAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserHomeYunTVAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'dengji'", TextView.class);
    target.guankan = Utils.findRequiredViewAsType(source, R.id.guankan, "field 'guankan'", ImageView.class);
    target.laiyuan = Utils.findRequiredViewAsType(source, R.id.laiyuan, "field 'laiyuan'", ImageView.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'tuijian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is refused, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv = null;
    target.iv_bofang = null;
    target.address = null;
    target.dengji = null;
    target.guankan = null;
    target.laiyuan = null;
    target.tuijian = null;

    // Dropping the target reference means this binding object no longer keeps the holder
    // reachable.
    this.target = null;
  }
}
