/*
 * Switches one content view between data, loading, empty and error states through a
 * VaryViewHelper. Either setup method builds the helper from the view with the given id under a
 * parent. It adds freshly inflated loading, empty and error layouts plus a refresh listener. Until
 * one of them has run, the show methods do nothing.
 */
package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dranora.commonlibrary.R;
import cn.dranora.commonlibrary.view.varyView.VaryViewHelper;

/**
 * 公共界面的变化
 * commonlibrary
 */
public class VaryViewUtils {

    /**
     * Replaced on every setup call, so views from earlier setups are dropped.
     */
    public VaryViewHelper mVaryViewHelper;
    public Context mContext;

    public VaryViewUtils( Context context ) {
        this.mContext = context;
    }

    /**
     * 设置VaryView
     * @param id
     */
    public void setVaryViewHelper(int id, View parent, View.OnClickListener onClickListener) {
        // Each call inflates new state layouts with no parent, so every setup produces its own
        // independent set of views.
        mVaryViewHelper = new VaryViewHelper.Builder()
                .setDataView(ViewFindUtils.find(parent, id))
                .setLoadingView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_loadingview, null), "正在加载中...")
                .setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_emptyview, null))
                .setErrorView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_errorview, null))
                .setRefreshListener(onClickListener)
                .build();
        // The loading state is shown immediately, which suits a screen that starts a request right
        // after setup.
        mVaryViewHelper.showLoadingView();
    }

    /**
     * 设置VaryView
     * @param id
     */
    public void setVaryViewOnly(int id, View parent,View.OnClickListener onClickListener) {
        // Builds the same helper as setVaryViewHelper but leaves the current display untouched, so
        // the caller chooses the first state.
        mVaryViewHelper = new VaryViewHelper.Builder()
                .setDataView(ViewFindUtils.find(parent, id))
                .setLoadingView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_loadingview, null), "正在加载中...")
                .setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_emptyview, null))
                .setErrorView(LayoutInflater.from(mContext).inflate(R.layout.vary_layout_errorview, null))
                .setRefreshListener(onClickListener)
                .build();
    }

    public void showEmptyView() {
        // The null check makes these calls harmless before setup; they simply have no effect.
        if (mVaryViewHelper != null) mVaryViewHelper.showEmptyView();
    }

    public void showErrorView() {
        if (mVaryViewHelper != null) mVaryViewHelper.showErrorView();
    }

    public void showLoadingView() {
        if (mVaryViewHelper != null) mVaryViewHelper.showLoadingView();
    }

    public void showDataView() {
        if (mVaryViewHelper != null) mVaryViewHelper.showDataView();
    }
}
