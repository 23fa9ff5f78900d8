/*
 * Callback contract for gesture input expressed as drag offsets, fling start and velocity, and
 * scale factor around a focus point.
 */
package cn.dranora.commonlibrary.view.PhotoView;

interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
