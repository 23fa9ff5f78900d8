package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Stand-in for the app's backend (the REST server behind every {@code Api/...} path, the image upload host and
 * the measurement data servers {@code F37Server/...}, {@code bg/api/history}, {@code niaodaifu/api/history}).
 * Plain in-memory tables seeded from {@code stubs/server/seed.json}; generic create/list/detail/edit/delete by
 * path {@code /Api/<Table>/<Action>}, a short table of path rules ({@link Rules}) and a few real rules
 * ({@link Specials}: accounts, SMS codes, captcha, orders, points). Loopback only; one log line per request.
 */
public class StubServer {
    static final Set<String> BASE = ci("Version", "AppID", "AppSecret", "DevSysInfo", "DevTypeInfo", "IMEI", "TimeStamp",
            "DevIdentity", "Token");
    static final String SEED = "stubs/server/seed.json";

    final Map<String, List<Map<String, Object>>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, String> keys = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Set<String> owned = ci();
    final Map<String, Map<String, Object>> defaults = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private final LinkedList<Object[]> history = new LinkedList<>();
    private final HttpServer http;
    private final Specials specials = new Specials(this);

    /** Error answered as Code 1 with the message. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    /** One reply: an envelope (code, msg, data) or raw bytes (body != null). */
    static class Res {
        int code; String msg = "操作成功"; Object data; String note = ""; byte[] body; String type = "application/json; charset=utf-8";
        static Res ok(Object data) { Res r = new Res(); r.data = data; return r; }
        static Res ok(String msg, Object data) { Res r = ok(data); r.msg = msg; return r; }
        static Res raw(String type, byte[] body) { Res r = new Res(); r.type = type; r.body = body; return r; }
        static Res json(Object o) { return raw("application/json; charset=utf-8", toJson(o).getBytes(StandardCharsets.UTF_8)); }
    }

    /** One request: the path, its fields (query and form) and the user its token names. */
    static class Call {
        String method, path; Map<String, String> f; Map<String, Object> me;
        String get(String k) { for (Map.Entry<String, String> e : f.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue(); return null; }
        String need(String k) { String v = get(k); if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数" + k); return v.trim(); }
        Map<String, Object> me() { if (me == null) throw new Fail("请先登录"); return me; }
    }

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    /**
     * Back to the seed: every table, session and issued code as at start (tests begin from it). In the seed, {url} is
     * this server's address and {valid} an end date still ahead (service, signing, coupons): a year after today.
     */
    public synchronized void reset() {
        tables.clear(); keys.clear(); owned.clear(); defaults.clear(); history.clear();
        try {
            load(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8).replace("{url}", url())
                    .replace("{valid}", java.time.LocalDate.now().plusYears(1).toString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            System.out.println("[stub] server at " + s.url());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Fields (form or query) of the latest request whose path ends with pathSuffix (case-insensitive), or null. */
    public synchronized Map<String, String> last(String pathSuffix) {
        Object[] h = latest(pathSuffix);
        return h == null ? null : new LinkedHashMap<>((Map<String, String>) h[1]);
    }

    /** The path as it was sent (a doubled "//Api" kept) of the latest request whose path ends with pathSuffix, or null. */
    public synchronized String lastPath(String pathSuffix) {
        Object[] h = latest(pathSuffix);
        return h == null ? null : (String) h[2];
    }

    private Object[] latest(String pathSuffix) {
        String s = pathSuffix.replaceAll("/+", "/").toLowerCase();
        Iterator<Object[]> it = history.descendingIterator();
        while (it.hasNext()) {
            Object[] h = it.next();
            if (((String) h[0]).toLowerCase().endsWith(s)) return h;
        }
        return null;
    }

    /** The live rows of a table (created empty when missing). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void load(String text) {
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        for (Map.Entry<String, Object> e : root.getJSONObject("keys").entrySet()) keys.put(e.getKey(), (String) e.getValue());
        for (Object o : root.getJSONArray("owned")) owned.add((String) o);
        for (Map.Entry<String, Object> e : root.getJSONObject("defaults").entrySet()) defaults.put(e.getKey(), (JSONObject) e.getValue());
        for (Map.Entry<String, Object> e : root.getJSONObject("tables").entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object r : (JSONArray) e.getValue()) rows.add((JSONObject) r);
            tables.put(e.getKey(), rows);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) {
        Res r;
        Call c = new Call();
        try {
            c.method = ex.getRequestMethod();
            String u = ex.getRequestURI().toString().replaceFirst("(?i)^https?://[^/]*", ""); // keeps a leading "//Api"
            int q = u.indexOf('?');
            String raw = URLDecoder.decode((q < 0 ? u : u.substring(0, q)).replace("+", "%2B"), "UTF-8");
            c.path = raw.replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            c.f = new LinkedHashMap<>();
            parseForm(q < 0 ? null : u.substring(q + 1), c.f);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") && text.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) c.f.put(e.getKey(), String.valueOf(e.getValue()));
            } else if (body.length > 0) parseForm(text, c.f);
            synchronized (this) {
                history.add(new Object[]{c.path, c.f, raw});
                if (history.size() > 500) history.removeFirst();
                c.me = userOf(c.get("Token"));
                try {
                    r = route(c);
                } catch (Fail f) {
                    r = new Res(); r.code = 1; r.msg = f.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    r = new Res(); r.code = 1; r.msg = "服务器错误: " + e;
                }
            }
            byte[] out = r.body != null ? r.body : envelope(r).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code == 404 ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
            System.out.println("[stub] " + c.method + " " + c.path + " " + shortFields(c.f) + " -> "
                    + (r.body != null ? (r.code == 404 ? "404" : "raw " + r.type) : "Code " + r.code) + (r.code == 1 ? " " + r.msg : "") + r.note);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static String envelope(Res r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", r.code);
        m.put("Msg", r.msg);
        m.put("Data", r.data);
        return toJson(m);
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
    }

    private static String shortFields(Map<String, String> f) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (BASE.contains(e.getKey())) continue;
            String v = e.getValue();
            b.append(b.length() > 1 ? ", " : "").append(e.getKey()).append('=').append(v.length() > 40 ? v.substring(0, 37) + "..." : v);
        }
        return b.append('}').toString();
    }

    // ---------------------------------------------------------------- routing

    private Res route(Call c) {
        String p = c.path, lp = p.toLowerCase();
        if (lp.startsWith("/upload/")) return specials.file(p);
        if (lp.contains("/articleh5/")) return specials.page(c);
        if (lp.endsWith("/data.do")) return specials.dataDo(c);
        if (lp.endsWith("/alarm.do")) return specials.alarm(c);
        if (lp.endsWith("/bg/api/history")) return specials.glucose(c);
        if (lp.endsWith("/niaodaifu/api/history")) return specials.urine(c);
        if (lp.endsWith("/uploadimage/base64toimagefromapi")) return specials.upload(c);
        int i = lp.indexOf("/api/");
        String[] seg = i < 0 ? new String[0] : p.substring(i + 5).split("/");
        if (seg.length < 2) { Res r = Res.raw("text/plain", "not found".getBytes()); r.code = 404; return r; }
        String key = (seg[0] + "/" + seg[1]).toLowerCase();
        Specials.Fn fn = specials.fns.get(key);
        if (fn != null) return fn.run(c);
        String[] rule = Rules.find(key);
        if (rule != null) return generic(c, rule[1], rule[2], Arrays.asList(rule).subList(3, rule.length));
        return generic(c, seg[0], verb(seg[1]), Collections.emptyList());
    }

    static String verb(String a) {
        a = a.toLowerCase();
        if (a.contains("addordelete")) return "ok";
        if (a.contains("delete") || a.contains("remove")) return "delete";
        if (a.contains("create") || a.contains("add") || a.contains("save")) return "create";
        if (a.contains("edit") || a.contains("update") || a.contains("modify") || a.startsWith("set")) return "edit";
        if (a.contains("list")) return "list";
        if (a.contains("detail") || a.contains("info") || a.startsWith("get")) return "detail";
        return "ok";
    }

    // ---------------------------------------------------------------- the generic table machinery

    /**
     * Runs one action on a table. ops (see {@link Rules}): {@code A>B} renames posted field A to B (B empty: drops
     * it); {@code C=v} a constant (a filter for list/detail/toggle/delete, a value for create/edit, both for save);
     * {@code ?C=v} a filter for edit; {@code @C=F} scope: column C is the token user's field F (filter; also set on
     * create/save); {@code +C=F} sets C from the token user's field F; {@code *} no owner scope; {@code !C=v} the
     * detail answer when no row matches; {@code ^C=v} a value written by create/edit/save, never a filter.
     */
    Res generic(Call c, String t, String action, List<String> ops) {
        List<Map<String, Object>> rows = table(t);
        String key = keyOf(t);
        Map<String, String> f = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : c.f.entrySet()) if (!BASE.contains(e.getKey())) f.put(e.getKey(), e.getValue());
        String kw = pop(f, "Keyword");
        int page = toInt(pop(f, "Page"), 1), size = toInt(pop(f, "PageSize"), Integer.MAX_VALUE);
        boolean write = action.equals("create") || action.equals("edit") || action.equals("save");
        boolean filterConst = !action.equals("create") && !action.equals("edit");
        List<Object[]> where = new ArrayList<>();   // {column, value, posted}
        Map<String, Object> set = new LinkedHashMap<>();
        Map<String, Object> dflt = null;
        boolean scoped = owned.contains(t), self = false;
        for (String op : ops) {
            if (op.equals("*")) { scoped = false; continue; }
            int gt = op.indexOf('>'), eq = op.indexOf('=');
            if (gt > 0) {
                String v = pop(f, op.substring(0, gt));
                if (v != null && gt < op.length() - 1) f.put(op.substring(gt + 1), v);
                continue;
            }
            char k = op.charAt(0);
            String col = (k == '@' || k == '+' || k == '?' || k == '!' || k == '^') ? op.substring(1, eq < 0 ? op.length() : eq) : op.substring(0, eq);
            String val = eq < 0 ? col : op.substring(eq + 1);
            if (k == '@' || k == '+') {
                Object v = c.me().get(val);
                if (k == '@') { where.add(new Object[]{col, v, false}); self = true; }
                if (k == '+' || action.equals("create") || action.equals("save")) set.put(col, v);
            } else if (k == '?') where.add(new Object[]{col, val, false});
            else if (k == '!') { if (dflt == null) dflt = new LinkedHashMap<>(); dflt.put(col, typed(t, col, val)); }
            else if (k == '^') { if (write) set.put(col, typed(t, col, val)); }
            else {
                if (filterConst) where.add(new Object[]{col, val, false});
                if (write) set.put(col, typed(t, col, val));
            }
        }
        if (scoped) {
            where.add(new Object[]{"UserID", c.me().get("UserID"), false});
            if (write) set.put("UserID", c.me().get("UserID"));
        }
        String kv = pop(f, key);
        if (kv == null && !key.equalsIgnoreCase("ID")) kv = pop(f, "ID");
        if (kv != null && !kv.isEmpty() && !action.equals("create")) where.add(new Object[]{key, kv, false});
        Set<String> cols = columns(rows);
        boolean targeted = self || (kv != null && !kv.isEmpty());
        if (action.equals("list") || action.equals("detail") || action.startsWith("toggle")) {
            for (Map.Entry<String, String> e : f.entrySet())
                if (cols.contains(e.getKey().toLowerCase())) where.add(new Object[]{e.getKey(), e.getValue(), true});
        } else if (write) {
            for (Map.Entry<String, String> e : f.entrySet()) set.put(colName(rows, e.getKey()), typed(t, e.getKey(), e.getValue()));
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> r : rows) if (matches(r, where, kw)) hits.add(r);
        switch (action.split(":")[0]) {
            case "list": {
                List<Object> out = new ArrayList<>();
                for (long i = (long) (page - 1) * size; i < hits.size() && i < (long) page * size; i++) out.add(out(t, hits.get((int) i)));
                return Res.ok(out);
            }
            case "detail":
                boolean any = false;
                for (Object[] w : where) any |= !(Boolean) w[2] || !wild((String) w[0], w[1]);
                if (!any) throw new Fail("缺少查询条件");
                if (hits.isEmpty()) { if (dflt != null) return Res.ok(dflt); throw new Fail("数据不存在"); }
                return Res.ok(out(t, hits.get(0)));
            case "create":
                return Res.ok(out(t, create(t, set, kv)));
            case "save":
                if (hits.isEmpty()) return Res.ok(out(t, create(t, set, kv)));
                return Res.ok(out(t, write(t, hits.get(0), set)));
            case "edit":
                if (!targeted || hits.isEmpty()) throw new Fail("数据不存在或当前状态不能操作");
                return Res.ok(out(t, write(t, hits.get(0), set)));
            case "delete":
                if (!targeted || hits.isEmpty()) throw new Fail("数据不存在");
                rows.removeAll(hits);
                return Res.ok("删除成功", null);
            case "toggle": {
                if (hits.isEmpty()) throw new Fail("数据不存在");
                String[] a = action.split(":");
                Map<String, Object> r = hits.get(0);
                int on = toInt(String.valueOf(get(r, a[1])), 0) == 1 ? 0 : 1;
                int n = Math.max(0, toInt(String.valueOf(get(r, a[2])), 0) + (on == 1 ? 1 : -1));
                r.put(colName(rows, a[1]), on);
                if (a[1].equalsIgnoreCase("IsCollection")) r.put(colName(rows, "CollectionID"), String.valueOf(r.get(key)));
                r.put(colName(rows, a[2]), n);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("AddOrDelete", on); d.put(a[1], on); d.put(a[2], n);
                return Res.ok(on == 1 ? "已添加" : "已取消", d);
            }
            default:
                return Res.ok(null);
        }
    }

    /** A new row: the table's defaults, the given values, a fresh key (unless a free one was posted), CreateTime. */
    Map<String, Object> create(String t, Map<String, Object> values, String postedKey) {
        List<Map<String, Object>> rows = table(t);
        String key = keyOf(t);
        Map<String, Object> r = new LinkedHashMap<>();
        Object k = postedKey != null && !postedKey.isEmpty() && !postedKey.equals("0") && find(t, key, postedKey) == null
                ? typed(t, key, postedKey) : nextId(t);
        r.put(key, k);
        Map<String, Object> d = defaults.get(t);
        if (d != null) r.putAll(JSON.parseObject(toJson(d), Feature.OrderedField));
        for (Map.Entry<String, Object> e : values.entrySet()) if (!e.getKey().equalsIgnoreCase(key)) r.put(e.getKey(), e.getValue());
        if (!r.containsKey("CreateTime")) r.put("CreateTime", now());
        rows.add(r);
        return write(t, r, values);
    }

    /** Writes values into a row; a posted ImgList also becomes Albums [{ImgUrl}], area ids get their names. */
    Map<String, Object> write(String t, Map<String, Object> r, Map<String, Object> values) {
        String key = keyOf(t);
        for (Map.Entry<String, Object> e : values.entrySet()) if (!e.getKey().equalsIgnoreCase(key)) r.put(e.getKey(), e.getValue());
        Object imgs = r.get("ImgList");
        if (imgs instanceof String && values.containsKey("ImgList")) {
            List<Object> albums = new ArrayList<>();
            for (String u : ((String) imgs).split(",")) if (!u.trim().isEmpty()) albums.add(map("ImgUrl", u.trim()));
            r.put("Albums", albums);
        }
        String[][] names = {{"ProvinceID", "ProvinceName"}, {"CityID", "CityName"}, {"CountyID", "CountyName"},
                {"Province", "ProvinceName"}, {"City", "CityName"}, {"Area", "AreaName"}};
        for (String[] n : names) {
            Map<String, Object> area = r.get(n[0]) == null ? null : find("SysAreas", "ID", String.valueOf(r.get(n[0])));
            if (area != null) r.put(n[1], area.get("Name"));
        }
        return r;
    }

    /** A row as sent: Users rows without their password. */
    Object out(String t, Map<String, Object> r) {
        if (!t.equalsIgnoreCase("Users")) return r;
        Map<String, Object> m = new LinkedHashMap<>(r);
        m.remove("Password");
        return m;
    }

    boolean matches(Map<String, Object> r, List<Object[]> where, String kw) {
        for (Object[] w : where) {
            String col = (String) w[0];
            Object v = w[1];
            if ((Boolean) w[2]) {
                if (wild(col, v)) continue;
                v = String.valueOf(v).trim();
            }
            Object a = get(r, col);
            if (v instanceof String && ((String) v).startsWith("[")) {
                boolean any = false;
                for (Object o : JSON.parseArray((String) v)) any |= eq(a, o);
                if (!any) return false;
            } else if (!eq(a, v)) return false;
        }
        if (kw == null || kw.trim().isEmpty()) return true;
        for (Object o : r.values()) if (o instanceof String && ((String) o).toLowerCase().contains(kw.trim().toLowerCase())) return true;
        return false;
    }

    /** A posted filter value meaning "any": empty, -1, or 0 (except for ParentID and Status). */
    static boolean wild(String col, Object v) {
        String s = String.valueOf(v).trim();
        return s.isEmpty() || s.equals("-1") || (s.equals("0") && !col.equalsIgnoreCase("ParentID") && !col.equalsIgnoreCase("Status"));
    }

    static boolean eq(Object a, Object v) {
        if (a == null || v == null) return a == v;
        String s = String.valueOf(v);
        if (a instanceof Boolean) return (Boolean) a == (s.equals("1") || s.equalsIgnoreCase("true"));
        if (a instanceof Number || v instanceof Number) {
            try { return new BigDecimal(String.valueOf(a)).compareTo(new BigDecimal(s.trim())) == 0; } catch (NumberFormatException e) { /* as text */ }
        }
        return String.valueOf(a).equals(s);
    }

    /** A posted text takes the JSON type its column holds in the table (number, decimal, boolean), else stays text. */
    Object typed(String t, String col, String v) {
        for (Map<String, Object> r : table(t)) {
            Object o = get(r, col);
            if (o == null) continue;
            if (o instanceof Boolean) return v.equals("1") || v.equalsIgnoreCase("true");
            if (o instanceof Number) {
                try {
                    BigDecimal d = new BigDecimal(v.trim());
                    if (o instanceof BigDecimal || o instanceof Double || d.scale() > 0) return d;
                    return d.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0 ? (Object) d.intValue() : d.longValue();
                } catch (NumberFormatException e) { return v; }
            }
            return v;
        }
        return v;
    }

    // ---------------------------------------------------------------- helpers

    String keyOf(String t) { return keys.getOrDefault(t, "ID"); }

    Map<String, Object> find(String t, String col, Object v) {
        for (Map<String, Object> r : table(t)) if (eq(get(r, col), v)) return r;
        return null;
    }

    List<Map<String, Object>> all(String t, String col, Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(t)) if (eq(get(r, col), v)) out.add(r);
        return out;
    }

    Integer nextId(String t) {
        int max = 0;
        for (Map<String, Object> r : table(t)) max = Math.max(max, toInt(String.valueOf(get(r, keyOf(t))), 0));
        return max + 1;
    }

    Map<String, Object> userOf(String token) {
        Map<String, Object> s = token == null || token.isEmpty() ? null : find("Session", "Token", token);
        return s == null ? null : find("Users", "UserID", s.get("UserID"));
    }

    static Object get(Map<String, Object> r, String col) {
        Object v = r.get(col);
        if (v != null || r.containsKey(col)) return v;
        for (Map.Entry<String, Object> e : r.entrySet()) if (e.getKey().equalsIgnoreCase(col)) return e.getValue();
        return null;
    }

    static String colName(List<Map<String, Object>> rows, String name) {
        for (Map<String, Object> r : rows) for (String k : r.keySet()) if (k.equalsIgnoreCase(name)) return k;
        return name;
    }

    static Set<String> columns(List<Map<String, Object>> rows) {
        Set<String> s = new HashSet<>();
        for (Map<String, Object> r : rows) for (String k : r.keySet()) s.add(k.toLowerCase());
        return s;
    }

    static String pop(Map<String, String> f, String k) {
        for (Iterator<Map.Entry<String, String>> it = f.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getKey().equalsIgnoreCase(k)) { it.remove(); return e.getValue(); }
        }
        return null;
    }

    static int toInt(String s, int dflt) {
        try { return new BigDecimal(s.trim()).intValue(); } catch (Exception e) { return dflt; }
    }

    static BigDecimal money(Object o) {
        try { return new BigDecimal(String.valueOf(o).trim()).setScale(2, RoundingMode.HALF_UP); } catch (Exception e) { return BigDecimal.ZERO.setScale(2); }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Set<String> ci(String... s) {
        Set<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        set.addAll(Arrays.asList(s));
        return set;
    }
}
