package cn.dranora.dbmedical.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.Bean.YearBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorPhoneSettingActivity;
import cn.dranora.dbmedical.activity.DoctorPriceSettingActivity;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForDoctorActivity;
import cn.dranora.dbmedical.activity.LiuYanToUserActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.MyUserDetailActivity;
import cn.dranora.dbmedical.activity.MyUserListActivity;
import cn.dranora.dbmedical.activity.PaiBanActivity;
import cn.dranora.dbmedical.view.Switch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's work: settings, prices, phone, schedule, patients, messages, alarms, orders (jobs 13–25). */
public class DoctorWorkTest extends AreaTestBase {

    private static Map<String, Object> doctorRow() {
        return server().table("Doctor").get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 13: settings show the version; logging out ends the session and opens the login. */
    @Test
    public void settingsLogOut() {
        loginAsDoctor();
        DoctorSettingActivity a = start(routed("settings"));
        assertTrue(text(a, R.id.tv_version_info).startsWith("V1.2.2_"));
        String token = new cn.dranora.commonlibrary.utils.UserInfo(app()).read("HUAQUEYUNYIToken");
        click(a.findViewById(R.id.btn_logout));
        waitHttp();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(server().table("Session").stream().noneMatch(r -> token.equals(r.get("Token"))));
        assertEquals("", new cn.dranora.commonlibrary.utils.UserInfo(app()).read("HUAQUEYUNYIToken"));
    }

    /** Job 14: the prices load as hints; a typed price and a switched-off video consultation are saved. */
    @Test
    public void pricesSaved() {
        loginAsDoctor();
        DoctorSettingActivity s = start(routed("settings"));
        click(s.findViewById(R.id.rl_price_setting));
        DoctorPriceSettingActivity a = next(s);
        assertEquals("30.0", ((EditText) a.findViewById(R.id.edt_phone_price)).getHint().toString());
        ((EditText) a.findViewById(R.id.edt_phone_price)).setText("35");
        click(a.findViewById(R.id.sh_is_video));
        click(a.findViewById(R.id.btn_set));
        waitHttp();
        assertEquals("修改成功", toast());
        assertEquals(0, new java.math.BigDecimal("35").compareTo(new java.math.BigDecimal(String.valueOf(doctorRow().get("PhoneConsultationPrice")))));
        assertEquals("0", String.valueOf(doctorRow().get("IsVideoConsultation")));
        assertEquals("20.0", server().last("Doctor/ModifyDoctorPrice").get("OnlineConsultationPrice"));
    }

    /** A server error shows its message: the session ended elsewhere, so saving prices is refused. */
    @Test
    public void endedSessionShowsServerMessage() {
        loginAsDoctor();
        DoctorPriceSettingActivity a = start(new Intent(app(), DoctorPriceSettingActivity.class));
        server().table("Session").clear();
        click(a.findViewById(R.id.btn_set));
        waitHttp();
        assertEquals("请先登录", toast());
        assertEquals("1", String.valueOf(doctorRow().get("IsVideoConsultation")));
    }

    /** Job 15: the switch shows the stored choice and a tap hides the phone number. */
    @Test
    public void phoneDisplaySwitch() {
        loginAsDoctor();
        DoctorSettingActivity s = start(routed("settings"));
        click(s.findViewById(R.id.rl_phone_setting));
        DoctorPhoneSettingActivity a = next(s);
        Switch sw = a.findViewById(R.id.sh_phone);
        assertTrue(sw.isChecked());
        assertNull(server().last("Doctor/ModifyDoctorIsDisplayPhone"));
        click(sw);
        waitHttp();
        assertEquals("设置成功", toast());
        assertEquals("0", String.valueOf(doctorRow().get("IsDisplayPhone")));
    }

    /** Job 16: the week's schedule shows; in edit mode a tap turns a morning into duty and save stores it. */
    @Test
    public void scheduleEdited() {
        loginAsDoctor();
        PaiBanActivity a = start(routed("schedule"));
        GridView gv = a.findViewById(R.id.gv);
        assertEquals(4, gv.getAdapter().getCount());   // header + the doctor's 3 days
        assertEquals("休息", ((TextView) gv.getAdapter().getView(3, null, gv).findViewById(R.id.tv_am)).getText().toString());
        click(a.findViewById(R.id.right));
        click(gv.getAdapter().getView(3, null, gv).findViewById(R.id.tv_am));
        click(a.findViewById(R.id.btn_save));
        waitHttp();
        assertEquals("保存成功", toast());
        assertEquals("编辑", text(a, R.id.right));
        Map<String, Object> day = server().table("DoctorScheduling").stream().filter(r -> "2024-05-24".equals(r.get("SchedulingTime"))).findFirst().get();
        assertEquals(true, day.get("MorningWork"));
    }

    /** Schedule rule: without stored days the screen makes the current week, Sunday to Saturday. */
    @Test
    public void emptyScheduleMakesThisWeek() {
        loginAsDoctor();
        server().table("DoctorScheduling").clear();
        PaiBanActivity a = start(routed("schedule"));
        GridView gv = a.findViewById(R.id.gv);
        assertEquals(8, gv.getAdapter().getCount());
        assertEquals("周日", ((TextView) gv.getAdapter().getView(1, null, gv).findViewById(R.id.tv_day)).getText().toString());
    }

    /** Job 17: my patients, searched by keyword; a patient opens the detail. */
    @Test
    public void patientsSearched() {
        loginAsDoctor();
        MyUserListActivity a = start(routed("patients"));
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(2, rows(rv).size());
        EditText search = a.findViewById(R.id.et_search);
        search.setText("王芳");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitHttp();
        assertEquals("王芳", server().last("Doctor/MyUserList").get("Keyword"));
        List<View> rows = rows(rv);
        assertEquals(1, rows.size());
        click(rows.get(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("userID"));
    }

    private MyUserDetailActivity patientDetail() {
        loginAsDoctor();
        MyUserListActivity list = start(routed("patients"));
        click(rows((XRecyclerView) list.findViewById(R.id.recycler_view)).get(0));
        return next(list);
    }

    /** Job 18: the patient's profile; chat and measurement buttons open their screens. */
    @Test
    public void patientDetailShown() {
        MyUserDetailActivity a = patientDetail();
        assertEquals("姓名：张三", text(a, R.id.tv_true_name));
        click(a.findViewById(R.id.tv_wenzhen_zaixian));
        waitHttp();
        assertEquals("u1", started().getStringExtra("account"));
        click(a.findViewById(R.id.btn_view_celiangshuju));
        assertEquals("1001", started().getStringExtra("userOldId"));
    }

    /** Job 19: a message left for the patient reaches the server; an empty one is refused. */
    @Test
    public void messageLeft() {
        MyUserDetailActivity d = patientDetail();
        click(d.findViewById(R.id.right));
        LiuYanToUserActivity a = next(d);
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请输入留言", toast());
        ((EditText) a.findViewById(R.id.et_content)).setText("请按时服药");
        click(a.findViewById(R.id.btn_confirm));
        waitHttp();
        assertEquals("留言成功", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> m = server().table("LeaveMessage").stream().filter(r -> "请按时服药".equals(r.get("BodyContent"))).findFirst().get();
        assertEquals("1", String.valueOf(m.get("ReceiveUserID")));
    }

    /** Job 20: the patient filter (a mock list): a row tap selects it, a category tab takes the selection. */
    @Test
    public void patientFilterSelects() {
        loginAsDoctor();
        Activity a = start(routed("patientsearch"));
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        List<View> rows = rows(rv);
        assertEquals(10, rows.size());
        click(rows.get(0));
        assertTrue(rows(rv).get(0).findViewById(R.id.iv_checked).isSelected());
        click(a.findViewById(R.id.tv_category_sex));
        assertTrue(a.findViewById(R.id.tv_category_sex).isSelected());
        assertFalse(a.findViewById(R.id.tv_category_all).isSelected());
    }

    /** Job 21: the patient reads the doctor's message and opens the doctor. */
    @Test
    public void patientReadsDoctorsMessage() {
        loginAsDoctor();
        LiuYanToUserActivity m = start(new Intent(app(), LiuYanToUserActivity.class).putExtra("userID", "1"));
        ((EditText) m.findViewById(R.id.et_content)).setText("明天复诊");
        click(m.findViewById(R.id.btn_confirm));
        waitHttp();
        loginAsPatient();
        Activity a = start(routedUser("leavewords"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        View mine = rows.get(rows.size() - 1);
        assertEquals("明天复诊", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
        click(mine);
        assertEquals("1", started().getStringExtra("doctorID"));
    }

    /** Job 22: alarms of the doctor's patients for a picked date range, grouped by type, then by cause. */
    @Test
    public void alarmsByDateRange() {
        loginAsDoctor();
        GaoJingTiXingForDoctorActivity a = start(routed("alarm"));
        pickDate(a, R.id.tv_begin_time, 2024, 4, 0);
        pickDate(a, R.id.tv_end_time, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 11, 30);
        click(a.findViewById(R.id.btn_query));
        waitHttp();
        ExpandableListView lv = a.findViewById(R.id.expand_listview);
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());   // 心率过快, 血压过高
        click(a.findViewById(R.id.tv_pathogeny));
        assertEquals(1, lv.getExpandableListAdapter().getGroupCount());   // 高血压
        assertEquals(2, lv.getExpandableListAdapter().getChildrenCount(0));
        lv.expandGroup(0);
        lv.performItemClick(lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv), 1, 0);
        Intent day = shadowOf(a).getNextStartedActivity();
        assertEquals("1001", day.getStringExtra("userOldId"));
        assertEquals("2024-05-21", day.getStringExtra("time"));
    }

    private void pickDate(Activity a, int field, int year, int monthIndex, int dayIndex) {
        click(a.findViewById(field));
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        ListView years = p.getContentView().findViewById(R.id.lv_year);
        for (int i = 0; i < years.getAdapter().getCount(); i++)
            if (((YearBean) years.getAdapter().getItem(i)).year == year) clickItem(years, i);
        clickItem((ListView) p.getContentView().findViewById(R.id.lv_month), monthIndex);
        clickItem((ListView) p.getContentView().findViewById(R.id.lv_day), dayIndex);
    }

    /** Job 23: an open paid question is grabbed: the order becomes the doctor's and the chat opens. */
    @Test
    public void orderGrabbed() {
        loginAsDoctor();
        Activity a = start(routed("grab"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        click(rows.get(0));
        Activity detail = next(a);
        click(detail.findViewById(R.id.ll_qiangdan));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.self_yes));
        waitHttp();
        assertEquals("u1", started().getStringExtra("account"));
        Map<String, Object> order = server().table("PreferenceDoctor").get(0);
        assertEquals(2, order.get("Status"));
        assertEquals("1", String.valueOf(order.get("DoctorID")));
    }

    /** Job 24: the doctor's taken orders; one in consultation opens the chat. */
    @Test
    public void takenOrderOpensChat() {
        loginAsDoctor();
        Map<String, Object> order = server().table("PreferenceDoctor").get(0);
        order.put("Status", 2);
        order.put("StatusText", "咨询中");
        order.put("DoctorID", 1);
        Activity grab = start(routed("grab"));
        click(grab.findViewById(R.id.right));
        Activity a = next(grab);
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        click(rows.get(0));
        assertEquals("u1", started().getStringExtra("account"));
    }

    /** Job 25: the patient's exam bookings; the unpaid one offers payment. */
    @Test
    public void examBookingsListed() {
        loginAsPatient();
        String orderId = String.valueOf(post("PEOrder/CreatePEOrder", "PhysicalExaminationID", "1", "PETime", "2030-01-02", "PEUserName", "张三")
                .getJSONObject("Data").get("OrderID"));
        Activity a = start(routedUser("bookings"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        click(rows.get(0).findViewById(R.id.tv_pay));
        Intent pay = started();
        assertEquals(orderId, pay.getStringExtra("orderId"));
        click(rows.get(0));
        assertEquals("1", started().getStringExtra("tiJianId"));
    }
}
