/*
 * Shows a product's H5 page in a full-page WebView. Whichever of setData and onCreateView runs
 * second starts the load, so product data may arrive before or after the view exists.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dranora.dbmedical.Bean.Product;

/**
 * 商品详情页的“详情”页：整页显示商品的 H5 图文详情。商品数据可能在页面创建前到达。
 */
public class ProductDetailFragment extends BaseFragment {

    private WebView webView;
    private Product product;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        if (product != null) {
            webView.loadUrl(product.getH5ContentUrl());
        }
        return webView;
    }

    public void setData(Product product) {
        this.product = product;
        // Before the view exists, only the product is kept, and onCreateView loads it later.
        if (webView != null) {
            webView.loadUrl(product.getH5ContentUrl());
        }
    }
}
