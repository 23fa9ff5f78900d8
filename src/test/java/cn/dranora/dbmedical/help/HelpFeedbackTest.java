/*
 * Drives help and feedback screens against the fake server and checks both what is shown and what
 * lands in its tables. Help articles and system messages open PromotionActivity with title and
 * h5url extras. General feedback validates the contact phone before posting. Question feedback
 * runs from the my-questions history to ProblemFeedbackActivity, uploads a picked photo and saves
 * a Feedback row. Item counts subtract the list's header, and its footer where there is one.
 */
package cn.dranora.dbmedical.help;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.FeedBackDetailActivity;
import cn.dranora.dbmedical.activity.ProblemFeedbackActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Help articles (and an empty list), general feedback, feedback on a question with photos, its detail, system messages. */
public class HelpFeedbackTest extends AppTestBase {
    @Test
    public void helpArticleOpensAsWebPage() {
        loginAsPatient();
        Activity a = start(userRoute("help"));
        // There is one seeded help article, and the count subtracts the header.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1);
        click(row(list(a), 1));
        Intent web = started();
        assertEquals(PromotionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("如何注册和登录", web.getStringExtra("title"));
        // Only the end of h5url is compared, because its start is the fake server's URL.
        assertTrue(web.getStringExtra("h5url").endsWith("/ArticleH5/Article?id=1"));
    }

    @Test
    public void generalFeedbackIsSent() {
        loginAsPatient();
        Activity help = start(userRoute("help"));
        help.findViewById(R.id.right).performClick();
        Activity a = next();
        // A five-digit phone is rejected on the client: the toast appears and no GuestBook/Create
        // request reaches the server. Retyping a valid mobile number lets the same button post.
        type(a, R.id.et_content, "字太小");
        type(a, R.id.et_tel, "12345");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请填写格式正确的联系方式", toast());
        assertNull(server().last("Api/GuestBook/Create"));
        type(a, R.id.et_tel, "13800000001");
        click(a.findViewById(R.id.btn_confirm));
        // The stored GuestBook row holds the content and phone exactly as typed, and the screen
        // finishes after the success toast.
        Map<String, Object> row = server().table("GuestBook").get(0);
        assertEquals("字太小", row.get("Content"));
        assertEquals("13800000001", row.get("Phone"));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    /** The patient's finished questions: the seed's answered one (status 10) offers feedback, the one fed back already not. */
    @Test
    public void feedbackOnAnsweredQuestionCarriesItsPhoto() {
        loginAsPatient();
        Activity mine = start(userRoute("myproblem"));
        // rv_now holds one unfinished question. Tapping tv_history switches the main list to the
        // finished ones.
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_now)).getAdapter().getItemCount());
        mine.findViewById(R.id.tv_history).performClick();
        assertEquals(3, list(mine).getAdapter().getItemCount()); // the refresh header and the two rows (no load-more footer)
        assertEquals("李明", text(row(list(mine), 1), R.id.tv_doctor_name));
        assertEquals("已完成", text(row(list(mine), 1), R.id.tv_order_state));
        // Row 2 has been fed back already, so its feedback button is GONE; row 1's button is the
        // one tapped.
        assertEquals(View.GONE, row(list(mine), 2).findViewById(R.id.bt_feekback).getVisibility());
        click(row(list(mine), 1).findViewById(R.id.bt_feekback));
        Activity a = next();
        assertEquals(ProblemFeedbackActivity.class, a.getClass());
        // The feedback screen receives PreferenceID "2", which the saved Feedback row must carry.
        assertEquals("2", a.getIntent().getStringExtra("PreferenceID"));

        // Tapping the first photo cell and picking a photo grows the photo list to two items.
        click(row((RecyclerView) a.findViewById(R.id.photo_recycler), 0));
        pickPhoto(a);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.photo_recycler)).getAdapter().getItemCount());
        type(a, R.id.et_content, "医生回复很及时");
        type(a, R.id.et_phone, "13800000001");
        click(a.findViewById(R.id.btn_confirm));

        assertEquals("//Api/PreferenceDoctor/SavePreferenceDoctorFeedback", server().lastPath("Api/PreferenceDoctor/SavePreferenceDoctorFeedback"));
        // Feedback row 1 is the new one, after the seed's row 0. Its ImgList must equal the URL
        // stored in the Upload table, which shows the upload finished before the save.
        Map<String, Object> fb = server().table("Feedback").get(1);
        assertEquals("2", String.valueOf(fb.get("PreferenceID")));
        assertEquals("医生回复很及时", fb.get("Content"));
        assertEquals(server().table("Upload").get(0).get("Url"), fb.get("ImgList"));
        assertEquals("反馈成功", toast());
        assertTrue(a.isFinishing());
        // my questions again: the question is fed back, its 反馈 button gone
        mine = start(userRoute("myproblem"));
        mine.findViewById(R.id.tv_history).performClick();
        assertEquals("已反馈", text(row(list(mine), 1), R.id.tv_order_state));
        assertEquals(View.GONE, row(list(mine), 1).findViewById(R.id.bt_feekback).getVisibility());
    }

    /** The seed's question fed back already (status 6) opens from the history; its feedback detail shows the reply and photos. */
    @Test
    public void feedbackDetailShowsReplyAndOpensPhotos() {
        loginAsPatient();
        Activity mine = start(userRoute("myproblem"));
        mine.findViewById(R.id.tv_history).performClick();
        // Row 2 is the fed-back question. Its order screen hides the grab-order block, shows the
        // price with one decimal place, and labels its right button as the feedback detail.
        click(row(list(mine), 2));
        Activity order = next();
        assertEquals(View.GONE, order.findViewById(R.id.ll_qiangdan).getVisibility());
        assertEquals("60.0元", text(order, R.id.tv_preference_price));
        assertEquals("反馈详情", text(order, R.id.right));
        order.findViewById(R.id.right).performClick();
        Activity a = next();
        assertEquals(FeedBackDetailActivity.class, a.getClass());
        // The detail opens with feedback ID "3" and shows the user, the feedback text and the
        // service reply. Tapping the second image opens the viewer at 2/2.
        assertEquals("3", a.getIntent().getStringExtra("ID"));
        assertEquals("张三", text(a, R.id.tv_username));
        assertEquals("医生回复很耐心，建议很实用。", text(a, R.id.tv_preference_order_content));
        assertEquals("感谢您的反馈，我们会继续改进服务。", text(a, R.id.tv_customer_service));
        a.findViewById(R.id.imagetwo).performClick();
        Activity show = next();
        assertEquals("2/2", text(show, R.id.title));
    }

    /** An empty Data list parses to an empty list: the help list shows no rows and no error view. */
    @Test
    public void emptyHelpListShowsNoRows() {
        // Removing every channel-1 article leaves the help list with no data rows. This test runs
        // without a login.
        server().table("Article").removeIf(r -> Integer.valueOf(1).equals(r.get("ChannelID")));
        Activity a = start(userRoute("help"));
        assertEquals(1, list(a).getAdapter().getItemCount());   // the refresh header only
        assertEquals(View.GONE, a.findViewById(R.id.vary_content).getVisibility());
    }

    @Test
    public void systemMessageOpensAsWebPage() {
        loginAsPatient();
        Activity a = start(userRoute("messages"));
        // There are two seeded messages, and the count subtracts header and footer. Row 1's title
        // is passed to the web page as its title extra.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 2);
        click(row(list(a), 1));
        Intent web = started();
        assertEquals(PromotionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("系统升级通知", web.getStringExtra("title"));
    }
}
