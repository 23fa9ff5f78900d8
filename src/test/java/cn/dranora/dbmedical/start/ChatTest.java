package cn.dranora.dbmedical.start;

import android.app.Activity;

import org.junit.Test;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CloudAskActivity;
import cn.dranora.dbmedical.activity.MyUserDetailActivity;

import static org.junit.Assert.assertEquals;

/** The cloud-consultation inbox per role, and a P2P chat started from a patient's page. */
public class ChatTest extends AppTestBase {

    private CloudAskActivity inbox() {
        return start(CloudAskActivity.class);
    }

    @Test
    public void patientInbox() {
        loginAsPatient();
        CloudAskActivity a = inbox();
        assertEquals("云咨询", text(a, R.id.title));
        assertEquals("还没有咨询，快去咨询一声吧！", text(a, android.R.id.empty));
    }

    /** The doctor opens a patient (as the patient list does) and starts an online consultation. */
    @Test
    public void doctorChatsWithPatient() {
        logIn("13900000002", "123456");
        started();
        Activity detail = start(intent(MyUserDetailActivity.class).putExtra("userID", "1").putExtra("userOldId", "1001"));
        click(detail.findViewById(R.id.tv_wenzhen_zaixian));
        Activity chat = next();
        assertEquals("u1", chat.getIntent().getStringExtra("account"));

        CloudAskActivity a = inbox();
        assertEquals("云问诊", text(a, R.id.title));
    }
}
