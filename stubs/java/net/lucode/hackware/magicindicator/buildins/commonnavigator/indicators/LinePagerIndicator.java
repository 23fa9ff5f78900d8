// Stand-in for MagicIndicator's ...commonnavigator.indicators.LinePagerIndicator (the library is not
// served): a rounded line at the bottom of the navigator under the selected title that slides while paging.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the fixed width set by setLineWidth; otherwise it spans the title. */
    public static final int MODE_EXACTLY = 2;
    private int mMode;
    private float mLineHeight, mLineWidth, mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator(), mEndInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositions;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        // Past the last title this clamps to that title, while the library extrapolates an
        // imagined title beyond the end.
        PositionData cur = mPositions.get(Math.min(position, last)), next = mPositions.get(Math.min(position + 1, last));
        float curL = cur.mLeft, curR = cur.mRight, nextL = next.mLeft, nextR = next.mRight;
        // Any mode but 2 spans the whole title view, whereas the library's wrap-content mode (1)
        // spans only the title's text.
        if (mMode == MODE_EXACTLY) {
            curL = cur.horizontalCenter() - mLineWidth / 2;
            curR = curL + mLineWidth;
            nextL = next.horizontalCenter() - mLineWidth / 2;
            nextR = nextL + mLineWidth;
        }
        mLineRect.left = curL + (nextL - curL) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = curR + (nextR - curR) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** The line's colour (the first one given). */
    public void setColors(Integer... colors) {
        // An empty call throws here; the library picks a colour per page, cycling the list and
        // blending colours while pages scroll.
        mPaint.setColor(colors[0]);
    }
}
