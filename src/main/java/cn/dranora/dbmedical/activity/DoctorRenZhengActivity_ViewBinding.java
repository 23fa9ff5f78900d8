/*
 * Binds DoctorRenZhengActivity's layout views into its fields and sends clicks on thirteen of them
 * to the activity's single onClick(View). The constructor finds each view by id in the source tree
 * and casts it to the declared field type. For each clickable view it also keeps the view in a
 * private field here and attaches a debouncing listener. unbind() undoes this: it nulls the
 * activity's twenty-one bound fields, detaches every listener it attached, and clears target last.
 * The binding therefore needs a fully inflated layout when it is built, and can be unbound only
 * once.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.R;

/**
 * The type parameter lets the same binding serve DoctorRenZhengActivity or any subclass of it,
 * because every field access goes through target.
 */
public class DoctorRenZhengActivity_ViewBinding<T extends DoctorRenZhengActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind(); a null value here is how unbind()
     * detects a second call.
     */
    protected T target;

    /**
     * These private View references exist only so unbind() can remove the click listeners later;
     * the ll_* rows have no field on the activity, so this is the only place they are held.
     */
    private View imgHeadIconView;
    private View tvResetZhiChengView;
    private View imgZhiChengView;
    private View imgIDCardFrontView;
    private View imgIDCardBackView;
    private View tvResetShenFenZhengView;
    private View imgZhuCeView;
    private View tvResetZhuCeView;
    private View btnSubmitView;
    private View llHospitalView;
    private View llDepartmentView;
    private View llPostView;
    private View llEntityView;

    /**
     * If any listed id is missing from source, or a view has the wrong type, findRequiredView or
     * castView throws and the activity is left partly bound.
     */
    @UiThread
    public DoctorRenZhengActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message thrown when the id is
        // absent, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.img_head_icon, "field 'mImgHeadIcon' and method 'onClick'");
        target.mImgHeadIcon = Utils.castView(view, R.id.img_head_icon, "field 'mImgHeadIcon'", EaseImageView.class);
        imgHeadIconView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on one
        // of these views reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All thirteen clickable views call the same target.onClick with the clicked view,
                // so that method has to tell them apart by the view it receives.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_zhicheng, "field 'mTvResetZhiCheng' and method 'onClick'");
        target.mTvResetZhiCheng = Utils.castView(view, R.id.tv_reset_zhicheng, "field 'mTvResetZhiCheng'", TextView.class);
        tvResetZhiChengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhicheng, "field 'mImgZhiCheng' and method 'onClick'");
        target.mImgZhiCheng = Utils.castView(view, R.id.iv_zhicheng, "field 'mImgZhiCheng'", ImageView.class);
        imgZhiChengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'mImgIDCardFront' and method 'onClick'");
        target.mImgIDCardFront = Utils.castView(view, R.id.iv_front, "field 'mImgIDCardFront'", ImageView.class);
        imgIDCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mImgIDCardBack' and method 'onClick'");
        target.mImgIDCardBack = Utils.castView(view, R.id.iv_back, "field 'mImgIDCardBack'", ImageView.class);
        imgIDCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_shenfenzheng, "field 'mTvResetShenFenZheng' and method 'onClick'");
        target.mTvResetShenFenZheng = Utils.castView(view, R.id.tv_reset_shenfenzheng, "field 'mTvResetShenFenZheng'", TextView.class);
        tvResetShenFenZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhuce, "field 'mImgZhuCe' and method 'onClick'");
        target.mImgZhuCe = Utils.castView(view, R.id.iv_zhuce, "field 'mImgZhuCe'", ImageView.class);
        imgZhuCeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_zhuce, "field 'mTvResetZhuCe' and method 'onClick'");
        target.mTvResetZhuCe = Utils.castView(view, R.id.tv_reset_zhuce, "field 'mTvResetZhuCe'", TextView.class);
        tvResetZhuCeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on, input and display views are only assigned to fields and get no listener,
        // so unbind() just nulls them.
        target.mEtWorkPhone = Utils.findRequiredViewAsType(source, R.id.et_work_phone, "field 'mEtWorkPhone'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIDCard'", EditText.class);
        target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
        target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.rb_nan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rb_nan'", RadioButton.class);
        target.rb_nv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rb_nv'", RadioButton.class);
        target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
        target.tv_entity = Utils.findRequiredViewAsType(source, R.id.tv_entity, "field 'tv_entity'", TextView.class);
        target.et_phone_price = Utils.findRequiredViewAsType(source, R.id.et_phone_price, "field 'et_phone_price'", EditText.class);
        target.et_chat_price = Utils.findRequiredViewAsType(source, R.id.et_chat_price, "field 'et_chat_price'", EditText.class);
        target.et_video_price = Utils.findRequiredViewAsType(source, R.id.et_video_price, "field 'et_video_price'", EditText.class);
        // The ll_hospital, ll_department, ll_post and ll_entity rows are looked up only to get a
        // click listener; the activity receives their clicks but holds no field for them.
        view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
        llHospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_department, "method 'onClick'");
        llDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_post, "method 'onClick'");
        llPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_entity, "method 'onClick'");
        llEntityView = view;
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
        // Copies target to a local before the null check, so the check and the field resets below
        // all use one reference.
        T target = this.target;
        // A second call to unbind() fails here instead of dereferencing null view fields further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any use of these activity fields sees null, so the activity keeps no
        // references to the layout views once it is unbound.
        target.mImgHeadIcon = null;
        target.mTvResetZhiCheng = null;
        target.mImgZhiCheng = null;
        target.mImgIDCardFront = null;
        target.mImgIDCardBack = null;
        target.mTvResetShenFenZheng = null;
        target.mImgZhuCe = null;
        target.mTvResetZhuCe = null;
        target.mEtWorkPhone = null;
        target.mEtIDCard = null;
        target.mTvHospital = null;
        target.mTvDepartment = null;
        target.mBtnSubmit = null;
        target.mEtName = null;
        target.rb_nan = null;
        target.rb_nv = null;
        target.tv_post = null;
        target.tv_entity = null;
        target.et_phone_price = null;
        target.et_chat_price = null;
        target.et_video_price = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // the view to the activity before the references here are dropped.
        imgHeadIconView.setOnClickListener(null);
        imgHeadIconView = null;
        tvResetZhiChengView.setOnClickListener(null);
        tvResetZhiChengView = null;
        imgZhiChengView.setOnClickListener(null);
        imgZhiChengView = null;
        imgIDCardFrontView.setOnClickListener(null);
        imgIDCardFrontView = null;
        imgIDCardBackView.setOnClickListener(null);
        imgIDCardBackView = null;
        tvResetShenFenZhengView.setOnClickListener(null);
        tvResetShenFenZhengView = null;
        imgZhuCeView.setOnClickListener(null);
        imgZhuCeView = null;
        tvResetZhuCeView.setOnClickListener(null);
        tvResetZhuCeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llHospitalView.setOnClickListener(null);
        llHospitalView = null;
        llDepartmentView.setOnClickListener(null);
        llDepartmentView = null;
        llPostView.setOnClickListener(null);
        llPostView = null;
        llEntityView.setOnClickListener(null);
        llEntityView = null;

        // Cleared last, after all fields and listeners, so a later unbind() call hits the
        // IllegalStateException above.
        this.target = null;
    }
}
