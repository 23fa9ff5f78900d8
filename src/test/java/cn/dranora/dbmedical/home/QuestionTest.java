/*
 * Tests of posting a paid question and of the patient's own question list. ask logs in, opens the
 * form and types the description, leaving each test to pick a department, a price tier or photos
 * and then submit. After submitting, the tests check the PreferenceDoctor/SavePreferenceDoctor
 * request, the payment intent and the PreferenceDoctor rows. The department comes from the
 * two-level picker, started from the recorded for-result intent, with its result fed back through
 * receiveResult.
 */
package cn.dranora.dbmedical.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.TwoLevelSelectionActivity;
import cn.dranora.dbmedical.activity.UserOrderPayActivity;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.activity.users.PreferDoctorOrderActivityDetail;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20–J22: post a paid question, my questions (the grab: DoctorWorkTest; history and feedback: HelpFeedbackTest). */
public class QuestionTest extends AppTestBase {

    /**
     * The description decides whether submit passes the length check; a two-character text is
     * refused.
     */
    private PreferenceProblemForUserActivity ask(String text) {
        loginAsPatient();
        PreferenceProblemForUserActivity a = start(PreferenceProblemForUserActivity.class);
        type(a, R.id.problem_describe, text);
        return a;
    }

    @Test
    public void questionWithDepartmentAndTierGoesToPayment() {
        PreferenceProblemForUserActivity a = ask("最近两周经常头晕乏力，血压偏高怎么办？");
        assertEquals("￥40", text(a, R.id.tv_price_two));
        click(a.findViewById(R.id.ll_department_select));
        // The recorded request both starts the picker and is passed back to receiveResult, so the
        // form matches the reply to its own request.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        TwoLevelSelectionActivity k = start(r.intent);
        clickItem((ListView) k.findViewById(R.id.classify_morelist), 0);
        shadowOf(a).receiveResult(r.intent, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        assertEquals("心内科", text(a, R.id.tv_keshi));
        click(a.findViewById(R.id.tv_price_two));
        click(a.findViewById(R.id.right));
        Map<String, String> q = server().last("PreferenceDoctor/SavePreferenceDoctor");
        // The ￥40 tier makes the request carry OrderMoney "40" and DoctorjdLevel "102";
        // DepartmentID "11" comes from the picked department.
        assertEquals("40", q.get("OrderMoney"));
        assertEquals("102", q.get("DoctorjdLevel"));
        assertEquals("11", q.get("DepartmentID"));
        // The new question gets PreferenceID 4 and goes to payment with TotalMoney "40.00" and
        // OrderPayType "6", while its row keeps PaymentStatus 0.
        Intent pay = started();
        assertEquals(UserOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("PreferenceID"));
        assertEquals("40.00", pay.getStringExtra("TotalMoney"));
        assertEquals("6", pay.getStringExtra("OrderPayType"));
        assertEquals(0, rowOf("PreferenceDoctor", "PreferenceID", 4).get("PaymentStatus"));
    }

    @Test
    public void questionPhotosAreUploadedFirst() {
        PreferenceProblemForUserActivity a = ask("舌苔发白，口干，需要注意什么？");
        click(a.findViewById(R.id.add));
        pickPhoto(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo_recycler).getVisibility());
        click(a.findViewById(R.id.right));
        String img = server().last("PreferenceDoctor/SavePreferenceDoctor").get("ImgList");
        // The photo is uploaded before the save, so ImgList holds the local server's upload URL on
        // whatever port it took.
        assertTrue(img, img.matches("http://127.0.0.1:\\d+/upload/img1\\.png"));
        assertEquals(1, ((List<?>) rowOf("PreferenceDoctor", "PreferenceID", 4).get("Albums")).size());
        assertEquals(UserOrderPayActivity.class.getName(), startedName());
        // the new question's detail shows its photo
        PreferDoctorOrderActivityDetail d = start(intent(PreferDoctorOrderActivityDetail.class)
                .putExtra("PreferenceID", "4").putExtra("Isshow", false));
        // The saved question's detail, opened by its ID, lists the one stored image.
        assertEquals(1, ((ListView) d.findViewById(R.id.list_imageview)).getAdapter().getCount());
    }

    @Test
    public void shortQuestionIsRefused() {
        PreferenceProblemForUserActivity a = ask("头晕");
        click(a.findViewById(R.id.right));
        assertEquals("您输入描述过短", toast());
        // A too-short description is refused with a toast before any request, so no save is
        // recorded.
        assertNull(server().last("PreferenceDoctor/SavePreferenceDoctor"));
    }

    private MyProblemForUserActivity myQuestions() {
        return start(userRoute("myproblem"));
    }

    @Test
    public void myQuestionsDeletesOrPaysAnUnpaidOne() {
        loginAsPatient();
        // Copied into a new map so putAll leaves seed row 1 unchanged; the copy becomes unpaid
        // question 9, making two current entries.
        Map<String, Object> unpaid = new java.util.LinkedHashMap<>(rowOf("PreferenceDoctor", "PreferenceID", 1));
        unpaid.putAll(map("PreferenceID", 9, "PaymentStatus", 0, "Status", 0, "TotalMoney", "20.00"));
        server().table("PreferenceDoctor").add(unpaid);
        MyProblemForUserActivity a = myQuestions();
        RecyclerView now = (RecyclerView) a.findViewById(R.id.rv_now);
        assertEquals(2, now.getAdapter().getItemCount());
        // The row at index 1 is the copy, as the pay intent's PreferenceID "9" shows.
        click(row(now, 1).findViewById(R.id.tv_go_pay));
        Intent pay = started();
        assertEquals(UserOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("PreferenceID"));
        // Deleting it removes row 9 from the server and the adapter drops back to one item.
        click(row(now, 1).findViewById(R.id.tv_delete_order));
        assertNull(rowOf("PreferenceDoctor", "PreferenceID", 9));
        assertEquals(1, now.getAdapter().getItemCount());
    }
}
