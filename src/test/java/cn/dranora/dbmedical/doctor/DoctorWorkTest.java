/*
 * Robolectric tests of the doctor's work screens, plus a few patient screens that show what
 * doctors leave or take. Each test signs in as a doctor or a patient, opens a screen by route or
 * intent, and acts through clicks, typing and pickers. It then checks the toast, the next started
 * intent, and the fake server's stored rows or the last request sent to an endpoint. The server
 * tables persist across a change of login within one test, so one role's save can be checked from
 * the other role's screen. doctorRow and patientDetail are the helpers shared by several tests.
 */
package cn.dranora.dbmedical.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorPhoneSettingActivity;
import cn.dranora.dbmedical.activity.DoctorPriceSettingActivity;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForDoctorActivity;
import cn.dranora.dbmedical.activity.LiuYanToUserActivity;
import cn.dranora.dbmedical.activity.MyUserDetailActivity;
import cn.dranora.dbmedical.activity.MyUserListActivity;
import cn.dranora.dbmedical.activity.PaiBanActivity;
import cn.dranora.dbmedical.view.Switch;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The doctor's work: settings, prices, phone, schedule, patients, messages, alarms, orders (jobs 13–25). */
public class DoctorWorkTest extends AppTestBase {

    /**
     * Reads the first Doctor row afresh on each call, so after a save it reflects what the server
     * stored; the tests treat it as the signed-in doctor's record.
     */
    private static Map<String, Object> doctorRow() {
        return server().table("Doctor").get(0);
    }

    /** The prices load as hints; a typed price and a switched-off video consultation are saved. */
    @Test
    public void pricesSaved() {
        loginAsDoctor();
        DoctorSettingActivity s = start(doctorRoute("settings"));
        click(s.findViewById(R.id.rl_price_setting));
        DoctorPriceSettingActivity a = next();
        // The stored price shows only as the hint, so the field's text is empty until something is
        // typed.
        assertEquals("30.0", ((EditText) a.findViewById(R.id.edt_phone_price)).getHint().toString());
        type(a, R.id.edt_phone_price, "35");
        click(a.findViewById(R.id.sh_is_video));
        click(a.findViewById(R.id.btn_set));
        assertEquals("修改成功", toast());
        // BigDecimal comparison ignores scale, so 35, 35.0 and 35.00 all pass however the server
        // stores the price.
        assertEquals(0, new java.math.BigDecimal("35").compareTo(new java.math.BigDecimal(String.valueOf(doctorRow().get("PhoneConsultationPrice")))));
        // The single tap on the switch turned video off from the seeded "1", which the
        // ended-session test confirms.
        assertEquals("0", String.valueOf(doctorRow().get("IsVideoConsultation")));
        // The online price was never touched yet is still sent as "20.0", showing the form posts
        // every price along with the changed one.
        assertEquals("20.0", server().last("Doctor/ModifyDoctorPrice").get("OnlineConsultationPrice"));
    }

    /** A server error shows its message: the session ended elsewhere, so saving prices is refused. */
    @Test
    public void endedSessionShowsServerMessage() {
        loginAsDoctor();
        DoctorPriceSettingActivity a = start(intent(DoctorPriceSettingActivity.class));
        // The session is cleared only after the screen has opened, so loading succeeds and only
        // the save request is refused.
        server().table("Session").clear();
        click(a.findViewById(R.id.btn_set));
        assertEquals("请先登录", toast());
        // The seeded video flag is unchanged, so the refused save stored nothing.
        assertEquals("1", String.valueOf(doctorRow().get("IsVideoConsultation")));
    }

    /** The switch shows the stored choice and a tap hides the phone number. */
    @Test
    public void phoneDisplaySwitch() {
        loginAsDoctor();
        DoctorSettingActivity s = start(doctorRoute("settings"));
        click(s.findViewById(R.id.rl_phone_setting));
        DoctorPhoneSettingActivity a = next();
        Switch sw = a.findViewById(R.id.sh_phone);
        assertTrue(sw.isChecked());
        // Opening the screen and showing the stored state must not send a change; only the tap
        // below does.
        assertNull(server().last("Doctor/ModifyDoctorIsDisplayPhone"));
        click(sw);
        assertEquals("设置成功", toast());
        assertEquals("0", String.valueOf(doctorRow().get("IsDisplayPhone")));
    }

    /** The week's schedule shows; in edit mode a tap turns a morning into duty and save stores it. */
    @Test
    public void scheduleEdited() {
        loginAsDoctor();
        PaiBanActivity a = start(doctorRoute("schedule"));
        GridView gv = a.findViewById(R.id.gv);
        // Position 3 is then the third stored day, the one edited below.
        assertEquals(4, gv.getAdapter().getCount());   // header + the doctor's 3 days
        assertEquals("休息", ((TextView) gv.getAdapter().getView(3, null, gv).findViewById(R.id.tv_am)).getText().toString());
        click(a.findViewById(R.id.right));
        // The "right" button must be clicked first to enter edit mode; only then does tapping the
        // morning cell of day 3 toggle it.
        click(gv.getAdapter().getView(3, null, gv).findViewById(R.id.tv_am));
        click(a.findViewById(R.id.btn_save));
        assertEquals("保存成功", toast());
        // After a save, the title button returns to its "编辑" label, so the screen has left edit
        // mode.
        assertEquals("编辑", text(a, R.id.right));
        // The test treats 2024-05-24 as the seeded date shown at position 3, so its morning must
        // now be stored as work.
        Map<String, Object> day = server().table("DoctorScheduling").stream().filter(r -> "2024-05-24".equals(r.get("SchedulingTime"))).findFirst().get();
        assertEquals(true, day.get("MorningWork"));
    }

    /** Schedule rule: without stored days the screen makes the current week, Sunday to Saturday. */
    @Test
    public void emptyScheduleMakesThisWeek() {
        loginAsDoctor();
        server().table("DoctorScheduling").clear();
        PaiBanActivity a = start(doctorRoute("schedule"));
        GridView gv = a.findViewById(R.id.gv);
        // Eight cells are the header plus seven generated days, and position 1, the first day,
        // must be Sunday.
        assertEquals(8, gv.getAdapter().getCount());
        assertEquals("周日", ((TextView) gv.getAdapter().getView(1, null, gv).findViewById(R.id.tv_day)).getText().toString());
    }

    /** My patients, searched by keyword; a patient opens the detail. */
    @Test
    public void patientsSearched() {
        loginAsDoctor();
        MyUserListActivity a = start(doctorRoute("patients"));
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        // The two seeded patients show before any search.
        assertEquals(2, rows(rv).size());
        search(a, "王芳");
        // The keyword goes to the server, and the list shrinking to one row shows that the
        // filtering is done by the server.
        assertEquals("王芳", server().last("Doctor/MyUserList").get("Keyword"));
        List<View> rows = rows(rv);
        assertEquals(1, rows.size());
        click(rows.get(0));
        Intent detail = started();
        assertEquals(MyUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The patient id travels as a String extra, so a numeric extra would fail this check.
        assertEquals("3", detail.getStringExtra("userID"));
    }

    /**
     * Signs in as the doctor itself, so calling it after a patient login switches the session; it
     * opens the first row of the patient list and returns the detail screen.
     */
    private MyUserDetailActivity patientDetail() {
        loginAsDoctor();
        MyUserListActivity list = start(doctorRoute("patients"));
        click(rows((XRecyclerView) list.findViewById(R.id.recycler_view)).get(0));
        return next();
    }

    /** The patient's profile; chat and measurement buttons open their screens. */
    @Test
    public void patientDetailShown() {
        MyUserDetailActivity a = patientDetail();
        assertEquals("姓名：张三", text(a, R.id.tv_true_name));
        click(a.findViewById(R.id.tv_wenzhen_zaixian));
        // The online-consult button passes the patient's chat account, and the measurement button
        // below passes the patient's old id.
        assertEquals("u1", started().getStringExtra("account"));
        click(a.findViewById(R.id.btn_view_celiangshuju));
        assertEquals("1001", started().getStringExtra("userOldId"));
    }

    /** What the patient saves in the other-info certification shows on the doctor's page of that patient. */
    @Test
    public void patientDetailShowsSavedOtherInfo() {
        loginAsPatient();
        Activity form = start(userRoute("otherinfo"));
        type(form, R.id.edt_height, "180");
        type(form, R.id.edt_weight, "70");
        type(form, R.id.edt_emergency_contact_information, "13800000009");
        type(form, R.id.edt_bing_yin, "糖尿病");
        click(form.findViewById(R.id.cb_select));
        click(form.findViewById(R.id.btn_submit_the_certification));
        assertEquals("提交成功", toast());
        MyUserDetailActivity a = patientDetail();
        // The typed "180" comes back as "180.0", so the height passes through a floating-point
        // value between the save and the display.
        assertEquals("身高：180.0CM", text(a, R.id.tv_height));
        assertEquals("体重：70.0KG", text(a, R.id.tv_weight));
        assertEquals("紧急联系方式：13800000009", text(a, R.id.tv_other_phone));
        assertEquals("糖尿病", text(a, R.id.tv_illness_history));
    }

    /** A message left for the patient reaches the server; an empty one is refused. */
    @Test
    public void messageLeft() {
        MyUserDetailActivity d = patientDetail();
        click(d.findViewById(R.id.right));
        LiuYanToUserActivity a = next();
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请输入留言", toast());
        type(a, R.id.et_content, "请按时服药");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("留言成功", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> m = server().table("LeaveMessage").stream().filter(r -> "请按时服药".equals(r.get("BodyContent"))).findFirst().get();
        // The message is addressed to user 1, the patient behind the first list row.
        assertEquals("1", String.valueOf(m.get("ReceiveUserID")));
    }

    /** The patient filter (a mock list): a row tap selects it, a category tab takes the selection. */
    @Test
    public void patientFilterSelects() {
        loginAsDoctor();
        Activity a = start(doctorRoute("patientsearch"));
        XRecyclerView rv = a.findViewById(R.id.recycler_view);
        List<View> rows = rows(rv);
        // Ten rows come from the screen's mock list, not from server tables.
        assertEquals(10, rows.size());
        click(rows.get(0));
        // The rows are read again after the tap, so the check sees the views as rebound after the
        // selection.
        assertTrue(rows(rv).get(0).findViewById(R.id.iv_checked).isSelected());
        click(a.findViewById(R.id.tv_category_sex));
        assertTrue(a.findViewById(R.id.tv_category_sex).isSelected());
        assertFalse(a.findViewById(R.id.tv_category_all).isSelected());
    }

    /** The patient reads the doctor's message and opens the doctor. */
    @Test
    public void patientReadsDoctorsMessage() {
        loginAsDoctor();
        // The doctor addresses user 1 directly by extra, skipping the patient list.
        LiuYanToUserActivity m = start(intent(LiuYanToUserActivity.class).putExtra("userID", "1"));
        type(m, R.id.et_content, "明天复诊");
        click(m.findViewById(R.id.btn_confirm));
        loginAsPatient();
        Activity a = start(userRoute("leavewords"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        // The new message is expected as the last row, after the seeded messages.
        View mine = rows.get(rows.size() - 1);
        assertEquals("明天复诊", text(mine, R.id.tv_content));
        click(mine);
        // Opening the message passes the sender's id "1", the signed-in doctor.
        assertEquals("1", started().getStringExtra("doctorID"));
    }

    /** 25 messages: scrolling to the end appends the last 5, not the first 20 again. */
    @Test
    public void messagesPageAppend() {
        loginAsPatient();
        // Twenty-four copies of the first seeded message, with ids 100 to 123, bring the total to
        // the 25 that the paging check expects.
        for (int i = 0; i < 24; i++) {
            // Each copy is a new map, so changing its ID leaves the seeded row alone.
            Map<String, Object> r = new HashMap<>(server().table("LeaveMessage").get(0));
            r.put("ID", 100 + i);
            server().table("LeaveMessage").add(r);
        }
        Activity a = start(userRoute("leavewords"));
        // The shared paging check scrolls to the end and expects the five remaining rows to be
        // appended after the first twenty.
        assertSecondPageAppends(list(a));
    }

    /**
     * With no dates picked, the screen's first load already shows the two alarm groups up to
     * today.
     */
    @Test
    public void alarmsUpToTodayShowWhenOpened() {
        loginAsDoctor();
        GaoJingTiXingForDoctorActivity a = start(doctorRoute("alarm"));
        assertEquals(2, ((ExpandableListView) a.findViewById(R.id.expand_listview)).getExpandableListAdapter().getGroupCount());
    }

    /** Alarms of the doctor's patients for a picked date range, grouped by type, then by cause. */
    @Test
    public void alarmsByDateRange() {
        loginAsDoctor();
        GaoJingTiXingForDoctorActivity a = start(doctorRoute("alarm"));
        pickDate(a, R.id.tv_begin_time, 2024, 5, 1);
        // The end date is December 31 of the current year, so the range covers the seeded alarms
        // whatever month the test runs in.
        pickDate(a, R.id.tv_end_time, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), 12, 31);
        click(a.findViewById(R.id.btn_query));
        ExpandableListView lv = a.findViewById(R.id.expand_listview);
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());   // 心率过快, 血压过高
        // Switching to grouping by cause merges the two type groups into one group with two
        // children.
        click(a.findViewById(R.id.tv_pathogeny));
        assertEquals(1, lv.getExpandableListAdapter().getGroupCount());   // 高血压
        assertEquals(2, lv.getExpandableListAdapter().getChildrenCount(0));
        // Group 0 is tapped and then its first child; that child's intent carries the patient's
        // old id and the alarm's day.
        item(lv, 0);
        item(lv, 0, 0);
        Intent day = started();
        assertEquals("1001", day.getStringExtra("userOldId"));
        assertEquals("2024-05-21", day.getStringExtra("time"));
    }

    /** An open paid question is grabbed: the order becomes the doctor's and the chat opens. */
    @Test
    public void orderGrabbed() {
        loginAsDoctor();
        Activity a = start(doctorRoute("grab"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        click(rows.get(0));
        Activity detail = next();
        assertTrue(text(detail, R.id.tv_preference_order_content).startsWith("最近经常头晕"));
        // The price is shown with two decimal places and the "元" suffix.
        assertEquals("40.00元", text(detail, R.id.tv_preference_price));
        click(detail.findViewById(R.id.ll_qiangdan));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The grab happens only after the confirm dialog's yes, and it opens the chat with the
        // asker's account and closes the detail.
        click(confirm.findViewById(R.id.self_yes));
        Intent chat = started();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1", chat.getStringExtra("account"));
        assertTrue(detail.isFinishing());
        Map<String, Object> order = server().table("PreferenceDoctor").get(0);
        // Status 2 marks the order as taken, with the grabbing doctor's name and id written into
        // it.
        assertEquals(2, order.get("Status"));
        assertEquals("李明", order.get("DoctorName"));
        assertEquals("1", String.valueOf(order.get("DoctorID")));
    }

    /** The doctor's taken orders; one in consultation opens the chat. */
    @Test
    public void takenOrderOpensChat() {
        loginAsDoctor();
        // The seeded open order is turned into one the doctor has taken and is consulting on, so
        // it joins the doctor's taken list.
        Map<String, Object> order = server().table("PreferenceDoctor").get(0);
        order.put("Status", 2);
        order.put("StatusText", "咨询中");
        order.put("DoctorID", 1);
        Activity grab = start(doctorRoute("grab"));
        click(grab.findViewById(R.id.right));
        Activity a = next();
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(3, rows.size());   // with the two finished ones of the seed
        // The badges are tinted on their own copies; the shared background (the points buttons') keeps its colour.
        assertEquals(0xFF90CAF9, ((GradientDrawable) a.getDrawable(R.drawable.yuanjiaojuxing_blue_bac)).getColor().getDefaultColor());
        click(rows.get(0));
        assertEquals("u1", started().getStringExtra("account"));
    }

    /** The patient's exam bookings; the unpaid one offers payment. */
    @Test
    public void examBookingsListed() {
        loginAsPatient();
        // The booking is created by a direct request as the patient, and its OrderID is read from
        // the response's Data object as a string for comparison.
        String orderId = String.valueOf(post("PEOrder/CreatePEOrder", "PhysicalExaminationID", "1", "PETime", "2030-01-02", "PEUserName", "张三")
                .getJSONObject("Data").get("OrderID"));
        Activity a = start(userRoute("bookings"));
        List<View> rows = rows((XRecyclerView) a.findViewById(R.id.recycler_view));
        assertEquals(1, rows.size());
        // The pay button inside the unpaid row starts payment with that order's id, while a tap on
        // the row itself opens the exam with id "1", the one booked above.
        click(rows.get(0).findViewById(R.id.tv_pay));
        Intent pay = started();
        assertEquals(orderId, pay.getStringExtra("orderId"));
        click(rows.get(0));
        assertEquals("1", started().getStringExtra("tiJianId"));
    }
}
