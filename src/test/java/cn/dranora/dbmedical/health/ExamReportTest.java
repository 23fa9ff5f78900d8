/*
 * Checks the physical-exam report screens and the professional-title picker against the test
 * server. The report test follows a list row into its detail, then the detail's image into the
 * photo viewer. A second test shows that a doctor's report list stays empty. The picker test
 * registers an EventBus subscriber, Sub, before starting the picker and unregisters it in finally,
 * so the posted BingZhong can be read back and no subscriber remains for later tests.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import cn.dranora.dbmedical.Bean.BingZhong;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CheckPostActivity;
import cn.dranora.dbmedical.activity.TiJianBaoGaoListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J12: physical-exam reports (list, detail, image) and the professional-title picker. */
public class ExamReportTest extends HealthTestBase {

    @Test
    public void examReportOpensDetailAndImage() {
        loginAsPatient();
        Activity reports = start(userRoute("checkupreport"));
        View r = row(list(reports), 1);
        assertEquals("体检套餐：中老年体检套餐", text(r, R.id.tv_taocan));
        r.performClick();
        Activity d = next();
        assertEquals("2024-04-05", text(d, R.id.tv_pe_time));
        assertEquals("张三", text(d, R.id.tv_pe_user_name));
        assertTrue(text(d, R.id.tv_doctor_suggestion).startsWith("血压偏高"));
        d.findViewById(R.id.img_report).performClick();
        Intent i = started();
        // The image is passed on as a one-entry photos list that holds the full upload URL.
        assertEquals(server().url() + "/upload/report1.png", i.getStringArrayListExtra("photos").get(0));
        Activity img = start(i);
        // Starting that intent shows the viewer titled 1/1, the first of one photo.
        assertEquals("1/1", text(img, R.id.title));
    }

    @Test
    public void examReportsOfAnotherUserAreNotListed() {
        loginAsDoctor();
        Activity reports = start(TiJianBaoGaoListActivity.class);
        // The seeded report belongs to the patient, so with the doctor logged in the list has no
        // items.
        assertEquals(0, items(list(reports)));
    }

    @Test
    public void pickedTitleGoesBackToTheCertification() {
        loginAsDoctor();
        Sub sub = new Sub();
        org.greenrobot.eventbus.EventBus.getDefault().register(sub);
        try {
            Activity a = start(intent(CheckPostActivity.class));
            // Opening the picker asks Public/DictList for the dictionary with ID 2.
            assertEquals("2", server().last("Public/DictList").get("ID"));
            View r = row(list(a), 3);
            r.performClick();
            assertEquals("主任医师", sub.got.getName());
            // Picking row 3 both posts the title on the bus and sets the activity result with the
            // title's name and its id 13, then finishes the picker.
            assertEquals(CheckPostActivity.RESULT_CODE_FOR_CHECK_POST, shadowOf(a).getResultCode());
            assertEquals("主任医师", shadowOf(a).getResultIntent().getStringExtra("postName"));
            assertEquals("13", shadowOf(a).getResultIntent().getStringExtra("postID"));
            assertTrue(a.isFinishing());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(sub);
        }
    }

    public static class Sub {
        /**
         * Holds the last event received, so the test can read it after the click.
         */
        BingZhong got;

        @org.greenrobot.eventbus.Subscribe
        public void on(BingZhong b) {
            got = b;
        }
    }
}
