package cn.dranora.dbmedical.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the doctor/news tests: start screens as the app does, read lists, pick a photo. */
abstract class AreaTestBase extends AppTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the screen with the intent its caller builds and waits for its requests. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            waitHttp();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T start(Class<T> c) {
        return start(new Intent(app(), c));
    }

    /** The screen the given one started last, started in turn. */
    <T extends Activity> T next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return start(i);
    }

    /** The intent a home category value opens (the doctor's router). */
    static Intent routed(String value) {
        HomeCategorySkipUtils.newIntance(app()).goDoctorActivitty(value);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("router opened nothing for " + value, i);
        return i;
    }

    /** The intent a home category value opens on the patient's side. */
    static Intent routedUser(String value) {
        HomeCategorySkipUtils.newIntance(app()).goUserActivitty(value);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("router opened nothing for " + value, i);
        return i;
    }

    /** Data of a request sent with the logged-in user's token, as the app would send it (sets up data). */
    static com.alibaba.fastjson.JSONObject post(String path, String... kv) {
        okhttp3.FormBody.Builder b = new okhttp3.FormBody.Builder().add("Token", new cn.dranora.commonlibrary.utils.UserInfo(app()).read("HUAQUEYUNYIToken"));
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try {
            String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server().url() + "/Api/" + path).post(b.build()).build()).execute().body().string();
            return com.alibaba.fastjson.JSON.parseObject(body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app context started last (ChangeToUtil called with it). */
    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The data rows of a list (headers and footers of the pull-to-refresh list left out), laid out in a tall frame. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (rv.getChildViewHolder(v).getItemViewType() > -10000) out.add(v);
        }
        return out;
    }

    /** A tap, then the main looper runs (butterknife takes the next tap only after that). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void clickItem(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getAdapter().getItemId(position));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A photo in the phone's Pictures folder, where the image picker looks. */
    static File photo(String name) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's result goes back to the screen that started it for a result. */
    void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitHttp();
    }

    /** The user picks a photo in the picker the screen opened; it goes back to the screen. */
    void pickPhoto(Activity from) {
        photo("a.png");
        Activity picker = next(from);
        clickItem((ListView) picker.findViewById(android.R.id.list), 0);
        result(from, picker);
    }
}
