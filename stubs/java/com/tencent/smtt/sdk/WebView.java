// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebView: without the X5 core the real one wraps the
// system WebView; this one does so always (the served tbssdk loads its core downloader and log reporter).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

public class WebView extends FrameLayout {

    private final android.webkit.WebView mSysWebView;

    public WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return new WebSettings(mSysWebView.getSettings());
    }

    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    /** The X5 core's extension: none without the X5 core. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }
}
