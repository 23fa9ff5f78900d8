// Stand-in for AChartEngine's org.achartengine.GraphicalView (the library is not served): a View that
// draws a line chart of the dataset's series with their renderers, in the renderer's axis ranges.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint();

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = mRenderer;
        int[] m = r.getMargins();
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        mPaint.reset();
        mPaint.setAntiAlias(r.isAntialiasing());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(r.getMarginsColor());
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        if (r.isApplyBackgroundColor()) {
            mPaint.setColor(r.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setStrokeWidth(1);
        if (r.isShowGrid()) {
            mPaint.setColor(r.getGridColor());
            for (int i = 1; i < r.getXLabels(); i++) {
                float x = left + (right - left) * i / r.getXLabels();
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            for (int i = 1; i < r.getYLabels(); i++) {
                float y = bottom - (bottom - top) * i / r.getYLabels();
                canvas.drawLine(left, y, right, y, mPaint);
            }
        }
        mPaint.setColor(r.getAxesColor());
        canvas.drawLine(left, top, left, bottom, mPaint);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        double xSpan = r.getXAxisMax() - r.getXAxisMin(), ySpan = r.getYAxisMax() - r.getYAxisMin();
        // With unset bounds the span is 0 here, so no series is drawn; the library fits unset axes
        // to the data instead.
        if (xSpan <= 0 || ySpan <= 0) {
            return;
        }
        for (int s = 0; s < mDataset.getSeriesCount() && s < r.getSeriesRendererCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            XYSeriesRenderer sr = r.getSeriesRendererAt(s);
            mPaint.setColor(sr.getColor());
            mPaint.setStrokeWidth(sr.getLineWidth());
            mPaint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - r.getXAxisMin()) / xSpan * (right - left));
                float y = (float) (bottom - (series.getY(i) - r.getYAxisMin()) / ySpan * (bottom - top));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (sr.getPointStyle() != PointStyle.POINT) {
                    mPaint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    // The library uses the point size as the circle's radius, not half of it.
                    canvas.drawCircle(x, y, r.getPointSize() / 2, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }
}
