import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dranora.dbmedical.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the server stand-in in-process, the app from its launcher intent, then the steps of the file
 * named by -Dscript=, one per line, each read as it comes (a named pipe can feed them while the app runs):
 * type id [text] (no text: empties the field) | click id (also a view of the shown popup) | item id n [m] (row n of a
 * list, tab n of a tab strip, group n of an expandable list; m: child row m of that open group) | row id n vid (the view
 * vid in row n of list id) |
 * pick [id] n (row n of the shown popup's list, or of the wheel id) | enter id (the Enter key in field id) |
 * search id (the keyboard's search key in field id) | slide id n (slide n of banner id) |
 * js name method [arg...] (a method of the web page's JavaScript bridge name) | photo (a picture on the phone) |
 * push json (a push delivered to the app's receiver) | back | show. After each step it prints the toast the app
 * showed, if a new one.
 * mvn -q test -Dtest=AppHost -Dscript=src/test/resources/host/user.txt
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Boolean> forResult = new ArrayList<>();
    private int shots, toasts;

    @Test
    public void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg), false);
        settle();
        String script = System.getProperty("script");
        BufferedReader lines = script == null ? new BufferedReader(new StringReader("show"))
                : Files.newBufferedReader(Paths.get(script), StandardCharsets.UTF_8);
        for (String line; (line = lines.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "click": find(w[1]).performClick(); break;
                case "item": item(find(w[1]), Arrays.stream(w[2].split("\\s+")).mapToInt(Integer::parseInt).toArray()); break;
                case "row": row(find(w[1]), w[2]); break;
                case "pick": pick(w); break;
                case "enter": key(find(w[1])); break;
                case "search": ((TextView) find(w[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break;
                case "slide": slide(find(w[1]), Integer.parseInt(w[2])); break;
                case "js": js(w[1], w[2].split("\\s+")); break;
                case "photo": putPhoto(); break;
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

    /** Runs the app until its network calls have answered and its timers (up to 10 s) have run, the top screen drawn in each frame. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            waitHttp();
            follow();
            frames(root());
        }
        waitHttp();
        follow();
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the activities the app asked for, in the order it asked; takes finished ones off the stack, passing on their results. */
    private void follow() throws Exception {
        for (List<Intent> started; !(started = startedScreens()).isEmpty(); ) {
            List<Intent> forResults = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; !stack.isEmpty() && (r = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                forResults.add(0, r.intent);
            }
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    System.out.println("(leaves the app: " + next + ")");
                    continue;
                }
                boolean result = !forResults.isEmpty() && forResults.get(0).filterEquals(next);
                if (result) forResults.remove(0);
                start(next, result);
            }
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
        ActivityController<? extends Activity> a = Robolectric.buildActivity(c, intent);
        launch(a);
        stack.add(a);
        forResult.add(result);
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

    /** The first shown view with that id (the app's ids, then android's): on the screen or its dialog, then on the shown popup. */
    private View find(String name) {
        android.content.res.Resources res = top().getResources();
        int id = res.getIdentifier(name, "id", top().getPackageName());
        if (id == 0) id = res.getIdentifier(name, "id", "android");
        View v = find(top(), id);
        if (v == null) throw new IllegalArgumentException("no shown view " + name + " on " + top().getClass().getName());
        return v;
    }

    /** "n vid": taps the view vid inside row n of the list. */
    private void row(View list, String args) {
        String[] a = args.split("\\s+");
        int id = top().getResources().getIdentifier(a[1], "id", top().getPackageName());
        View row = rowView(list, Integer.parseInt(a[0]));
        View v = row.findViewById(id);
        for (View p = v; p != null && p != row; p = (View) p.getParent()) if (p.getVisibility() != View.VISIBLE) v = null;
        if (v == null) throw new IllegalArgumentException("no shown " + a[1] + " in row " + a[0]);
        v.performClick();
    }

    /** "pick n": row n of the list in the shown popup; "pick id n": of the list id there, or of the wheel id. */
    private void pick(String[] w) {
        int n = Integer.parseInt(w[w.length - 1]);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = p != null && p.isShowing() ? p.getContentView() : null;
        View v = w.length == 2 ? list(root)
                : root != null ? find(root, top().getResources().getIdentifier(w[1], "id", top().getPackageName())) : null;
        if (v == null && w.length > 2) v = find(w[1]);
        if (v instanceof AbsSpinner) {
            ((AbsSpinner) v).setSelection(n);
        } else if (v instanceof LoopView) {
            // as a user would: turns the wheel to its first row, then taps row n
            touch(v, MotionEvent.ACTION_DOWN, 0);
            touch(v, MotionEvent.ACTION_MOVE, 100000);
            touch(v, MotionEvent.ACTION_UP, 100000);
            float y = v.getHeight() / 2f + n * v.getHeight() / 7f;
            touch(v, MotionEvent.ACTION_DOWN, y);
            touch(v, MotionEvent.ACTION_UP, y);
        } else if (v != null) {
            item(v, n);
        } else {
            throw new IllegalArgumentException("no shown popup list");
        }
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    /** The first list in a view tree. */
    private static View list(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = list(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The Enter key pressed and let go in the field. */
    private static void key(View v) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps slide n (from 0) of a banner: its pager turns to the slide, then the slide's view is tapped. */
    private static void slide(View banner, int n) {
        ViewPager p = (ViewPager) find(banner, ViewPager.class);
        p.setCurrentItem(n, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < p.getChildCount(); i++) {
            View c = p.getChildAt(i);
            Object info = ReflectionHelpers.callInstanceMethod(p, "infoForChild", ReflectionHelpers.ClassParameter.from(View.class, c));
            if (info != null && (int) ReflectionHelpers.getField(info, "position") == n) {
                c.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no slide " + n);
    }

    /**
     * Calls method of the object the shown web page's scripts reach as name (addJavascriptInterface), with string
     * arguments: what the page's script does on the user's tap (Robolectric runs no page scripts).
     */
    private void js(String name, String[] call) throws Exception {
        WebView web = (WebView) find(root(), WebView.class);
        if (web == null) throw new IllegalArgumentException("no web page on " + top().getClass().getName());
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) throw new IllegalArgumentException("no bridge " + name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(call[0]) && m.getParameterCount() == call.length - 1) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) Arrays.copyOfRange(call, 1, call.length));
                return;
            }
        }
        throw new IllegalArgumentException("no " + call[0] + " in bridge " + name);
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
