package cn.dranora.dbmedical.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.LoginActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start/accounts/chat tests: start screens as the app does, follow to the next one, log in. */
abstract class StartTestBase extends AppTestBase {

    /** Starts the screen with the intent its caller built and waits for its requests. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            waitHttp();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T start(Class<T> c) {
        return start(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The intent of the screen the app asked for last (from an activity or the application context). */
    static Intent started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return i;
    }

    /** The screen the app asked for last, started. */
    <T extends Activity> T next() {
        return start(started());
    }

    /** Lets time pass on the main thread (animations, delays, countdowns), answering requests on the way. */
    void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitHttp();
    }

    void click(View v) {
        v.performClick();
        waitHttp();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen as a user does; returns the screen. */
    LoginActivity logIn(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, password);
        click(a.findViewById(R.id.btn_login));
        return a;
    }

    /** The SMS code the server issued last to that phone. */
    static String smsCode(String phone) {
        String code = null;
        for (Map<String, Object> r : server().table("Sms")) if (phone.equals(r.get("Phone"))) code = (String) r.get("Code");
        assertNotNull("no SMS code for " + phone, code);
        return code;
    }
}
