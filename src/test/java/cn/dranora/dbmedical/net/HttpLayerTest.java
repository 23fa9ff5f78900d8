package cn.dranora.dbmedical.net;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ConfirmOrderForTiJianTaoCanActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.ProblemFeedbackActivity;
import cn.dranora.dbmedical.activity.TiJianTaoCanDetailActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HTTP layer's rules (HttpUtilsByString, MyCallBack, BaseResult) as screens of the app meet them: fields and path
 * reach the server stand-in through the routing setting; Code 0 / non-0 reach onSuccessResult / onFaileResult with
 * the request's flag; parseToMap / parseToT / parseToList on the server's envelopes.
 */
public class HttpLayerTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        waitHttp();
        return a;
    }

    private Activity login(String password) {
        Activity a = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        waitHttp();
        return a;
    }

    @Test
    public void postSendsItsFieldsAndCodeZeroReachesItsFlag() {
        Activity a = login("123456");
        Map<String, String> sent = server().last("Api/Account/Login");
        assertEquals("13800000001", sent.get("UserCode"));
        assertEquals("123456", sent.get("Password"));
        assertEquals("1.2.2", sent.get("Version"));
        UserInfo prefs = new UserInfo(app);
        assertEquals(server().table("Session").get(0).get("Token"), prefs.read("HUAQUEYUNYIToken"));
        assertEquals("1", prefs.read("user_id"));   // (int) of parseToMap's Integer
        assertEquals(MainForUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nonZeroCodeReachesOnFaileResultWithItsFlag() {
        Activity a = login("wrong1");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
        assertEquals("", new UserInfo(app).read("HUAQUEYUNYIToken"));
    }

    @Test
    public void routedRequestKeepsItsDoubledApiPath() {
        loginAsPatient();
        Activity a = open(ProblemFeedbackActivity.class, new Intent(app, ProblemFeedbackActivity.class).putExtra("PreferenceID", "1"));
        ((EditText) a.findViewById(R.id.et_content)).setText("满意");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        a.findViewById(R.id.btn_confirm).performClick();
        waitHttp();
        assertEquals("//Api/PreferenceDoctor/SavePreferenceDoctorFeedback", server().lastPath("Api/PreferenceDoctor/SavePreferenceDoctorFeedback"));
        Map<String, String> sent = server().last("Api/PreferenceDoctor/SavePreferenceDoctorFeedback");
        assertEquals("1", sent.get("PreferenceID"));
        assertEquals("满意", sent.get("Content"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numbersComeAsIntegerAndBigDecimal() {
        loginAsPatient();
        Activity detail = open(TiJianTaoCanDetailActivity.class, new Intent(app, TiJianTaoCanDetailActivity.class).putExtra("tiJianId", "1"));
        assertEquals("￥399.0/次", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());   // parseToT
        detail.findViewById(R.id.btn_confirm).performClick();
        Activity a = open(ConfirmOrderForTiJianTaoCanActivity.class, shadowOf(detail).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.tv_riqi)).setText("2030-01-02");
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_idcard)).setText("440101198803120011");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        a.findViewById(R.id.btn_pay).performClick();
        waitHttp();
        Intent pay = shadowOf(a).getNextStartedActivity();   // parseToMap: OrderID Integer, PayableAmount BigDecimal
        assertEquals(String.valueOf(server().table("PEOrder").get(0).get("OrderID")), pay.getStringExtra("orderId"));
        assertEquals(399.0, pay.getDoubleExtra("totalMoney", 0), 0);
    }

    @Test
    public void emptyDataListIsEmptyNotNull() {
        server().table("Article").removeIf(r -> Integer.valueOf(1).equals(r.get("ChannelID")));
        HomeCategorySkipUtils.newIntance(app).goUserActivitty("help");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity a = open(cn.dranora.dbmedical.activity.HelpAndFeedbackActivity.class, intent);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());   // the refresh header only
        assertEquals(View.GONE, a.findViewById(R.id.vary_content).getVisibility());
    }
}
