package cn.dranora.dbmedical.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.AccountSearchActivity;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengActivity;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.activity.MyGuanZhuActivity;
import cn.dranora.dbmedical.activity.QianYueYiShengActivity;
import cn.dranora.dbmedical.activity.SearchResultActivity;
import cn.dranora.dbmedical.activity.SigningedActivity;
import cn.dranora.dbmedical.activity.ZiXunLiShiListActivity;
import cn.dranora.dbmedical.activity.users.PersonalInfoForUserActivity;
import cn.dranora.dbmedical.fragment.MyGuanZhuDoctorListFragment;
import cn.dranora.dbmedical.fragment.MyGuanZhuHospitalListFragment;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17, J18, J23–J25: follows, consultation history, the signing screens and the family-account search result. */
public class FollowSignTest extends AreaTest {

    /** The screen a home category opens, started with the intent the router builds. */
    private <T extends Activity> T category(String value, Class<T> c) {
        HomeCategorySkipUtils.newIntance(RuntimeEnvironment.getApplication()).goUserActivitty(value);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    @Test
    public void followedDoctorsAndHospitalsOpenTheirPages() {
        loginAsPatient();
        rowOf("Doctor", "ID", 1).put("IsFollow", 1);
        rowOf("Hospital", "ID", 2).put("IsFollow", 1);
        MyGuanZhuActivity a = category("follows", MyGuanZhuActivity.class);
        RecyclerView doctors = null, hospitals = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGuanZhuDoctorListFragment) doctors = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            if (f instanceof MyGuanZhuHospitalListFragment) hospitals = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        }
        assertEquals(1, rows(doctors));
        assertEquals(1, rows(hospitals));
        tap(row(doctors, 1));
        assertEquals("1", next(a).getStringExtra("doctorID"));
        tap(row(hospitals, 1));
        assertEquals("2", next(a).getStringExtra("hospitalID"));
    }

    @Test
    public void consultationHistoryOpensTheDoctor() {
        loginAsPatient();
        ZiXunLiShiListActivity a = category("consults", ZiXunLiShiListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertEquals(1, rows(list));
        assertEquals("图文咨询", ((TextView) row(list, 1).findViewById(R.id.tv_type)).getText().toString());
        tap(row(list, 1));
        assertEquals("1", next(a).getStringExtra("doctorID"));
    }

    @Test
    public void approvedUserSigningLeadsToTheProfile() {
        loginAsPatient();
        SigningedActivity a = start(SigningedActivity.class, intent(SigningedActivity.class).putExtra("isDoctorEnter", 0).putExtra("enterTpye", 1));
        assertEquals("签约用户认证", text(a, R.id.title));
        assertEquals("查看用户资料", text(a, R.id.btn_back_to_home));
        tap(a.findViewById(R.id.btn_back_to_home));
        assertEquals(PersonalInfoForUserActivity.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void approvedDoctorSigningLogsOutAfterTheCountdown() {
        loginAsDoctor();
        SigningedActivity a = start(SigningedActivity.class, intent(SigningedActivity.class).putExtra("isDoctorEnter", 1).putExtra("enterTpye", 2));
        assertEquals("签约医生认证", text(a, R.id.title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新登录6s", text(a, R.id.btn_back_to_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("", new UserInfo(a).read("HUAQUEYUNYIToken"));
        assertEquals(LoginActivity.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unsignedUserStartsCertification() {
        loginAsPatient();
        QianYueYiShengActivity a = start(QianYueYiShengActivity.class);
        tap(a.findViewById(R.id.btn_start_certification));
        assertEquals(IdCardInfoRenZhengActivity.class.getName(), nextClass(a));
        EventBus.getDefault().post(new FinishBean());
        assertTrue(a.isFinishing());
    }

    private SearchResultActivity searchResult(String phone) {
        loginAsPatient();
        AccountSearchActivity s = start(AccountSearchActivity.class, intent(AccountSearchActivity.class).putExtra("relationship", 2).putExtra("familyid", 0));
        ((EditText) s.findViewById(R.id.ed_query_phone)).setText(phone);
        tap(s.findViewById(R.id.bt_search));
        waitHttp();
        Intent i = next(s);
        assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
        return start(SearchResultActivity.class, i);
    }

    @Test
    public void familySearchResultSendsTheLinkRequest() {
        SearchResultActivity a = searchResult("13900000002");
        assertEquals("李明", text(a, R.id.tv_user_name));
        assertEquals("男", text(a, R.id.tv_user_sex));
        tap(a.findViewById(R.id.bt_relationship));
        waitHttp();
        Map<String, String> q = server().last("FamilyGroup/FamilyGroupMessage");
        assertEquals("2", q.get("ID"));
        assertEquals("2", q.get("FamilyRelation"));
        assertEquals("关联请求已经发送，请等候对方同意", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.bt_relationship).isClickable());
    }

    @Test
    public void familyMemberAlreadyLinkedCannotBeAskedAgain() {
        SearchResultActivity a = searchResult("13800000003");
        assertEquals("女", text(a, R.id.tv_user_sex));
        assertEquals("已添加", text(a, R.id.bt_relationship));
        assertFalse(a.findViewById(R.id.bt_relationship).isClickable());
    }
}
