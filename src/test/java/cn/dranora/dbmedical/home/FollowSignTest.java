/*
 * Tests of the follow lists, the consultation history and the signing screens. Each test logs in,
 * marks seed rows on the test server or relies on them, and starts the screen by route or by
 * intent. It then checks what the screen lists, which screen a tap starts and with which extra,
 * and whether the screen finishes. The follow screen holds a doctor fragment and a hospital
 * fragment, each with its own recycler_view. The doctor signing test advances the main looper by
 * hand so that the logout countdown runs.
 */
package cn.dranora.dbmedical.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.MyGuanZhuActivity;
import cn.dranora.dbmedical.activity.QianYueYiShengActivity;
import cn.dranora.dbmedical.activity.SigningedActivity;
import cn.dranora.dbmedical.activity.ZiXunLiShiListActivity;
import cn.dranora.dbmedical.activity.users.PersonalInfoForUserActivity;
import cn.dranora.dbmedical.fragment.MyGuanZhuDoctorListFragment;
import cn.dranora.dbmedical.fragment.MyGuanZhuHospitalListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17, J18, J23–J24: follows, consultation history, the signing screens (J25, the family-account search: LinkSharePickTest). */
public class FollowSignTest extends AppTestBase {

    @Test
    public void followedDoctorsAndHospitalsOpenTheirPages() {
        loginAsPatient();
        // Marking one doctor and one hospital as followed gives each fragment's list exactly one
        // row.
        rowOf("Doctor", "ID", 1).put("IsFollow", 1);
        rowOf("Hospital", "ID", 2).put("IsFollow", 1);
        MyGuanZhuActivity a = start(userRoute("follows"));
        RecyclerView doctors = null, hospitals = null;
        // The fragments are found by type because both lists use the recycler_view ID, and
        // findViewById on the activity would return only one of them.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGuanZhuDoctorListFragment) doctors = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            if (f instanceof MyGuanZhuHospitalListFragment) hospitals = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        }
        assertEquals(1, items(doctors));
        assertEquals(1, items(hospitals));
        click(row(doctors, 1));
        assertEquals("1", started().getStringExtra("doctorID"));
        click(row(hospitals, 1));
        assertEquals("2", started().getStringExtra("hospitalID"));
    }

    /** 25 followed doctors and 25 hospitals: scrolling to the end appends the last 5, not the first 20 again. */
    @Test
    public void followListsPageAppend() {
        loginAsPatient();
        for (String t : new String[]{"Doctor", "Hospital"}) {
            // Row 1 is marked followed before it is copied, so all 24 copies are followed too: 25
            // per table. Each copy is a new map, so giving it an ID from 100 to 123 leaves row 1
            // unchanged.
            Map<String, Object> first = rowOf(t, "ID", 1);
            first.put("IsFollow", 1);
            for (int i = 0; i < 24; i++) {
                Map<String, Object> r = new HashMap<>(first);
                r.put("ID", 100 + i);
                server().table(t).add(r);
            }
        }
        MyGuanZhuActivity a = start(userRoute("follows"));
        int lists = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyGuanZhuDoctorListFragment || f instanceof MyGuanZhuHospitalListFragment)) continue;
            lists++;
            assertSecondPageAppends((RecyclerView) f.getView().findViewById(R.id.recycler_view));
        }
        // Requiring two lists makes sure the loop above did not pass without checking anything.
        assertEquals(2, lists);
    }

    @Test
    public void consultationHistoryOpensTheDoctor() {
        loginAsPatient();
        ZiXunLiShiListActivity a = start(userRoute("consults"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertEquals(1, items(list));
        assertEquals("图文咨询", ((TextView) row(list, 1).findViewById(R.id.tv_type)).getText().toString());
        click(row(list, 1));
        assertEquals("1", started().getStringExtra("doctorID"));
    }

    @Test
    public void approvedUserSigningLeadsToTheProfile() {
        loginAsPatient();
        // isDoctorEnter 0 with enterTpye 1 selects the user variant, which has its own title and a
        // button that opens the personal info screen and closes this one.
        SigningedActivity a = start(intent(SigningedActivity.class).putExtra("isDoctorEnter", 0).putExtra("enterTpye", 1));
        assertEquals("签约用户认证", text(a, R.id.title));
        assertEquals("查看用户资料", text(a, R.id.btn_back_to_home));
        click(a.findViewById(R.id.btn_back_to_home));
        assertEquals(PersonalInfoForUserActivity.class.getName(), startedName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void approvedDoctorSigningLogsOutAfterTheCountdown() {
        loginAsDoctor();
        SigningedActivity a = start(intent(SigningedActivity.class).putExtra("isDoctorEnter", 1).putExtra("enterTpye", 2));
        assertEquals("签约医生认证", text(a, R.id.title));
        // The main looper is advanced by hand. After 3 seconds the button shows 6 seconds left,
        // and the next 8 seconds run past the end of the countdown, which clears the stored token
        // and starts login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新登录6s", text(a, R.id.btn_back_to_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("", new UserInfo(a).read("HUAQUEYUNYIToken"));
        assertEquals(LoginActivity.class.getName(), startedName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unsignedUserStartsCertification() {
        loginAsPatient();
        QianYueYiShengActivity a = start(QianYueYiShengActivity.class);
        click(a.findViewById(R.id.btn_start_certification));
        assertEquals(IdCardInfoRenZhengActivity.class.getName(), startedName());
        // A FinishBean posted on the default bus closes this screen.
        EventBus.getDefault().post(new FinishBean());
        assertTrue(a.isFinishing());
    }
}
