package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.MyHomePageActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J13: the four-tab personal health file (base, health, habits, other), loaded from and saved to the server. */
public class HealthFileTest extends AppTestBase {

    /** The own record, opened from the home's "records" category once the home has loaded the user. */
    private Activity ownRecord() {
        loginAsPatient();
        Activity main = Robolectric.buildActivity(MainForUserActivity.class).setup().get();
        waitHttp();
        HomeCategorySkipUtils.newIntance(main).goUserActivitty("records");
        Activity a = Robolectric.buildActivity(MyHomePageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitHttp();
        return a;
    }

    /** Shows tab i (its icon is tapped) and returns that tab's page, its list laid out with every section bound. */
    static View tab(Activity a, int icon, int i) {
        a.findViewById(icon).performClick();
        View v = ReflectionHelpers.<List<Fragment>>getField(a, "FRAGMENTS").get(i).getView();
        layout((RecyclerView) v.findViewById(R.id.rv));
        return v;
    }

    static View row(View page, int n) {
        return ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(n).itemView;
    }

    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** Turns the wheel of the latest picker dialog by n rows (a tap n rows below its middle), then OK. */
    static void wheel(int n) {
        Dialog d = ShadowDialog.getLatestDialog();
        LoopView w = (LoopView) d.findViewById(R.id.loopView);
        w.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        w.layout(0, 0, 480, w.getMeasuredHeight());
        float y = w.getHeight() / 2f + n * w.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        d.findViewById(R.id.btn_ok).performClick();
    }

    /** The tab's own submit button. */
    private void submit(View page) {
        page.findViewById(R.id.btn_submit).performClick();
        waitHttp();
    }

    @Test
    public void ownRecordLoadsAndSavesTheBaseTab() {
        Activity a = ownRecord();
        assertEquals("张三", ReportsTest.text(a, R.id.tv_name));
        assertEquals("家庭档案", ReportsTest.text(a, R.id.title));
        assertEquals("36岁", ReportsTest.text(a, R.id.tv_age));
        assertEquals("1", server().last("UserHealthFileInfo").get("UserID"));
        submit(tab(a, R.id.iv_baseinfo, 0));
        Map<String, String> q = server().last("UserHealthFile/EditEssentialUser");
        assertEquals("张三", q.get("TrueName"));
        assertEquals("20101", q.get("Area"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthTabWorksOutTheBmiFromThePickedHeight() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_healthinfo, 1);
        row(page, 0).findViewById(R.id.rl_item).performClick();
        layout((RecyclerView) page.findViewById(R.id.rv));
        View row = row(page, 0);
        assertEquals("175", ((TextView) row.findViewById(R.id.tv_hight)).getText().toString());
        row.findViewById(R.id.rl_height).performClick();
        wheel(5);
        assertEquals("180", ((TextView) row.findViewById(R.id.tv_hight)).getText().toString());
        assertEquals("22.2", ((TextView) row.findViewById(R.id.tv_bim)).getText().toString());
        submit(page);
        Map<String, String> q = server().last("UserHealthFile/EditPersonalUser");
        assertEquals("180", q.get("Height"));
        assertEquals("22.2", q.get("BMI1"));
        assertEquals("72", q.get("Weight"));
        assertEquals("180", server().table("UserHealthFile").get(0).get("Height"));
    }

    @Test
    public void habitsTabSavesTheSmokingAnswer() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_livehobite_info, 2);
        row(page, 0).findViewById(R.id.rb_smoking_yes).performClick();
        submit(page);
        Map<String, String> q = server().last("UserHealthFile/EditHabitsUser");
        assertEquals("1", q.get("IsSmoke"));
        assertEquals("1", q.get("IsPhysicalExercise"));
    }

    @Test
    public void otherTabRefusesABadEmailAndSavesAGoodOne() {
        Activity a = ownRecord();
        View page = tab(a, R.id.iv_otherinfo, 3);
        EditText email = (EditText) row(page, 0).findViewById(R.id.edt_email);
        assertEquals("zhangsan@example.com", email.getText().toString());
        email.setText("zhang san@");
        submit(page);
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server().last("UserHealthFile/EditOtherUser"));
        email.setText("zhang.san_1@example.com");
        submit(page);
        assertEquals("zhang.san_1@example.com", server().last("UserHealthFile/EditOtherUser").get("Email"));
    }

    @Test
    public void userWithoutBirthDateGetsABlankFile() {
        server().table("Users").get(0).remove("BirthDate");
        server().table("UserHealthFile").clear();
        Activity a = ownRecord();
        assertEquals("张三", ReportsTest.text(a, R.id.tv_name));
        View page = tab(a, R.id.iv_baseinfo, 0);
        submit(page);
        assertEquals("张三", server().last("UserHealthFile/EditEssentialUser").get("TrueName"));
        assertEquals("13800000001", server().table("UserHealthFile").get(0).get("Phone"));
    }
}
