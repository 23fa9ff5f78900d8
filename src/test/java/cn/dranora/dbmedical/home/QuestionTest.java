package cn.dranora.dbmedical.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.FeedBackDetailActivity;
import cn.dranora.dbmedical.activity.ProblemFeedbackActivity;
import cn.dranora.dbmedical.activity.TwoLevelSelectionActivity;
import cn.dranora.dbmedical.activity.UserOrderPayActivity;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.activity.users.PreferDoctorOrderActivityDetail;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20–J22: post a paid question, its detail and the doctor's grab, my questions. */
public class QuestionTest extends AreaTest {

    private PreferenceProblemForUserActivity ask(String text) {
        loginAsPatient();
        PreferenceProblemForUserActivity a = start(PreferenceProblemForUserActivity.class);
        ((EditText) a.findViewById(R.id.problem_describe)).setText(text);
        return a;
    }

    @Test
    public void questionWithDepartmentAndTierGoesToPayment() {
        PreferenceProblemForUserActivity a = ask("最近两周经常头晕乏力，血压偏高怎么办？");
        assertEquals("￥40", text(a, R.id.tv_price_two));
        tap(a.findViewById(R.id.ll_department_select));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        TwoLevelSelectionActivity k = start(TwoLevelSelectionActivity.class, r.intent);
        tapItem((ListView) k.findViewById(R.id.classify_morelist), 0);
        shadowOf(a).receiveResult(r.intent, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        assertEquals("心内科", text(a, R.id.tv_keshi));
        tap(a.findViewById(R.id.tv_price_two));
        tap(a.findViewById(R.id.right));
        waitHttp();
        Map<String, String> q = server().last("PreferenceDoctor/SavePreferenceDoctor");
        assertEquals("40", q.get("OrderMoney"));
        assertEquals("102", q.get("DoctorjdLevel"));
        assertEquals("11", q.get("DepartmentID"));
        Intent pay = next(a);
        assertEquals(UserOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("PreferenceID"));
        assertEquals("40.00", pay.getStringExtra("TotalMoney"));
        assertEquals("6", pay.getStringExtra("OrderPayType"));
        assertEquals(0, rowOf("PreferenceDoctor", "PreferenceID", 2).get("PaymentStatus"));
    }

    @Test
    public void questionPhotosAreUploadedFirst() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "tongue.png").toPath(), okhttp(server().url() + "/upload/tongue.png"));
        PreferenceProblemForUserActivity a = ask("舌苔发白，口干，需要注意什么？");
        tap(a.findViewById(R.id.add));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        PickImageActivity pick = start(PickImageActivity.class, r.intent);
        tapItem((ListView) pick.findViewById(android.R.id.list), 0);
        shadowOf(a).receiveResult(r.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.photo_recycler).getVisibility());
        tap(a.findViewById(R.id.right));
        waitHttp();
        String img = server().last("PreferenceDoctor/SavePreferenceDoctor").get("ImgList");
        assertTrue(img, img.matches("http://127.0.0.1:\\d+/upload/img1\\.png"));
        assertEquals(1, ((List<?>) rowOf("PreferenceDoctor", "PreferenceID", 2).get("Albums")).size());
        assertEquals(UserOrderPayActivity.class.getName(), nextClass(a));
        // the new question's detail shows its photo
        PreferDoctorOrderActivityDetail d = start(PreferDoctorOrderActivityDetail.class, intent(PreferDoctorOrderActivityDetail.class)
                .putExtra("PreferenceID", "2").putExtra("Isshow", false));
        assertEquals(1, ((ListView) d.findViewById(R.id.list_imageview)).getAdapter().getCount());
    }

    private static byte[] okhttp(String url) throws java.io.IOException {
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void shortQuestionIsRefused() {
        PreferenceProblemForUserActivity a = ask("头晕");
        tap(a.findViewById(R.id.right));
        waitHttp();
        assertEquals("您输入描述过短", ShadowToast.getTextOfLatestToast());
        assertNull(server().last("PreferenceDoctor/SavePreferenceDoctor"));
    }

    private PreferDoctorOrderActivityDetail detail(boolean isShow) {
        return start(PreferDoctorOrderActivityDetail.class, intent(PreferDoctorOrderActivityDetail.class)
                .putExtra("PreferenceID", "1").putExtra("Isshow", isShow));
    }

    @Test
    public void doctorGrabsTheQuestionAndChats() {
        loginAsDoctor();
        PreferDoctorOrderActivityDetail a = detail(true);
        assertTrue(text(a, R.id.tv_preference_order_content).startsWith("最近经常头晕"));
        assertEquals("40.00元", text(a, R.id.tv_preference_price));
        tap(a.findViewById(R.id.ll_qiangdan));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.self_yes));
        waitHttp();
        Map<String, Object> row = rowOf("PreferenceDoctor", "PreferenceID", 1);
        assertEquals(2, row.get("Status"));
        assertEquals("李明", row.get("DoctorName"));
        Intent chat = next(a);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1", chat.getStringExtra("account"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void patientSeesTheAnsweredQuestionsFeedback() {
        loginAsPatient();
        rowOf("PreferenceDoctor", "PreferenceID", 1).put("Status", 6);
        PreferDoctorOrderActivityDetail a = detail(false);
        assertEquals(View.GONE, a.findViewById(R.id.ll_qiangdan).getVisibility());
        assertEquals("40.0元", text(a, R.id.tv_preference_price));
        assertEquals("反馈详情", text(a, R.id.right));
        tap(a.findViewById(R.id.right));
        Intent i = next(a);
        assertEquals(FeedBackDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("ID"));
    }

    private MyProblemForUserActivity myQuestions() {
        HomeCategorySkipUtils.newIntance(RuntimeEnvironment.getApplication()).goUserActivitty("myproblem");
        return start(MyProblemForUserActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myQuestionsDeletesOrPaysAnUnpaidOne() {
        loginAsPatient();
        Map<String, Object> unpaid = new java.util.LinkedHashMap<>(rowOf("PreferenceDoctor", "PreferenceID", 1));
        unpaid.putAll(map("PreferenceID", 2, "PaymentStatus", 0, "Status", 0, "TotalMoney", "20.00"));
        server().table("PreferenceDoctor").add(unpaid);
        MyProblemForUserActivity a = myQuestions();
        RecyclerView now = (RecyclerView) a.findViewById(R.id.rv_now);
        assertEquals(2, now.getAdapter().getItemCount());
        tap(row(now, 1).findViewById(R.id.tv_go_pay));
        Intent pay = next(a);
        assertEquals(UserOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("PreferenceID"));
        tap(row(now, 1).findViewById(R.id.tv_delete_order));
        waitHttp();
        assertNull(rowOf("PreferenceDoctor", "PreferenceID", 2));
        assertEquals(1, now.getAdapter().getItemCount());
    }

    @Test
    public void myQuestionsHistoryLeadsToFeedback() {
        loginAsPatient();
        rowOf("PreferenceDoctor", "PreferenceID", 1).putAll(map("DoctorName", "李明", "Status", 10, "StatusText", "已完成", "IsFeedback", true));
        MyProblemForUserActivity a = myQuestions();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_now)).getAdapter().getItemCount());
        tap(a.findViewById(R.id.tv_history));
        RecyclerView history = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertEquals(2, history.getAdapter().getItemCount()); // the refresh header and the one row (no load-more footer)
        tap(row(history, 1).findViewById(R.id.bt_feekback));
        Intent i = next(a);
        assertEquals(ProblemFeedbackActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("PreferenceID"));
    }
}
