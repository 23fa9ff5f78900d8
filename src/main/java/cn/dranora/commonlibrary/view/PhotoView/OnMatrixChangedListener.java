/*
 * Callback that receives a RectF whenever the display matrix changes.
 */
package cn.dranora.commonlibrary.view.PhotoView;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    public void onMatrixChanged(RectF rect);
}
