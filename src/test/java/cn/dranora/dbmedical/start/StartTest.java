package cn.dranora.dbmedical.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.GuangGaoTuActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.fragment.ShangChengFragment;
import cn.dranora.dbmedical.fragment.ZiXunListFragment;
import cn.dranora.dbmedical.fragment.doctor.HomeForDoctorFragment;
import cn.dranora.dbmedical.fragment.users.HomeForUserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash routing, the launch advert and, per role, launcher → login → every main-screen tab. */
public class StartTest extends AppTestBase {

    /** The launcher's screen, started from the launcher intent; the splash delay passes. */
    private Activity launch() {
        Activity splash = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        after(300);
        return splash;
    }

    @Test
    public void noTokenOpensLogin() {
        launch();
        assertEquals(LoginActivity.class.getName(), startedName());
    }

    @Test
    public void doctorTokenOpensDoctorMain() {
        loginAsDoctor();
        launch();
        assertEquals(MainForDoctorActivity.class.getName(), startedName());
    }

    /** A patient's start shows the launch advert, which counts down and opens the user main screen. */
    @Test
    public void patientTokenShowsAdvertThenMain() {
        loginAsPatient();
        Activity splash = launch();
        assertFalse(splash.isFinishing());   // the splash stays until the advert opens
        after(2000);
        assertTrue(splash.isFinishing());
        Intent ad = started();
        assertEquals(GuangGaoTuActivity.class.getName(), ad.getComponent().getClassName());
        assertNotNull(server().last("Public/GetADPic"));
        GuangGaoTuActivity a = start(ad);
        after(1000);
        assertTrue(text(a, R.id.tv_time).endsWith(" 跳过"));
        after(4000);
        assertEquals(MainForUserActivity.class.getName(), startedName());
        assertTrue(a.isFinishing());
    }

    /** A chat notification takes the patient home, then into the chat, with no advert on top. */
    @Test
    public void chatNotificationOpensHomeThenChat() {
        loginAsPatient();
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).putExtra("EXTRA_JUMP_P2P", true)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", MessageBuilder.createTextMessage("d1", SessionTypeEnum.P2P, "您好")));
        after(300);
        java.util.List<Intent> s = startedScreens();
        assertEquals(MainForUserActivity.class.getName(), s.get(0).getComponent().getClassName());
        assertEquals("d1", s.get(1).getStringExtra("account"));   // the chat, asked for after the home
        after(2000);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(server().last("Public/GetADPic"));
    }

    /** Without a launch advert the patient still reaches the home. */
    @Test
    public void advertFailureOpensHome() {
        server().table("Advert").removeIf(r -> "Launch".equals(r.get("Code")));
        loginAsPatient();
        launch();
        assertEquals(MainForUserActivity.class.getName(), startedName());
    }

    /** Tapping "跳过" leaves the advert at once. */
    @Test
    public void advertSkip() {
        loginAsPatient();
        launch();
        after(2000);
        GuangGaoTuActivity a = next();
        click(a.findViewById(R.id.tv_time));
        assertEquals(MainForUserActivity.class.getName(), startedName());
    }

    /** Launcher → login as the patient → each tab of the user main screen. */
    @Test
    public void patientReachesEveryTab() {
        launch();
        assertEquals(LoginActivity.class.getName(), startedName());
        logIn("13800000001", "123456");
        MainForUserActivity main = next();
        assertTabs(main, HomeForUserFragment.class, ZiXunListFragment.class, ShangChengFragment.class, RecentContactsFragment.class);
    }

    /** Launcher → login as the doctor → each tab of the doctor main screen. */
    @Test
    public void doctorReachesEveryTab() {
        launch();
        assertEquals(LoginActivity.class.getName(), startedName());
        logIn("13900000002", "123456");
        MainForDoctorActivity main = next();
        assertTabs(main, HomeForDoctorFragment.class, ZiXunListFragment.class, RecentContactsFragment.class);
    }

    @SafeVarargs
    private final void assertTabs(FragmentActivity main, Class<? extends Fragment>... tabs) {
        ViewGroup bar = main.findViewById(R.id.main_tabs);
        assertEquals(tabs.length, bar.getChildCount());
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(bar.getChildAt(i));
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
            assertEquals(tabs[i], shown.getClass());
        }
    }
}
