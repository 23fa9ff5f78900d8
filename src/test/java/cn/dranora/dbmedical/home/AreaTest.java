package cn.dranora.dbmedical.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of this area's tests: start a screen as its caller does, reach list rows, read what was started. */
abstract class AreaTest extends AppTestBase {

    static Intent intent(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Starts the screen with the intent its caller builds and lets its requests answer. */
    <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        waitHttp();
        return a;
    }

    <T extends Activity> T start(Class<T> c) {
        return start(c, intent(c));
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** Lays a list out on a screen of the given height. */
    static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    /** The view of adapter position pos of a RecyclerView (an XRecyclerView counts its header rows). */
    static View row(RecyclerView rv, int pos) {
        layout(rv, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Rows of an XRecyclerView's own adapter (its refresh header and footer left out). */
    static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount() - 2;
    }

    /** Taps a view as a user does: the next tap comes after the main looper has run (butterknife ignores a second
     * click in the same turn). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of a list or grid. */
    static void tapItem(AdapterView<?> l, int i) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, l.getAdapter().getItemId(i));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the popup shown last. */
    static ListView popupList(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) p.getContentView().findViewById(id);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String nextClass(Activity a) {
        Intent i = next(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A live row of a server table. */
    Map<String, Object> rowOf(String table, String col, Object v) {
        for (Map<String, Object> r : server().table(table)) if (String.valueOf(r.get(col)).equals(String.valueOf(v))) return r;
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
