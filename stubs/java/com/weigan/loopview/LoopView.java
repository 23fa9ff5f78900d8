// Stand-in for LoopView's com.weigan.loopview.LoopView (the library is not served): a wheel of text items
// showing seven rows with the current item in the middle. Dragging turns it, and on release it settles on
// the nearest item; a tap on a row turns to that row. The item it settles on goes to the listener and is the
// selected item.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int ROWS = 7;
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelected;
    private float mOffset, mDownY;
    private boolean mDragging;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (36 * density);
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        mItems = items;
        mSelected = Math.min(mSelected, Math.max(items.size() - 1, 0));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** The item shown in the middle. */
    public int getSelectedItem() {
        return mSelected;
    }

    /** Shows the item at position in the middle, without telling the listener. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < mItems.size()) mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(mItemHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - mItemHeight / 2f, getWidth(), center - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, center + mItemHeight / 2f, getWidth(), center + mItemHeight / 2f, mPaint);
        for (int i = 0; i < mItems.size(); i++) {
            float y = center + (i - mSelected) * mItemHeight + mOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) continue;
            mPaint.setColor(i == mSelected && mOffset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(mItems.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                mDragging |= Math.abs(mOffset) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target = mDragging ? mSelected - Math.round(mOffset / mItemHeight)
                        : mSelected + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                mOffset = 0;
                select(Math.max(0, Math.min(target, mItems.size() - 1)));
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        mSelected = index;
        invalidate();
        if (mListener != null && !mItems.isEmpty()) mListener.onItemSelected(index);
    }
}
