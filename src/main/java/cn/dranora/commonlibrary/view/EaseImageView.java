/*
 * Clips the normal ImageView drawing to a circle centred in the view, whose diameter is the view's
 * shorter side.
 */
package cn.dranora.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (head portraits).
 */
public class EaseImageView extends ImageView {

    /**
     * Kept across draws so onDraw allocates nothing. It is reset on each draw because the view's
     * size can change.
     */
    private final Path path = new Path();

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // A 200x120 view gives a circle centred at (100, 60) with radius 60, so the left and right
        // ends of the image are cut away.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
