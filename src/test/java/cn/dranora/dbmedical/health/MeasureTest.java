/*
 * Checks the measurement hub, opened through the "measure" user route after a patient login, and
 * where each category tap leads. Each test begins with hub(), so all share the same login and
 * route. server().last reads back the parameters the fake server received. Grid positions 0, 1 and
 * 2 cover three outcomes: a toast that opens nothing, a download handed to
 * DownloadSignatureService when the measuring app is missing, and an update when an installed copy
 * has version code 0.
 */
package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.service.DownloadSignatureService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J1–J2: the measurement hub and its hand-over to the measuring app (absent here: the download path). */
public class MeasureTest extends HealthTestBase {

    /**
     * Login comes first so the hub opens as the patient; start returns the created activity.
     */
    private Activity hub() {
        loginAsPatient();
        return start(userRoute("measure"));
    }

    @Test
    public void hubListsKindsAndRecommendedProducts() {
        Activity a = hub();
        // The dictionary request for id 7 and the points-task call are both made while the hub
        // starts, so they can be checked before any tap; the category grid then holds 7 entries.
        assertEquals("7", server().last("Public/DictList").get("id"));
        assertNotNull(server().last("PointsTask/MeasuredData"));
        assertEquals(7, ((GridView) a.findViewById(R.id.gv_catrgory)).getAdapter().getCount());
        ListView lv = (ListView) a.findViewById(R.id.lv_product);
        assertEquals(2, lv.getAdapter().getCount());
        // Tapping product row 0 must start ProductDetailActivity with goodsId "1"; started() takes
        // the next started intent.
        lv.performItemClick(null, 0, 0);
        Intent i = started();
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("goodsId"));
    }

    @Test
    public void glucoseWithoutTheAppDownloadsIt() {
        Activity a = hub();
        ((GridView) a.findViewById(R.id.gv_catrgory)).performItemClick(null, 1, 1);
        // With no measuring app installed, position 1 shows the downloading toast and starts a
        // service rather than an activity.
        assertEquals("正在下载青禾测量APP", toast());
        Intent s = shadowOf(a).getNextStartedService();
        assertEquals(DownloadSignatureService.class.getName(), s.getComponent().getClassName());
        assertEquals(server().url() + "/upload/hqapp.apk", s.getStringExtra("signatureurl"));
        // The service is driven by hand through create and startCommand so its request reaches the
        // shadow DownloadManager. downloadId is read by reflection to find that request, whose URI
        // must equal the signatureurl extra.
        DownloadSignatureService ds = Robolectric.buildService(DownloadSignatureService.class, s).create().startCommand(0, 1).get();
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = ReflectionHelpers.getField(ds, "downloadId");
        assertEquals(server().url() + "/upload/hqapp.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
    }

    @Test
    public void monitoringWithoutTheAppAsksForTheTerminal() {
        Activity a = hub();
        ((GridView) a.findViewById(R.id.gv_catrgory)).performItemClick(null, 0, 0);
        // Position 0 only shows a toast; the null check proves no activity was launched.
        assertEquals("请用智慧医疗健康监护终端进行测量", toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anOldUrineAppIsUpdated() {
        // A package record with versionCode 0 makes the app present but outdated. Position 2
        // therefore takes the update path, with a different toast, yet starts the same download
        // service.
        PackageInfo p = new PackageInfo();
        p.packageName = "com.fangcs.hqapp";
        p.versionCode = 0;
        shadowOf(app().getPackageManager()).installPackage(p);
        Activity a = hub();
        ((GridView) a.findViewById(R.id.gv_catrgory)).performItemClick(null, 2, 2);
        assertEquals("正在更新青禾测量APP", toast());
        assertEquals(DownloadSignatureService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }
}
