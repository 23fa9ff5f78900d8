package cn.dranora.dbmedical;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the server stand-in runs in-process (started once) and every request of the
 * app is routed to it through the system property dbmedical.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server();
    }

    /** Each test starts from the seed data. */
    @Before
    public void resetServer() {
        server().reset();
        // butterknife ignores clicks until a posted Runnable re-enables them; a test that ended before the looper ran
        // it would leave every later @OnClick dead in this JVM.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // AppUtils keeps the Context of its first caller: a later test's Application (and its preferences) starts fresh.
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.dranora.commonlibrary.utils.AppUtils.class, "instance", null);
    }

    /** A reply still in flight at a test's end would never be delivered (the looper is reset) and stall later tests. */
    @After
    public void settleHttp() {
        waitHttp();
    }

    /** The server stand-in, started on a free port on first use. */
    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        System.setProperty("dbmedical.server", server.url());
        return server;
    }

    /**
     * Runs the main looper until no request is in flight and every reply's callbacks have run (a reply may start
     * further requests). Fails after 10 s.
     */
    protected void waitHttp() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.pendingCalls() == 0) return;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(OkHttpUtils.pendingCalls() + " HTTP call(s) still open after 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logged in as the seed's patient 13800000001: what LoginActivity stores after Account/Login. */
    protected void loginAsPatient() {
        login("13800000001", "JUESE_USER");
    }

    /** Logged in as the seed's doctor 13900000002. */
    protected void loginAsDoctor() {
        login("13900000002", "JUESE_DOCTOR");
    }

    private void login(String phone, String role) {
        try {
            okhttp3.Request q = new okhttp3.Request.Builder().url(server().url() + "/Api/Account/Login")
                    .post(new okhttp3.FormBody.Builder().add("UserCode", phone).add("Password", "123456").build()).build();
            java.util.Map<String, Object> d = com.alibaba.fastjson.JSON.parseObject(new okhttp3.OkHttpClient().newCall(q).execute().body().string()).getJSONObject("Data");
            cn.dranora.commonlibrary.utils.UserInfo u = new cn.dranora.commonlibrary.utils.UserInfo(RuntimeEnvironment.getApplication());
            u.save("TrueName", d.get("TrueName"));
            u.save("user_phone", phone);
            u.save("user_password", "123456");
            u.save("HUAQUEYUNYIToken", d.get("Token"));
            u.save("HUAQUEYUNYIDevIdentity", d.get("DevIdentity"));
            u.save("user_id", d.get("UserID"));
            u.save("old_id", d.get("OldID"));
            u.save("doctor_old_id", d.get("DoctorOldID"));
            u.save("doctor_id", d.get("DoctorID"));
            u.save("IsBuyServer", d.get("IsBuyServer"));
            u.save("JUESE", role);
            cn.dranora.commonlibrary.utils.AppUtils.getInstance(RuntimeEnvironment.getApplication()); // the login screen made it
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
