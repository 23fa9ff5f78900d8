package cn.dranora.dbmedical.help;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.WeiShenHeActivity;
import cn.dranora.dbmedical.activity.YouHuiJuanActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9, 11, 12, 18: link a family member by phone, share, the promotion page's bridge, the disease picker. */
public class LinkSharePickTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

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

    /** The search screen as FamilyMemberActivity opens it (father), after a search for phone. */
    private Activity searchFor(String phone) {
        loginAsPatient();
        ChangeToUtil.toAccountSearchActivity(app, 1, 0);
        Activity a = open(shadowOf(app).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.ed_query_phone)).setText(phone);
        a.findViewById(R.id.bt_search).performClick();
        waitHttp();
        return a;
    }

    private Activity search(String phone) {
        return open(shadowOf(searchFor(phone)).getNextStartedActivity());
    }

    @Test
    public void linkFamilyMemberByPhone() {
        Activity a = search("13900000002");
        assertEquals("李明", ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("男", ((TextView) a.findViewById(R.id.tv_user_sex)).getText().toString());
        a.findViewById(R.id.bt_relationship).performClick();
        waitHttp();
        Map<String, Object> req = server().table("FamilyRequest").get(0);
        assertEquals("2", req.get("FamilyUserID"));
        assertEquals("1", req.get("FamilyRelation"));
        assertEquals(1, req.get("UserID"));
        assertEquals("关联请求已经发送，请等候对方同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkedMemberCannotBeAskedAgain() {
        Activity a = search("13800000003");
        TextView button = (TextView) a.findViewById(R.id.bt_relationship);
        assertEquals("已添加", button.getText().toString());
        assertFalse(button.isClickable());
    }

    @Test
    public void unknownPhoneShowsTheServersMessage() {
        Activity a = searchFor("13700000000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareWithoutWeChatOrQq() {
        ChangeToUtil.toShareActivity(app, "http://example.org/a", "标题", "简介");
        Activity a = open(shadowOf(app).getNextStartedActivity());
        a.findViewById(R.id.ll_weichat).performClick();
        a.findViewById(R.id.ll_friend_circle).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.ll_qq).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_root).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void promotionBridgeRoutesByAttestation() throws Exception {
        loginAsPatient();
        Map<String, Object> att = new java.util.LinkedHashMap<>();
        att.put("ID", 2);
        att.put("UserID", 1);
        att.put("Type", 1);
        att.put("Status", 0);
        server().table("Attestation").add(att);
        String url = server().url() + "/ArticleH5/Detail?code=HealthyGiftbag";
        Activity a = open(new Intent(app, cn.dranora.dbmedical.activity.PromotionActivity.class).putExtra("h5url", url).putExtra("title", "健康讲座"));
        WebView web = (WebView) a.findViewById(R.id.myWebView3);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        js(bridge, "toActivity");
        waitHttp();
        assertEquals("1", server().last("Api/User/GetUserAttestationStatus").get("ID"));
        ShadowActivity shadow = shadowOf(a);
        assertEquals(WeiShenHeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        js(bridge, "toCouponsActivity");
        assertEquals(YouHuiJuanActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the page's script does: android.name(). */
    private static void js(Object bridge, String name) throws Exception {
        java.lang.reflect.Method m = bridge.getClass().getMethod(name);
        m.setAccessible(true);
        m.invoke(bridge);
    }

    @Test
    public void diseasePickerReturnsTheChosenDisease() {
        loginAsDoctor();
        HomeCategorySkipUtils.newIntance(app).goDoctorActivitty("certify");
        Activity cert = open(shadowOf(app).getNextStartedActivity());
        cert.findViewById(R.id.ll_entity).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
        Activity a = open(pick.intent);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(900, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("entityID"));
        shadowOf(cert).receiveResult(pick.intent, 900, shadowOf(a).getResultIntent());
        assertEquals("糖尿病", ((TextView) cert.findViewById(R.id.tv_entity)).getText().toString());
    }
}
