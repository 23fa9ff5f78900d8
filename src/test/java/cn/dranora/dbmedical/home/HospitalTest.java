/*
 * Robolectric tests that drive the hospital screens against the test server's tables: the hospital
 * list in browse and pick mode, a hospital's detail with its doctors and follow toggle, one
 * hospital's doctor list, the departments of the signed hospital, and the certification and
 * two-level pickers. Each test logs in, starts an activity from an intent and acts on its views.
 * It then checks the intent launched, the result set, an EventBus post, a toast, or the server's
 * rows and last request per endpoint.
 */
package cn.dranora.dbmedical.home;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CheckDepartmentListActivity;
import cn.dranora.dbmedical.activity.CheckHospitalListActivity;
import cn.dranora.dbmedical.activity.DoctorDetailActivity;
import cn.dranora.dbmedical.activity.DoctorInHospitalListActivity;
import cn.dranora.dbmedical.activity.HospitalDetailActivity;
import cn.dranora.dbmedical.activity.HospitalListActivity;
import cn.dranora.dbmedical.activity.KeShiListActivity;
import cn.dranora.dbmedical.activity.TwoLevelSelectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9–J15: hospitals, their doctors and departments, and the hospital, department and two-level pickers. */
public class HospitalTest extends AppTestBase {


    /**
     * With isSelectHosptal 0 the list browses three seeded hospitals, and the search narrows them
     * to one. The tapped row launches the detail with that hospital's ID as a string, here "3".
     */
    @Test
    public void hospitalListSearchesAndOpensTheHospital() {
        loginAsPatient();
        HospitalListActivity a = start(intent(HospitalListActivity.class).putExtra("isSelectHosptal", 0));
        assertEquals(3, items(list(a)));
        search(a, "儿童");
        assertEquals(1, items(list(a)));
        click(row(list(a), 1));
        Intent i = started();
        assertEquals(HospitalDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("hospitalID"));
    }

    /**
     * EventBus subscriber keeping the last Hospital posted; it stays null until a post arrives, so
     * the pick-mode assertion throws NullPointerException if nothing is posted.
     */
    public static class Picked {
        Hospital hospital;

        @Subscribe
        public void on(Hospital h) {
            hospital = h;
        }
    }

    /**
     * With isSelectHosptal 1 a tap posts the row's Hospital on the default bus and finishes the
     * list instead of opening the detail.
     */
    @Test
    public void pickModeHandsTheHospitalBack() {
        loginAsDoctor();
        Picked picked = new Picked();
        // Registered before the activity starts so the tap's post is delivered; the finally block
        // unregisters it even when an assertion throws, so no subscriber leaks into later tests.
        EventBus.getDefault().register(picked);
        try {
            HospitalListActivity a = start(intent(HospitalListActivity.class).putExtra("isSelectHosptal", 1));
            click(row(list(a), 2));
            assertEquals("中山大学附属医院", picked.hospital.getName());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    /**
     * Logs in as a patient first, then opens the detail with the given string as the hospitalID
     * extra.
     */
    private HospitalDetailActivity detail(String id) {
        loginAsPatient();
        return start(intent(HospitalDetailActivity.class).putExtra("hospitalID", id));
    }

    /**
     * Hospital 1 has one doctor in the grid, and that doctor opens the doctor detail. A tap on
     * tv_guanzhu relabels it and sets IsFollow to 1 in the server's Hospital row.
     */
    @Test
    public void hospitalDetailShowsItAndItsDoctorsAndFollows() {
        HospitalDetailActivity a = detail("1");
        assertEquals("市第一人民医院", text(a, R.id.tv_title));
        assertEquals("三级甲等", text(a, R.id.tv_dengji));
        AdapterView<?> doctors = (AdapterView<?>) a.findViewById(R.id.gv_doctor);
        assertEquals(1, doctors.getAdapter().getCount());
        clickItem(doctors, 0);
        assertEquals(DoctorDetailActivity.class.getName(), startedName());
        click(a.findViewById(R.id.tv_guanzhu));
        assertEquals("已关注", text(a, R.id.tv_guanzhu));
        assertEquals(1, rowOf("Hospital", "ID", 1).get("IsFollow"));
    }

    @Test
    public void recommendedHospitalOpensWithoutId() {
        // An ID of "-1" still loads a hospital, the same one that ID 1 shows.
        HospitalDetailActivity a = detail("-1");
        assertEquals("市第一人民医院", text(a, R.id.tv_title));
    }

    @Test
    public void unknownHospitalShowsTheServersMessage() {
        // ID 99 has no row, so the server's message appears as a toast.
        detail("99");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void allDoctorsOfTheHospital() {
        HospitalDetailActivity d = detail("2");
        // The launched intent is also started by hand to test the list itself.
        click(d.findViewById(R.id.tv_all_doctor));
        Intent i = started();
        assertEquals(DoctorInHospitalListActivity.class.getName(), i.getComponent().getClassName());
        DoctorInHospitalListActivity a = start(i);
        // That list sends HospitalID "2" in Doctor/List, and its only row opens the doctor with
        // doctorID "2".
        assertEquals("2", server().last("Doctor/List").get("HospitalID"));
        assertEquals(1, items(list(a)));
        click(row(list(a), 1));
        assertEquals("2", started().getStringExtra("doctorID"));
    }

    /** 我的医院 opens the detail of the doctor's own hospital. */
    @Test
    public void doctorsOwnHospital() {
        loginAsDoctor();
        // The route intent carries the logged-in doctor's hospital, "1", which the detail then
        // sends as ID in Hospital/Details.
        Intent i = doctorRoute("myhospital");
        assertEquals("1", i.getStringExtra("hospitalID"));
        HospitalDetailActivity d = start(i);
        assertEquals("1", server().last("Hospital/Details").get("ID"));
        assertEquals("市第一人民医院", text(d, R.id.tv_title));
    }

    @Test
    public void departmentsOfTheSignedHospital() {
        loginAsPatient();
        // The signed hospital must be stored before the screen starts, as the route lists that
        // hospital's two departments.
        new UserInfo(app()).save("sign_hospital", 1);
        KeShiListActivity a = start(userRoute("departments"));
        assertEquals(2, items(list(a)));
        search(a, "消化");
        assertEquals(1, items(list(a)));
    }

    @Test
    public void certificationPicksTheHospital() {
        loginAsDoctor();
        CheckHospitalListActivity a = start(CheckHospitalListActivity.class);
        assertEquals(3, items(list(a)));
        click(row(list(a), 3));
        // The choice comes back as the activity result rather than a new screen: row 3 yields the
        // hospital with ID "3".
        assertEquals(CheckHospitalListActivity.RESULT_CODE_FOR_CHECK_HOSPITAL_LIST, shadowOf(a).getResultCode());
        assertEquals("杭州市儿童医院", shadowOf(a).getResultIntent().getStringExtra("hospitalName"));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("hospitalID"));
    }

    @Test
    public void certificationPicksTheDepartment() {
        loginAsDoctor();
        // Given hospitalID "1", two departments are listed; row 2 is returned with departmentID
        // "2".
        CheckDepartmentListActivity a = start(intent(CheckDepartmentListActivity.class).putExtra("hospitalID", "1"));
        assertEquals(2, items(list(a)));
        click(row(list(a), 2));
        assertEquals(CheckDepartmentListActivity.RESULT_CODE_FOR_CHECK_DEPARTMENT_LIST, shadowOf(a).getResultCode());
        assertEquals("消化内科", shadowOf(a).getResultIntent().getStringExtra("departmentName"));
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("departmentID"));
    }

    @Test
    public void twoLevelPickerReturnsTheDepartment() {
        loginAsPatient();
        TwoLevelSelectionActivity a = start(TwoLevelSelectionActivity.class);
        ListView main = (ListView) a.findViewById(R.id.classify_mainlist), more = (ListView) a.findViewById(R.id.classify_morelist);
        assertEquals(3, main.getAdapter().getCount());
        assertEquals(2, more.getAdapter().getCount());
        // Choosing another main item reloads the sub list over HTTP, hence the wait before its
        // count drops from 2 to 1.
        clickItem(main, 1);
        waitHttp();
        assertEquals(1, more.getAdapter().getCount());
        clickItem(more, 0);
        // Tapping a department finishes the picker with result code 2001 and the keshiid and
        // keshiname extras.
        assertEquals(2001, shadowOf(a).getResultCode());
        assertEquals(21, shadowOf(a).getResultIntent().getIntExtra("keshiid", 0));
        assertEquals("骨科", shadowOf(a).getResultIntent().getStringExtra("keshiname"));
        assertTrue(a.isFinishing());
    }
}
