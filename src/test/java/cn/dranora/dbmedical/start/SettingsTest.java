/*
 * Logs in as patient or doctor, opens that role's settings screen by route and taps logout, then
 * assertLoggedOut checks that the token, role and saved home-category titles are cleared, that
 * Account/CancelLogin was sent, that the login screen started and that settings is finishing. Each
 * logout test also confirms that the server's Session table no longer holds the token read before
 * logout.
 */
package cn.dranora.dbmedical.start;

import android.app.Activity;

import org.junit.Test;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.UserSettingActivity;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** User settings and logout, and the doctor's logout (the doctor's prices and phone display: DoctorWorkTest). */
public class SettingsTest extends AppTestBase {

    /**
     * Shared by both roles, so the CancelLogin field Pacility is expected to be "2" for patient
     * and doctor alike.
     */
    private void assertLoggedOut(Activity a) {
        UserInfo u = new UserInfo(a);
        assertEquals("", u.read("HUAQUEYUNYIToken"));
        assertEquals("", u.read("JUESE"));
        assertTrue(HomeCategorySPUtils.newIntance(a).getCategoryTitle().isEmpty());
        assertEquals("2", server().last("Account/CancelLogin").get("Pacility"));
        assertEquals(LoginActivity.class.getName(), startedName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void userLogout() {
        loginAsPatient();
        // Seeds one category title first, so the emptiness check in assertLoggedOut proves logout
        // cleared the list rather than it never being set.
        HomeCategorySPUtils.newIntance(app()).saveCategoryTitle(new java.util.ArrayList<>(java.util.Arrays.asList("找医生")));
        UserSettingActivity s = start(userRoute("settings"));
        assertEquals("V1.2.2_20180717", text(s, R.id.tv_version_info));
        // Read before the tap because logout clears the stored token.
        String token = new UserInfo(s).read("HUAQUEYUNYIToken");
        click(s.findViewById(R.id.btn_logout));
        assertLoggedOut(s);
        assertTrue(server().table("Session").stream().noneMatch(r -> token.equals(r.get("Token"))));
    }

    @Test
    public void userPhoneChangeIsDisabled() {
        loginAsPatient();
        UserSettingActivity s = start(userRoute("settings"));
        click(s.findViewById(R.id.rl_alter_phone));
        // For patients the phone change only shows a toast; no screen opens.
        assertEquals("该服务暂时禁用", toast());
    }

    @Test
    public void doctorLogout() {
        loginAsDoctor();
        DoctorSettingActivity s = start(doctorRoute("settings"));
        // Only the version prefix is checked here, unlike the full string on the user screen.
        assertTrue(text(s, R.id.tv_version_info).startsWith("V1.2.2_"));
        String token = new UserInfo(s).read("HUAQUEYUNYIToken");
        click(s.findViewById(R.id.btn_logout));
        assertLoggedOut(s);
        assertTrue(server().table("Session").stream().noneMatch(r -> token.equals(r.get("Token"))));
    }
}
