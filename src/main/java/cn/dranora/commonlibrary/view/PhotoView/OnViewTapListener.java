package cn.dranora.commonlibrary.view.PhotoView;

import android.view.View;

/**
 * 基本上是同样的onphototaplistener，提供补充需要
 */
public interface OnViewTapListener {
    /**
     * 点击回调
     */
    public void onViewTap(View view, float x, float y);
}
