/*
 * Grid that lets a long press pick up a cell and a release over another cell report a move. The
 * long-click listener records the position and view and dims the view. While a drag is pending,
 * onTouchEvent consumes every touch event until the finger lifts or the gesture is cancelled. The
 * grid reorders nothing itself; the listener has to move the data.
 */
package cn.dranora.dbmedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动排序的网格：长按拿起一格，松手处的格子即目标位置，由 OnChanageListener 收到 (from, to)
 */
public class DragGridView extends GridView {

    private OnChanageListener onChanageListener;
    /**
     * INVALID_POSITION means no drag is pending and normal grid touch handling applies.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                dragView = view;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Full opacity comes back on both release and cancel, but only a release reports a
            // move.
            dragView.setAlpha(1f);
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            // Dropping outside any cell, or back onto the starting cell, reports nothing.
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != dragPosition
                    && onChanageListener != null) {
                onChanageListener.onChange(dragPosition, to);
            }
            dragPosition = INVALID_POSITION;
        }
        return true;
    }

    public interface OnChanageListener {
        void onChange(int from, int to);
    }
}
