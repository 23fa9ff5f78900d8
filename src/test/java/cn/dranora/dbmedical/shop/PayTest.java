package cn.dranora.dbmedical.shop;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.OrderDetailActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.UserOrderPayActivity;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.util.ChangeToUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying. Alipay's stand-in answers unpaid and WeChat is not installed, so an order stays unpaid; what
 * follows a payment is tested by marking the order paid on the server and sending the WeChat result broadcast the
 * pay screens listen for ("WX_CALL_BACK", type 0 paid, -2 cancelled, else failed).
 */
public class PayTest extends ShopTestBase {

    /** The pay screen as ChangeToUtil.toOrderPay opens it. */
    private OrderPayActivity pay(String orderId, double amount, int type) {
        loginAsPatient();
        return start(intent(OrderPayActivity.class).putExtra("orderId", orderId)
                .putExtra("totalMoney", amount).putExtra("OrderPayType", type));
    }

    private void weChatResult(int type) {
        app().sendBroadcast(new Intent("WX_CALL_BACK").putExtra("type", type)
                .setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Alipay gets the order's parameters, answers unpaid; the screen stays and the order stays unpaid. */
    @Test
    public void alipayLeavesTheOrderUnpaid() {
        unpaidOrder();
        OrderPayActivity pay = pay("9", 199.0, 1);
        assertEquals("￥199.0元", text(pay, R.id.tv_money));
        click(pay.findViewById(R.id.ll_zfb));
        settle();
        assertEquals("9", server().last("Pay/GetAliPayParameter").get("ID"));
        assertEquals("1", server().last("Pay/GetAliPayParameter").get("PayType"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, rowOf("Order", "OrderID", 9).get("Status"));
    }

    /** Without WeChat the screen says so and asks the server nothing. */
    @Test
    public void weChatIsNotInstalled() {
        unpaidOrder();
        OrderPayActivity pay = pay("9", 199.0, 1);
        click(pay.findViewById(R.id.ll_wx));
        assertTrue(toast().contains("未安装微信"));
        assertNull(server().last("Pay/GetWXPayParameter"));
    }

    /** Shop order paid: the screen closes and opens the order detail, which shows what the server now says. */
    @Test
    public void paidShopOrderOpensItsDetail() {
        unpaidOrder();
        OrderPayActivity pay = pay("9", 199.0, 1);
        rowOf("Order", "OrderID", 9).put("Status", 1);
        rowOf("Order", "OrderID", 9).put("StatusText", "待发货");
        weChatResult(0);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        OrderDetailActivity detail = next();
        assertEquals("待发货", text(detail, R.id.tv_orderstatus));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_fukuan).getVisibility());
    }

    /** A cancelled or failed WeChat payment keeps the screen. */
    @Test
    public void cancelledOrFailedPaymentKeepsTheScreen() {
        unpaidOrder();
        OrderPayActivity pay = pay("9", 199.0, 1);
        weChatResult(-2);
        assertEquals("取消支付", toast());
        weChatResult(-1);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** A paid exam package only closes the pay screen (the booking screens close with it). */
    @Test
    public void paidExamPackageClosesThePayScreen() {
        OrderPayActivity pay = pay("1", 399.0, 3);
        weChatResult(0);
        assertTrue(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** A paid consultation opens the chat of its kind with the doctor. */
    @Test
    public void paidConsultationOpensTheChat() {
        loginAsPatient();
        ChangeToUtil.toChatOrderPay(app(), "1", 20.0, 2, "d1", 1);
        Intent asked = started();
        OrderPayActivity pay = start(asked);
        weChatResult(0);
        assertEquals("d1", started().getStringExtra("account"));
    }

    /** An unpaid preferred-doctor question 9 of 40 yuan, as PreferenceDoctor/SavePreferenceDoctor leaves it. */
    private UserOrderPayActivity questionPay(String total) {
        Map<String, Object> q = new LinkedHashMap<>(rowOf("PreferenceDoctor", "PreferenceID", 1));
        q.put("PreferenceID", 9); q.put("TotalMoney", total); q.put("PaymentStatus", 0); q.put("Status", 0);
        server().table("PreferenceDoctor").add(q);
        loginAsPatient();
        return start(intent(UserOrderPayActivity.class).putExtra("PreferenceID", "9")
                .putExtra("TotalMoney", total).putExtra("OrderPayType", "6"));
    }

    /** A question's coupon (not the user's mall one) lowers the shown total and goes with the pay call; Alipay answers unpaid. */
    @Test
    public void questionPaymentWithACoupon() {
        Map<String, Object> mall = new LinkedHashMap<>(rowOf("UserCoupon", "ID", 1));
        mall.put("ID", 2); mall.put("CouponCode", "CP0002"); mall.put("CouponName", "商城满减券"); mall.put("UseUsingRange", "1");
        server().table("UserCoupon").add(mall);
        UserOrderPayActivity pay = questionPay("40.00");
        assertEquals("1张可用", text(pay, R.id.total_coupon));
        click(pay.findViewById(R.id.tv_coupon_money));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.popwindow).getVisibility());
        ((ListView) pay.findViewById(R.id.list_conpon_pay)).performItemClick(null, 0, 0);
        assertEquals("10元", text(pay, R.id.tv_coupon_money));
        assertEquals("￥30.00元", text(pay, R.id.all_price));
        click(pay.findViewById(R.id.ll_pay));
        settle();
        Map<String, String> sent = server().last("Pay/GetAliPayParameter");
        assertEquals("CP0001", sent.get("CouponCode"));
        assertEquals("6", sent.get("PayType"));
        assertFalse(pay.isFinishing());
        assertEquals(0, rowOf("PreferenceDoctor", "PreferenceID", 9).get("PaymentStatus"));
    }

    /** Paid or cancelled, the user lands on my questions; below 5 yuan no coupon is offered. */
    @Test
    public void questionPaymentResults() {
        UserOrderPayActivity pay = questionPay("40.00");
        weChatResult(0);
        assertEquals("请等待医生接单", toast());
        assertTrue(pay.isFinishing());
        assertEquals(MyProblemForUserActivity.class.getName(), startedName());
    }

    @Test
    public void cheapQuestionOffersNoCoupon() {
        UserOrderPayActivity pay = questionPay("3.00");
        assertEquals("金额过低无法使用优惠券", text(pay, R.id.tv_coupon_money));
        assertNull(server().last("Coupon/UserCouponConfigList"));
        weChatResult(-2);
        assertEquals("取消支付", toast());
        assertTrue(pay.isFinishing());
        assertEquals(MyProblemForUserActivity.class.getName(), startedName());
    }
}
