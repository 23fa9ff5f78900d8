/*
 * Tests of favourites, bills by role and the doctor's balance and withdrawals. Some tests edit
 * seed rows before login to set up a state, such as marking an article and a product collected.
 * Tab pages are reached through page, with a wait for HTTP when a page loads its list only once
 * shown. The withdrawal test checks the form's validation in order, then the request sent. It then
 * reopens the income screen to read the balances that result.
 */
package cn.dranora.dbmedical.shop;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ApplyTakeMoneyActivity;
import cn.dranora.dbmedical.activity.MoneyExplainActivity;
import cn.dranora.dbmedical.activity.MyBillActivity;
import cn.dranora.dbmedical.activity.MyCollectActivity;
import cn.dranora.dbmedical.activity.TakeMoneyListActivity;
import cn.dranora.dbmedical.activity.ZiXunDetailActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites, bills by role, the doctor's balance and withdrawals. */
public class BillsMoneyTest extends ShopTestBase {

    /** Collected news and products in their tabs; uncollecting removes the product. */
    @Test
    public void favouritesByTab() {
        // Marking one article and one product collected gives each tab exactly one row.
        rowOf("Article", "ArticleID", 2).put("IsCollection", 1);
        rowOf("Product", "ProductID", 3).put("IsCollection", 1);
        loginAsPatient();
        MyCollectActivity a = start(userRoute("collect"));
        List<View> news = rows(page(a, R.id.viewpager, 0).findViewById(R.id.recycler_view), R.id.tv_cancel_collect);
        assertEquals(1, news.size());
        assertEquals("春季养生五要点", text(news.get(0), R.id.tv_title));
        click(news.get(0));
        assertEquals(ZiXunDetailActivity.class.getName(), startedName());
        View products = page(a, R.id.viewpager, 2);
        // The product tab, page 2, loads when shown, so its request is awaited before the rows are
        // read.
        waitHttp();
        RecyclerView list = products.findViewById(R.id.recycler_view);
        List<View> rows = rows(list, R.id.tv_cancel_collect);
        assertEquals(1, rows.size());
        assertEquals("维生素D", text(rows.get(0), R.id.tv_title));
        click(rows.get(0).findViewById(R.id.tv_cancel_collect));
        // Uncollecting resets IsCollection to 0 on the server and empties the list in place.
        assertEquals(0, rowOf("Product", "ProductID", 3).get("IsCollection"));
        assertEquals(0, items(list));
    }

    /** A patient's bills: six tabs, the shop tab lists the shop bill. */
    @Test
    public void patientBills() {
        loginAsPatient();
        MyBillActivity a = start(userRoute("bills"));
        assertEquals(6, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Bill rows are found by their order-number view; page 0 holds the seeded shop bill.
        List<View> rows = rows(page(a, R.id.viewpager, 0).findViewById(R.id.recycler_view), R.id.tv_order_number);
        assertEquals(1, rows.size());
        assertTrue(text(rows.get(0), R.id.tv_order_number).contains("NO202405150001"));
    }

    /** A doctor's bills, from the home's full category list: four tabs, the consultation income on the last. */
    @Test
    public void doctorBills() {
        loginAsDoctor();
        MainForDoctorActivity home = start(MainForDoctorActivity.class);
        GridView grid = home.findViewById(R.id.gv_catrgory);
        // Grid item 7 opens a dialog with the full category list; its view is built through the
        // adapter and clicked directly.
        click(grid.getAdapter().getView(7, null, grid));   // 更多
        ListView all = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int bills = -1;
        // The bills entry is found by its label, so its position in the list does not matter;
        // bills stays -1 when the label is absent.
        for (int i = 0; i < all.getAdapter().getCount(); i++) if ("我的账单".equals(String.valueOf(all.getAdapter().getItem(i)))) bills = i;
        clickItem(all, bills);
        MyBillActivity a = next();
        assertEquals(4, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The consultation income is on the last of the four pages and loads after being shown.
        View income = page(a, R.id.viewpager, 3);
        waitHttp();
        assertEquals(1, rows(income.findViewById(R.id.recycler_view), R.id.tv_order_number).size());
    }

    /** The doctor's balance and withdrawals; a withdrawal is applied for and its amount frozen; the frozen money is explained. */
    @Test
    public void balanceAndWithdrawal() {
        loginAsDoctor();
        TakeMoneyListActivity a = start(doctorRoute("income"));
        // The seeded 120.00 available and 20.00 frozen add up to the 140.00 total.
        assertEquals("120.00", text(a, R.id.tv_available_balance));
        assertEquals("20.00", text(a, R.id.tv_freezing_balance));
        assertEquals("140.00", text(a, R.id.tv_money));
        assertEquals(1, rows(a.findViewById(R.id.recycler_view), R.id.tv_recriver).size());
        click(a.findViewById(R.id.deails));
        assertEquals(MoneyExplainActivity.class.getName(), startedName());
        click(a.findViewById(R.id.right));
        ApplyTakeMoneyActivity apply = next();
        click(apply.findViewById(R.id.ll_type));
        click(find(apply, R.id.tv_bank));
        assertEquals("银行卡", text(apply, R.id.tv_type));
        type(apply, R.id.et_name, "李明");
        type(apply, R.id.et_number, "6222000000000001");
        click(apply.findViewById(R.id.btn_apply));
        // An empty amount and then a lone "." are each refused with their own toast; only "50"
        // goes through.
        assertEquals("请填写提现金额", toast());
        type(apply, R.id.et_money, ".");
        click(apply.findViewById(R.id.btn_apply));
        assertEquals("请填写正确的提现金额", toast());
        type(apply, R.id.et_money, "50");
        click(apply.findViewById(R.id.btn_apply));
        assertEquals("提现成功", toast());
        assertTrue(apply.isFinishing());
        Map<String, String> sent = server().last("DoctorWithdrawalsRecord/Create");
        // The bank card type is sent as ReceiveType "3", and the new record joins the seeded one,
        // making two.
        assertEquals("3", sent.get("ReceiveType"));
        assertEquals("50", sent.get("WithdrawalsAmount"));
        assertEquals(2, server().table("DoctorWithdrawalsRecord").size());
        TakeMoneyListActivity again = start(doctorRoute("income"));
        // The withdrawal of 50 moves money from available to frozen: 120.00 − 50 = 70.00, and
        // 20.00 + 50 = 70.00, so the total stays 140.00.
        assertEquals("70.00", text(again, R.id.tv_available_balance));
        assertEquals("70.00", text(again, R.id.tv_freezing_balance));
        assertEquals("140.00", text(again, R.id.tv_money));
    }
}
