/*
 * Robolectric tests for the doctor screens. Each test logs in as a patient or a doctor, starts an
 * activity with the extras the app passes, and drives its views and popups by click. It then
 * checks the rows shown, the query fields of the last request the test server recorded for a path,
 * and the intent or result the screen produced. Tests call waitHttp after each click that sends a
 * request, before they read the server or the list. Consultation tests log a doctor's chat account
 * in through the NIM auth service, and the logout after each test keeps that online state from
 * carrying over.
 */
package cn.dranora.dbmedical.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorDetailActivity;
import cn.dranora.dbmedical.activity.DoctorListActivity;
import cn.dranora.dbmedical.activity.MyDoctorListActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.activity.UserCheckDoctorActivity;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7, J8, J16, J19: doctor list with its filters and pick mode, doctor profile, my doctors, device doctor picker. */
public class DoctorTest extends AppTestBase {

    @After
    public void doctorOffline() {
        // Runs after each test, so a doctor put online by online() is offline again.
        // offlineDoctorCannotBeConsulted depends on no login being left over from an earlier test.
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * isSelectDoc 1 opens the normal list, where a row opens the profile. isSelectDoc 0 opens pick
     * mode, where the type filter is hidden and a row hands the doctor back over EventBus.
     */
    private DoctorListActivity doctorList(int isSelectDoc) {
        loginAsPatient();
        return start(intent(DoctorListActivity.class).putExtra("isSelectDoc", isSelectDoc).putExtra("isRecommend", 0));
    }


    @Test
    public void doctorListOpensTheDoctorsProfile() {
        DoctorListActivity a = doctorList(1);
        // The three seeded doctors fill the first page; row 2 is expected to open the profile of
        // doctor ID 2.
        assertEquals(3, items(list(a)));
        click(row(list(a), 2));
        Intent i = started();
        assertEquals(DoctorDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("doctorID"));
    }

    @Test
    public void typeFilterShowsSignedDoctors() {
        DoctorListActivity a = doctorList(1);
        click(a.findViewById(R.id.ll_shaixuan));
        // Item 1 of the type popup is the signed-doctor filter: it sends DoctorType 1 and leaves
        // one doctor in the list.
        clickItem((ListView) popup().findViewById(R.id.lv_dialog_hospitail), 1);
        waitHttp();
        assertEquals("1", server().last("Doctor/List").get("DoctorType"));
        assertEquals(1, items(list(a)));
        assertEquals("签约医生", text(a, R.id.tv_shaixuan));
    }

    @Test
    public void areaFilterShowsTheCitysDoctors() {
        DoctorListActivity a = doctorList(1);
        click(a.findViewById(R.id.ll_diqu));
        // Both lists sit in the same popup, and picking a province loads its cities into the
        // right-hand list.
        ListView provinces = (ListView) popup().findViewById(R.id.lv_left), cities = (ListView) popup().findViewById(R.id.lv_right);
        // Province item 2 sends ProvinceID 3 and loads a single city, 301. Picking that city
        // filters the list down to one doctor.
        clickItem(provinces, 2);
        waitHttp();
        assertEquals(1, cities.getAdapter().getCount());
        clickItem(cities, 0);
        waitHttp();
        Map<String, String> q = server().last("Doctor/List");
        assertEquals("3", q.get("ProvinceID"));
        assertEquals("301", q.get("CityID"));
        assertEquals("杭州市", text(a, R.id.tv_diqu));
        assertEquals(1, items(list(a)));
    }

    @Test
    public void departmentFilterShowsItsDoctors() {
        DoctorListActivity a = doctorList(1);
        click(a.findViewById(R.id.ll_keshi));
        // The department popup shows two second-level departments as soon as it opens; item 0
        // sends PlatDepartmentID 11.
        ListView second = (ListView) popup().findViewById(R.id.lv_right);
        assertEquals(2, second.getAdapter().getCount());
        clickItem(second, 0);
        waitHttp();
        assertEquals("11", server().last("Doctor/List").get("PlatDepartmentID"));
        assertEquals("心内科", text(a, R.id.tv_keshi));
        assertEquals(1, items(list(a)));
    }

    @Test
    public void hospitalPickClearsThePickedDepartment() {
        DoctorListActivity a = doctorList(1);
        click(a.findViewById(R.id.ll_keshi));
        clickItem((ListView) popup().findViewById(R.id.lv_right), 0);
        waitHttp();
        // Picking hospital item 1 after a department resets the department. The label goes back to
        // the all-departments text, and the next Doctor/List query carries PlatDepartmentID 0 and
        // ParentID 1.
        click(a.findViewById(R.id.ll_hospital));
        clickItem((ListView) popup().findViewById(R.id.lv_dialog_hospitail), 1);
        waitHttp();
        Map<String, String> q = server().last("Doctor/List");
        assertEquals("全部科室", text(a, R.id.tv_keshi));
        assertEquals("0", q.get("PlatDepartmentID"));
        assertEquals("1", q.get("ParentID"));
    }

    @Test
    public void doctorListPagesByTwenty() {
        // 21 copies of doctor 3, with IDs 100 to 120, join the three seeded doctors to make 24
        // rows. The first page shows 20, and page 2 appends the other 4.
        for (int i = 0; i < 21; i++) {
            // Each added row is a new map, so replacing its ID leaves the seed row for doctor 3
            // unchanged.
            Map<String, Object> d = new LinkedHashMap<>(rowOf("Doctor", "ID", 3));
            d.put("ID", 100 + i);
            server().table("Doctor").add(d);
        }
        DoctorListActivity a = doctorList(1);
        RecyclerView rv = list(a);
        assertEquals(20, items(rv));
        // A layout pass before and after the scroll lets the list see its last item come into
        // view, which is what requests page 2.
        layout(rv, 800);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the user scrolls to the end
        layout(rv, 800);
        waitHttp();
        assertEquals("2", server().last("Doctor/List").get("Page"));
        assertEquals(24, items(rv));
    }

    /**
     * EventBus subscriber that keeps the last Doctor posted on the default bus; pick mode hands
     * the chosen doctor back this way.
     */
    public static class Picked {
        Doctor doctor;

        @Subscribe
        public void on(Doctor d) {
            doctor = d;
        }
    }

    @Test
    public void pickModeHandsTheSignedDoctorBack() {
        Picked picked = new Picked();
        // The subscriber is registered before the screen starts and unregistered in finally, so a
        // failed assertion does not leave it on the shared default bus for later tests.
        EventBus.getDefault().register(picked);
        try {
            DoctorListActivity a = doctorList(0);
            // Pick mode hides the type filter but still asks only for signed doctors (DoctorType
            // 1), which leaves one row. Clicking that row posts the doctor and finishes the
            // screen.
            assertEquals(View.GONE, a.findViewById(R.id.ll_shaixuan).getVisibility());
            assertEquals("1", server().last("Doctor/List").get("DoctorType"));
            assertEquals(1, items(list(a)));
            click(row(list(a), 1));
            assertEquals("李明", picked.doctor.getName());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }

    private DoctorDetailActivity profile(String id) {
        return start(intent(DoctorDetailActivity.class).putExtra("doctorID", id));
    }

    /**
     * Row 1 of the profile list holds the doctor's header views: name, hospital, counts and the
     * consultation buttons.
     */
    private static View header(DoctorDetailActivity a) {
        return row(list(a), 1);
    }

    @Test
    public void profileShowsTheDoctorAndComments() {
        loginAsPatient();
        DoctorDetailActivity a = profile("1");
        View h = header(a);
        assertEquals("李明", text(h, R.id.tv_name));
        assertEquals("市第一人民医院", text(h, R.id.hospital_name));
        // The list is expected to hold exactly three items beyond the profile's two comments.
        assertEquals(2, list(a).getAdapter().getItemCount() - 3);
    }

    @Test
    public void followAndLikeBeforeTheProfileLoadsSendNothing() {
        loginAsPatient();
        // The test expects profile 99 not to load. Clicking follow and like must then send neither
        // request and must not close the screen.
        DoctorDetailActivity a = profile("99");
        click(a.findViewById(R.id.tv_guanzhu));
        click(a.findViewById(R.id.tv_admire));
        waitHttp();
        assertNull(server().last("FollowRecord/EditFollow"));
        assertNull(server().last("LikeRecord/AddOrDelete"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void doctorSeesAColleaguesProfile() {
        loginAsDoctor();
        DoctorDetailActivity a = profile("2");
        assertEquals("陈静", ((TextView) header(a).findViewById(R.id.tv_name)).getText().toString());
        // When a doctor views the profile, no signed-expiry request is sent.
        assertNull(server().last("User/UserSignedExpirationTime"));
    }

    @Test
    public void followAndLikeToggle() {
        loginAsPatient();
        DoctorDetailActivity a = profile("1");
        // Each click changes the label at once. Following raises the header's follower count to
        // 13, and liking raises the seed's LikedCount to 31, which is read back from the server
        // table.
        click(a.findViewById(R.id.tv_guanzhu));
        assertEquals("已经关注", text(a, R.id.tv_guanzhu));
        assertEquals("13", ((TextView) header(a).findViewById(R.id.doctor_guanzhucount)).getText().toString());
        click(a.findViewById(R.id.tv_guanzhu));
        assertEquals("关注医生", text(a, R.id.tv_guanzhu));
        click(a.findViewById(R.id.tv_admire));
        assertEquals("已经点赞", text(a, R.id.tv_admire));
        assertEquals(31, rowOf("Doctor", "ID", 1).get("LikedCount"));
    }

    /** The doctor's chat account is logged in (the doctor is online). */
    private static void online(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "pw"));
    }

    @Test
    public void paidConsultationCreatesAnUnpaidOrderAndOpensPayment() {
        loginAsPatient();
        // Setting IsVip to 0 makes the seeded patient unsigned, so this consultation has to be
        // paid.
        rowOf("Users", "UserID", 1).put("IsVip", 0);
        online("d1");
        DoctorDetailActivity a = profile("1");
        click(header(a).findViewById(R.id.ll_zixun_zaixian));
        // The confirm button is enabled only because d1 was put online above;
        // offlineDoctorCannotBeConsulted covers the other case.
        assertTrue(a.findViewById(R.id.tv_confirm).isEnabled());
        click(a.findViewById(R.id.tv_confirm));
        Map<String, String> q = server().last("ConsultationOrder/CreateOrder");
        assertEquals("1", q.get("ConsultationType"));
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(20.0, pay.getDoubleExtra("totalMoney", 0), 0.001);
        // The table held one order before this. The new order at index 1 has Status 0 (unpaid),
        // and the pay screen receives its total of 20.0.
        assertEquals(2, server().table("ConsultationOrder").size());
        assertEquals(0, server().table("ConsultationOrder").get(1).get("Status"));
    }

    @Test
    public void signedPatientChatsWithoutOrder() {
        // The seeded patient is signed, so the chat opens at once with the doctor's account d1 and
        // no order is created.
        loginAsPatient();
        online("d1");
        DoctorDetailActivity a = profile("1");
        click(header(a).findViewById(R.id.ll_zixun_zaixian));
        click(a.findViewById(R.id.tv_confirm));
        Intent chat = started();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("d1", chat.getStringExtra("account"));
        assertNull(server().last("ConsultationOrder/CreateOrder"));
    }

    @Test
    public void freeServiceOpensTheChatForAnyone() {
        loginAsPatient();
        rowOf("Users", "UserID", 1).put("IsVip", 0);
        // Doctor 2 offers free consultation, so even an unsigned patient (IsVip 0) reaches the
        // chat without an order.
        online("d2");
        DoctorDetailActivity a = profile("2");
        assertEquals("免费咨询", ((TextView) header(a).findViewById(R.id.tv_zixun_zaixian_price)).getText().toString());
        click(header(a).findViewById(R.id.ll_zixun_zaixian));
        click(a.findViewById(R.id.tv_confirm));
        assertEquals(P2PMessageActivity.class.getName(), startedName());
        assertNull(server().last("ConsultationOrder/CreateOrder"));
    }

    @Test
    public void offlineDoctorCannotBeConsulted() {
        // There is no online() call here, so the doctor's chat account stays logged out and the
        // confirm button stays disabled.
        loginAsPatient();
        DoctorDetailActivity a = profile("1");
        click(header(a).findViewById(R.id.ll_zixun_zaixian));
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void freeDeviceLinkOpensTheProduct() {
        loginAsPatient();
        DoctorDetailActivity a = profile("1");
        click(header(a).findViewById(R.id.tv_zixun_free));
        Intent i = started();
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("45", i.getStringExtra("goodsId"));
    }

    @Test
    public void myDoctorsListsTheSignedDoctor() {
        loginAsPatient();
        // The value is saved before the screen starts, because this test opens the screen directly
        // and skips the home screen that would write it.
        new UserInfo(app()).save("sign_Doctor", 1); // as the home saves it from User/UserInfo
        MyDoctorListActivity a = start(intent(MyDoctorListActivity.class).putExtra("hospitalID", "1").putExtra("DoctorID", "1"));
        assertEquals(1, items(list(a)));
        click(row(list(a), 1));
        assertEquals("1", started().getStringExtra("doctorID"));
    }

    @Test
    public void devicePickerFiltersByProvinceAndReturnsTheDoctor() {
        loginAsPatient();
        UserCheckDoctorActivity a = start(UserCheckDoctorActivity.class);
        assertEquals(3, items(list(a)));
        // The province popup is itself the ListView. Item 3 picks a province that leaves one
        // doctor, and that doctor's row sets the selected-doctor result code and returns the
        // doctor's name and ID 3.
        click(a.findViewById(R.id.ll_province));
        ListView provinces = (ListView) popup();
        clickItem(provinces, 3);
        waitHttp();
        assertEquals("浙江省", text(a, R.id.tv_province));
        assertEquals(1, items(list(a)));
        click(row(list(a), 1));
        assertEquals(UserCheckDoctorActivity.RESULT_CODE_FOR_SELECTED_DOCTOR, shadowOf(a).getResultCode());
        assertEquals("周涛", shadowOf(a).getResultIntent().getStringExtra("doctorName"));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("doctorID"));
    }
}
