// Stand-in for the confirm dialog this app added to its UIKit copy: title, message, a yes and a no button.
package com.netease.nim.uikit.business.session.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SelfDialog extends Dialog {
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final TextView title, message;
    private final Button yes, no;

    public SelfDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        title = add(root, new TextView(context), android.R.id.title);
        message = add(root, new TextView(context), android.R.id.message);
        LinearLayout buttons = new LinearLayout(context);
        yes = add(buttons, new Button(context), android.R.id.button1);
        no = add(buttons, new Button(context), android.R.id.button2);
        root.addView(buttons);
        setContentView(root);
    }

    private static <T extends View> T add(LinearLayout parent, T view, int id) {
        view.setId(id);
        parent.addView(view);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yes.setText(text);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        no.setText(text);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }
}
