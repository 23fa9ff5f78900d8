// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (the library is not
// served): the settings of one XY chart. GraphicalView uses the axis ranges, colours, grid, margins,
// point size and series renderers; this stand-in draws no titles, labels or legend and does not
// zoom or pan, so the setters for those only accept their values.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    /**
     * All four bounds default to 0, while in the library an unset bound means the axis is fitted
     * to the series.
     */
    private double mXMin, mXMax, mYMin, mYMax;
    private int mBackgroundColor = Color.BLACK, mMarginsColor = Color.TRANSPARENT;
    private int mAxesColor = Color.LTGRAY, mGridColor = Color.GRAY;
    private boolean mApplyBackgroundColor, mShowGrid, mAntialiasing = true;
    private int mXLabels = 5, mYLabels = 5;
    private float mPointSize = 3;
    private int[] mMargins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public double getXAxisMin() {
        return mXMin;
    }

    public void setXAxisMin(double min) {
        mXMin = min;
    }

    public double getXAxisMax() {
        return mXMax;
    }

    public void setXAxisMax(double max) {
        mXMax = max;
    }

    public double getYAxisMin() {
        return mYMin;
    }

    public void setYAxisMin(double min) {
        mYMin = min;
    }

    public double getYAxisMax() {
        return mYMax;
    }

    public void setYAxisMax(double max) {
        mYMax = max;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    /** Top, left, bottom, right, in pixels. */
    public int[] getMargins() {
        return mMargins;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** The number of X steps: grid lines are drawn at these. */
    public int getXLabels() {
        return mXLabels;
    }

    /**
     * The library treats this as an approximate label count and places grid lines at round values;
     * this stub splits the axis into exactly this many equal steps.
     */
    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void setYLabels(int yLabels) {
        mYLabels = yLabels;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public boolean isAntialiasing() {
        return mAntialiasing;
    }

    public void setAntialiasing(boolean antialiasing) {
        mAntialiasing = antialiasing;
    }

    public void setChartTitle(String title) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setLabelsColor(int color) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setYLabelsColor(int scale, int color) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setShowLegend(boolean showLegend) {
    }

    public void setLegendHeight(int height) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setZoomEnabled(boolean x, boolean y) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setPanLimits(double[] panLimits) {
    }
}
