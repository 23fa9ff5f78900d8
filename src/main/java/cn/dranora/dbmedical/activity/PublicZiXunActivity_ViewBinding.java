/*
 * Connects PublicZiXunActivity's annotated fields to the views with matching ids inside the given
 * root view, and sends clicks on the confirm button and the category row to the activity's
 * onClick. unbind undoes this: it nulls each field, removes both click listeners and clears
 * target, so a second call throws.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;

public class PublicZiXunActivity_ViewBinding<T extends PublicZiXunActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View viewBtnConfirm;
  private View viewLlCategory;

  @UiThread
  public PublicZiXunActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtConfirm'", Button.class);
    viewBtnConfirm = view;
    // A DebouncingOnClickListener drops clicks that follow too quickly on one another, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds the view and checks its type in one step.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtLinkUrl = Utils.findRequiredViewAsType(source, R.id.et_link_url, "field 'mEtLinkUrl'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'mLlCategory' and method 'onClick'");
    target.mLlCategory = Utils.castView(view, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    viewLlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.photo_recycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler, "field 'photo_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtConfirm = null;
    target.mEtContent = null;
    target.mEtLinkUrl = null;
    target.mEtTitle = null;
    target.mLlCategory = null;
    target.mTvCategory = null;
    target.photo_recycler = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlCategory.setOnClickListener(null);
    viewLlCategory = null;

    this.target = null;
  }
}
