package cn.dranora.commonlibrary.view.PhotoView;

/**
 * Called whenever the scale changes, with the focus point the factor was applied around.
 */
public interface OnScaleChangedListener {

    /**
     *
     * @param scaleFactor 放大因子
     * @param focusX      缩放的x坐标
     * @param focusY     缩放的y坐标
     */
    public void onScaleChange(float scaleFactor, float focusX,
            float focusY);
}
