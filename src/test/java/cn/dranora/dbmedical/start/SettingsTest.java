package cn.dranora.dbmedical.start;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.UserSettingActivity;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;
import cn.dranora.dbmedical.view.Switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8 (user settings, logout) and the doctor's settings: logout, consultation prices, phone display. */
public class SettingsTest extends StartTestBase {

    private <T extends Activity> T routed(String value, boolean doctor) {
        HomeCategorySkipUtils r = HomeCategorySkipUtils.newIntance(RuntimeEnvironment.getApplication());
        if (doctor) r.goDoctorActivitty(value);
        else r.goUserActivitty(value);
        return next();
    }

    private void assertLoggedOut(Activity a) {
        UserInfo u = new UserInfo(a);
        assertEquals("", u.read("HUAQUEYUNYIToken"));
        assertEquals("", u.read("JUESE"));
        assertTrue(HomeCategorySPUtils.newIntance(a).getCategoryTitle().isEmpty());
        assertEquals("2", server().last("Account/CancelLogin").get("Pacility"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void userLogout() {
        loginAsPatient();
        HomeCategorySPUtils.newIntance(RuntimeEnvironment.getApplication()).saveCategoryTitle(new java.util.ArrayList<>(java.util.Arrays.asList("找医生")));
        UserSettingActivity s = routed("settings", false);
        assertEquals("V1.2.2_20180717", ((TextView) s.findViewById(R.id.tv_version_info)).getText().toString());
        String token = new UserInfo(s).read("HUAQUEYUNYIToken");
        click(s.findViewById(R.id.btn_logout));
        assertLoggedOut(s);
        assertTrue(server().table("Session").stream().noneMatch(r -> token.equals(r.get("Token"))));
    }

    @Test
    public void userPhoneChangeIsDisabled() {
        loginAsPatient();
        UserSettingActivity s = routed("settings", false);
        click(s.findViewById(R.id.rl_alter_phone));
        assertEquals("该服务暂时禁用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doctorLogout() {
        loginAsDoctor();
        DoctorSettingActivity s = routed("settings", true);
        click(s.findViewById(R.id.btn_logout));
        assertLoggedOut(s);
    }

    private static Map<String, Object> doctor1() {
        for (Map<String, Object> d : server().table("Doctor")) if (String.valueOf(d.get("ID")).equals("1")) return d;
        throw new AssertionError("no doctor 1");
    }

    /** Prices show the server's values; a new chat price and the video switch turned off reach the server. */
    @Test
    public void doctorPrices() {
        loginAsDoctor();
        DoctorSettingActivity s = routed("settings", true);
        click(s.findViewById(R.id.rl_price_setting));
        Activity p = next();
        EditText chat = p.findViewById(R.id.edt_chat_price);
        assertEquals(String.valueOf(doctor1().get("OnlineConsultationPrice")), chat.getHint().toString());
        chat.setText("88");
        Switch video = p.findViewById(R.id.sh_is_video);
        boolean wasOn = video.isChecked();
        click(video);
        click(p.findViewById(R.id.btn_set));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server().last("Doctor/ModifyDoctorPrice");
        assertEquals("88", sent.get("OnlineConsultationPrice"));
        assertEquals(wasOn ? "0" : "1", sent.get("IsVideoConsultation"));
        assertEquals("88", String.valueOf(doctor1().get("OnlineConsultationPrice")).replace(".0", ""));
    }

    /** The phone-display switch shows the server's setting and a tap flips it there. */
    @Test
    public void doctorPhoneDisplay() {
        loginAsDoctor();
        DoctorSettingActivity s = routed("settings", true);
        click(s.findViewById(R.id.rl_phone_setting));
        Activity p = next();
        Switch sw = p.findViewById(R.id.sh_phone);
        boolean on = "1".equals(String.valueOf(doctor1().get("IsDisplayPhone")));
        assertEquals(on, sw.isChecked());
        click(sw);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(on ? "0" : "1", String.valueOf(doctor1().get("IsDisplayPhone")));
    }
}
