package cn.dranora.dbmedical.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.MySheBeiActivity;
import cn.dranora.dbmedical.activity.MySheBeiListActivity;
import cn.dranora.dbmedical.activity.OrderPayActivity;
import cn.dranora.dbmedical.activity.UpdateSheBeiActivity;
import cn.dranora.dbmedical.activity.UserCheckDoctorActivity;
import cn.dranora.dbmedical.activity.XuYueSheBeiActivity;
import cn.dranora.dbmedical.activity.ZhuCeSheBeiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My device status, device list, registering and replacing a device with photos, buying the service. */
public class DeviceTest extends ShopTestBase {
    /** The seed's service end: still ahead, a year after the day the server loaded it. */
    private static final String UNTIL = java.time.LocalDate.now().plusYears(1).toString();

    /** My device as the data-check dialog opens it (no extras). */
    private MySheBeiActivity myDevice() {
        loginAsPatient();
        return start(MySheBeiActivity.class);
    }

    /** Status and expiry; a signed user cannot register again; the list opens the product. */
    @Test
    public void deviceStatusAndList() {
        MySheBeiActivity a = myDevice();
        assertEquals("已签约", text(a, R.id.tv_device_status));
        assertEquals(UNTIL, text(a, R.id.tv_time));
        click(a.findViewById(R.id.ll_zhuceshebei));
        assertEquals("您已签约无需重复提交", toast());
        click(a.findViewById(R.id.tv_myshebei));
        MySheBeiListActivity list = next();
        List<android.view.View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_date);
        assertEquals(1, rows.size());
        assertEquals("健康监护仪", text(rows.get(0), R.id.tv_title));
        click(rows.get(0));
        assertEquals("45", started().getStringExtra("goodsId"));
    }

    /** The form of both device screens: doctor, three photos, serial; submitting sends them. */
    private void fillAndSubmit(Activity a) {
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请选择医生", toast());
        click(a.findViewById(R.id.ll_doctor));
        Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(UserCheckDoctorActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(a).receiveResult(asked, 9999, new Intent().putExtra("doctorName", "李明").putExtra("doctorID", "1"));
        assertEquals("李明", text(a, R.id.tv_doctor));
        for (int id : new int[]{R.id.iv_xieyi, R.id.iv_front, R.id.iv_back}) {
            click(a.findViewById(id));
            pickPhoto(a);
        }
        assertEquals(3, server().table("Upload").size());
        type(a, R.id.et_jiqichuanhao, "HQ-0002");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    /** Without a signed device the user registers one; it waits for review, listed with the service period. */
    @Test
    public void registerADevice() {
        server().table("UserDeviceReplace").clear();
        MySheBeiActivity a = myDevice();
        click(a.findViewById(R.id.ll_zhuceshebei));
        ZhuCeSheBeiActivity form = next();
        fillAndSubmit(form);
        Map<String, Object> d = server().table("UserDeviceReplace").get(0);
        assertEquals("HQ-0002", d.get("DeviceNumber"));
        assertEquals("审核中", d.get("DeviceStatus"));
        assertEquals(server().table("Upload").get(0).get("Url"), d.get("AgreementImgUrl"));
        assertEquals(server().table("Upload").get(2).get("Url"), d.get("IDOtherSideImgUrl"));
        MySheBeiActivity again = start(MySheBeiActivity.class);
        assertEquals("审核中", text(again, R.id.tv_device_status));
        assertEquals(UNTIL, text(again, R.id.tv_time));
        click(again.findViewById(R.id.tv_myshebei));
        MySheBeiListActivity list = next();
        List<android.view.View> rows = rows(list.findViewById(R.id.recycler_view), R.id.tv_date);
        assertEquals("健康监护仪", text(rows.get(0), R.id.tv_title));
        assertEquals("服务期限：" + UNTIL, text(rows.get(0), R.id.tv_date));
    }

    /** Replacing a device sends the same form for review. */
    @Test
    public void replaceADevice() {
        MySheBeiActivity a = myDevice();
        click(a.findViewById(R.id.genghuanshebei));
        UpdateSheBeiActivity form = next();
        fillAndSubmit(form);
        assertEquals(2, server().table("UserDeviceReplace").size());
        assertEquals("1", server().last("UserDeviceReplace/Create").get("SignDoctorID"));
    }

    /** Buy the service: choose a duration, agree, the unpaid order goes to payment for the signed doctor. */
    @Test
    public void buyTheService() {
        MySheBeiActivity a = myDevice();
        click(a.findViewById(R.id.tv_xuyue));
        XuYueSheBeiActivity x = next();
        click(x.findViewById(R.id.tv_server_time));
        ListView durations = (ListView) popup();
        assertEquals(3, durations.getAdapter().getCount());
        durations.performItemClick(null, 1, 1);
        assertEquals("6个月", text(x, R.id.tv_server_time));
        assertEquals("￥188.0", text(x, R.id.tv_pay_money));
        click(x.findViewById(R.id.tv_confirm));
        assertTrue(toast().startsWith("请同意"));
        click(x.findViewById(R.id.cb_argement));
        click(x.findViewById(R.id.tv_confirm));
        assertEquals("1", server().last("UserServiceOrder/Create").get("DoctorID"));
        Intent pay = started();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5, pay.getIntExtra("OrderPayType", 0));
        assertEquals(188.0, pay.getDoubleExtra("totalMoney", 0), 0.001);
        assertEquals(0, rowOf("UserServiceOrder", "OrderID", pay.getStringExtra("orderId")).get("Status"));
    }
}
