/*
 * Shows the free-use terms in a WebView and lets the user continue only after ticking the
 * agreement checkbox. The Product passed in the launching intent under "product" is forwarded
 * unchanged to ConfirmOrderActivity when Next is pressed.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;

/**
 * 描述：免费使用说明
 */

public class FreeUseIntroActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.cb_argement)
    CheckBox mCbArgement;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_use_intro);
        ButterKnife.bind(this);
        setActionBar("使用说明");
        // Read once here and passed on as-is under the same key. Nothing in this class reads its
        // contents.
        product = (Product) getIntent().getSerializableExtra("product");
        mWebView.loadUrl("http://api.medical-app.example/ArticleH5/Detail?code=FreeProduct");


    }

    @OnClick({R.id.cb_argement, R.id.btn_next})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cb_argement:
                LogUtils.showLog("bzl", "mCbArgement.isChecked()>>>" + mCbArgement.isChecked());
                // The CheckBox has already toggled itself when this runs. This branch logs the new
                // state and sets the same value back, so the state is unchanged.
                if (mCbArgement.isChecked()) {
                    mCbArgement.setChecked(true);
                } else {
                    mCbArgement.setChecked(false);
                }
                break;
            case R.id.btn_next:
                // Until the box is checked, Next only shows an error toast and returns without
                // starting anything.
                if (!mCbArgement.isChecked()) {
                    ToastUtils.showErrorToast(mContext, "请同意晨曦智慧医疗健康管理终端免费使用协议");
                    return;
                }
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);

                break;

            default:
                break;
        }
    }
}
