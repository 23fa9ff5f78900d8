/*
 * Drives the login, register, reset-password, change-password and change-phone screens against the
 * fake server from AppTestBase, then checks what each request sent (server().last), what the
 * server's tables hold (Session, Captcha, Sms, Users) and what UserInfo stored on the device.
 * captcha() and smsCode() read back the codes the server issued, so typed codes match unless a
 * test deliberately picks a differing value. doctorSettings() needs its steps in order: log in,
 * take the started main-screen intent, save the user record, then open the settings route.
 */
package cn.dranora.dbmedical.start;

import android.app.Activity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.activity.ModifyPhoneActivity;
import cn.dranora.dbmedical.activity.ModifyPswActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in per role, a refused login, register, reset, change password and phone. */
public class AccountTest extends AppTestBase {

    /**
     * Reads the "JUESE" key that login writes into UserInfo, so a test can tell which role path
     * the login took.
     */
    private static String role(Activity a) {
        return new UserInfo(a).read("JUESE");
    }

    @Test
    public void patientLandsOnUserMain() {
        LoginActivity a = logIn("13800000001", "123456");
        // Checks the fields the login form actually posted, including the app version, not only
        // the outcome.
        Map<String, String> sent = server().last("Api/Account/Login");
        assertEquals("13800000001", sent.get("UserCode"));
        assertEquals("123456", sent.get("Password"));
        assertEquals("1.2.2", sent.get("Version"));
        assertEquals(MainForUserActivity.class.getName(), startedName());
        assertEquals("JUESE_USER", role(a));
        // After a single login the Session table holds one row, and the token stored on the device
        // must equal that row's token.
        assertEquals(server().table("Session").get(0).get("Token"), new UserInfo(a).read("HUAQUEYUNYIToken"));
        assertEquals("1", new UserInfo(a).read("user_id"));   // (int) of parseToMap's Integer
        assertTrue(a.isFinishing());
    }

    @Test
    public void doctorLandsOnDoctorMain() {
        LoginActivity a = logIn("13900000002", "123456");
        assertEquals(MainForDoctorActivity.class.getName(), startedName());
        assertEquals("JUESE_DOCTOR", role(a));
        assertEquals("1", new UserInfo(a).read("doctor_id"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = logIn("13800000001", "999999");
        assertEquals("账号或密码错误", toast());
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
        assertFalse(a.isFinishing());
        // A refused login must leave no token behind; read gives "" here, the same value
        // SettingsTest expects after logout.
        assertEquals("", new UserInfo(a).read("HUAQUEYUNYIToken"));
    }

    /** Image captcha, SMS code, register; the new account then logs in to the user main screen. */
    @Test
    public void registerThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        Activity reg = next();
        // Opening the register screen fetches exactly one image captcha, which captcha() reads
        // back below.
        assertEquals(1, server().table("Captcha").size());
        type(reg, R.id.et_tel, "13700000009");
        type(reg, R.id.et_image_code, captcha());
        click(reg.findViewById(R.id.tv_get_phone_code));
        assertEquals("短信已发送", toast());
        type(reg, R.id.et_phone_code, smsCode("13700000009"));
        type(reg, R.id.et_psw, "abc12345");
        type(reg, R.id.et_re_psw, "abc12345");
        click(reg.findViewById(R.id.btn_confirm));
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        logIn("13700000009", "abc12345");
        assertEquals(MainForUserActivity.class.getName(), startedName());
    }

    /** A wrong SMS code: the server's message shows and the button works again. */
    @Test
    public void registerWithWrongCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        Activity reg = next();
        type(reg, R.id.et_tel, "13700000009");
        type(reg, R.id.et_image_code, captcha());
        click(reg.findViewById(R.id.tv_get_phone_code));
        // Types a code sure to differ from the issued one: if the server issued 000000, 111111 is
        // typed, otherwise 000000.
        type(reg, R.id.et_phone_code, "000000".equals(smsCode("13700000009")) ? "111111" : "000000");
        type(reg, R.id.et_psw, "abc12345");
        type(reg, R.id.et_re_psw, "abc12345");
        click(reg.findViewById(R.id.btn_confirm));
        assertEquals("短信验证码错误", toast());
        assertTrue(reg.findViewById(R.id.btn_confirm).isEnabled());
        assertFalse(reg.isFinishing());
    }

    /** A wrong picture code: registering and resetting get the server's refusal and no SMS code is issued. */
    @Test
    public void wrongPictureCodeSendsNoSms() {
        LoginActivity login = start(LoginActivity.class);
        // Runs the same steps on both links; registering uses an unused number, resetting uses an
        // existing account's number.
        for (int link : new int[]{R.id.tv_register, R.id.tv_forget_psw}) {
            click(login.findViewById(link));
            Activity a = next();
            type(a, R.id.et_tel, link == R.id.tv_register ? "13700000009" : "13800000001");
            // Same trick as the SMS code: 1111 when the captcha is 0000, otherwise 0000, so the
            // picture code is always wrong.
            type(a, R.id.et_image_code, "0000".equals(captcha()) ? "1111" : "0000");
            click(a.findViewById(R.id.tv_get_phone_code));
            assertEquals("图形验证码错误", toast());
            assertTrue(a.findViewById(R.id.tv_get_phone_code).isEnabled());
        }
        // Neither pass got past the picture check, so no SMS row was created for either number.
        assertTrue(server().table("Sms").isEmpty());
    }

    /** Forgotten password reset by SMS code; the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_psw));
        Activity f = next();
        type(f, R.id.et_tel, "13800000001");
        type(f, R.id.et_image_code, captcha());
        click(f.findViewById(R.id.tv_get_phone_code));
        type(f, R.id.et_phone_code, smsCode("13800000001"));
        type(f, R.id.et_psw, "newpass1");
        type(f, R.id.et_re_psw, "newpass1");
        click(f.findViewById(R.id.btn_confirm));
        assertEquals("密码重置成功", toast());
        assertTrue(f.isFinishing());
        logIn("13800000001", "newpass1");
        assertEquals(MainForUserActivity.class.getName(), startedName());
    }

    /** The doctor's settings screen, as the doctor's home keeps the account record ("user") beforehand. */
    private DoctorSettingActivity doctorSettings() {
        logIn("13900000002", "123456");
        // Takes the main-screen intent the login started, so it is not mistaken later for a screen
        // opened by settings.
        started();
        // Saves the server's User/UserInfo answer as the app's user record, which the settings
        // screens read, for example to prefill the phone checked below.
        MyApplication.getInstance().saveUser(BaseResult.parseToT(post("User/UserInfo").toJSONString(), User.class));
        return start(doctorRoute("settings"));
    }

    /** Change the password with an SMS code (doctor settings → 修改密码). */
    @Test
    public void changePassword() {
        DoctorSettingActivity s = doctorSettings();
        click(s.findViewById(R.id.rl_alter_pwd));
        ModifyPswActivity m = next();
        // The phone comes prefilled from the saved user record, so only the codes and the new
        // password are typed.
        assertEquals("13900000002", ((android.widget.TextView) m.findViewById(R.id.et_tel)).getText().toString());
        type(m, R.id.et_image_code, captcha());
        click(m.findViewById(R.id.tv_get_phone_code));
        type(m, R.id.et_phone_code, smsCode("13900000002"));
        type(m, R.id.et_psw, "654321");
        type(m, R.id.et_re_psw, "654321");
        click(m.findViewById(R.id.btn_confirm));
        assertEquals("密码修改成功", toast());
        assertEquals("654321", server().last("User/EditPassword").get("Password"));
        // Checks both the request field and the server's Users row, so the new password was
        // stored, not only sent.
        assertEquals("654321", rowOf("Users", "Phone", "13900000002").get("Password"));
    }

    /** Change the phone with the image captcha and an SMS code sent to the new number. */
    @Test
    public void changePhone() {
        DoctorSettingActivity s = doctorSettings();
        click(s.findViewById(R.id.rl_alter_phone));
        ModifyPhoneActivity m = next();
        // The SMS code goes to the new number, and smsCode looks it up by that number, not the old
        // one.
        type(m, R.id.et_new_tel, "13900000099");
        type(m, R.id.et_image_code, captcha());
        click(m.findViewById(R.id.tv_get_phone_code));
        type(m, R.id.et_phone_code, smsCode("13900000099"));
        click(m.findViewById(R.id.btn_confirm));
        assertEquals("手机号修改成功", toast());
        assertTrue(m.isFinishing());
        // The Users row is found under the new phone and still carries the doctor's name, so the
        // existing account changed rather than a new one appearing.
        assertEquals("李明", rowOf("Users", "Phone", "13900000099").get("TrueName"));
    }

    /** The code of the picture the server sent last. */
    private static String captcha() {
        List<Map<String, Object>> captchas = server().table("Captcha");
        // The last row is the newest captcha; an earlier row may belong to a screen opened before.
        return (String) captchas.get(captchas.size() - 1).get("Code");
    }

    /** The SMS code the server issued last to that phone. */
    private static String smsCode(String phone) {
        String code = null;
        // Walks every row and keeps the last match, so when one phone got several codes the newest
        // wins; if none matched, the assertion names the phone.
        for (Map<String, Object> r : server().table("Sms")) if (phone.equals(r.get("Phone"))) code = (String) r.get("Code");
        assertNotNull("no SMS code for " + phone, code);
        return code;
    }
}
