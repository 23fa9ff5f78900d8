package cn.dranora.commonlibrary.view.PhotoView;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener: it fires only for taps that miss the photo.
 */
public interface OnOutsidePhotoTapListener {
    /**
     * The outside of the photo has been tapped
     */
    public void onOutsidePhotoTap(ImageView imageView);
}
