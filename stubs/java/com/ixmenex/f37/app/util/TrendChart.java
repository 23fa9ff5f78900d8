// Stand-in for the F37 monitor vendor's com.ixmenex.f37.app.util.TrendChart (its code can't be had): a
// View that plots the given samples as one line across its width, with the strip's start time on top.
// ECG samples are on the 12-bit scale 0..4095 (baseline 2048), SpO2 pleth samples on 0..255 (baseline 128).
// With touch turned off it ignores touches; it draws no tap highlight.
package com.ixmenex.f37.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TrendChart extends View {
    private TrendType mType = TrendType.ECG;
    private String mTime = "";
    private List<Float> mData = new ArrayList<>();
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrendChart(Context context) {
        this(context, null);
    }

    public TrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTrendType(TrendType type) {
        mType = type;
        invalidate();
    }

    /** The start time of the strip, "HH:mm:ss". */
    public void setTime(String time) {
        mTime = time;
        invalidate();
    }

    public void setTrendData(List<Float> data) {
        mData = new ArrayList<>(data);
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean ecg = mType == TrendType.ECG || mType == TrendType.ECG_ABSTRACT;
        float max = ecg ? 4096f : 256f;
        float textSize = 12 * getResources().getDisplayMetrics().density;
        float top = textSize * 1.5f, height = getHeight() - top;
        canvas.drawColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(textSize);
        canvas.drawText(mTime, 4, textSize, mPaint);
        if (mData.size() < 2) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mType == TrendType.ECG || mType == TrendType.SPO2 ? 2 : 1);
        mPaint.setColor(ecg ? Color.rgb(0, 128, 0) : Color.BLUE);
        Path path = new Path();
        float step = (float) getWidth() / (mData.size() - 1);
        for (int i = 0; i < mData.size(); i++) {
            float y = top + height * (1 - mData.get(i) / max);
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * step, y);
            }
        }
        canvas.drawPath(path, mPaint);
    }
}
