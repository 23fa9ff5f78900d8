/*
 * Covers four hand-offs between screens: linking a family member found by phone, the share sheet
 * with neither WeChat nor QQ, the promotion page's JavaScript bridge, and the disease picker
 * started for a result. searchFor opens the account search and submits a phone. searchResult also
 * takes the result screen that search started. The bridge is called through reflection, and the
 * picker's result is delivered to the certify screen by hand with receiveResult.
 */
package cn.dranora.dbmedical.help;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.WeiShenHeActivity;
import cn.dranora.dbmedical.activity.YouHuiJuanActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Link a family member by phone, share, the promotion page's bridge, the disease picker. */
public class LinkSharePickTest extends AppTestBase {
    /** The search screen as FamilyMemberActivity opens it (father), after a search for phone. */
    private Activity searchFor(String phone) {
        // The relation argument 1 reappears as FamilyRelation "1" in the stored request.
        loginAsPatient();
        ChangeToUtil.toAccountSearchActivity(app(), 1, 0);
        Activity a = next();
        type(a, R.id.ed_query_phone, phone);
        click(a.findViewById(R.id.bt_search));
        return a;
    }

    /** The search result screen for phone. */
    private Activity searchResult(String phone) {
        searchFor(phone);
        return next();
    }

    @Test
    public void linkFamilyMemberByPhone() {
        Activity a = searchResult("13900000002");
        assertEquals("李明", text(a, R.id.tv_user_name));
        assertEquals("男", text(a, R.id.tv_user_sex));
        click(a.findViewById(R.id.bt_relationship));
        // The request row stores the found user's id and the relation as strings but UserID as the
        // integer 1, so each is compared in its own type.
        Map<String, Object> req = server().table("FamilyRequest").get(0);
        assertEquals("2", req.get("FamilyUserID"));
        assertEquals("1", req.get("FamilyRelation"));
        assertEquals(1, req.get("UserID"));
        assertEquals("关联请求已经发送，请等候对方同意", toast());
        // Once sent, the button is no longer clickable, so the same request cannot be sent twice
        // from this screen.
        assertFalse(a.findViewById(R.id.bt_relationship).isClickable());
    }

    @Test
    public void linkedMemberCannotBeAskedAgain() {
        // This member is already linked, so the result screen shows the added label and the button
        // is disabled from the start.
        Activity a = searchResult("13800000003");
        assertEquals("女", text(a, R.id.tv_user_sex));
        TextView button = (TextView) a.findViewById(R.id.bt_relationship);
        assertEquals("已添加", button.getText().toString());
        assertFalse(button.isClickable());
    }

    @Test
    public void unknownPhoneShowsTheServersMessage() {
        // An unregistered phone stays on the search screen: only the server's message is toasted
        // and no result screen starts.
        Activity a = searchFor("13700000000");
        assertEquals("该手机号未注册", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareWithoutWeChatOrQq() {
        ChangeToUtil.toShareActivity(app(), "http://example.org/a", "标题", "简介");
        Activity a = next();
        // The WeChat and friend-circle taps leave no toast and start no activity, whereas QQ
        // reports failure. Tapping the root view finishes the sheet.
        a.findViewById(R.id.ll_weichat).performClick();
        a.findViewById(R.id.ll_friend_circle).performClick();
        assertNull(toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.ll_qq).performClick();
        assertEquals("分享失败", toast());
        a.findViewById(R.id.rl_root).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void promotionBridgeRoutesByAttestation() throws Exception {
        loginAsPatient();
        // Attestation row 2 is given Status 0. toActivity then asks for the status of ID 1 and
        // starts WeiShenHeActivity. waitHttp is needed because the routing waits on that request.
        rowOf("Attestation", "ID", 2).put("Status", 0);
        String url = server().url() + "/ArticleH5/Detail?code=HealthyGiftbag";
        Activity a = start(intent(cn.dranora.dbmedical.activity.PromotionActivity.class).putExtra("h5url", url).putExtra("title", "健康讲座"));
        WebView web = (WebView) a.findViewById(R.id.myWebView3);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's bridge object is the one registered on the WebView under the name android.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        js(bridge, "toActivity");
        waitHttp();
        assertEquals("1", server().last("Api/User/GetUserAttestationStatus").get("ID"));
        ShadowActivity shadow = shadowOf(a);
        assertEquals(WeiShenHeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // toCouponsActivity needs no waitHttp before its started activity is checked.
        js(bridge, "toCouponsActivity");
        assertEquals(YouHuiJuanActivity.class.getName(), startedName());
    }

    /** What the page's script does: android.name(). */
    private static void js(Object bridge, String name) throws Exception {
        // getMethod finds only public methods, inherited ones included. setAccessible lets invoke
        // reach them even when the bridge's class is not public.
        java.lang.reflect.Method m = bridge.getClass().getMethod(name);
        m.setAccessible(true);
        m.invoke(bridge);
    }

    @Test
    public void diseasePickerReturnsTheChosenDisease() {
        loginAsDoctor();
        Activity cert = start(doctorRoute("certify"));
        // The entity row starts the picker for a result, and start builds the picker from that
        // exact intent.
        cert.findViewById(R.id.ll_entity).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
        Activity a = start(pick.intent);
        // Choosing list row 2 sets result code 900 with entityID "2". Handing that result back to
        // the certify screen fills in the disease name.
        click(row(list(a), 2));
        assertEquals(900, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("entityID"));
        shadowOf(cert).receiveResult(pick.intent, 900, shadowOf(a).getResultIntent());
        assertEquals("糖尿病", text(cert, R.id.tv_entity));
    }
}
