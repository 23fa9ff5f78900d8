package cn.dranora.commonlibrary.view.PhotoView;

import android.view.MotionEvent;

/**
 * Lets a caller step in on a fling; returning false leaves it for other handling, while returning
 * true ends it here.
 */
public interface OnSingleFlingListener {
    /**
     * A callback to receive a Fling event.
     *
     * @param e1        MotionEvent the first down motion that triggered the fling
     * @param e2        MotionEvent the move motion that triggered the current
     *                  onFling
     * @param velocityX float The velocity of this fling measured in pixels per second
     *                  along the x axis
     * @param velocityY float The velocity of this fling measured in pixels per second
     *                  along the y axis
     * @return true if the event is consumed, else false
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
