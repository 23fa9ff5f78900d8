package cn.dranora.dbmedical.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengActivity;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengDoctorActivity;
import cn.dranora.dbmedical.activity.QianYueYongHuActivity;
import cn.dranora.dbmedical.activity.SigningedActivity;
import cn.dranora.dbmedical.activity.UserRenZhengErrorAcvitity;
import cn.dranora.dbmedical.activity.WeiShenHeActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profiles and certification (jobs 4–12; the status routing of the patient's home banner: HomeTest). */
public class CertificationTest extends AppTestBase {

    private static Map<String, Object> attestation(int userId, int type) {
        return server().table("Attestation").stream().filter(r -> r.get("UserID").equals(userId) && r.get("Type").equals(type)).findFirst().orElse(null);
    }

    /** The first row of the picker list the form opened (its choice comes back by event or result). */
    private Activity pickFirstRow() {
        Activity list = next();
        click(rows((XRecyclerView) list.findViewById(R.id.recycler_view)).get(0));
        return list;
    }

    /** The doctor changes avatar and intro; the doctor's record keeps them, and the profile shows them when opened again from the same home. */
    @Test
    public void doctorEditsProfile() {
        loginAsDoctor();
        ActivityController<MainForDoctorActivity> home = Robolectric.buildActivity(MainForDoctorActivity.class);
        launch(home);   // the home keeps the signed-in user
        waitHttp();
        home.pause().stop();
        Activity a = start(doctorRoute("profile"));
        assertEquals("李明", text(a, R.id.et_name));
        click(a.findViewById(R.id.ll_portrait_img));
        pickPhoto(a);
        type(a, R.id.et_jianjie, "擅长高血压");
        click(a.findViewById(R.id.right));
        assertEquals("修改成功", toast());
        Map<String, Object> doctor = server().table("Doctor").get(0);
        assertEquals("擅长高血压", doctor.get("Abstract"));
        assertTrue(String.valueOf(doctor.get("ThumbImgUrl")).startsWith(server().url() + "/upload/"));
        home.restart().resume();   // back on the home, same login
        waitHttp();
        Activity again = start(doctorRoute("profile"));
        assertEquals("擅长高血压", text(again, R.id.et_jianjie));
        assertEquals(doctor.get("ThumbImgUrl"), MyApplication.getInstance().getLogin().getAvatar());
    }

    /** From the signed-user notice the patient edits area and address. */
    @Test
    public void userEditsProfile() {
        loginAsPatient();
        SigningedActivity s = start(intent(SigningedActivity.class).putExtra("isDoctorEnter", 0).putExtra("enterTpye", 1));
        click(s.findViewById(R.id.btn_back_to_home));
        Activity a = next();
        assertEquals("广东省", text(a, R.id.tv_province));
        type(a, R.id.et_cz_addr, "深南大道1号");
        click(a.findViewById(R.id.ll_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, picker.findViewById(R.id.tv2).getVisibility());   // no city tab before a province
        pickArea(2);   // 浙江省
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv2).getVisibility());
        picker.dismiss();   // closed before a district is picked
        click(a.findViewById(R.id.right));
        assertEquals("2", server().last("User/EditFamily").get("Province"));   // the area shown, not half the new one
        click(a.findViewById(R.id.ll_address));
        pickArea(1, 1, 0);   // 广东省 深圳市 南山区
        click(a.findViewById(R.id.right));
        assertEquals("修改成功", toast());
        Map<String, Object> me = server().table("Users").get(0);
        assertEquals("深南大道1号", me.get("ResidentAddress"));
        assertEquals(20201, me.get("Area"));
    }

    /** The practitioner form comes prefilled (name, work phone, ID-card number, each passing the form's checks); with photos it goes for review. */
    @Test
    public void practitionerCertificationSubmitted() {
        loginAsDoctor();
        Activity a = start(doctorRoute("certify"));
        assertEquals("李明", text(a, R.id.et_name));
        assertEquals("13900000012", text(a, R.id.et_work_phone));
        assertEquals("110101197906010019", text(a, R.id.et_idcard));
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请上传本人头像", toast());
        for (int id : new int[]{R.id.img_head_icon, R.id.iv_zhicheng, R.id.iv_front, R.id.iv_back, R.id.iv_zhuce}) {
            click(a.findViewById(id));
            pickPhoto(a);
        }
        click(a.findViewById(R.id.btn_submit));
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> r = attestation(2, 2);
        assertEquals(0, r.get("Status"));
        assertEquals("110101197906010019", r.get("IdentityCard"));
    }

    /** A certification form's area picker left after a province: the form asks for the area; a whole pick then stands. */
    private void areaLeftHalfPickedIsAskedFor(Activity a, String message) {
        click(a.findViewById(R.id.ll_select_address));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv1));   // the province tab
        pickArea(2);   // 浙江省, closed before a district is picked
        ShadowDialog.getLatestDialog().dismiss();
        click(a.findViewById(R.id.btn_next));
        assertEquals(message, toast());
        click(a.findViewById(R.id.ll_select_address));
        pickArea(1, 0, 0);
    }

    /** A patient applies as signed doctor with every picker; under review closes the form. */
    @Test
    public void signedDoctorCertificationSubmitted() {
        loginAsPatient();
        IdCardInfoRenZhengDoctorActivity a = start(intent(IdCardInfoRenZhengDoctorActivity.class).putExtra("enterUserRenZheng", 0));
        type(a, R.id.ed_username, "张三");
        click(a.findViewById(R.id.sex_boy));
        type(a, R.id.edt_idcard, "440101198803120011");
        type(a, R.id.edt_phone, "13800000001");
        click(a.findViewById(R.id.ll_select_Hosptal));
        pickFirstRow();
        click(a.findViewById(R.id.ll_select_keshi));
        Activity keshi = next();
        clickItem((ListView) keshi.findViewById(R.id.classify_morelist), 0);
        result(a, keshi);
        click(a.findViewById(R.id.ll_select_address));
        pickArea(1, 0, 0);
        click(a.findViewById(R.id.ll_select_zicheng));
        pickFirstRow();
        for (int id : new int[]{R.id.iv_idcard_zhengmian_pic, R.id.iv_idcard_beimian_pic, R.id.iv_zhiye_zhengshu_zhengmian, R.id.iv_zhiye_zhengshu_beimians}) {
            click(a.findViewById(id));
            pickPhoto(a);
        }
        areaLeftHalfPickedIsAskedFor(a, "请选择地区");
        click(a.findViewById(R.id.btn_next));
        assertEquals("提交成功", toast());
        Map<String, Object> r = attestation(1, 2);
        assertEquals(0, r.get("Status"));
        assertEquals("1", String.valueOf(r.get("HospitalID")));
        assertEquals("11", String.valueOf(r.get("PlatDepartmentID")));
        assertEquals("20101", String.valueOf(r.get("Area")));
        WeiShenHeActivity review = next();
        assertTrue(a.isFinishing());
        click(review.findViewById(R.id.btn_back_to_home));
        assertTrue(review.isFinishing());
    }

    /** A patient certifies to sign with a doctor picked from the list. */
    @Test
    public void userCertificationSubmitted() {
        loginAsPatient();
        QianYueYongHuActivity start = start(QianYueYongHuActivity.class);
        click(start.findViewById(R.id.btn_start_certification));
        IdCardInfoRenZhengActivity a = next();
        click(a.findViewById(R.id.btn_next));
        assertEquals("请输入姓名", toast());
        type(a, R.id.ed_username, "张三");
        type(a, R.id.edt_idcard, "440101198803120011");
        click(a.findViewById(R.id.sex_boy));
        click(a.findViewById(R.id.ll_select_address));
        pickArea(1, 0, 0);
        for (int id : new int[]{R.id.iv_idcard_zhengmian_pic, R.id.iv_idcard_beimian_pic}) {
            click(a.findViewById(id));
            pickPhoto(a);
        }
        click(a.findViewById(R.id.rl_select_doc));
        pickFirstRow();
        assertEquals("李明", text(a, R.id.tv_doc_name));
        click(a.findViewById(R.id.btn_next));
        Map<String, Object> r = attestation(1, 1);
        assertEquals(0, r.get("Status"));
        assertEquals("1", String.valueOf(r.get("SignDoctorID")));
        assertEquals("1", String.valueOf(r.get("Sex")));
        next();   // 审核中
        assertTrue(a.isFinishing());
        assertTrue(start.isFinishing());
    }

    /** The other-info step sends height, blood type and contacts with the agreement ticked; the identity stays. */
    @Test
    public void otherInfoSubmitted() {
        loginAsPatient();
        attestation(1, 1).put("Height", "170");   // the seed's approved certification
        Activity a = start(userRoute("otherinfo"));
        assertEquals("170", text(a, R.id.edt_height));
        type(a, R.id.edt_height, "175");
        type(a, R.id.edt_weight, "70");
        click(a.findViewById(R.id.ll_select_bloo_type));
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        clickItem(d.getListView(), 1);
        assertEquals("A", text(a, R.id.edt_bloo_type));
        type(a, R.id.edt_emergency_contact, "王芳");
        type(a, R.id.edt_emergency_contact_information, "13800000003");
        click(a.findViewById(R.id.cb_select));
        click(a.findViewById(R.id.btn_submit_the_certification));
        assertEquals("提交成功", toast());
        Map<String, Object> r = attestation(1, 1);
        assertEquals("A", r.get("BloodType"));
        assertEquals("175", String.valueOf(r.get("Height")));
        assertEquals("张三", r.get("TrueName"));
        assertEquals("440101198803120011", r.get("IdentityCard"));
        assertEquals("2", String.valueOf(r.get("Province")));
        assertEquals("1", String.valueOf(r.get("SignDoctorID")));
        assertEquals(WeiShenHeActivity.class.getName(), startedName());
    }

    /** The seed's rejected certification (patient 13800000003): "修改" reopens the form filled in and it goes for review again. */
    @Test
    public void rejectedCertificationReEdited() {
        logIn("13800000003", "123456");
        UserRenZhengErrorAcvitity a = start(intent(UserRenZhengErrorAcvitity.class).putExtra("enterTpye", 1));
        click(a.findViewById(R.id.btn_alter_info));
        IdCardInfoRenZhengActivity form = next();
        assertEquals("王芳", text(form, R.id.ed_username));
        areaLeftHalfPickedIsAskedFor(form, "请选择所在地区");
        click(form.findViewById(R.id.btn_next));
        assertEquals(0, attestation(3, 1).get("Status"));
        next();   // 审核中
        assertTrue(a.isFinishing());
    }

    /** Apply to join the platform as a hospital. */
    @Test
    public void joinPlatformApplied() {
        loginAsPatient();
        Activity a = start(userRoute("join"));
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("请选择入驻分类", toast());
        click(a.findViewById(R.id.tv_type));
        clickItem(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        type(a, R.id.et_addr, "广州市天河路100号");
        type(a, R.id.et_name, "赵主任");
        type(a, R.id.et_phone, "13800000009");
        click(a.findViewById(R.id.btn_confirm));
        assertEquals("提交成功", toast());
        assertEquals("2", server().last("ApplyInfo/Create").get("ApplyType"));
        assertEquals(1, server().table("ApplyInfo").size());
    }

    /** The form sends the record's front photo and the blood type it shows; without a certification the route opens the identity certification first. */
    @Test
    public void otherInfoSendsTheRecordAsShown() {
        loginAsPatient();
        Map<String, Object> r = attestation(1, 1);
        r.put("BloodType", "B");
        r.put("RescueAddress", "天河路1号急救站");
        Object photo = r.get("IDPositiveImgUrl");
        Activity a = start(userRoute("otherinfo"));
        assertEquals("B", text(a, R.id.edt_bloo_type));
        click(a.findViewById(R.id.ll_select_bloo_type));
        ShadowDialog.getLatestDialog().dismiss();   // closed without a pick
        type(a, R.id.edt_emergency_contact, "王芳");
        type(a, R.id.edt_emergency_contact_information, "13800000003");
        click(a.findViewById(R.id.cb_select));
        click(a.findViewById(R.id.btn_submit_the_certification));
        Map<String, String> sent = server().last("User/EditUserAuthenication");
        assertEquals("B", sent.get("BloodType"));
        assertEquals(photo, sent.get("IDPositiveImgUrl"));
        assertEquals("1", sent.get("Sex"));   // the record's, as its identity step set it
        assertEquals("天河路1号急救站", sent.get("RescueAddress"));
        server().table("Attestation").remove(r);
        assertEquals(QianYueYongHuActivity.class.getName(), userRoute("otherinfo").getComponent().getClassName());
    }
}
