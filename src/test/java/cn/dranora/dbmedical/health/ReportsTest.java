/*
 * Exercises the data server's report screens: the days list, the daily report, the ECG and SpO2
 * strips, the session report, vital signs, the times list and alarms. Screens open through
 * ChangeToUtil helpers followed by next(), through userRoute intents passed to start(), or, in the
 * no-data case, through HomeCategorySkipUtils. Assertions read the query parameters the fake
 * server last received, such as day, time, page, isLookingForward, dayStart and dayEnd. Each test
 * thereby ties a user action to the exact request it produced. Some tests first grow or empty the
 * Measure and Alarm tables to force paging or empty states.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CeLiangShuJuListActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForUserListActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailOneActivity;
import cn.dranora.dbmedical.activity.UserEcgDetailActivity;
import cn.dranora.dbmedical.activity.UserSpo2DetailActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3–J10: the data server's reports (days, daily report, ECG / SpO2 strips, session, vital signs, times, alarms). */
public class ReportsTest extends HealthTestBase {

    /**
     * Opens the daily report for old id 1001 and user id 1 on the given day, then takes the
     * activity that helper started.
     */
    private ShuJuBaoGaoDetailOneActivity daily(String day) {
        ChangeToUtil.toShuJuBaoGaoDetailOneActivity(app(), "1001", "1", day);
        return next();
    }

    @Test
    public void daysWithDataOpenTheDailyReport() {
        loginAsDoctor();
        ChangeToUtil.toCeLiangShuJuListActivity(app(), "1", "1001");
        Activity a = next();
        // The days list sends the old id 1001 to data.do as id, and the two seeded days appear as
        // two items.
        assertEquals("1001", server().last("data.do").get("id"));
        assertEquals(2, items(list(a)));
        // Index 1 is the first day row, because index 0 is the list's header.
        View r = row(list(a), 1);
        assertEquals("05-21", text(r, R.id.tv_time));
        // The row shows the year-less label 05-21 but hands on the full date 2024-05-21 together
        // with both user ids.
        r.performClick();
        Intent i = started();
        assertEquals(ShuJuBaoGaoDetailOneActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2024-05-21", i.getStringExtra("time"));
        assertEquals("1", i.getStringExtra("userID"));
        assertEquals("1001", i.getStringExtra("userOldId"));
    }

    @Test
    public void daysListLoadsTheNextPageAtItsEnd() {
        loginAsPatient();
        // Each copy of the first Measure row gets its own April day. Those 23 plus the 2 seeded
        // days make 25, more than one page. The first page shows 20, and the count subtracts 2 for
        // the header and footer items.
        for (int d = 1; d <= 23; d++) {
            Map<String, Object> m = new java.util.HashMap<>(server().table("Measure").get(0));
            m.put("time", String.format("2024-04-%02d 08:00:00", d));
            server().table("Measure").add(m);
        }
        Activity a = start(intent(CeLiangShuJuListActivity.class));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertEquals(20, rv.getAdapter().getItemCount() - 2);
        // Layout, scroll to the last position, then layout again so the end of the list is bound.
        // after(1000) lets the page-2 request finish, which appends the other 5 days for 25.
        layout(rv, 4000);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv, 4000);
        after(1000);
        assertEquals("2", server().last("data.do").get("page"));
        assertEquals(25, rv.getAdapter().getItemCount() - 2);
    }

    @Test
    public void dailyReportShowsEveryKindOfReading() {
        loginAsPatient();
        Activity a = daily("2024-05-21");
        // Each reading list is pinned by its count and its second row, so both the number of
        // readings on 2024-05-21 and their formatting are checked. Blood sugar rows carry a
        // meal-time prefix before the value.
        assertEquals("张三", text(a, R.id.user_name));
        assertEquals("2024-05-21", text(a, R.id.shuju_time));
        assertEquals("星期二", text(a, R.id.shuju_week));
        assertEquals(3, count(a, R.id.xueya_listview));
        assertEquals("150/95(113)", item(a, R.id.xueya_listview, 1, R.id.xueya_data));
        assertEquals(3, count(a, R.id.tiwen_listview));
        assertEquals("36.8", item(a, R.id.tiwen_listview, 1, R.id.tiwen_data));
        assertEquals(2, count(a, R.id.xuetang_listview));
        assertEquals("餐后：8.1", item(a, R.id.xuetang_listview, 1, R.id.xuetang_data));
        assertEquals(1, count(a, R.id.niao_listview));
        // The urine list comes from a separate bg/api/history request keyed by user id 1, not by
        // the old id used for data.do.
        assertEquals("1", server().last("bg/api/history").get("id"));
        // a heart-rate row opens its ECG strip, an SpO2 row its pleth strip
        ListView hr = (ListView) a.findViewById(R.id.xinlv_listview);
        // The ECG strip receives the reading's full timestamp with seconds, plus the old id.
        hr.performItemClick(null, 0, 0);
        Intent i = started();
        assertEquals(UserEcgDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2024-05-21 12:30:00", i.getStringExtra("time"));
        assertEquals("1001", i.getStringExtra("userOldId"));
        ListView spo2 = (ListView) a.findViewById(R.id.xueyang_listview);
        spo2.performItemClick(null, 0, 0);
        assertEquals(UserSpo2DetailActivity.class.getName(), startedName());
    }

    @Test
    public void dayStepsBackAndForward() {
        loginAsPatient();
        Activity a = daily("2024-05-21");
        // query_left steps one day back and reloads every list: 2024-05-20 has fewer readings and
        // no urine rows. Two right steps then go past the original day to 2024-05-22, where the
        // empty-state labels show.
        click(a.findViewById(R.id.query_left));
        assertEquals("2024-05-20", text(a, R.id.shuju_time));
        assertEquals(2, count(a, R.id.xueya_listview));
        assertEquals(1, count(a, R.id.xuetang_listview));
        assertEquals(0, count(a, R.id.niao_listview));
        click(a.findViewById(R.id.query_right));
        click(a.findViewById(R.id.query_right));
        assertEquals("2024-05-22", text(a, R.id.shuju_time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_xueya_null).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_xuetang_null).getVisibility());
    }

    @Test
    public void ecgStripStepsToTheEarlierRecording() {
        loginAsPatient();
        // From 12:30:00, tv_before_hour asks data.do for the recording before 12:29:00, with
        // isLookingForward false. The server answers with the 07:50:00 recording, so the label
        // jumps several hours rather than one.
        ChangeToUtil.toUserEcgDetailActivity(app(), "1001", "1", "2024-05-21 12:30:00");
        Activity a = next();
        assertEquals("测量日期：2024-05-21 12:30:00", text(a, R.id.tv_time));
        assertEquals(4000, ((List<?>) ReflectionHelpers.getField(a.findViewById(R.id.ecg), "mData")).size());
        click(a.findViewById(R.id.tv_before_hour));
        Map<String, String> q = server().last("data.do");
        assertEquals("false", q.get("isLookingForward"));
        assertEquals("2024-05-21 12:29:00", q.get("time"));
        assertEquals("测量日期：2024-05-21 07:50:00", text(a, R.id.tv_time));
    }

    @Test
    public void spo2StripStepsForward() {
        loginAsPatient();
        ChangeToUtil.toUserSpo2DetailActivity(app(), "1001", "1", "2024-05-21 07:50:00");
        Activity a = next();
        assertTrue(text(a, R.id.tv_time).contains("2024-05-21 07:50:00"));
        assertEquals(1000, ((List<?>) ReflectionHelpers.getField(a.findViewById(R.id.spo2), "mData")).size());
        // tv_after_second queries 07:50:08 and lands on the next recording at 12:30:00. The label
        // is matched with contains because it carries more text than the time.
        click(a.findViewById(R.id.tv_after_second));
        assertEquals("2024-05-21 07:50:08", server().last("data.do").get("time"));
        assertTrue(text(a, R.id.tv_time).contains("2024-05-21 12:30:00"));
    }

    /** The latest session's SpO2 strip is the newest recording: a minute past it stays on it and says there is no more. */
    @Test
    public void spo2StripPastTheNewestRecordingStaysOnIt() {
        loginAsPatient();
        // Opening the strip from the session report puts it on 21:00:00. The forward step queries
        // 21:01:00, and when the server has nothing later the label keeps its old time.
        Activity report = start(userRoute("sessionreport"));
        click(report.findViewById(R.id.spo2));
        Activity a = next();
        click(a.findViewById(R.id.tv_after_hour));
        assertEquals("2024-05-21 21:01:00", server().last("data.do").get("time"));
        assertEquals("没有更多数据", toast());
        assertEquals("测量日期：2024-05-21 21:00:00", text(a, R.id.tv_time));
    }

    /** The session report opens on the patient's latest session, as the days and times lists give it. */
    @Test
    public void sessionReportDrawsStripsAndTable() {
        loginAsPatient();
        // The route is checked before it starts. It targets ShuJuBaoGaoDetailActivity with the
        // minute-precision time 21:00, while the SpO2 strip later receives the seconds form
        // 21:00:00.
        Intent route = userRoute("sessionreport");
        assertEquals(ShuJuBaoGaoDetailActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("2024-05-21 21:00", route.getStringExtra("time"));
        Activity a = start(route);
        assertEquals(4000, ((List<?>) ReflectionHelpers.getField(a.findViewById(R.id.ecg), "mData")).size());
        assertEquals("1", server().last("bg/api/history").get("id"));
        click(a.findViewById(R.id.spo2));
        Intent i = started();
        assertEquals(UserSpo2DetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2024-05-21 21:00:00", i.getStringExtra("time"));
    }

    /** With no measurement on the data server the measurement routes open nothing. */
    @Test
    public void noMeasurementsOpenNoReport() {
        loginAsPatient();
        // With Measure emptied there is no session to route to. goUserActivitty is called
        // directly, and waitHttp lets its lookup finish before the toast is read and the
        // application is checked for a started activity.
        server().table("Measure").clear();
        HomeCategorySkipUtils.newIntance(app()).goUserActivitty("sessionreport");
        waitHttp();
        assertEquals("暂无测量数据", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void vitalSignsGridStepsAnHour() throws Exception {
        loginAsPatient();
        Activity a = start(userRoute("bodydata"));
        assertEquals("2024-05-21 21:00:00", a.getIntent().getStringExtra("time"));
        android.widget.GridView gv = (android.widget.GridView) a.findViewById(R.id.gv);
        assertEquals(2, gv.getAdapter().getCount());
        // t0 is the time the grid first asked for. After the earlier-hour click, the new query
        // time parsed as yyyy-MM-dd HH:mm:ss must lie exactly 3,600,000 ms, one hour, before it.
        String t0 = server().last("data.do").get("time");
        click(a.findViewById(R.id.tv_before_hour));
        Map<String, String> q = server().last("data.do");
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(3600000L, f.parse(t0).getTime() - f.parse(q.get("time")).getTime());
        assertEquals("false", q.get("isLookingForward"));
    }

    /** The data report opens the times of the patient's latest day with data. */
    @Test
    public void timesOfTheLatestDayOpenThatDaysReport() {
        loginAsPatient();
        Activity a = start(userRoute("report"));
        // The report route asks data.do for the latest day, 2024-05-21, and lists its three times.
        // Each row is itself a TextView with the time to the minute, and tapping it opens the
        // report for the whole day.
        assertEquals("2024-05-21", server().last("data.do").get("day"));
        assertEquals(3, items(list(a)));
        View r = row(list(a), 1);
        assertEquals("2024-05-21 07:50", ((TextView) r).getText().toString());
        r.performClick();
        Intent i = started();
        assertEquals(ShuJuBaoGaoDetailOneActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2024-05-21", i.getStringExtra("time"));
        assertEquals("1", i.getStringExtra("userID"));
    }

    /** 25 alarms, and 25 times on the latest day: scrolling to the end appends the last 5, not the first 20 again. */
    @Test
    public void alarmsAndTimesPageAppend() {
        loginAsPatient();
        // Alarm and Measure each gain copies of one seeded row. 23 more alarms join the 2 seeded
        // for 25. The 22 readings at 13:00–13:21 join the 3 already on 2024-05-21 for 25 times.
        // Both lists therefore need a second page of 5.
        Map<String, Object> alarm = server().table("Alarm").get(0), reading = rowOf("Measure", "time", "2024-05-21 12:30:00");
        for (int i = 0; i < 23; i++) {
            server().table("Alarm").add(new HashMap<>(alarm));
            Map<String, Object> m = new HashMap<>(reading);
            m.put("time", String.format("2024-05-21 13:%02d:00", i));
            if (i < 22) server().table("Measure").add(m);
        }
        // Each screen is started fresh and put through the same paging check.
        for (String route : new String[]{"alarm", "report"}) {
            Activity a = start(userRoute(route));
            assertSecondPageAppends(list(a));
        }
    }

    @Test
    public void alarmsListAndOpenTheirDay() {
        loginAsPatient();
        Activity a = start(userRoute("alarm"));
        // The alarms list asks for page 1 and shows the two seeded alarms. Tapping a row passes
        // that alarm's day and user id onward.
        assertEquals("1", server().last("alarm.do").get("page"));
        assertEquals(2, items(list(a)));
        View r = row(list(a), 1);
        assertEquals("报警类型：心率过快", text(r, R.id.tv_type));
        r.performClick();
        Intent i = started();
        assertEquals("2024-05-21", i.getStringExtra("time"));
        assertEquals("1", i.getStringExtra("userID"));
    }

    @Test
    public void alarmDateRangeFilters() {
        loginAsPatient();
        Activity a = start(intent(GaoJingTiXingForUserListActivity.class));
        // The begin label shows the picked date in year-month-day characters, while the query
        // sends dayStart and dayEnd as yyyy-MM-dd. No seeded alarm falls between 22 and 31 May, so
        // the list comes back empty.
        pickDate(a, R.id.tv_begin_time, 2024, 5, 22);
        pickDate(a, R.id.tv_end_time, 2024, 5, 31);
        assertEquals("2024年05月22日", text(a, R.id.tv_begin_time));
        click(a.findViewById(R.id.btn_query));
        Map<String, String> q = server().last("alarm.do");
        assertEquals("2024-05-22", q.get("dayStart"));
        assertEquals("2024-05-31", q.get("dayEnd"));
        assertEquals(0, items(list(a)));
    }
}
