package cn.dranora.dbmedical.health;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weigan.loopview.LoopView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cn.dranora.dbmedical.AppTestBase;
import cn.dranora.dbmedical.R;

/** What the health-area tests add: list-view rows, the health-file tabs and the wheel picker. */
abstract class HealthTestBase extends AppTestBase {

    static int count(Activity a, int listId) {
        ListView lv = (ListView) a.findViewById(listId);
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    static String item(Activity a, int listId, int n, int textId) {
        ListView lv = (ListView) a.findViewById(listId);
        return ((TextView) lv.getAdapter().getView(n, null, lv).findViewById(textId)).getText().toString();
    }

    /** Health file: shows tab i (its icon is tapped) and returns that tab's page, its list laid out with every section bound. */
    static View tab(Activity a, int icon, int i) {
        a.findViewById(icon).performClick();
        View v = ReflectionHelpers.<List<Fragment>>getField(a, "FRAGMENTS").get(i).getView();
        layout((RecyclerView) v.findViewById(R.id.rv), 4000);
        return v;
    }

    /** Section n of a health-file tab. */
    static View section(View page, int n) {
        return ((RecyclerView) page.findViewById(R.id.rv)).findViewHolderForAdapterPosition(n).itemView;
    }

    /** Turns the wheel of the latest picker dialog by n rows (a tap n rows below its middle), then OK. */
    static void wheel(int n) {
        Dialog d = ShadowDialog.getLatestDialog();
        LoopView w = (LoopView) d.findViewById(R.id.loopView);
        w.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        w.layout(0, 0, 480, w.getMeasuredHeight());
        float y = w.getHeight() / 2f + n * w.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        d.findViewById(R.id.btn_ok).performClick();
    }
}
