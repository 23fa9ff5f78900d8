// Stand-in for the NIM audio/video call screen: it calls the account; nobody can answer here, so
// the caller can only hang up.
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AVChatActivity extends Activity {
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    /**
     * Places no call: the screen only shows the call type and account, and hanging up just
     * finishes it, unlike NIM's real call screen.
     */
    public static void outgoingCall(Context context, String account, int callType) {
        context.startActivity(new Intent(context, AVChatActivity.class).putExtra("account", account).putExtra("type", callType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        text.setText((getIntent().getIntExtra("type", AUDIO) == VIDEO ? "视频通话" : "语音通话")
                + "\n" + getIntent().getStringExtra("account") + "\n正在呼叫…");
        root.addView(text);
        Button hangUp = new Button(this);
        hangUp.setId(android.R.id.button2);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
    }
}
