/*
 * Opens the patient's own health file and drives its four tabs, checking what each tab binds from
 * the server and which fields each tab's submit sends. ownRecord starts the user home before the
 * records route. submit taps a tab's own btn_submit. touch sends a real down/up pair through the
 * window, so touch dispatch and hit-testing are used rather than performClick. Saves are checked
 * through the last request to each edit endpoint and, where stored, through the UserHealthFile
 * table.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13: the four-tab personal health file (base, health, habits, other), loaded from and saved to the server. */
public class HealthFileTest extends HealthTestBase {

    /** The own record, opened from the home's "records" category once the home has loaded the user. */
    private Activity ownRecord() {
        loginAsPatient();
        start(MainForUserActivity.class);
        return start(userRoute("records"));
    }

    /** The tab's own submit button. */
    private void submit(View page) {
        click(page.findViewById(R.id.btn_submit));
    }

    /** A finger's tap on the middle of v, sent through the screen's window. */
    private void touch(Activity a, View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Finds the view's centre in window coordinates; for example, a 100-wide view at x 40
        // gives x 90.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down time and comes 50 ms later, so the pair makes one tap at
        // one point.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        after(100);
    }

    @Test
    public void ownRecordLoadsAndSavesTheBaseTab() {
        Activity a = ownRecord();
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("家庭档案", text(a, R.id.title));
        assertEquals("36岁", text(a, R.id.tv_age));
        // The file is requested for the logged-in patient, user 1.
        assertEquals("1", server().last("UserHealthFileInfo").get("UserID"));
        View page = tab(a, R.id.iv_baseinfo, 0);
        // The tab's list is laid out with 4000 before rl_addr, further down the list, is looked
        // up.
        layout((RecyclerView) page.findViewById(R.id.rv), 4000);
        click(page.findViewById(R.id.rl_addr));
        pickArea(2);   // 浙江省, closed before a district is picked
        ShadowDialog.getLatestDialog().dismiss();
        submit(page);
        Map<String, String> q = server().last("UserHealthFile/EditEssentialUser");
        // TrueName comes from the loaded file, unchanged by the tab.
        assertEquals("张三", q.get("TrueName"));
        assertEquals("2", q.get("Province"));   // the area shown, not half the new one
        assertEquals("20101", q.get("Area"));
        assertEquals("操作成功", toast());
    }

    @Test
    public void healthTabWorksOutTheBmiFromThePickedHeight() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_healthinfo, 1);
        section(page, 0).findViewById(R.id.rl_item).performClick();
        layout((RecyclerView) page.findViewById(R.id.rv), 4000);
        View row = section(page, 0);
        // The stored height, 175, shows before anything is picked.
        assertEquals("175", text(row, R.id.tv_hight));
        row.findViewById(R.id.rl_height).performClick();
        wheel(5);
        assertEquals("180", text(row, R.id.tv_hight));
        // BMI is worked out from the weight 72 and the new height: 72 / 1.80² = 72 / 3.24 ≈ 22.22,
        // shown to one place as 22.2.
        assertEquals("22.2", text(row, R.id.tv_bim));
        submit(page);
        Map<String, String> q = server().last("UserHealthFile/EditPersonalUser");
        assertEquals("180", q.get("Height"));
        assertEquals("22.2", q.get("BMI1"));
        assertEquals("72", q.get("Weight"));
        // The height is stored on the file row as well as sent.
        assertEquals("180", server().table("UserHealthFile").get(0).get("Height"));
    }

    @Test
    public void habitsTabSavesTheSmokingAnswer() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_livehobite_info, 2);
        section(page, 0).findViewById(R.id.rb_smoking_yes).performClick();
        submit(page);
        Map<String, String> q = server().last("UserHealthFile/EditHabitsUser");
        assertEquals("1", q.get("IsSmoke"));
        // IsPhysicalExercise keeps the loaded value, 1, so the tab sends its whole form and not
        // just the changed answer.
        assertEquals("1", q.get("IsPhysicalExercise"));
    }

    @Test
    public void otherTabRefusesABadEmailAndSavesAGoodOne() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_otherinfo, 3);
        EditText email = (EditText) section(page, 0).findViewById(R.id.edt_email);
        assertEquals("zhangsan@example.com", email.getText().toString());
        email.setText("zhang san@");
        // "zhang san@" has a space and nothing after the @. It is refused with 邮箱格式错误, and no save
        // request is sent.
        submit(page);
        assertEquals("邮箱格式错误", toast());
        assertNull(server().last("UserHealthFile/EditOtherUser"));
        email.setText("zhang.san_1@example.com");
        submit(page);
        // Dots and an underscore before the @ are accepted.
        assertEquals("zhang.san_1@example.com", server().last("UserHealthFile/EditOtherUser").get("Email"));
    }

    @Test
    public void userWithoutBirthDateGetsABlankFile() {
        // Removing BirthDate and clearing the file table makes the screen build a blank file with
        // no birth date to read.
        server().table("Users").get(0).remove("BirthDate");
        server().table("UserHealthFile").clear();
        Activity a = ownRecord();
        assertEquals("张三", text(a, R.id.tv_name));
        View page = tab(a, R.id.iv_baseinfo, 0);
        submit(page);
        assertEquals("张三", server().last("UserHealthFile/EditEssentialUser").get("TrueName"));
        // Saving the blank base tab creates the file row, and that row holds the phone
        // 13800000001.
        assertEquals("13800000001", server().table("UserHealthFile").get(0).get("Phone"));
        // saved without a marital status, the file opens again
        View base = tab(start(userRoute("records")), R.id.iv_baseinfo, 0);
        layout((RecyclerView) base.findViewById(R.id.rv), 4000);
        // The marital status that was never set binds as an empty string.
        assertEquals("", text(base, R.id.tv_maritalstatus));
    }

    @Test
    public void baseTabScrollsAndTakesTapsOnTheDefaultScreen() {
        Activity a = ownRecord();
        // The first tab's list is taken from the activity's FRAGMENTS field, through its first
        // fragment's view.
        RecyclerView rv = (RecyclerView) ReflectionHelpers.<List<Fragment>>getField(a, "FRAGMENTS").get(0).getView().findViewById(R.id.rv);
        rv.scrollToPosition(1);
        after(100);
        View section = rv.findViewHolderForAdapterPosition(1).itemView, marital = section.findViewById(R.id.rl_marital_status);
        // After a real touch on the section's rl_item, the marital row is still off screen, so it
        // must be scrolled to.
        touch(a, section.findViewById(R.id.rl_item));
        assertFalse(marital.getGlobalVisibleRect(new Rect()));
        // Scrolls until the marital row's bottom meets the list's bottom. The row's bottom within
        // the list is the section top plus its parent's top plus its own bottom; for example, 300
        // + 200 + 150 − a 600-high list = a 50 pixel scroll.
        rv.scrollBy(0, section.getTop() + ((View) marital.getParent()).getTop() + marital.getBottom() - rv.getHeight());
        after(100);
        assertTrue(marital.getGlobalVisibleRect(new Rect()));
        touch(a, marital);
        // A real touch on the now-visible row opens the picker dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wheel(1);
        // Wheel item 1 is 离婚, and it shows in the section at once.
        assertEquals("离婚", text(section, R.id.tv_maritalstatus));
    }
}
