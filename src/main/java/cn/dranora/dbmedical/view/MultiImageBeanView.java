/*
 * Linear layout that writes its measured width minus horizontal padding into the static MAX_WIDTH,
 * which any class can read.
 */
package cn.dranora.dbmedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 列表行里的多图区域。MAX_WIDTH 是所有实例共用的可用宽度：为 0 时在下次测量时重新取得。
 */
public class MultiImageBeanView extends LinearLayout {

    public static int MAX_WIDTH = 0;

    public MultiImageBeanView(Context context) {
        super(context);
    }

    public MultiImageBeanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a measure that finds MAX_WIDTH at 0 writes it. For example, a width of 1080 with 20
        // padding on each side stores 1040, and every later instance keeps that value.
        if (MAX_WIDTH == 0) {
            MAX_WIDTH = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
