/*
 * Builds one styled string piece by piece. Each append adds text to the end of a shared
 * SpannableStringBuilder and marks only that new range with its own size, color and, optionally, a
 * click handler. parse then hands the builder to a TextView and enables tap handling.
 */
package cn.dranora.dbmedical.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接一段文字：每段有自己的字号（px）、颜色，可带点击事件，最后一次性设置到 TextView。
 */
public class TextParser {

    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public void append(String text, int size, int color) {
        int start = mBuilder.length();
        mBuilder.append(text);
        // The range runs from the old length to the new one: with "ab" already present, appending
        // "cd" styles 2 to 4 only, and EXCLUSIVE_EXCLUSIVE keeps later appends from widening the
        // span.
        mBuilder.setSpan(new AbsoluteSizeSpan(size), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new ForegroundColorSpan(color), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void append(String text, int size, int color, final View.OnClickListener listener) {
        // start is read before the styled append so the clickable span covers the same range as
        // its size and color.
        int start = mBuilder.length();
        append(text, size, color);
        mBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 保留本段颜色，不加下划线
            }
        }, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void parse(TextView textView) {
        textView.setText(mBuilder);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan ranges.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
