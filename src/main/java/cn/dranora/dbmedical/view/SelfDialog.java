/*
 * Dialog with a title, a message and two buttons. The setters store texts and listeners in fields,
 * and onCreate copies them onto the views. onCreate runs once, on first show, so the setters must
 * run before that; later calls change fields the views never read again. Button clicks only call
 * the matching listener and do not dismiss the dialog.
 */
package cn.dranora.dbmedical.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.dranora.dbmedical.R;

/**
 * 带标题、内容和"是 / 否"两个按钮的提示框。按钮只回调监听，关不关由调用方决定。
 */
public class SelfDialog extends Dialog {

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        super(context);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence). It only stores
     * text for the custom layout, because the window title is turned off in onCreate.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_self);
        ((TextView) findViewById(R.id.self_title)).setText(titleStr);
        ((TextView) findViewById(R.id.self_message)).setText(messageStr);
        Button yes = (Button) findViewById(R.id.self_yes);
        yes.setText(yesStr);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOnclickListener.onYesClick();
            }
        });
        Button no = (Button) findViewById(R.id.self_no);
        no.setText(noStr);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noOnclickListener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
