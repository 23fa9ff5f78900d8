/*
 * Exercises the family tree and its member screens as a logged-in patient against the server's
 * FamilyGroup table. The tree screen, reached through tree(), shows seeded members on tiles. A
 * tile with a member opens that member's record; an empty tile opens a dialog offering to link an
 * existing account or create a member without one. press finds dialog buttons by their text, so
 * the tests work whichever button slot a screen uses. request() clears FamilyGroup before opening
 * a request, so accepting or refusing can be checked by the table's contents. The create and edit
 * tests check both the request sent and the row stored.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.Bean.Familydata;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.AccountSearchActivity;
import cn.dranora.dbmedical.activity.FamilyMemberActivity;
import cn.dranora.dbmedical.activity.MyHomePageActivity;
import cn.dranora.dbmedical.activity.PersonalBaseInfoFamily;
import cn.dranora.dbmedical.util.ChangeToUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 (a member's record), J14–J17: the family tree, a member's record and its deletion, requests, accountless members. */
public class FamilyTest extends HealthTestBase {

    private Activity tree() {
        return start(userRoute("family"));
    }

    private static void press(Dialog d, String text) {
        // Tries the platform dialog's positive and negative buttons and then the layout's self_yes
        // and self_no, in that order, and clicks the first TextView whose text matches exactly.
        for (int id : new int[]{android.R.id.button1, android.R.id.button2, R.id.self_yes, R.id.self_no}) {
            View b = d.findViewById(id);
            if (b instanceof TextView && ((TextView) b).getText().toString().equals(text)) {
                b.performClick();
                return;
            }
        }
        // Reaching this point means no listed button carries the text, so the test fails and names
        // the missing button.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void treeShowsMembersAndOpensTheirRecordOrTheAddDialog() {
        loginAsPatient();
        Activity a = tree();
        assertEquals("王芳", text(a, R.id.tv_mother_name1));
        a.findViewById(R.id.iv_mother_img1).performClick();
        Intent i = started();
        assertEquals(MyHomePageActivity.class.getName(), i.getComponent().getClassName());
        // The mother tile passes the member's data bean, whose FamilyUserID is 3.
        assertEquals(3, ((Familydata.DataBean) i.getSerializableExtra("DataBean")).getFamilyUserID());
        // Lets pending requests settle before the next tile is tapped.
        waitHttp();
        a.findViewById(R.id.iv_father_img1).performClick();
        // The empty father tile asks whether the member has an account. The create-account choice
        // starts the create screen with relationship 1 and type 0.
        press(ShadowDialog.getLatestDialog(), "无（创建账号）");
        i = started();
        assertEquals(PersonalBaseInfoFamily.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("relationship", 0));
        assertEquals(0, i.getIntExtra("type", -1));
        waitHttp();
        a.findViewById(R.id.tv_husband_name).performClick();
        press(ShadowDialog.getLatestDialog(), "有（关联账号）");
        i = started();
        assertEquals(AccountSearchActivity.class.getName(), i.getComponent().getClassName());
        // The husband tile with the link-account choice starts the account search with
        // relationship 5.
        assertEquals(5, i.getIntExtra("relationship", 0));
    }

    @Test
    public void treeShowsTheServersRefusal() {
        tree();
        // With no login, the server refuses the family list and the screen shows its message,
        // 请先登录, as a toast.
        assertEquals("请先登录", toast());
    }

    @Test
    public void membersRecordIsReadOnlyAndTheMemberCanBeDeleted() {
        loginAsPatient();
        Activity t = tree();
        t.findViewById(R.id.iv_mother_img1).performClick();
        Activity a = next();
        assertEquals("健康档案", text(a, R.id.title));
        assertEquals("王芳", text(a, R.id.tv_name));
        assertEquals("父母", text(a, R.id.guanxi));
        assertEquals("女", text(a, R.id.tv_sex));
        // btn_submit is read as a field through reflection. It is invisible, which keeps a
        // member's record read-only.
        assertEquals(View.INVISIBLE, ReflectionHelpers.<View>getField(a, "btn_submit").getVisibility());
        // The file is loaded for the member's user id, 3, not for the logged-in patient.
        assertEquals("3", server().last("UserHealthFileInfo").get("UserID"));
        // a member who never filled the file gets a blank one: every tab binds
        int[] icons = {R.id.iv_baseinfo, R.id.iv_healthinfo, R.id.iv_livehobite_info, R.id.iv_otherinfo};
        // tab(a, icon, i) switches to each of the four tabs in turn, and each must bind the blank
        // file without failing.
        for (int i = 0; i < 4; i++) tab(a, icons[i], i);
        assertEquals("删除成员", text(a, R.id.right));
        a.findViewById(R.id.right).performClick();
        press(ShadowDialog.getLatestDialog(), "确认");
        waitHttp();
        // Deleting sends the FamilyGroup row's ID, 1, not the member's user id.
        assertEquals("1", server().last("FamilyGroup/FamilyGroupDelete").get("ID"));
        assertEquals("删除成功", toast());
        assertTrue(server().table("FamilyGroup").isEmpty());
        assertTrue(t.isFinishing());
        // The tree screen finishes and a fresh FamilyMemberActivity starts, so the tree is shown
        // again without the member.
        assertEquals(FamilyMemberActivity.class.getName(), startedName());
    }

    private Activity request() {
        loginAsPatient();
        // Emptying the table first means the accepted request's row is the only one left to check.
        server().table("FamilyGroup").clear();
        // Starts the screen the way a push opens it: Ispush 1, with the request as a JSON string
        // in data.
        return start(intent(FamilyMemberActivity.class).putExtra("Ispush", 1)
                .putExtra("data", "{\"TrueName\":\"王芳\",\"UserID\":\"3\",\"FamilyRelation\":\"7\",\"FamilyID\":\"0\"}"));
    }

    @Test
    public void acceptedRequestPutsTheCallerInTheRequestersFamily() {
        request();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("用户王芳申请添加您为家庭成员", ((TextView) d.findViewById(android.R.id.title)).getText().toString());
        press(d, "确认通过");
        waitHttp();
        Map<String, String> q = server().last("FamilyGroup/FamilyGroupConfirm");
        // Accepting sends the requester's UserID as ID, together with the relation from the
        // request.
        assertEquals("3", q.get("ID"));
        assertEquals("7", q.get("FamilyRelation"));
        List<Map<String, Object>> rows = server().table("FamilyGroup");
        assertEquals(1, rows.size());
        // The stored row puts the caller, 张三 with FamilyUserID 1, into user 3's family.
        assertEquals(3, rows.get(0).get("UserID"));
        assertEquals("张三", rows.get(0).get("FamilyName"));
        assertEquals(1, rows.get(0).get("FamilyUserID"));
    }

    @Test
    public void refusedRequestAddsNobody() {
        request();
        press(ShadowDialog.getLatestDialog(), "拒绝添加");
        waitHttp();
        assertEquals("3", server().last("FamilyGroup/FamilyGroupRefuse").get("ID"));
        assertTrue(server().table("FamilyGroup").isEmpty());
    }

    @Test
    public void familyRequestPushOpensTheRequestAndAcceptingReachesTheServer() {
        loginAsPatient();
        // A push of type 200001 starts no screen.
        push("{\"Type\":200001}");
        waitHttp();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Type 400001 carries the family request. Here UserID is a JSON number, yet the confirm
        // request still sends "3".
        push("{\"Type\":400001,\"TrueName\":\"王芳\",\"UserID\":3,\"FamilyRelation\":\"7\",\"FamilyID\":\"0\"}");
        waitHttp();
        Activity a = next();
        assertEquals(FamilyMemberActivity.class, a.getClass());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("用户王芳申请添加您为家庭成员", ((TextView) d.findViewById(android.R.id.title)).getText().toString());
        press(d, "确认通过");
        waitHttp();
        assertEquals("3", server().last("FamilyGroup/FamilyGroupConfirm").get("ID"));
        assertEquals("7", server().last("FamilyGroup/FamilyGroupConfirm").get("FamilyRelation"));
    }

    /** The create screen as the empty father tile opens it. */
    private Activity createFather() {
        loginAsPatient();
        ChangeToUtil.toPersonalBaseInfoFamily(app(), 1, 0, 0);
        return next();
    }

    @Test
    public void accountlessMemberIsCreated() {
        Activity a = createFather();
        // 录入资料 is the title for creating a member, against 编辑资料 for editing one.
        assertEquals("录入资料", text(a, R.id.title));
        ((TextView) a.findViewById(R.id.et_name)).setText("张父");
        ((TextView) a.findViewById(R.id.tv_idcard)).setText("440101196001010012");
        click(a.findViewById(R.id.ll_sex));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("男", text(a, R.id.tv_sex));
        click(a.findViewById(R.id.ll_brithday));
        android.app.DatePickerDialog dp = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 is January and the field reads 1960-01-01.
        dp.updateDate(1960, 0, 1);
        dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitHttp();
        assertEquals("1960-01-01", text(a, R.id.tv_birthday));
        click(a.findViewById(R.id.ll_address));
        pickArea(1, 0, 0);
        assertEquals("天河区", text(a, R.id.tv_district));
        click(a.findViewById(R.id.right));
        assertEquals("录入成功", toast());
        assertTrue(a.isFinishing());
        // Index 1 is used because the seeded member sits at index 0. The new row is the caller's
        // (UserID 1) father, with relation 1.
        Map<String, Object> r = server().table("FamilyGroup").get(1);
        assertEquals(1, r.get("UserID"));
        assertEquals("1", String.valueOf(r.get("FamilyRelation")));
        assertEquals("张父", r.get("FamilyName"));
        assertEquals("1", String.valueOf(r.get("Sex")));
        assertEquals("天河区", r.get("AreaName"));
    }

    @Test
    public void memberFormChecksNameAndIdCard() {
        Activity a = createFather();
        click(a.findViewById(R.id.right));
        // The name check runs first, so with every field empty it is the one reported.
        assertEquals("请输入您的姓名", toast());
        ((TextView) a.findViewById(R.id.et_name)).setText("张父");
        ((TextView) a.findViewById(R.id.tv_sex)).setText("男");
        ((TextView) a.findViewById(R.id.tv_birthday)).setText("1960-01-01");
        ((TextView) a.findViewById(R.id.tv_idcard)).setText("12345");
        click(a.findViewById(R.id.right));
        // A five-digit id number is refused, and no add request reaches the server.
        assertEquals("请输入正确身份证号码", toast());
        assertNull(server().last("FamilyGroup/FamilyGroupAdd"));
    }

    @Test
    public void accountlessMemberIsEditedFromItsTile() {
        loginAsPatient();
        // The LinkedHashMap copy of the seeded row gives the added member that row's other fields,
        // such as the area shown later.
        Map<String, Object> f = new java.util.LinkedHashMap<>(server().table("FamilyGroup").get(0));
        f.put("ID", 2);
        // FamilyUserID 0 marks a member without an account, and such a father tile opens the edit
        // screen rather than a health record.
        f.put("FamilyUserID", 0);
        f.put("FamilyRelation", 1);
        f.put("FamilyName", "张父");
        f.put("Sex", 1);
        f.put("HeadSculpture", server().url() + "/upload/f2.png");
        server().table("FamilyGroup").add(f);
        Activity t = tree();
        assertEquals("张父", text(t, R.id.tv_father_name1));
        t.findViewById(R.id.iv_father_img1).performClick();
        Activity a = next();
        assertEquals("编辑资料", text(a, R.id.title));
        assertEquals("张父", text(a, R.id.et_name));
        assertEquals("天河区", text(a, R.id.tv_district));
        ((TextView) a.findViewById(R.id.et_name)).setText("张大父");
        click(a.findViewById(R.id.ll_address));
        pickArea(2);   // 浙江省, closed before a district is picked
        ShadowDialog.getLatestDialog().dismiss();
        click(a.findViewById(R.id.right));
        assertEquals("修改成功", toast());
        Map<String, String> q = server().last("FamilyGroup/FamilyGroupEdit");
        assertEquals("2", q.get("ID"));
        assertEquals("2", q.get("Province"));   // the area shown, not half the new one
        assertEquals("201", q.get("City"));
        assertEquals("20101", q.get("Area"));
        // The stored head picture URL is sent back unchanged, because no new photo was picked.
        assertEquals(server().url() + "/upload/f2.png", q.get("HeadSculpture"));
        // The new name reaches the stored row at index 1.
        assertEquals("张大父", server().table("FamilyGroup").get(1).get("FamilyName"));
    }
}
