package cn.dranora.dbmedical.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop, order and money tests: start a screen, read its rows and texts. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class ShopTestBase extends AppTestBase {

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Starts a screen with the intent its caller builds and lets its first requests answer. As on a phone, the
     * screen draws its first frame before the server answers (the server stand-in serves one request at a time
     * under its own lock, held here until then).
     */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        synchronized (server()) {
            c.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        waitHttp();
        return c.get();
    }

    /** A tap; the looper then runs what the tap posted (ButterKnife takes one tap per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    /** Starts the screen the given activity asked for last (the intent it built), checking its class. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return start(screen, next);
    }

    /** Lets the network answer, then the main looper run what a pay thread posted back. */
    void settle() {
        waitHttp();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitHttp();
    }

    /** The rows a list shows that hold a view with the given id (header and footer rows hold none). */
    static List<View> rows(View list, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> out = new ArrayList<>();
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && c.findViewById(id) != null) out.add(c);
        }
        return out;
    }

    /** How many items a list holds, shown or scrolled off (its header and footer rows left out). */
    static int items(View list) {
        android.support.v7.widget.RecyclerView.Adapter<?> a = ((android.support.v7.widget.RecyclerView) list).getAdapter();
        int n = 0;
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItemViewType(i) > -10000) n++;
        return n;
    }

    /** The view of page i of a screen's ViewPager (id viewpager-like, given). */
    static View page(Activity a, int pagerId, int i) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A row of a seeded table with the given key value. */
    Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : server().table(table)) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        return null;
    }
}
