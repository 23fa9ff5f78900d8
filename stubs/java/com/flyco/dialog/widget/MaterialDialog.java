// Stand-in for FlycoDialog's com.flyco.dialog.widget.MaterialDialog (the library is not served): an alert
// dialog with an optional title, a message and two buttons (left, right). A button runs its OnBtnClickL,
// or closes the dialog when it has none.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {
    private final TextView mTitle, mContent;
    private final Button[] mButtons = new Button[2];
    private final OnBtnClickL[] mListeners = new OnBtnClickL[2];

    public MaterialDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setText("温馨提示");
        mTitle.setTextSize(22);
        mTitle.setTextColor(Color.BLACK);
        mContent = new TextView(context);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            mButtons[i] = new Button(context);
            mButtons[i].setText(i == 0 ? "取消" : "确定");
            mButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) mListeners[index].onBtnClick();
                    else dismiss();
                }
            });
            buttons.addView(mButtons[i]);
        }
        root.addView(mTitle);
        root.addView(mContent);
        root.addView(buttons);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public MaterialDialog isTitleShow(boolean isTitleShow) {
        mTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public MaterialDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public MaterialDialog contentTextSize(float contentTextSize_SP) {
        mContent.setTextSize(contentTextSize_SP);
        return this;
    }

    /** The texts of the left and right buttons. */
    public MaterialDialog btnText(String... btnTexts) {
        for (int i = 0; i < btnTexts.length && i < 2; i++) mButtons[i].setText(btnTexts[i]);
        return this;
    }

    /**
     * FlycoDialog keeps this entrance animation and plays it when the dialog opens; this stub
     * ignores the argument, so the dialog appears at once.
     */
    public MaterialDialog showAnim(BaseAnimatorSet showAnim) {
        return this;
    }

    /**
     * The library plays this exit animation when the dialog closes (superDismiss skips it); here
     * the argument is ignored and every dismiss is immediate.
     */
    public MaterialDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        return this;
    }

    /** The clicks of the left and right buttons. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < 2; i++) mListeners[i] = onBtnClickLs[i];
    }

    /** Closes the dialog without its exit animation. */
    public void superDismiss() {
        super.dismiss();
    }
}
