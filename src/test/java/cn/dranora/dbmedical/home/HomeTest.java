/*
 * Tests of the patient home tab and the category editor. home() logs the seeded patient in and
 * starts MainForUserActivity. Tests then count the adapter items in each section, tap banner
 * slides and grid cells, and check the screen started, its extras and the requests sent. Banner
 * slides are tapped by building the page from the ViewPager inside the banner and clicking it. The
 * editor tests switch edit mode with the right button, add categories with each cell's edit icon,
 * and read the saved choice back through HomeCategorySPUtils.
 */
package cn.dranora.dbmedical.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorListActivity;
import cn.dranora.dbmedical.activity.HospitalListActivity;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengDoctorActivity;
import cn.dranora.dbmedical.activity.MyDoctorListActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;
import cn.dranora.dbmedical.activity.QianYueYongHuActivity;
import cn.dranora.dbmedical.activity.SelectCityBySortActivity;
import cn.dranora.dbmedical.activity.ShuJuCeLiangActivity;
import cn.dranora.dbmedical.activity.SigningedActivity;
import cn.dranora.dbmedical.activity.UserRenZhengErrorAcvitity;
import cn.dranora.dbmedical.activity.WeiShenHeActivity;
import cn.dranora.dbmedical.activity.users.AllCategoryForUserActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J6: the patient home, tab 0 of MainForUserActivity, and the category editor. */
public class HomeTest extends AppTestBase {

    private Activity home() {
        loginAsPatient();
        return start(MainForUserActivity.class);
    }

    /** Taps slide n (1-based, as the carousel counts) of a banner. */
    private static void tapSlide(Activity a, int bannerId, int n) {
        // The banner's first child is taken to be its ViewPager. instantiateItem with n - 1
        // returns the page view, so slide 1 is adapter position 0.
        ViewPager vp = (ViewPager) ((ViewGroup) a.findViewById(bannerId)).getChildAt(0);
        ((View) vp.getAdapter().instantiateItem(vp, n - 1)).performClick();
    }

    @Test
    public void homeShowsItsSections() {
        Activity a = home();
        // Expected counts for the seed: eight shortcut cells, three doctors, three hospitals, two
        // rows each in lv_zixun and yun_tv_recycler, and one product.
        assertEquals(8, ((AdapterView<?>) a.findViewById(R.id.gv_catrgory1)).getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) a.findViewById(R.id.gv_doctor)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.hospital_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((AdapterView<?>) a.findViewById(R.id.lv_zixun)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.yun_tv_recycler)).getAdapter().getItemCount());
        assertEquals(1, ((AdapterView<?>) a.findViewById(R.id.lv_product)).getAdapter().getCount());
        // the patient has the signed service: the sections read "my doctor / my hospital"
        assertEquals("我的医生", text(a, R.id.tv_recommend_doctor));
        assertEquals("1", new UserInfo(a).read("sign_Doctor"));
    }

    @Test
    public void signedPatientsDoctorSectionOpensMyDoctors() {
        Activity a = home();
        click(a.findViewById(R.id.ll_tuijian_doctor));
        Intent i = started();
        assertEquals(MyDoctorListActivity.class.getName(), i.getComponent().getClassName());
        // The signed patient's doctor ID, 1, is passed to the my-doctors screen as DoctorID.
        assertEquals("1", i.getStringExtra("DoctorID"));
    }

    @Test
    public void unsignedPatientsDoctorSectionOpensRecommendedDoctors() {
        loginAsPatient();
        // Setting IsVip to 0 before the start makes the patient unsigned. The section then shows
        // recommended doctors and opens the doctor list with isRecommend 1.
        rowOf("Users", "UserID", 1).put("IsVip", 0);
        Activity a = start(MainForUserActivity.class);
        assertEquals("推荐医生", text(a, R.id.tv_recommend_doctor));
        click(a.findViewById(R.id.ll_tuijian_doctor));
        Intent i = started();
        assertEquals(DoctorListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("isRecommend", 0));
    }

    @Test
    public void savedShortcutsAreShownWithoutAsking() {
        loginAsPatient();
        HomeCategorySPUtils sp = HomeCategorySPUtils.newIntance(app());
        // Titles, values and icons are saved as parallel lists, with one entry per shortcut in the
        // same order.
        sp.saveCategoryTitle(new ArrayList<>(Arrays.asList("我的问题", "找医院")));
        sp.saveCategoryValue(new ArrayList<>(Arrays.asList("myproblem", "hospital")));
        sp.saveCategoryIcon(new ArrayList<>(Arrays.asList("", "")));
        Activity a = start(MainForUserActivity.class);
        GridView home = (GridView) a.findViewById(R.id.gv_catrgory1);
        // Two saved shortcuts give three cells, one more than were saved; the default set gives
        // eight, and its cell 7 opens the editor. No dictionary request is sent, and cell 0 opens
        // the first saved shortcut.
        assertEquals(3, home.getAdapter().getCount());
        assertNull(server().last("Public/DictList"));
        home.getAdapter().getView(0, null, home).performClick();
        assertEquals(MyProblemForUserActivity.class.getName(), startedName());
    }

    @Test
    public void topBannerOpensItsPageOrSaysNotOpenYet() {
        Activity a = home();
        // Slide 1 opens the promotion page with its title and an h5url; slide 2 only shows the
        // not-open toast.
        tapSlide(a, R.id.banner, 1);
        Intent i = started();
        assertEquals(PromotionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("健康讲座", i.getStringExtra("title"));
        assertTrue(i.getStringExtra("h5url").contains("HealthyGiftbag"));
        tapSlide(a, R.id.banner, 2);
        assertEquals("暂时未开放", toast());
    }

    @Test
    public void signBannerRoutesByAttestationStatus() {
        Activity a = home();
        // the seed's patient has an approved user certification
        tapSlide(a, R.id.banner_middle, 1);
        waitHttp();
        // Each tap asks User/GetUserAttestationStatus about patient ID 1, then picks the screen
        // from the reply.
        assertEquals("1", server().last("User/GetUserAttestationStatus").get("ID"));
        Intent i = started();
        assertEquals(SigningedActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("enterTpye", -1));
        // the second slide asks for the doctor certification
        tapSlide(a, R.id.banner_middle, 2);
        waitHttp();
        assertEquals(IdCardInfoRenZhengDoctorActivity.class.getName(), startedName());
        // one in review, then none
        Map<String, Object> att = rowOf("Attestation", "ID", 2);
        att.put("Status", 0);
        tapSlide(a, R.id.banner_middle, 1);
        waitHttp();
        assertEquals(WeiShenHeActivity.class.getName(), startedName());
        server().table("Attestation").remove(att);
        tapSlide(a, R.id.banner_middle, 1);
        waitHttp();
        assertEquals(QianYueYongHuActivity.class.getName(), startedName());
    }

    /** The seed's second patient has a rejected user certification: the sign banner shows why. */
    @Test
    public void signBannerShowsTheRejectionReason() {
        logIn("13800000003", "123456");
        // next() first returns the home screen started by the login, then, after the tap, the
        // error screen.
        Activity a = next();
        tapSlide(a, R.id.banner_middle, 1);
        waitHttp();
        Activity e = next();
        assertEquals(UserRenZhengErrorAcvitity.class, e.getClass());
        assertEquals("身份证照片不清晰，请重新上传", text(e, R.id.tv_yuanying));
    }

    @Test
    public void cityPickerSetsTheCity() {
        Activity a = home();
        click(a.findViewById(R.id.tv_city));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectCityBySortActivity.class.getName(), r.intent.getComponent().getClassName());
        SelectCityBySortActivity pick = start(r.intent);
        AdapterView<?> cities = (AdapterView<?>) pick.findViewById(R.id.lv_city);
        assertEquals(4, cities.getAdapter().getCount());
        // The city's index is looked up rather than fixed; the loop assumes the city is among the
        // four listed.
        int gz = 0;
        while (!((CityBean) cities.getAdapter().getItem(gz)).getName().equals("广州市")) gz++;
        clickItem(cities, gz);
        assertTrue(pick.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // picker's result code and intent are delivered to the home screen by hand.
        shadowOf(a).receiveResult(r.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        after(1000); // the picked city stays while the location is still awaited
        assertEquals("广州市", text(a, R.id.tv_city));
    }

    @Test
    public void measurementShortcutOpensMeasuringAndEarnsPoints() {
        Activity a = home();
        click(a.findViewById(R.id.ll_shujuceliang));
        assertEquals(ShuJuCeLiangActivity.class.getName(), startedName());
        // The shortcut also makes the server record a points row with TaskCode MeasuredData.
        assertNotNull(rowOf("Integral", "TaskCode", "MeasuredData"));
    }

    @Test
    public void categoryEditorSavesTheChosenShortcuts() {
        Activity a = home();
        GridView home = (GridView) a.findViewById(R.id.gv_catrgory1);
        home.getAdapter().getView(7, null, home).performClick();
        assertEquals(AllCategoryForUserActivity.class.getName(), startedName());

        // Robolectric only records the start without running the editor, so the editor is started
        // here directly.
        Activity edit = start(AllCategoryForUserActivity.class);
        GridView all = (GridView) edit.findViewById(R.id.gv_shuju);
        GridView mine = (GridView) edit.findViewById(R.id.gv_yixuan);
        assertEquals(0, mine.getAdapter().getCount());
        click(edit.findViewById(R.id.right));
        // In edit mode item 1 is added, then item 0, and the saved values keep that tap order:
        // hospital, then doctor. The second right click leaves edit mode and saves.
        for (int i : new int[]{1, 0}) all.getAdapter().getView(i, null, all).findViewById(R.id.iv_edit).performClick();
        assertEquals(2, mine.getAdapter().getCount());
        click(edit.findViewById(R.id.right));
        assertEquals(Arrays.asList("hospital", "doctor"), HomeCategorySPUtils.newIntance(edit).getCategoryValue());
    }

    @Test
    public void categoryEditorKeepsAtMostSeven() {
        loginAsPatient();
        Activity edit = start(AllCategoryForUserActivity.class);
        GridView all = (GridView) edit.findViewById(R.id.gv_shuju);
        click(edit.findViewById(R.id.right));
        // Of the eight taps, the eighth is refused with a toast, which leaves seven chosen.
        for (int i = 0; i < 8; i++) all.getAdapter().getView(i, null, all).findViewById(R.id.iv_edit).performClick();
        assertEquals(7, ((GridView) edit.findViewById(R.id.gv_yixuan)).getAdapter().getCount());
        assertEquals("最多只能选择7个", toast());
        // out of edit mode a category opens its screen
        click(edit.findViewById(R.id.right));
        clickItem(all, 1);
        assertEquals(HospitalListActivity.class.getName(), startedName());
    }

    @Test
    public void categoryEditorShowsBothGridsOnTheDefaultScreen() {
        loginAsPatient();
        Activity edit = start(AllCategoryForUserActivity.class);
        GridView all = (GridView) edit.findViewById(R.id.gv_shuju);
        GridView mine = (GridView) edit.findViewById(R.id.gv_yixuan);
        click(edit.findViewById(R.id.right));
        for (int i = 0; i < 7; i++) all.getAdapter().getView(i, null, all).findViewById(R.id.iv_edit).performClick();
        after(100);
        // the chosen grid first, each of its cells whole on the 320x470 screen
        Rect r = new Rect();
        assertEquals(7, mine.getChildCount());
        for (int i = 0; i < 7; i++) {
            // A cell counts as whole on screen when its visible rectangle is as tall as the view
            // itself.
            assertTrue(mine.getChildAt(i).getGlobalVisibleRect(r));
            assertEquals(mine.getChildAt(i).getHeight(), r.height());
        }
        // the last of all categories is reached by scrolling
        View last = all.getChildAt(all.getAdapter().getCount() - 1);
        assertFalse(last.getGlobalVisibleRect(r));
        ScrollView scroll = (ScrollView) edit.findViewById(R.id.ll_shuju).getParent();
        // Scrolling by the full content height reaches the bottom, because ScrollView keeps the
        // scroll offset within range.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(last.getGlobalVisibleRect(r));
        assertEquals(last.getHeight(), r.height());
    }
}
