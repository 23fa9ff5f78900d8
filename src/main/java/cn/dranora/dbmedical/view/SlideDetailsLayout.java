/*
 * Stacks its children one page-height apart and switches between the first and second page by
 * scrolling itself, with mStatus recording which page is shown. onInterceptTouchEvent takes over a
 * vertical drag only when the shown page can scroll no further in that direction. onTouchEvent
 * then follows the finger and, on release, animates to one page or the other through slideTo.
 * slideTo also notifies the listener when the status changes.
 */
package cn.dranora.dbmedical.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情：两个子 View 上下相接、各占满一屏。第一个滚到底再上拉即滑到第二个（详情，OPEN），
 * 第二个在顶部时下拉即回到第一个（CLOSE）。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private OnSlideDetailsListener mListener;
    private Status mStatus = Status.CLOSE;
    /**
     * The system's scaled touch slop: the distance in pixels a finger must move before a drag
     * counts.
     */
    private final int mTouchSlop;
    private float mDownY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    private void slideTo(Status status, boolean smooth) {
        // OPEN scrolls by one full height, which brings the second child, laid out at y = height,
        // into view.
        int to = status == Status.OPEN ? getHeight() : 0;
        if (smooth) {
            // Animating the scrollY property sets the scroll on each frame. The status and the
            // listener change at once, not when the animation ends.
            ObjectAnimator.ofInt(this, "scrollY", getScrollY(), to).setDuration(300).start();
        } else {
            scrollTo(0, to);
        }
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatusChanged(status);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i occupies i*height to (i+1)*height; with a height of 1920 the second child
            // starts at 1920. Children after the second are laid out below but never scrolled to.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Reapplying the scroll keeps the open page in view when a relayout changes the height.
        scrollTo(0, mStatus == Status.OPEN ? height : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            View current = getChildAt(mStatus == Status.OPEN ? 1 : 0);
            // When closed, this needs an upward drag (negative dy) beyond the slop while the first
            // page is at its bottom. When open, it needs a downward drag while the second page is
            // at its top.
            return mStatus == Status.CLOSE ? dy < -mTouchSlop && !current.canScrollVertically(1)
                    : dy > mTouchSlop && !current.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        int base = mStatus == Status.OPEN ? getHeight() : 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..height. For example, when open with height 1000 and dy 300 this
                // scrolls to 700.
                scrollTo(0, (int) Math.max(0, Math.min(getHeight(), base - dy)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过五分之一屏才切换，否则回到原处
                float pulled = mStatus == Status.CLOSE ? -dy : dy;
                // pulled is the drag toward the other page; comparing it with whether the layout
                // is closed maps a long pull to the other status and a short one to the current
                // status. The threshold uses integer division. Example: closed, height 1000, dy
                // -250 gives 250 > 200, so OPEN.
                slideTo((pulled > getHeight() / 5) == (mStatus == Status.CLOSE) ? Status.OPEN : Status.CLOSE, true);
                break;
        }
        return true;
    }
}
