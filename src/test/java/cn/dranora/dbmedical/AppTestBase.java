package cn.dranora.dbmedical;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gxz.PagerSlidingTabStrip;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.YearBean;
import cn.dranora.dbmedical.activity.LoginActivity;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;
import cn.jpush.android.api.JPushInterface;
import net.lucode.hackware.magicindicator.MagicIndicator;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the server stand-in runs in-process (started once) and every request of the
 * app is routed to it through the system property dbmedical.server. Helpers start screens as the app does, follow to
 * the next one, tap, read texts and list rows, pick a photo and log in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server();
    }

    /** Each test starts from the seed data. */
    @Before
    public void resetServer() {
        server().reset();
        // butterknife ignores clicks until a posted Runnable re-enables them; a test that ended before the looper ran
        // it would leave every later @OnClick dead in this JVM.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // AppUtils keeps the Context of its first caller: a later test's Application (and its preferences) starts fresh.
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.dranora.commonlibrary.utils.AppUtils.class, "instance", null);
    }

    /** A reply still in flight at a test's end would never be delivered (the looper is reset) and stall later tests. */
    @After
    public void settleHttp() {
        waitHttp();
    }

    /** The server stand-in, started on a free port on first use. */
    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        System.setProperty("dbmedical.server", server.url());
        return server;
    }

    /**
     * Runs the main looper until no request is in flight and every reply's callbacks have run (a reply may start
     * further requests). Fails after 10 s.
     */
    protected void waitHttp() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.pendingCalls() == 0) return;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(OkHttpUtils.pendingCalls() + " HTTP call(s) still open after 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logged in as the seed's patient 13800000001: what LoginActivity stores after Account/Login. */
    protected void loginAsPatient() {
        login("13800000001", "JUESE_USER");
    }

    /** Logged in as the seed's doctor 13900000002. */
    protected void loginAsDoctor() {
        login("13900000002", "JUESE_DOCTOR");
    }

    private void login(String phone, String role) {
        java.util.Map<String, Object> d = post("Account/Login", "UserCode", phone, "Password", "123456").getJSONObject("Data");
        UserInfo u = new UserInfo(app());
        u.save("TrueName", d.get("TrueName"));
        u.save("user_phone", phone);
        u.save("user_password", "123456");
        u.save("HUAQUEYUNYIToken", d.get("Token"));
        u.save("HUAQUEYUNYIDevIdentity", d.get("DevIdentity"));
        u.save("user_id", d.get("UserID"));
        u.save("old_id", d.get("OldID"));
        u.save("doctor_old_id", d.get("DoctorOldID"));
        u.save("doctor_id", d.get("DoctorID"));
        u.save("IsBuyServer", d.get("IsBuyServer"));
        u.save("JUESE", role);
        cn.dranora.commonlibrary.utils.AppUtils.getInstance(app()); // the login screen made it
        // the home keeps the signed-in user (User/UserInfo) before any of its categories opens
        cn.dranora.dbmedical.MyApplication.getInstance().saveUser(cn.dranora.commonlibrary.bean.BaseResult.parseToT(
                post("User/UserInfo").toJSONString(), cn.dranora.dbmedical.Bean.User.class));
    }

    /** Logs in on the login screen as a user does; returns the screen. */
    protected LoginActivity logIn(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, password);
        click(a.findViewById(R.id.btn_login));
        return a;
    }

    /** The reply of a request sent as the app sends it, with the saved token (for setting up data). */
    protected static JSONObject post(String path, String... kv) {
        FormBody.Builder b = new FormBody.Builder().add("Token", new UserInfo(app()).read("HUAQUEYUNYIToken"));
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try {
            Request q = new Request.Builder().url(server().url() + "/Api/" + path).post(b.build()).build();
            return JSON.parseObject(new OkHttpClient().newCall(q).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(app(), screen);
    }

    /** Starts the screen the intent names (the intent its caller builds) and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        ActivityController<T> c;
        try {
            c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        launch(c);
        waitHttp();
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(intent(screen));
    }

    /**
     * Runs a screen from create to resume and its first layout before any server reply reaches it, as on a phone (the
     * server stand-in serves one request at a time under its own lock, held here until then).
     */
    protected void launch(ActivityController<?> c) {
        synchronized (server()) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The intent of the screen the app asked for last (from an activity or the application context). */
    protected static Intent started() {
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen started", i);
        return i;
    }

    protected static String startedName() {
        return started().getComponent().getClassName();
    }

    /** The screen the app asked for last, started. */
    protected <T extends Activity> T next() {
        return start(started());
    }

    /** The intent the patient's home category router builds for value (after the lookups it asks the server for). */
    protected Intent userRoute(String value) {
        HomeCategorySkipUtils.newIntance(app()).goUserActivitty(value);
        waitHttp();
        return started();
    }

    /** The intent the doctor's home category router builds for value. */
    protected Intent doctorRoute(String value) {
        HomeCategorySkipUtils.newIntance(app()).goDoctorActivitty(value);
        waitHttp();
        return started();
    }

    /** A tap, then the main looper runs (butterknife takes the next tap only after that) and the requests answer. */
    protected void click(View v) {
        v.performClick();
        waitHttp();
    }

    /** Taps row i of a list or grid. */
    protected static void clickItem(AdapterView<?> l, int i) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, l.getAdapter().getItemId(i));
    }

    /** Lets time pass on the main thread (animations, delays, countdowns), answering requests on the way. */
    protected void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitHttp();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the screen's search field and presses Enter, as the list screens expect; the list reloads. */
    protected void search(Activity a, String text) {
        type(a, R.id.et_search, text);
        a.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitHttp();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's pull-to-refresh list. */
    protected static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** Lays a list out on a screen of the given height. */
    protected static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    /** The view of adapter position pos of a list laid out in a tall frame (an XRecyclerView counts its header rows). */
    protected static View row(RecyclerView rv, int pos) {
        layout(rv, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The data rows of a list (headers and footers of the pull-to-refresh list left out), laid out in a tall frame. */
    protected static List<View> rows(RecyclerView rv) {
        layout(rv, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (rv.getChildViewHolder(v).getItemViewType() > -10000) out.add(v);
        }
        return out;
    }

    /** A list of 25 rows shows a first page of 20; scrolled to its end, it appends the other 5 (not the first page again). */
    protected void assertSecondPageAppends(RecyclerView list) {
        assertEquals(20, items(list));
        list.scrollBy(0, 1000000);
        after(2000);
        assertEquals(25, items(list));
    }

    /** How many items a list holds, shown or scrolled off (its header and footer rows left out). */
    protected static int items(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        int n = 0;
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItemViewType(i) > -10000) n++;
        return n;
    }

    /** The view of page i of a screen's ViewPager, shown. */
    protected static View page(Activity a, int pagerId, int i) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** A live row of a server table with the given column value. */
    protected static Map<String, Object> rowOf(String table, String col, Object v) {
        for (Map<String, Object> r : server().table(table)) if (String.valueOf(r.get(col)).equals(String.valueOf(v))) return r;
        return null;
    }

    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Picks province, city and district (list positions) in turn in the area dialog. */
    protected void pickArea(int... index) {
        for (int i : index) {
            clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.check_goods_type_listview), i);
            waitHttp();
        }
    }

    /** Picks year, month and day (1-based) in the date popup the given field opens; the popup closes. */
    protected void pickDate(Activity a, int field, int year, int month, int day) {
        click(a.findViewById(field));
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        ListView years = p.getContentView().findViewById(R.id.lv_year);
        for (int i = 0; i < years.getAdapter().getCount(); i++) if (((YearBean) years.getAdapter().getItem(i)).year == year) clickItem(years, i);
        clickItem((ListView) p.getContentView().findViewById(R.id.lv_month), month - 1);
        clickItem((ListView) p.getContentView().findViewById(R.id.lv_day), day - 1);
        assertFalse(p.isShowing());
    }

    /** The screen's result goes back to the screen that started it for a result. */
    protected void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitHttp();
    }

    /** The user picks a photo in the picker the screen opened (from the phone's Pictures folder); it goes back to the screen. */
    protected void pickPhoto(Activity from) {
        putPhoto();
        Activity picker = next();
        clickItem((ListView) picker.findViewById(android.R.id.list), 0);
        result(from, picker);
    }

    /** Puts a picture in the phone's Pictures folder, where the image pickers look. */
    protected static void putPhoto() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // The start command's (AppHost's) steps, shared with the tests.

    /** The screens the app asked for since last looked, in the order it asked for them. */
    protected static List<Intent> startedScreens() {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) out.add(0, i);
        return out;
    }

    /** The first shown view with that id on the screen (on the dialog, when one is shown over it), else on the shown popup. */
    protected static View find(Activity a, int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find((d != null && d.isShowing() ? d.getWindow() : a.getWindow()).getDecorView(), id);
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return v == null && p != null && p.isShowing() ? find(p.getContentView(), id) : v;
    }

    protected static View find(View v, int id) {
        View f = find(v, id, true);
        return f != null ? f : find(v, id, false);
    }

    /** The first shown view with that id; when seen, only one on the screen (not on a pager's page beside it). */
    private static View find(View v, int id, boolean seen) {
        if (!v.isShown() || seen && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, seen);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first shown view of that type in a view tree. */
    protected static View find(View v, Class<?> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * "n": taps row n of a list (its own click when the list has no item listener), group n of an expandable list (it
     * opens or closes), tab n of a tab strip, or child n of another view group; "n m": child row m of the open group n.
     */
    protected void item(View v, int... n) {
        if (v instanceof ExpandableListView) {
            ExpandableListView l = (ExpandableListView) v;
            if (n.length > 1 && !l.isGroupExpanded(n[0])) throw new IllegalArgumentException("group " + n[0] + " is closed");
            int flat = l.getFlatListPosition(n.length > 1 ? ExpandableListView.getPackedPositionForChild(n[0], n[1])
                    : ExpandableListView.getPackedPositionForGroup(n[0]));
            l.performItemClick(rowView(l, flat), flat, l.getItemIdAtPosition(flat));
        } else if (v instanceof AbsListView && ((AbsListView) v).getOnItemClickListener() != null) {
            AbsListView l = (AbsListView) v;
            l.performItemClick(rowView(l, n[0]), n[0], l.getAdapter().getItemId(n[0]));
        } else {
            rowView(v, n[0]).performClick();
        }
        waitHttp();
        frames(v.getRootView());
    }

    /** Lets half a second of frames pass, root's window drawn in each as on a phone (a pager's smooth scroll moves only while drawn). */
    protected void frames(View root) {
        Canvas c = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(c);
        }
        waitHttp();
    }

    /** The view of row n of a list, tab n of a tab strip, or child n of another view group. */
    protected static View rowView(View v, int n) {
        if (v instanceof AbsListView) {
            AbsListView l = (AbsListView) v;
            View row = l.getChildAt(n - l.getFirstVisiblePosition());
            return row != null ? row : l.getAdapter().getView(n, null, l);
        } else if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            return r.findViewHolderForAdapterPosition(n).itemView;
        } else if (v instanceof PagerSlidingTabStrip || v instanceof MagicIndicator) {
            v = find(v, LinearLayout.class);   // the row of its tabs
        }
        return ((ViewGroup) v).getChildAt(n);
    }

    /** A push as the push service delivers it: its broadcast (notification opened), these extras, to the app's receiver. */
    protected static void push(String extras) {
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }
}
