package cn.dranora.commonlibrary.view.PhotoView;

import android.widget.ImageView;

/**
 * Taps outside the photo go to OnOutsidePhotoTapListener instead of this callback.
 */
public interface OnPhotoTapListener {
    /**
     * A callback to receive where the user taps on a photo. You will only
     * receive a callback if the user taps on the actual photo, tapping on
     * 'whitespace' will be ignored.
     */
    public void onPhotoTap(ImageView imageView, float x, float y);
}
