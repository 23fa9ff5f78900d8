package cn.dranora.dbmedical.view.webview;

/**
 * The object a page's script calls through X5WebView.addJavascriptInterface.
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
