package cn.dranora.dbmedical.start;

import android.content.Intent;

import org.junit.Test;

import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: every home category the server lists (user id 5, doctor id 6) opens a screen through the router. */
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
            Intent i = shadowOf(app()).getNextStartedActivity();
            assertNotNull("nothing opens for " + c.get("Name") + " (" + c.get("Value") + ")", i);
        }
    }
}
