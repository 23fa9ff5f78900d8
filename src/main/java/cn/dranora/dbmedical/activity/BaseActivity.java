/*
 * Base class for the app's screens. onCreate registers the activity with AppManager and fills
 * mContext, mUserInfo and mDecorView for subclasses. The title-bar helpers look up the title, back
 * and right views by id, so they work only after setContentView has loaded a layout that contains
 * them. It also implements MyCallBack.SuccessResult and View.OnClickListener with empty bodies,
 * which subclasses override and route by request flag or view id. It also holds the loading dialog
 * and back handling, with an optional exit confirmation.
 */
package cn.dranora.dbmedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranora.commonlibrary.dialog.LoadingDialog;
import cn.dranora.commonlibrary.utils.AppManager;
import cn.dranora.commonlibrary.utils.ParamtersCommon;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.MyCallBack;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

public abstract class BaseActivity extends AppCompatActivity implements ParamtersCommon,MyCallBack.SuccessResult ,View.OnClickListener{

    public static final String TAG = BaseActivity.class.getSimpleName();
    public Context mContext;
    private LoadingDialog loadingDialog;
    protected UserInfo mUserInfo;
    public View mDecorView;

    private boolean enabledExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use mContext, mUserInfo and mDecorView only after calling super.onCreate,
        // which fills them here.
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        mUserInfo = new UserInfo(this);
        mDecorView = getWindow().getDecorView();

    }

    /**
     * Sets the title and also shows and wires the back button.
     */
    public void setActionBar(String title) {
        setActionBarNoBack(title);
        setBack();
    }

    public void setActionBarNoBack(String title) {
        setNavTitle(title);
    }

    public void setNavTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /**
     * Trimmed, so text that is only whitespace counts as empty for TextUtils.isEmpty checks.
     */
    public String getEditTextValue(EditText et){
        return et.getText().toString().trim();
    }

    /**
     * 返回事件
     */
    public void setBack() {
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a loading dialog is open, the first tap only closes it; a second tap hides
                // the keyboard and finishes.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    return;
                }
                hintKbTwo();
                finish();
            }
        });
    }

    /**
     * 右侧点击事件
     *
     * @param in
     */
    public void setRight(final Intent in) {
        findViewById(R.id.right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    return;
                }
                startActivity(in);
            }
        });
    }

    /*
    * 隐藏键盘
    */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus, so it is checked before reading its
        // window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置加载动画
     *
     * @param str
     */

    public void setLoading(String str) {
        // Each call makes a new dialog and replaces the field; loadingShow and loadingDismiss act
        // on the latest one and do nothing before the first call.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(str);
    }

    /**
     * 启动动画
     */

    public void loadingShow() {
        if (loadingDialog != null) loadingDialog.show();
    }

    /**
     * 关闭动画
     */

    public void loadingDismiss() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 右侧按钮设置
     */
    public void initRight(String text) {
        TextView tv_right = (TextView) findViewById(R.id.right);
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧按钮设置图片
     */
    public void initRightLeft(String text, int draw) {
        TextView tv_right = (TextView) findViewById(R.id.right);
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(draw);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own minimum
        // size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right.setCompoundDrawables(drawable, null, null, null);

    }


    public void myStartActivityOnly(Class<?> clz) {
        Intent intent = new Intent(getApplicationContext(), clz);
        startActivity(intent);

    }

    public void myStartActivityOnlyForResult(Class<?> clz, int requstCode) {
        Intent intent = new Intent(getApplicationContext(), clz);
        startActivityForResult(intent, requstCode);

    }

    /**
     * Empty defaults; subclasses override these and call super first.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {

    }

    @Override
    public void onClick(View v) {
    }

    public void setExit(boolean enabledExit){
        this.enabledExit = enabledExit;
    }


    @Override
    public void onBackPressed() {
        // When exit is enabled, back asks for confirmation instead of closing only this screen.
        if(enabledExit){
            final MaterialDialog ad = new MaterialDialog(mContext);
            ad.isTitleShow(false).content("是否确定退出?").contentTextSize(18f)
                    .btnText("取消","退出")
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit())
                    .show();
            ad.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            ad.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // Confirming closes the dialog, calls AppManager's AppExit for the
                            // whole app, and then finishes this activity.
                            ad.superDismiss();
                            AppManager.getAppManager().AppExit(mContext);
                            finish();

                        }
                    });


        }else{
            // Without exit enabled, back just finishes this activity.
            finish();
        }
    }

    /**
     * 设置textView的左侧图片
     *
     * @param tv
     * @param drawable
     */
    public void setDrawableLeft(TextView tv, int drawable) {
        Drawable leftDrawable = getResources().getDrawable(drawable);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        tv.setCompoundDrawables(leftDrawable, null, null, null);
    }
}
