/*
 * Text view that draws its rating as five star characters, with filled ones up to the level. After
 * setCanClick(true), releasing a touch sets the level from where the finger was.
 */
package cn.dranora.dbmedical.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 五星评分：实心星为评分，可点击时按点到的位置设定 1 到 5 星
 */
public class StarView extends AppCompatTextView {

    private static final int MAX = 5;
    private int level = MAX;
    private boolean canClick;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws the initial five filled stars as soon as the view is built.
        setLevel(level);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < MAX; i++) {
            stars.append(i < level ? '★' : '☆');
        }
        setText(stars);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A width of 0 is checked here because the level calculation divides by it.
        if (!canClick || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The width is split into five equal slots. For example, width 500 and x 230 gives
            // 230*5/500 = 2, plus 1 makes 3 stars. The clamp keeps touches at or past the edges
            // within 1 to 5.
            setLevel(Math.max(1, Math.min(MAX, (int) (event.getX() * MAX / getWidth()) + 1)));
        }
        return true;
    }
}
