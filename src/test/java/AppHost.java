import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.dranora.dbmedical.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the server stand-in in-process, the app from its launcher intent, then the steps of the file
 * named by -Dscript= (type id text | click id | item id n | back | show), one per line.
 * mvn -q test -Dtest=AppHost -Dscript=src/test/resources/host/user.txt
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Boolean> forResult = new ArrayList<>();
    private int shots;

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), false);
        settle();
        String script = System.getProperty("script");
        List<String> lines = script == null ? Collections.singletonList("show")
                : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "type": ((EditText) find(w[1])).setText(w[2]); break;
                case "click": find(w[1]).performClick(); break;
                case "item": item(find(w[1]), Integer.parseInt(w[2])); break;
                case "back":
                    Dialog d = dialog();
                    if (d != null) d.onBackPressed();
                    else top().onBackPressed();
                    break;
                case "show": show(); break;
                case "push": push(line.trim().substring(4).trim()); break;
                default: throw new IllegalArgumentException(line);
            }
            settle();
        }
    }

    /** Runs the app until its network calls have answered and its timers (up to 10 s) have run. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            waitHttp();
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        waitHttp();
        follow();
    }

    /** Starts the activities the app asked for; takes finished ones off the stack, passing on their results. */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("(leaves the app: " + next + ")");
                continue;
            }
            ShadowActivity.IntentForResult r = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
            boolean result = r != null && r.intent.filterEquals(next);
            if (result) shadowOf(top()).getNextStartedActivityForResult();
            start(next, result);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            if (i > 0 && forResult.get(i)) {
                shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i).pause().stop().destroy();
            forResult.remove(i);
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, boolean result) throws Exception {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(c, intent).setup());
        forResult.add(result);
    }

    /** A push as the push service delivers it: its broadcast (notification opened), these extras, to the app's receiver. */
    private static void push(String extras) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The first shown view with that id (the app's ids, then android's). */
    private View find(String name) {
        android.content.res.Resources res = top().getResources();
        int id = res.getIdentifier(name, "id", top().getPackageName());
        if (id == 0) id = res.getIdentifier(name, "id", "android");
        View v = find(root(), id);
        if (v == null) throw new IllegalArgumentException("no shown view " + name + " on " + top().getClass().getName());
        return v;
    }

    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Row n of a list (its own click when the list has no item listener), or child n of another view group. */
    private static void item(View v, int n) {
        if (v instanceof AbsListView) {
            AbsListView l = (AbsListView) v;
            View row = l.getChildAt(n - l.getFirstVisiblePosition());
            if (row == null) row = l.getAdapter().getView(n, null, l);
            if (l.getOnItemClickListener() == null) row.performClick();
            else l.performItemClick(row, n, l.getAdapter().getItemId(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            r.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            ((ViewGroup) v).getChildAt(n).performClick();
        }
    }

    private void show() throws Exception {
        System.out.println("== " + top().getClass().getName() + (dialog() != null ? " (dialog)" : ""));
        print(root(), top().getResources());
        View root = root();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File f = new File("target/screens", String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View v, android.content.res.Resources res) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? safeName(res, v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println("  " + (id == null ? "-" : id) + (text == null ? " [" + v.getClass().getSimpleName() + "]" : ": " + text));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), res);
        }
    }

    private static String safeName(android.content.res.Resources res, int id) {
        try {
            return res.getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
