/*
 * Drives the patient's order screens against the test server. Each test logs in as a patient,
 * opens a screen by home route or explicit intent, and clicks through its views. It then checks
 * both the rendered rows and the rows the server now holds. The orders and orderRows helpers turn
 * a tab index into the visible order rows of that ViewPager page, so the tab a test opens on and
 * the page it reads must agree. ShadowActivityResult captures the pending for-result request so
 * the review test can answer it with a picked photo.
 */
package cn.dranora.dbmedical.shop;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ConfirmOrderForTiJianTaoCanActivity;
import cn.dranora.dbmedical.activity.MyOrderActivity;
import cn.dranora.dbmedical.activity.MyOrderForZuLinActivity;
import cn.dranora.dbmedical.activity.OrderDetailActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.PublicProuctCommentActivity;
import cn.dranora.dbmedical.activity.TiJianTaoCanDetailActivity;
import cn.dranora.dbmedical.activity.TiJianTaoCanListActivity;

import com.yongchun.library.view.ImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders in five tabs, order detail, reviewing an item, exam packages, rental orders. */
public class OrdersTest extends ShopTestBase {

    /** My orders as the home category "orders" opens it, on the given tab. */
    private MyOrderActivity orders(int tab) {
        // Login comes before start so the route opens as a logged-in patient; the position extra
        // picks the tab the screen opens on.
        loginAsPatient();
        return start(userRoute("orders").putExtra("position", tab));
    }

    /**
     * Matching rows by tv_orderno counts only order rows. The tab argument is the ViewPager page
     * index: the tests use 0 for all, 1 for unpaid, 3 for to receive and 4 for to review.
     */
    private List<View> orderRows(MyOrderActivity a, int tab) {
        return rows(page(a, R.id.viewpager, tab).findViewById(R.id.recycler_view), R.id.tv_orderno);
    }

    /** All orders, and the unpaid tab offers pay and cancel; pay opens the pay screen for its amount. */
    @Test
    public void myOrdersListByTab() {
        // Seeds order 9 as unpaid before the screen starts, which is why the all tab holds three
        // rows and the unpaid tab exactly one.
        unpaidOrder();
        MyOrderActivity a = orders(0);
        assertEquals(3, orderRows(a, 0).size());
        List<View> unpaid = orderRows(a, 1);
        assertEquals(1, unpaid.size());
        assertEquals("待付款", text(unpaid.get(0), R.id.tv_status));
        assertEquals(View.VISIBLE, unpaid.get(0).findViewById(R.id.btn_fukuan).getVisibility());
        // The pay button passes orderId as a string and totalMoney as a double. getDoubleExtra
        // falls back to 0 when the extra is absent or of another type, so the 199.0 check would
        // then fail.
        click(unpaid.get(0).findViewById(R.id.btn_fukuan));
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9", pay.getStringExtra("orderId"));
        assertEquals(199.0, pay.getDoubleExtra("totalMoney", 0), 0.001);
    }

    /** Cancel, then delete the cancelled order; each refreshes the lists through the update broadcast. */
    @Test
    public void cancelThenDeleteAnOrder() {
        unpaidOrder();
        MyOrderActivity a = orders(1);
        click(orderRows(a, 1).get(0).findViewById(R.id.btn_cancel));
        // After cancel, the server row holds Status 4. The unpaid tab empties without the test
        // reloading it, which is the broadcast refresh the test depends on.
        assertEquals(4, rowOf("Order", "OrderID", 9).get("Status"));
        assertEquals(0, orderRows(a, 1).size());
        List<View> all = orderRows(a, 0);
        // Index 2 expects the cancelled order 9 to be the last of the three rows in the all tab.
        View cancelled = all.get(2);
        assertEquals("已取消", text(cancelled, R.id.tv_status));
        click(cancelled.findViewById(R.id.btn_del));
        // Deleting removes the server row entirely, so rowOf gives null and the all tab drops from
        // three rows to two.
        assertNull(rowOf("Order", "OrderID", 9));
        assertEquals(2, orderRows(a, 0).size());
    }

    /** Confirm receipt in the to-receive tab moves the order to be reviewed. */
    @Test
    public void confirmReceiptMovesTheOrderToReview() {
        MyOrderActivity a = orders(3);
        List<View> rows = orderRows(a, 3);
        assertEquals(1, rows.size());
        click(rows.get(0).findViewById(R.id.btn_querenshouhuo));
        // Confirming receipt of order 1 sets its Status to 3. The to-receive page then has no rows
        // and the to-review page has two review buttons.
        assertEquals(3, rowOf("Order", "OrderID", 1).get("Status"));
        assertEquals(0, orderRows(a, 3).size());
        assertEquals(2, rows(page(a, R.id.viewpager, 4).findViewById(R.id.recycler_view), R.id.btn_pingjia).size());
    }

    /** The detail shows the order, its logistics, and confirm receipt reloads it. */
    @Test
    public void orderDetailShowsLogisticsAndConfirmsReceipt() {
        loginAsPatient();
        OrderDetailActivity d = start(intent(OrderDetailActivity.class).putExtra("orderId", "1"));
        assertEquals("订单号：NO202405150001", text(d, R.id.tv_orderno));
        assertEquals("待收货", text(d, R.id.tv_orderstatus));
        assertEquals("￥199.0", text(d, R.id.tv_shifukuan));
        click(d.findViewById(R.id.btn_chakanwuliu));
        // The logistics button opens a dialog whose message carries the tracking number; the
        // dialog is dismissed before the confirm-receipt click.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message).contains("SF1000000001"));
        ShadowDialog.getLatestDialog().dismiss();
        click(d.findViewById(R.id.btn_querenshouhuo));
        // The new status text and the hidden confirm button come from the detail reloading after
        // the server change.
        assertEquals("待评价", text(d, R.id.tv_orderstatus));
        assertEquals(View.GONE, d.findViewById(R.id.btn_querenshouhuo).getVisibility());
    }

    /** The to-review tab opens the review screen; picked photos show, the review reaches the product. */
    @Test
    public void reviewAnItemWithPhotos() throws Exception {
        MyOrderActivity a = orders(4);
        List<View> items = rows(page(a, R.id.viewpager, 4).findViewById(R.id.recycler_view), R.id.btn_pingjia);
        assertEquals(1, items.size());
        assertEquals("血糖仪套装", text(items.get(0), R.id.tv_title));
        click(items.get(0).findViewById(R.id.btn_pingjia));
        PublicProuctCommentActivity c = next();
        View photos = c.findViewById(R.id.photo_recycler);
        // Before picking, the photo list has one image cell, and tapping it starts the picker for
        // a result. One returned path adds a cell, so the count goes from 1 to 2.
        click(rows(photos, R.id.image).get(0));
        ShadowActivityResult picked = new ShadowActivityResult(c);
        assertEquals(ImageSelectorActivity.class.getName(), picked.intent.getComponent().getClassName());
        // A real temp file is created so the returned path exists on disk; the picker's answer
        // carries the paths as an ArrayList under outputList.
        java.io.File f = java.io.File.createTempFile("review", ".png");
        shadowOf(c).receiveResult(picked.intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(f.getPath()))));
        assertEquals(2, rows(photos, R.id.image).size());
        // Confirming with empty content is refused with a toast and the screen stays; only after
        // text is typed does the review post and the screen finish.
        click(c.findViewById(R.id.tv_confirm));
        assertEquals("请填写评价内容", toast());
        type(c, R.id.et_content, "很好用");
        click(c.findViewById(R.id.tv_confirm));
        assertEquals("发布成功", toast());
        assertTrue(c.isFinishing());
        // The newest ProductComment row is the last in the table. Its ProductID 2 ties the review
        // to the ordered blood glucose set.
        Map<String, Object> review = server().table("ProductComment").get(server().table("ProductComment").size() - 1);
        assertEquals(2, review.get("ProductID"));
        assertEquals("很好用", review.get("BodyContent"));
    }

    /** The request the screen made for a result, as the picker receives it. */
    private static class ShadowActivityResult {
        /**
         * Intent of the pending for-result start, kept so the test can send the answer through
         * receiveResult.
         */
        final Intent intent;

        /**
         * peek reads the request without removing it, then get removes it while checking
         * requestCode 1000. Swapping the two calls would make peek see the next request or none.
         */
        ShadowActivityResult(Activity a) {
            intent = shadowOf(a).peekNextStartedActivityForResult().intent;
            assertEquals(1000, shadowOf(a).getNextStartedActivityForResult().requestCode);
        }
    }

    /** Exam packages (search, detail, booking) end in an unpaid booking and its pay screen. */
    @Test
    public void bookAnExamPackage() {
        loginAsPatient();
        TiJianTaoCanListActivity list = start(userRoute("checkup"));
        assertEquals(2, rows(list.findViewById(R.id.recycler_view), R.id.tv_hospital_name).size());
        search(list, "入职");
        List<View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_hospital_name);
        assertEquals(1, rows.size());
        click(rows.get(0));
        TiJianTaoCanDetailActivity detail = next();
        assertEquals("入职体检", text(detail, R.id.tv_title));
        assertEquals("中山大学附属医院", text(detail, R.id.tv_hospital));
        assertEquals("￥120.0/次", text(detail, R.id.tv_price));   // parseToT
        click(detail.findViewById(R.id.btn_confirm));
        ConfirmOrderForTiJianTaoCanActivity book = next();
        click(book.findViewById(R.id.tv_riqi));
        // Accepting the date dialog keeps its default date. PETime is later compared with whatever
        // tv_riqi shows, so the test never fixes a date.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        type(book, R.id.et_name, "张三");
        type(book, R.id.et_idcard, "12345");
        type(book, R.id.et_phone, "13800000001");
        click(book.findViewById(R.id.btn_pay));
        // The five-digit ID number is refused with a toast and no booking is made; the
        // eighteen-character value on the next try passes.
        assertEquals("请填写正确的身份证", toast());
        type(book, R.id.et_idcard, "440101198803120011");
        click(book.findViewById(R.id.btn_pay));
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The booking opens the pay screen with OrderPayType 3, the same type PayTest uses for a
        // paid exam package.
        assertEquals(3, pay.getIntExtra("OrderPayType", 0));
        assertEquals(120.0, pay.getDoubleExtra("totalMoney", 0), 0.001);
        // The new booking's id is known only from the pay intent, so the server row is looked up
        // through it. StatusText and PETime then show it was stored unpaid with the picked date.
        Map<String, Object> booking = rowOf("PEOrder", "OrderID", pay.getStringExtra("orderId"));
        assertEquals("待付款", booking.get("StatusText"));
        assertEquals(text(book, R.id.tv_riqi), booking.get("PETime"));
    }

    /** Rental orders are a placeholder list of ten rows and ask the server nothing. */
    @Test
    public void rentalOrdersArePlaceholders() {
        loginAsPatient();
        MyOrderForZuLinActivity a = start(userRoute("rentorders"));
        // Ten rows with no request at all: a null from last("/") is the check that nothing reached
        // the server.
        assertEquals(10, items(a.findViewById(R.id.recycler_view)));
        assertNull(server().last("/"));
    }
}
