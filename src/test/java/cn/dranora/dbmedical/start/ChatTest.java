package cn.dranora.dbmedical.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CloudAskActivity;
import cn.dranora.dbmedical.activity.MyUserDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the cloud-consultation inbox per role, and a P2P chat whose message shows in the session and the inbox. */
public class ChatTest extends StartTestBase {

    private CloudAskActivity inbox() {
        return start(CloudAskActivity.class);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    private static String hint(Activity a) {
        return ((TextView) a.findViewById(android.R.id.empty)).getText().toString();
    }

    @Test
    public void patientInbox() {
        loginAsPatient();
        CloudAskActivity a = inbox();
        assertEquals("云咨询", title(a));
        assertEquals("还没有咨询，快去咨询一声吧！", hint(a));
    }

    /** The doctor opens a patient (as the patient list does), starts an online consultation, sends a line. */
    @Test
    public void doctorChatsWithPatient() {
        logIn("13900000002", "123456");
        started();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyUserDetailActivity.class)
                .putExtra("userID", "1").putExtra("userOldId", "1001");
        Activity detail = start(in);
        click(detail.findViewById(R.id.tv_wenzhen_zaixian));
        Activity chat = next();
        assertEquals("u1", chat.getIntent().getStringExtra("account"));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("您好，血压最近怎么样？");
        click(chat.findViewById(android.R.id.button1));
        ListView lines = chat.findViewById(android.R.id.list);
        assertEquals("d1: 您好，血压最近怎么样？", lines.getAdapter().getItem(lines.getCount() - 1));

        CloudAskActivity a = inbox();
        assertEquals("云问诊", title(a));
        ListView sessions = a.findViewById(android.R.id.list);
        assertTrue(String.valueOf(sessions.getAdapter().getItem(0)).startsWith("u1\n您好"));
    }
}
