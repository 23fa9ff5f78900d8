package cn.dranora.dbmedical;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
