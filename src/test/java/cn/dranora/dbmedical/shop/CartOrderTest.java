/*
 * Tests of the cart and checkout, covering selected totals, select all and delete, and order
 * confirmation with the default address and an invoice. They also cover the address list with its
 * default and delete, adding and editing an address through the area picker, and the picker's
 * EventBus post. cart reaches the cart as a user would, from the main screen's tab 2 and its right
 * button, so each test starts from the seeded cart line. Screens that return a value are handled
 * by keeping the for-result intent, finishing the child screen and passing its result back through
 * receiveResult. Server state is read from the last request per endpoint and from table rows.
 */
package cn.dranora.dbmedical.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.Bean.SelectAddressInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.AddAddressActivity;
import cn.dranora.dbmedical.activity.AddressManagerActivity;
import cn.dranora.dbmedical.activity.ConfirmOrderActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.SelectAddressActivity;
import cn.dranora.dbmedical.activity.ShopCarListActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, confirm order with address and invoice, addresses (list, default, delete, pick, add, edit), area picker. */
public class CartOrderTest extends ShopTestBase {

    /**
     * Tab 2 loads over HTTP, so the wait comes before its right button is tapped; the cart is the
     * screen that tap opens.
     */
    private ShopCarListActivity cart() {
        loginAsPatient();
        MainForUserActivity main = start(MainForUserActivity.class);
        main.changeTab(2);
        waitHttp();
        click(main.findViewById(R.id.right));
        return next();
    }

    /**
     * Only recycler rows holding iv_selected are counted, indexed from 0.
     */
    private View cartRow(Activity a, int i) {
        return rows(a.findViewById(R.id.recycler_view), R.id.iv_selected).get(i);
    }

    /** Select a line, raise its quantity, the total follows; check out opens the order. */
    @Test
    public void cartTotalsTheSelectedLinesAndChecksOut() {
        ShopCarListActivity cart = cart();
        assertEquals("维生素D", text(cartRow(cart, 0), R.id.tv_title));
        // Nothing is selected at first, giving ￥0.0; selecting the 59.0 line gives ￥59.0, and
        // raising it to quantity 2 gives ￥118.0 and updates the Cart row.
        assertEquals("￥0.0", text(cart, R.id.tv_totalPrice));
        click(cartRow(cart, 0).findViewById(R.id.iv_selected));
        assertEquals("￥59.0", text(cart, R.id.tv_totalPrice));
        click(cartRow(cart, 0).findViewById(R.id.iv_jia));
        assertEquals(2, rowOf("Cart", "CartID", 1).get("Quantity"));
        assertEquals("￥118.0", text(cart, R.id.tv_totalPrice));
        // Checkout carries the quantity and total into the confirm screen as x2 and ￥118.0.
        click(cart.findViewById(R.id.tv_jiesuan));
        ConfirmOrderActivity confirm = next();
        assertEquals("x2", text(confirm, R.id.tv_pro_num));
        assertEquals("￥118.0", text(confirm, R.id.tv_total_price));
    }

    /** A second line in the seed patient's cart, like the first. */
    private void addSecondCartLine() {
        // The seed line is copied so the new line keeps its other fields while CartID, product,
        // SKU, title and SalePrice 199.0 change; the seed row stays untouched.
        server().table("Cart").add(new java.util.LinkedHashMap<String, Object>(rowOf("Cart", "CartID", 1)) {{
            put("CartID", 2); put("ProductID", 1); put("SkuID", 101); put("ProductTitle", "电子血压计"); put("SalePrice", 199.0);
        }});
    }

    /** Select all covers every line; nothing selected cannot check out; delete removes the selected. */
    @Test
    public void cartSelectAllAndDelete() {
        addSecondCartLine();
        ShopCarListActivity cart = cart();
        // With nothing selected, checkout only shows a toast.
        click(cart.findViewById(R.id.tv_jiesuan));
        assertEquals("请选择要购买的商品", toast());
        click(cart.findViewById(R.id.cb_all));
        // Select all sums both lines: 59.0 + 199.0 = ￥258.0.
        assertEquals("￥258.0", text(cart, R.id.tv_totalPrice));
        click(cart.findViewById(R.id.right));
        // The right button switches to edit mode, where tv_del appears.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_del).getVisibility());
        // With both lines selected, tapping the first one deselects it, so only CartID 2 is sent,
        // as a JSON array of strings.
        click(cartRow(cart, 0).findViewById(R.id.iv_selected));
        click(cart.findViewById(R.id.tv_del));
        assertEquals("[\"2\"]", server().last("Cart/Deletes").get("CartIDs"));
        assertEquals(1, rows(cart.findViewById(R.id.recycler_view), R.id.iv_selected).size());
        assertEquals("维生素D", text(cartRow(cart, 0), R.id.tv_title));
    }

    /**
     * Selects only the seeded line, so each confirm test starts with one 59.0 product.
     */
    private ConfirmOrderActivity confirmFromCart() {
        ShopCarListActivity cart = cart();
        click(cartRow(cart, 0).findViewById(R.id.iv_selected));
        click(cart.findViewById(R.id.tv_jiesuan));
        return next();
    }

    /** The default address is shown, a unit invoice needs its tax number, the order is created unpaid. */
    @Test
    public void confirmOrderWithInvoiceCreatesAnUnpaidOrder() {
        ConfirmOrderActivity confirm = confirmFromCart();
        // The default address fills in with no picking.
        assertEquals("张三", text(confirm, R.id.tv_addr_name));
        assertEquals("广东省广州市天河区天河路1号", text(confirm, R.id.tv_addr_detail));
        click(confirm.findViewById(R.id.switch_bill));
        // With the invoice on and the unit type chosen, the tax number is required, so the first
        // submit only shows a toast.
        click(confirm.findViewById(R.id.rb_unit));
        type(confirm, R.id.et_bill_head, "某公司");
        click(confirm.findViewById(R.id.tv_go_pay));
        assertEquals("请填写税号", toast());
        type(confirm, R.id.et_bill_number, "91440000");
        click(confirm.findViewById(R.id.tv_go_pay));
        Map<String, String> sent = server().last("Order/Create");
        // Cart IDs go as a JSON array of numbers, and the unit invoice as InvoiceType "1".
        assertEquals("[1]", sent.get("CartIDs"));
        assertEquals("1", sent.get("InvoiceType"));
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // Payment receives the total as a double, OrderPayType 1 and the order ID; the new order
        // has Status 0 and the invoice head.
        assertEquals(59.0, pay.getDoubleExtra("totalMoney", 0), 0.001);
        assertEquals(1, pay.getIntExtra("OrderPayType", 0));
        Map<String, Object> order = rowOf("Order", "OrderID", pay.getStringExtra("orderId"));
        assertEquals(0, order.get("Status"));
        assertEquals("某公司", order.get("InvoiceName"));
        assertTrue(confirm.isFinishing());
        // Creating the order closes the confirm screen and empties the server's cart.
        assertTrue(server().table("Cart").isEmpty());
    }

    /** Two cart lines are shown as the goods rows, with no single-product line beside them. */
    @Test
    public void confirmOrderListsEachCartLine() {
        addSecondCartLine();
        ShopCarListActivity cart = cart();
        click(cart.findViewById(R.id.cb_all));
        click(cart.findViewById(R.id.tv_jiesuan));
        ConfirmOrderActivity confirm = next();
        // With several lines the single-product view is hidden and each line is a recyclerview
        // row; isShown checks the row is actually visible, not just bound.
        assertFalse(confirm.findViewById(R.id.img_photo).isShown());
        List<View> goods = rows(confirm.findViewById(R.id.recyclerview), R.id.tv_pro_title);
        assertEquals(2, goods.size());
        assertTrue(goods.get(1).isShown());
        assertEquals("电子血压计", text(goods.get(1), R.id.tv_pro_title));
    }

    /** The order screen opens the address list to pick one; the picked one comes back. */
    @Test
    public void addressListPicksAnAddressForTheOrder() {
        ConfirmOrderActivity confirm = confirmFromCart();
        click(confirm.findViewById(R.id.ll_addr));
        // Peeking leaves the request recorded, so next() can still open the list; the peeked
        // intent is kept to return the result.
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        AddressManagerActivity list = next();
        List<View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(1, rows.size());
        // In pick mode a row tap finishes the list with that address as the result.
        click(rows.get(0));
        assertTrue(list.isFinishing());
        // The result is delivered by hand with RESULT_OK, and the confirm screen then shows that
        // address's phone.
        shadowOf(confirm).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("13800000001", text(confirm, R.id.tv_addr_tel));
    }

    /** Setting another default moves the mark; delete removes the row. */
    @Test
    public void addressDefaultMovesAndDeleteRemoves() {
        // A non-default copy of address 1 gives the list two rows to move the mark between.
        Map<String, Object> second = new java.util.LinkedHashMap<>(rowOf("UserAddress", "ID", 1));
        second.put("ID", 2); second.put("Reciever", "李四"); second.put("IsDefault", 0);
        server().table("UserAddress").add(second);
        loginAsPatient();
        AddressManagerActivity list = start(AddressManagerActivity.class);
        List<View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_name);
        // Making address 2 the default also clears IsDefault on address 1, so only one default
        // remains.
        click(rows.get(1).findViewById(R.id.tv_default));
        assertEquals(1, rowOf("UserAddress", "ID", 2).get("IsDefault"));
        assertEquals(0, rowOf("UserAddress", "ID", 1).get("IsDefault"));
        // Rows are read again after the change, and the icons are compared by the resource IDs of
        // their drawables.
        rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(R.mipmap.radio_selected_blue, shadowOf(((ImageView) rows.get(1).findViewById(R.id.iv_default)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.radio_unselect, shadowOf(((ImageView) rows.get(0).findViewById(R.id.iv_default)).getDrawable()).getCreatedFromResId());
        // Deleting the former default removes its server row and leaves only the other address.
        click(rows.get(0).findViewById(R.id.ll_del));
        assertNull(rowOf("UserAddress", "ID", 1));
        rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(1, rows.size());
        assertEquals("李四", text(rows.get(0), R.id.tv_name));
    }

    /** A new address with the province → city → county picker; the list reloads with it. */
    @Test
    public void addAddressWithTheAreaPicker() {
        loginAsPatient();
        AddressManagerActivity list = start(AddressManagerActivity.class);
        click(list.findViewById(R.id.right));
        // Peeked rather than consumed, so next() opens the add screen and the intent can be
        // answered later.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddAddressActivity add = next();
        type(add, R.id.et_name, "王五");
        // A seven-digit phone is typed without complaint but fails the format check on save,
        // giving a toast before anything is sent.
        type(add, R.id.et_tel, "1380000");
        type(add, R.id.et_addr, "中山路2号");
        click(add.findViewById(R.id.et_diqu));
        // One index per level picks province, city and county; they fill et_diqu and are sent as
        // IDs 2, 201 and 20102.
        pickArea(1, 0, 1);
        assertEquals("广东省广州市越秀区", text(add, R.id.et_diqu));
        click(add.findViewById(R.id.right));
        assertEquals("手机号格式不正确", toast());
        type(add, R.id.et_tel, "13800000009");
        click(add.findViewById(R.id.right));
        Map<String, String> sent = server().last("UserAddress/Create");
        assertEquals("2", sent.get("ProvinceID"));
        assertEquals("201", sent.get("CityID"));
        assertEquals("20102", sent.get("CountyID"));
        assertTrue(add.isFinishing());
        // The list reloads only when RESULT_OK reaches it, so the result is delivered by hand and
        // the reload awaited.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitHttp();
        List<View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_name);
        assertEquals(2, rows.size());
        // The new row comes second, its address line joining the three area names and the street.
        assertEquals("广东省广州市越秀区中山路2号", text(rows.get(1), R.id.tv_addr));
    }

    /** Editing keeps the areas of the address unless picked again and sends its ID. */
    @Test
    public void editAddressSendsItsId() {
        loginAsPatient();
        AddressManagerActivity list = start(AddressManagerActivity.class);
        // ll_edit on the first row opens the add screen filled with that address.
        click(rows(list.findViewById(R.id.recycler_view), R.id.tv_name).get(0).findViewById(R.id.ll_edit));
        AddAddressActivity edit = next();
        assertEquals("广东省广州市天河区", text(edit, R.id.et_diqu));
        type(edit, R.id.et_addr, "天河路9号");
        click(edit.findViewById(R.id.right));
        // Saving without picking again sends the address ID, changes the street and keeps the
        // stored county.
        assertEquals("1", server().last("UserAddress/Edit").get("ID"));
        assertEquals("天河路9号", rowOf("UserAddress", "ID", 1).get("Address"));
        assertEquals("天河区", rowOf("UserAddress", "ID", 1).get("CountyName"));
    }

    @Test
    public void areaLeftHalfPickedIsNotSaved() {
        loginAsPatient();
        AddressManagerActivity list = start(AddressManagerActivity.class);
        click(rows(list.findViewById(R.id.recycler_view), R.id.tv_name).get(0).findViewById(R.id.ll_edit));
        AddAddressActivity edit = next();
        click(edit.findViewById(R.id.et_diqu));
        // Tapping tv1 returns the dialog to the province level so a province can be picked anew.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));   // back to the province tab
        pickArea(0);
        // Closing before a county is chosen leaves the area unset, so saving is refused with a
        // toast and no Edit request.
        ShadowDialog.getLatestDialog().dismiss();   // closed before a district is picked
        click(edit.findViewById(R.id.right));
        assertEquals("请选择所在地区", toast());
        assertNull(server().last("UserAddress/Edit"));
    }

    /** Subscriber of the area picker's result. */
    public static class Picked {
        /**
         * Every SelectAddressInfo post is appended, so the list size counts the posts.
         */
        final List<SelectAddressInfo> got = new ArrayList<>();

        @Subscribe
        public void on(SelectAddressInfo info) {
            got.add(info);
        }
    }

    /** The area picker fills city and county by the first entries, a county tap posts the choice. */
    @Test
    public void areaPickerPostsTheChosenArea() {
        // Registered before the picker starts and unregistered in finally, so no subscriber stays
        // on the default bus after a failure.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            loginAsPatient();
            SelectAddressActivity s = start(SelectAddressActivity.class);
            ListView shen = s.findViewById(R.id.lv_shen);
            // Position 1 is the second province; its areas load over HTTP, after which the county
            // list holds two entries.
            shen.performItemClick(null, 1, 1);
            waitHttp();
            ListView xian = s.findViewById(R.id.lv_xian);
            assertEquals(2, xian.getAdapter().getCount());
            // A county tap posts one SelectAddressInfo with the three names and finishes the
            // picker.
            xian.performItemClick(null, 1, 1);
            assertEquals(1, picked.got.size());
            SelectAddressInfo info = picked.got.get(0);
            assertEquals("广东省", info.getShenName());
            assertEquals("广州市", info.getShiName());
            assertEquals("越秀区", info.getXianName());
            assertTrue(s.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picked);
        }
    }
}
