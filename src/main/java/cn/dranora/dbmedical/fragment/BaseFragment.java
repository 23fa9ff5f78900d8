/*
 * Base fragment that gives subclasses a loading dialog, a UserInfo built once the view exists,
 * empty network-callback and click hooks to override, and shortcuts for reading trimmed EditText
 * text and starting activities by class. The dialog is created lazily by setLoading, so
 * loadingShow and loadingDismiss do nothing until setLoading has run once, and onStop dismisses it
 * so it does not stay up after the fragment stops.
 */
package cn.dranora.dbmedical.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import cn.dranora.commonlibrary.dialog.LoadingDialog;
import cn.dranora.commonlibrary.utils.ParamtersCommon;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.view.varyView.VaryViewHelper;
import cn.dranora.dbmedical.util.MyCallBack;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements ParamtersCommon, MyCallBack.SuccessResult, View.OnClickListener {
    private LoadingDialog loadingDialog;
    public UserInfo mUserInfo; //用户信息
    public VaryViewHelper mVaryViewHelper; //布局切换管理类

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mUserInfo is null until this runs, so subclass code that runs earlier, such as
        // onCreateView, has to build its own.
        mUserInfo = new UserInfo(getActivity());
    }


    /**
     * A form value as a request parameter: an unset (null) value goes out empty, not as "null".
     */
    protected static String emptyIfNull(Object value) {
        // String concatenation turns any value into text, for example Integer 5 becomes "5", while
        // null becomes "".
        return value == null ? "" : value + "";
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 设置加载动画
     */
    public void setLoading(String s) {
        // The dialog is built only on the first call; later calls reuse it and only change the
        // text shown.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show(s);
    }

    public void loadingShow() {
        // Does nothing until setLoading has created the dialog.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    public void loadingDismiss() {
        if (null != loadingDialog)
            loadingDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog when the fragment stops, so it does not remain on screen.
        loadingDismiss();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccessResult(String result, int errorCode, int requestTag) {
    }

    @Override
    public void onFaileResult(String result, int errorCode, int requestTag) {
    }


    public String getEditTextValue(EditText text) {
        // Trimmed, so "  abc " gives "abc" and whitespace-only input gives "".
        return text.getText().toString().trim();
    }

    public void myStartActivityOnly(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void myStartActivityOnlyForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }
}
