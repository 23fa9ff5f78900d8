/*
 * Robolectric checks of the doctor's home tab. Each test signs in as the doctor through openHome
 * and starts MainForDoctorActivity. The tests then compare list and grid adapter counts with the
 * fake server's seed and with the last request sent. They also confirm that taps start the
 * expected activities, read back through startedName, and that a city chosen in a picker comes
 * back to the home through result.
 */
package cn.dranora.dbmedical.doctor;

import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CloudAskActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForDoctorActivity;
import cn.dranora.dbmedical.activity.HospitalDetailActivity;
import cn.dranora.dbmedical.activity.MyUserListActivity;
import cn.dranora.dbmedical.activity.SelectCityBySortActivity;
import cn.dranora.dbmedical.activity.YunTVListActivity;
import cn.dranora.dbmedical.activity.ZiXunActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.fragment.ZiXunListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Doctor home, tab 0 of the doctor's main screen (jobs 1–3). */
public class DoctorHomeTest extends AppTestBase {

    /**
     * Signs in before starting the screen, so the home's first requests run under the doctor's
     * session; the opened activity is returned for the test to drive.
     */
    private MainForDoctorActivity openHome() {
        loginAsDoctor();
        return start(MainForDoctorActivity.class);
    }

    /** Recommended news and one product, the doctor's 7 categories plus "更多". */
    @Test
    public void homeShowsNewsProductAndCategories() {
        MainForDoctorActivity a = openHome();
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_zixun)).getAdapter().getCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_product)).getAdapter().getCount());
        GridView grid = a.findViewById(R.id.gv_catrgory);
        // Eight tiles are the seven categories asserted in the test's description plus the
        // trailing "更多" tile, which is why position 7 is used as "more" below.
        assertEquals(8, grid.getAdapter().getCount());
        // The category request goes out with group id "6", the same GroupID that the "more"
        // dialog's count is filtered by further down.
        assertEquals("6", server().last("Public/DictList").get("id"));
    }

    /** The shortcuts and a category tile open their screens; the news icon shows tab 1; "更多" lists all. */
    @Test
    public void shortcutsOpenTheirScreens() {
        MainForDoctorActivity a = openHome();
        click(a.findViewById(R.id.ll_my_user));
        assertEquals(MyUserListActivity.class.getName(), startedName());
        click(a.findViewById(R.id.ll_gaojing));
        assertEquals(GaoJingTiXingForDoctorActivity.class.getName(), startedName());
        click(a.findViewById(R.id.tv_tv_more));
        assertEquals(YunTVListActivity.class.getName(), startedName());
        click(a.findViewById(R.id.tv_zixun_more));
        assertEquals(ZiXunActivity.class.getName(), startedName());
        click(a.findViewById(R.id.ll_chat));
        assertEquals(CloudAskActivity.class.getName(), startedName());
        click(a.findViewById(R.id.ll_my_hospital));
        assertEquals(HospitalDetailActivity.class.getName(), startedName());
        GridView grid = a.findViewById(R.id.gv_catrgory);
        // getView builds a fresh tile for the position, so clicking it only passes if the tile
        // view itself carries the click handling.
        click(grid.getAdapter().getView(0, null, grid));   // 我的患者
        assertEquals(MyUserListActivity.class.getName(), startedName());
        click(grid.getAdapter().getView(7, null, grid));   // 更多
        // Pending requests are drained before the dialog is read, so its list is counted after its
        // data has arrived.
        waitHttp();
        AlertDialog all = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must list every Dict row of group 6, not just the seven tiles on the grid.
        assertEquals(server().table("Dict").stream().filter(r -> r.get("GroupID").equals(6)).count(), all.getListView().getAdapter().getCount());
        click(a.findViewById(R.id.iv_news));
        // ORs across all attached fragments, so the check passes if any ZiXunListFragment is
        // visible, whatever order the manager keeps them in.
        boolean newsShown = false;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            newsShown |= f instanceof ZiXunListFragment && f.isVisible();
        assertTrue(newsShown);
    }

    /** The city picked in the city list shows on the home and is kept. */
    @Test
    public void pickedCityShows() {
        MainForDoctorActivity a = openHome();
        click(a.findViewById(R.id.tv_city));
        SelectCityBySortActivity pick = next();
        ListView cities = pick.findViewById(R.id.lv_city);
        // The expected name is read from the list's own first item before the click, so the
        // assertion does not depend on how the seed orders cities.
        String name = ((cn.dranora.dbmedical.Bean.CityBean) cities.getAdapter().getItem(0)).getName();
        clickItem(cities, 0);
        result(a, pick);
        after(1000); // the picked city stays while the location is still awaited
        assertEquals(name, text(a, R.id.tv_city));
    }
}
