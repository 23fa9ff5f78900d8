/*
 * Checks screens reached from the health records menu and the UserDataCheckDialog countdown. Each
 * activity is built through Robolectric from the intent the previous screen started, so clicks and
 * builds must happen in that order. The dialog tests drive the countdown with the main looper.
 * Idling ten seconds either lets it dismiss itself and open the renewal screen or, after cancel,
 * shows that nothing opens. The last tests open ECG, chart and table screens through routes or
 * explicit extras and check what they load.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.HealthInformationActivity;
import cn.dranora.dbmedical.activity.HealthRecordsActivity;
import cn.dranora.dbmedical.activity.MedicalHistoryActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoChartDetailActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetaial2Activity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoGridDetailActivity;
import cn.dranora.dbmedical.activity.TableDataActivity;
import cn.dranora.dbmedical.activity.UserEcgDetailActivity;
import cn.dranora.dbmedical.activity.UserInfoActivity;
import cn.dranora.dbmedical.activity.XinLvChartDetailActivity;
import cn.dranora.dbmedical.activity.XuYueSheBeiActivity;
import cn.dranora.dbmedical.dialog.UserDataCheckDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J18–J20 and J7's thumbnail screen: the static records menu, the not-signed notice, the chart and table screens. */
public class RecordsMenuTest extends HealthTestBase {

    @Test
    public void recordsMenuOpensItsStaticPages() {
        loginAsPatient();
        Activity a = Robolectric.buildActivity(HealthRecordsActivity.class, userRoute("healthrecords")).setup().get();
        a.findViewById(R.id.rl_health_information).performClick();
        // started() takes the intent HealthRecordsActivity fired. setup() runs the new activity
        // through resume so its views exist before they are clicked.
        Activity info = Robolectric.buildActivity(HealthInformationActivity.class, started()).setup().get();
        info.findViewById(R.id.rl_user_info).performClick();
        // UserInfoActivity is only checked by class name and is never built.
        assertEquals(UserInfoActivity.class.getName(), startedName());
        info.findViewById(R.id.rl_medical_history).performClick();
        Activity mh = Robolectric.buildActivity(MedicalHistoryActivity.class, started()).setup().get();
        ((RadioButton) mh.findViewById(R.id.rb_disease_yes)).performClick();
        // Both directions of the yes/no toggle are asserted, so a block that only ever shows, or
        // only ever hides, fails.
        assertEquals(View.VISIBLE, mh.findViewById(R.id.ll_is_disease_show).getVisibility());
        ((RadioButton) mh.findViewById(R.id.rb_disease_no)).performClick();
        assertEquals(View.GONE, mh.findViewById(R.id.ll_is_disease_show).getVisibility());
    }

    @Test
    public void notBoughtNoticeCountsDownToTheRenewalScreen() {
        // A bare Activity is enough to host the dialog, and no login is needed because the dialog
        // is created directly.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserDataCheckDialog d = new UserDataCheckDialog(a);
        d.setFlag(UserDataCheckDialog.FLAG_NOT_BUY_SERVER);
        d.show();
        // Idling runs what the dialog posted on show; the timer must then read 9s.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳转到购买服务", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9s", ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        // Ten seconds of looper time covers the rest of the countdown. The dialog then dismisses
        // itself and starts XuYueSheBeiActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(d.isShowing());
        assertEquals(XuYueSheBeiActivity.class.getName(), startedName());
    }

    @Test
    public void cancelStopsTheCountdown() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        UserDataCheckDialog d = new UserDataCheckDialog(a);
        // FLAG_NOT_SIGN produces a different title from FLAG_NOT_BUY_SERVER, so the flag alone
        // chooses the message.
        d.setFlag(UserDataCheckDialog.FLAG_NOT_SIGN);
        d.show();
        assertEquals("跳转到云设备", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Cancel comes before any idling. Advancing ten seconds afterwards must start no activity,
        // which shows the countdown itself stopped and the dialog was not merely hidden.
        d.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sessionThumbnailsOpenTheEcgStrip() {
        loginAsPatient();
        Activity a = start(userRoute("sessionwave"));
        // The sessionwave route carries the latest session time at minute precision. The ECG
        // view's mData is read by reflection and must hold 4000 samples.
        assertEquals("2024-05-21 21:00", a.getIntent().getStringExtra("time"));
        assertEquals(4000, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(a.findViewById(R.id.ecg), "mData")).size());
        click(a.findViewById(R.id.right));
        Intent i = started();
        assertEquals(UserEcgDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void chartAndTableScreensOpen() {
        loginAsPatient();
        // screens and values are parallel arrays: route values[i] must open screens[i].
        // isFinishing false shows that no screen closed itself while loading.
        Class<?>[] screens = {ShuJuBaoGaoChartDetailActivity.class, XinLvChartDetailActivity.class, ShuJuBaoGaoGridDetailActivity.class,
                ShuJuBaoGaoDetaial2Activity.class};
        String[] values = {"chart", "heartchart", "reportgrid", "trend"};
        for (int i = 0; i < 4; i++) {
            Activity a = start(userRoute(values[i]));
            assertEquals(screens[i], a.getClass());
            assertFalse(a.isFinishing());
        }
        // TableDataActivity gets explicit extras instead of a route. Its date label shows
        // 2018-04-02, which differs from the 2024 time extra, while each list holds the one row
        // for that reading.
        Activity t = start(intent(TableDataActivity.class)
                .putExtra("userOldId", "1001").putExtra("userId", "1").putExtra("time", "2024-05-21 12:30"));
        assertEquals("2018-04-02", text(t, R.id.shuju_time));
        // the 12:30 reading's heart rate and blood pressure rows
        assertEquals(1, ((ListView) t.findViewById(R.id.xinlv_listview)).getAdapter().getCount());
        assertEquals(1, ((ListView) t.findViewById(R.id.xueya_listview)).getAdapter().getCount());
    }
}
