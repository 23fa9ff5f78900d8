package cn.dranora.dbmedical.shop;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.dranora.dbmedical.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** What the shop, order and money tests add: a tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class ShopTestBase extends AppTestBase {

    /** An unpaid shop order 9 of the patient, as Order/Create leaves it. */
    static void unpaidOrder() {
        Map<String, Object> o = new LinkedHashMap<>(rowOf("Order", "OrderID", 1));
        o.put("OrderID", 9); o.put("OrderCode", "NO202406010009"); o.put("Status", 0); o.put("StatusText", "待付款");
        server().table("Order").add(o);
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
}
