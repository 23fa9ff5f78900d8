package cn.dranora.commonlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.dranora.commonlibrary.R;

/**
 * A small modal dialog with a spinner and a text, shown while a request or an upload runs.
 */
public class LoadingDialog extends Dialog {

    private TextView tvText;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.common_loading_dialog);
        tvText = (TextView) findViewById(R.id.tv_loading_text);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(String text) {
        tvText.setText(text);
    }

    public void show(String text) {
        setLoadingText(text);
        show();
    }
}
