package cn.dranora.dbmedical.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.dialog.UserDataCheckDialog;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Every home category the server lists (user id 5, doctor id 6) opens a screen through the router. */
public class RouterTest extends AppTestBase {

    @Test
    public void everyListedCategoryOpensAScreen() {
        loginAsPatient();
        HomeCategorySkipUtils r = HomeCategorySkipUtils.newIntance(app());
        for (Map<String, Object> c : server().table("Dict")) {
            Object group = c.get("GroupID");
            if (group.equals(5)) r.goUserActivitty((String) c.get("Value"));
            else if (group.equals(6)) r.goDoctorActivitty((String) c.get("Value"));
            else continue;
            waitHttp();
            Intent i = shadowOf(app()).getNextStartedActivity();
            assertNotNull("nothing opens for " + c.get("Name") + " (" + c.get("Value") + ")", i);
        }
    }

    /** The notice a home category of the main screen shows instead of a screen. */
    private String notice(Activity main, String value) {
        HomeCategorySkipUtils.newIntance(main).goUserActivitty(value);
        waitHttp();
        assertNull(shadowOf(app()).getNextStartedActivity());
        UserDataCheckDialog d = (UserDataCheckDialog) ShadowDialog.getLatestDialog();
        return text(d.getWindow().getDecorView(), R.id.tv_title);
    }

    /** A patient without the service (seed 13800000003) gets the notice instead of the own data screens. */
    @Test
    public void noServiceGetsTheNotice() {
        logIn("13800000003", "123456");
        Activity main = next();
        assertEquals("跳转到购买服务", notice(main, "report"));
        assertEquals("跳转到购买服务", notice(main, "alarm"));
        assertEquals("跳转到购买服务", notice(main, "bodydata"));
        assertNull(server().last("data.do"));
    }

    /** A patient who bought the service but is not signed (IsVip 0 from User/UserInfo) gets the not-signed notice. */
    @Test
    public void notSignedGetsTheSignNotice() {
        rowOf("Users", "UserID", 1).put("IsVip", 0);
        loginAsPatient();
        Activity main = start(MainForUserActivity.class);
        assertEquals("跳转到云设备", notice(main, "sessionwave"));
    }
}
