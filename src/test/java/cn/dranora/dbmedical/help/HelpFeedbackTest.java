package cn.dranora.dbmedical.help;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.FeedBackDetailActivity;
import cn.dranora.dbmedical.activity.ProblemFeedbackActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13–17: help articles, general feedback, feedback on a question with photos, its detail, system messages. */
public class HelpFeedbackTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen a home category opens, started with the intent the router built. */
    private Activity category(String value) {
        HomeCategorySkipUtils.newIntance(app).goUserActivitty(value);
        return open(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            waitHttp();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps row n (adapter position, after the list's refresh header) or a view inside it. */
    private static void tap(Activity a, int listId, int n, int viewId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = list.findViewHolderForAdapterPosition(n).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void helpArticleOpensAsWebPage() {
        loginAsPatient();
        Activity a = category("help");
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1);
        tap(a, R.id.recycler_view, 1, 0);
        waitHttp();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("如何注册和登录", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("h5url").endsWith("/ArticleH5/Article?id=1"));
    }

    @Test
    public void generalFeedbackIsSent() {
        loginAsPatient();
        Activity help = category("help");
        help.findViewById(R.id.right).performClick();
        Activity a = open(shadowOf(help).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.et_content)).setText("字太小");
        ((EditText) a.findViewById(R.id.et_tel)).setText("12345");
        a.findViewById(R.id.btn_confirm).performClick();
        waitHttp();
        assertEquals("请填写格式正确的联系方式", ShadowToast.getTextOfLatestToast());
        assertNull(server().last("Api/GuestBook/Create"));
        ((EditText) a.findViewById(R.id.et_tel)).setText("13800000001");
        a.findViewById(R.id.btn_confirm).performClick();
        waitHttp();
        Map<String, Object> row = server().table("GuestBook").get(0);
        assertEquals("字太小", row.get("Content"));
        assertEquals("13800000001", row.get("Phone"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackOnAnsweredQuestionCarriesItsPhoto() throws Exception {
        loginAsPatient();
        Map<String, Object> q = server().table("PreferenceDoctor").get(0);
        q.put("Status", 10);
        q.put("StatusText", "已完成");
        q.put("DoctorName", "李明");
        q.put("IsFeedback", true);
        Activity mine = category("myproblem");
        mine.findViewById(R.id.tv_history).performClick();
        tap(mine, R.id.recycler_view, 1, R.id.bt_feekback);
        Activity a = open(shadowOf(mine).getNextStartedActivity());
        assertEquals(ProblemFeedbackActivity.class, a.getClass());

        tap(a, R.id.photo_recycler, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.photo_recycler)).getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.et_content)).setText("医生回复很及时");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        a.findViewById(R.id.btn_confirm).performClick();
        waitHttp();

        Map<String, Object> fb = server().table("Feedback").get(0);
        assertEquals("1", String.valueOf(fb.get("PreferenceID")));
        assertEquals("医生回复很及时", fb.get("Content"));
        assertEquals(server().table("Upload").get(0).get("Url"), fb.get("ImgList"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackDetailShowsReplyAndOpensPhotos() {
        loginAsPatient();
        List<Object> albums = Arrays.asList(map("ImgUrl", server().url() + "/upload/f1.png"), map("ImgUrl", server().url() + "/upload/f2.png"));
        Map<String, Object> fb = map("ID", 1, "PreferenceID", 1, "UserName", "张三", "Content", "很满意",
                "ReplyContent", "感谢您的反馈", "CreateTime", "2024-05-20 10:00:00");
        fb.put("Albums", albums);
        server().table("Feedback").add(fb);
        server().table("PreferenceDoctor").get(0).put("Status", 7);
        ChangeToUtil.toPreferDoctor(app, "1", false);
        Activity order = open(shadowOf(app).getNextStartedActivity());
        order.findViewById(R.id.right).performClick();
        Activity a = open(shadowOf(order).getNextStartedActivity());
        assertEquals(FeedBackDetailActivity.class, a.getClass());
        assertEquals("张三", text(a, R.id.tv_username));
        assertEquals("很满意", text(a, R.id.tv_preference_order_content));
        assertEquals("感谢您的反馈", text(a, R.id.tv_customer_service));
        a.findViewById(R.id.imagetwo).performClick();
        Activity show = open(shadowOf(a).getNextStartedActivity());
        assertEquals("2/2", text(show, R.id.title));
    }

    @Test
    public void systemMessageOpensAsWebPage() {
        loginAsPatient();
        Activity a = category("messages");
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 2);
        tap(a, R.id.recycler_view, 1, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("系统升级通知", web.getStringExtra("title"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
