/*
 * Exercises coupons and points against the test server. Tests seed extra rows into server tables
 * before a screen starts, open screens by route or intent, and compare both the views and the
 * server rows after each click. Several checks rest on the seeded account: 120 points at the
 * start, one unused question coupon with ID 1, a first history entry of +20, a sign-in worth 5 and
 * a redeemable coupon costing 50. taskButton looks up the task row again on every call instead of
 * holding a view.
 */
package cn.dranora.dbmedical.shop;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ForTheDetailsActivity;
import cn.dranora.dbmedical.activity.JiFenGuiZeActivity;
import cn.dranora.dbmedical.activity.MyIntegralActivity;
import cn.dranora.dbmedical.activity.PointsForActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;
import cn.dranora.dbmedical.activity.TheIntegralSubsidiaryActivity;
import cn.dranora.dbmedical.activity.YouHuiJuanActivity;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My coupons, the points centre with sign-in, points history, redeeming coupons, points rules. */
public class PointsCouponsTest extends ShopTestBase {

    /**
     * Rows are matched by btn_state, then the button inside the i-th row is returned; index 0 is
     * the daily sign-in task in these tests.
     */
    private View taskButton(MyIntegralActivity a, int i) {
        return rows(a.findViewById(R.id.rv_task_list), R.id.btn_state).get(i).findViewById(R.id.btn_state);
    }

    /** Unused, used and expired coupons each in their tab; an unused question coupon leads to asking. */
    @Test
    public void myCouponsInThreeTabs() {
        // Copies coupon 1 and changes its ID, Status, code and name, so the used tab gets exactly
        // one row while the unused tab keeps the original.
        Map<String, Object> used = new LinkedHashMap<>(rowOf("UserCoupon", "ID", 1));
        used.put("ID", 2); used.put("Status", 1); used.put("CouponCode", "CP0002"); used.put("CouponName", "已用券");
        server().table("UserCoupon").add(used);
        loginAsPatient();
        YouHuiJuanActivity a = start(YouHuiJuanActivity.class);
        List<View> unused = rows(page(a, R.id.viewpager, 0).findViewById(R.id.rv_index), R.id.ll_immediate_use);
        assertEquals(1, unused.size());
        assertEquals("问诊代金券", text(unused.get(0), R.id.tv_name));
        click(unused.get(0));
        assertEquals(PreferenceProblemForUserActivity.class.getName(), startedName());
        item(a.findViewById(R.id.magic_indicator), 1);   // the 已使用 tab, its page on screen
        // find reads the rv_index now on screen, which after switching tabs is the used page,
        // rather than a page fetched by index.
        List<View> usedRows = rows(find(a, R.id.rv_index), R.id.iv_is_used);
        assertEquals(1, usedRows.size());
        assertEquals("已用券", text(usedRows.get(0), R.id.tv_name));
        // Fetching page 2 starts its load and waitHttp lets the request finish. The last
        // UserCouponList call then carries ID 2, and that page shows no rows.
        View expiredPage = page(a, R.id.viewpager, 2);
        waitHttp();
        assertEquals("2", server().last("Coupon/UserCouponList").get("ID"));
        assertEquals(0, rows(expiredPage.findViewById(R.id.rv_index), R.id.iv_is_used).size());
    }

    /** The points centre lists the tasks; signing in adds its points and the streak. */
    @Test
    public void signInAddsPointsAndTheStreak() {
        loginAsPatient();
        MyIntegralActivity a = start(userRoute("points"));
        // A fresh account shows a streak of 0 and five tasks, of which the third is already done.
        assertEquals("连续签到0天", text(a, R.id.tv_sign_in_day));
        assertEquals(5, items(a.findViewById(R.id.rv_task_list)));
        List<View> tasks = rows(a.findViewById(R.id.rv_task_list), R.id.btn_state);
        assertEquals("每日签到", text(tasks.get(0), R.id.tv_name));
        assertEquals("已完成", text(tasks.get(2), R.id.btn_state));
        // Signing in adds 5 to the 120 points, giving 125, raises the streak to 1 and turns the
        // button to done.
        click(taskButton(a, 0));
        assertEquals("获得5积分", toast());
        assertEquals("连续签到1天", text(a, R.id.tv_sign_in_day));
        assertEquals("125", text(a, R.id.tv_total_jifen));
        assertEquals("已完成", text(taskButton(a, 0), R.id.btn_state));
    }

    /** Signed in today, the task shows done and a tap sends nothing. */
    @Test
    public void signInOncePerDay() {
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("ID", 5); done.put("UserID", 1); done.put("TaskName", "每日签到"); done.put("Type", "1"); done.put("TaskCode", "UserSignIn"); done.put("Points", 5);
        // Stamping the record with the current time, in the format the server rows use, makes the
        // screen treat today as already signed in.
        done.put("CreatedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server().table("Integral").add(done);
        loginAsPatient();
        MyIntegralActivity a = start(userRoute("points"));
        assertEquals("连续签到1天", text(a, R.id.tv_sign_in_day));
        assertEquals("已完成", text(taskButton(a, 0), R.id.btn_state));
        // No PointsTask/UserSignIn request is recorded, so a done task ignores the tap.
        click(taskButton(a, 0));
        assertNull(server().last("PointsTask/UserSignIn"));
    }

    /** The history lists the point changes: a task's points as a gain, a redeemed coupon as a deduction. */
    @Test
    public void pointsHistory() {
        loginAsPatient();
        // Posting straight to the server before the screen opens adds the -50 redemption and the
        // +5 sign-in after the +20 entry already there, giving three rows in that order.
        post("Coupon/ExchangeCoupon", "ID", "1");
        post("PointsTask/UserSignIn");
        MyIntegralActivity a = start(userRoute("points"));
        click(a.findViewById(R.id.tv_right));
        TheIntegralSubsidiaryActivity h = next();
        List<View> rows = rows(h.findViewById(R.id.rv_task_list), R.id.tv_task_name);
        assertEquals(3, rows.size());
        assertEquals("注册赠送", text(rows.get(0), R.id.tv_task_name));
        assertEquals("+20", text(rows.get(0), R.id.tv_number));
        assertEquals("兑换问诊代金券", text(rows.get(1), R.id.tv_task_name));
        assertEquals("-50", text(rows.get(1), R.id.tv_number));
        assertEquals("+5", text(rows.get(2), R.id.tv_number));
    }

    /** From the points centre (the account's 120 points), redeem a coupon: list, detail, exchange, the success popup leads to my coupons. */
    @Test
    public void redeemACouponWithPoints() {
        loginAsPatient();
        MyIntegralActivity centre = start(userRoute("points"));
        assertEquals("120", text(centre, R.id.tv_total_jifen));
        click(centre.findViewById(R.id.ll_jifen_duihuan));
        PointsForActivity list = next();
        List<View> coupons = rows(list.findViewById(R.id.rv_index), R.id.tv_coupon_name);
        assertEquals(2, coupons.size());
        assertEquals("50积分", text(coupons.get(0), R.id.tv_instead_points));
        click(coupons.get(0));
        ForTheDetailsActivity d = next();
        assertEquals("问诊代金券", text(d, R.id.tv_wen_jin_juan));
        // The exchange spends 50 of 120 points, leaving 70 both in the Users row and on the
        // screen, and adds a second UserCoupon row.
        click(d.findViewById(R.id.tv_dui_huan));
        assertEquals(70, rowOf("Users", "UserID", 1).get("AccountPoints"));
        assertEquals(2, server().table("UserCoupon").size());
        assertEquals("70", text(d, R.id.tv_total_jifen));
        // The OK button of the success popup leads to my coupons.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(YouHuiJuanActivity.class.getName(), startedName());
    }

    /** Too few points: the screen refuses and asks the server nothing. */
    @Test
    public void redeemNeedsEnoughPoints() {
        loginAsPatient();
        // totalJiFen 60 is handed in directly, and the screen refuses coupon 2 with a toast before
        // any ExchangeCoupon request.
        ForTheDetailsActivity d = start(intent(ForTheDetailsActivity.class)
                .putExtra("CouponId", "2").putExtra("totalJiFen", "60"));
        click(d.findViewById(R.id.tv_dui_huan));
        assertEquals("您的积分不足", toast());
        assertNull(server().last("Coupon/ExchangeCoupon"));
    }

    /** The rules: the points centre opens them as a web page; the static rules page opens from home. */
    @Test
    public void pointsRules() {
        loginAsPatient();
        MyIntegralActivity a = start(userRoute("points"));
        click(a.findViewById(R.id.ll_jifen_guize));
        Intent web = started();
        assertEquals(PromotionActivity.class.getName(), web.getComponent().getClassName());
        // The points centre opens the rules as a web page whose h5url ends with the IntegralRule
        // path; the pointsrule route instead shows the static page with a non-empty title.
        assertTrue(web.getStringExtra("h5url").endsWith("/ArticleH5/IntegralRule"));
        JiFenGuiZeActivity rules = start(userRoute("pointsrule"));
        assertEquals(View.VISIBLE, rules.findViewById(R.id.ll_content).getVisibility());
        assertTrue(text(rules, R.id.title).length() > 0);
    }
}
