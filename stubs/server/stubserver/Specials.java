/*
 * Answers the backend paths that need more than plain table reads. The constructor maps each path
 * in fns to a handler. A handler checks the call, reads and changes the tables the StubServer
 * holds, and returns a Res; errors are thrown as Fail. The measurement handlers answer in the data
 * servers' raw JSON shape. Captcha images and missing images are PNGs built by hand in png and
 * chunk.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.StubServer.*;

/**
 * Part of the backend stand-in: the real rules the app depends on (accounts and SMS codes, image captcha, upload,
 * follow, cart and orders, pay parameters, coupons, points, withdrawals, schedules, the doctor's profile and certification)
 * and the measurement data servers' raw JSON.
 */
final class Specials {
    interface Fn {
        Res run(Call c);
    }

    final Map<String, Fn> fns = new HashMap<>();
    private final StubServer s;

    Specials(StubServer s) {
        this.s = s;
        fns.put("imagecaptcha/getimage", this::captcha);
        for (String k : new String[]{"Register", "ResetPassword", "UpdatePassword", "UpdatePhone"}) fns.put("sms/" + k.toLowerCase(), c -> sms(c, k));
        fns.put("account/register", this::register);
        fns.put("account/login", this::login);
        fns.put("account/forgetpassword", c -> setPassword(c, "ResetPassword"));
        fns.put("user/editpassword", c -> setPassword(c, "UpdatePassword"));
        fns.put("user/editphone", this::editPhone);
        fns.put("account/cancellogin", c -> { s.table("Session").removeIf(r -> eq(r.get("Token"), c.get("Token"))); return Res.ok("已退出登录", null); });
        fns.put("user/usersignedexpirationtime", c -> Res.ok(String.valueOf(c.me().get("IsVip")), c.me().get("SignedExpirationTime")));
        fns.put("followrecord/editfollow", c -> s.generic(c, followed(c), "toggle:IsFollow:FollowedCount", Collections.singletonList("Type>")));
        fns.put("followrecord/myfollowlist", c -> s.generic(c, followed(c), "list", Arrays.asList("Type>", "IsFollow=1")));
        fns.put("cart/create", this::cartCreate);
        fns.put("order/create", this::orderCreate);
        fns.put("orderitems/getwaitcommentlist", this::waitComment);
        fns.put("orderitemcomment/create", this::comment);
        fns.put("consultationorder/createorder", this::consultation);
        fns.put("peorder/createpeorder", this::peOrder);
        fns.put("userserviceorder/create", this::serviceOrder);
        fns.put("preferencedoctor/savepreferencedoctor", this::question);
        fns.put("pay/getalipayparameter", c -> pay(c, true));
        fns.put("pay/getwxpayparameter", c -> pay(c, false));
        fns.put("coupon/exchangecoupon", this::exchange);
        for (String k : new String[]{"UserSignIn", "MeasuredData", "RegisterPoints", "UserSignPoints", "DoctorSignPoints"})
            fns.put("pointstask/" + k.toLowerCase(), c -> award(c, k));
        fns.put("pointstask/signindays", this::signInDays);
        fns.put("pointstask/pointstaskinfo", this::tasks);
        fns.put("doctorscheduling/edit", this::schedule);
        fns.put("useraddress/setdefault", this::setDefault);
        fns.put("user/userinfobyphone", this::byPhone);
        fns.put("userhealthfile/userhealthfileinfo", this::healthFile);
        fns.put("doctor/edit", this::doctorEdit);
        fns.put("user/edituserauthenication", this::userAttestation);
        fns.put("doctor/authenticationinfo", this::doctorAttestation);
        fns.put("doctorwithdrawalsrecord/create", this::withdraw);
        fns.put("familygroup/familygroupconfirm", c -> familyAnswer(c, true));
        fns.put("familygroup/familygrouprefuse", c -> familyAnswer(c, false));
        fns.put("familygroup/familygroupmessage", this::familyRequest);
        fns.put("preferencedoctor/savepreferencedoctorfeedback", this::questionFeedback);
    }

    // ---------------------------------------------------------------- accounts

    private Res captcha(Call c) {
        String code = String.format("%04d", s.random.nextInt(10000));
        String id = "img" + (s.table("Captcha").size() + 1) + "x" + s.random.nextInt(1000);
        s.table("Captcha").add(map("ImageID", id, "Code", code));
        Res r = Res.ok(map("ImageID", id, "Base64String", Base64.getEncoder().encodeToString(digitsPng(code))));
        r.note = "  [captcha " + code + "]";
        return r;
    }

    private Res sms(Call c, String kind) {
        String phone = phone(c);
        boolean used = user(phone) != null;
        if ((kind.equals("Register") || kind.equals("UpdatePhone")) && used) throw new Fail("该手机号已注册");
        if ((kind.equals("ResetPassword") || kind.equals("UpdatePassword")) && !used) throw new Fail("该手机号未注册");
        String img = c.get("imageCode");
        if (img != null) {
            Map<String, Object> cap = s.find("Captcha", "ImageID", c.get("imageID"));
            if (cap == null || !img.trim().equalsIgnoreCase(String.valueOf(cap.get("Code")))) throw new Fail("图形验证码错误");
        }
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.table("Sms").removeIf(r -> phone.equals(r.get("Phone")) && kind.equals(r.get("Kind")));
        s.table("Sms").add(map("Phone", phone, "Kind", kind, "Code", code, "Time", now()));
        Res r = Res.ok("短信已发送", null);
        r.note = "  [sms code " + code + " for " + phone + "]";
        return r;
    }

    private void checkSms(String phone, String kind, String code) {
        for (Iterator<Map<String, Object>> it = s.table("Sms").iterator(); it.hasNext(); ) {
            Map<String, Object> r = it.next();
            if (phone.equals(r.get("Phone")) && kind.equals(r.get("Kind")) && code != null && code.trim().equals(r.get("Code"))) {
                it.remove();
                return;
            }
        }
        throw new Fail("短信验证码错误");
    }

    private String phone(Call c) {
        String p = c.get("Phone") == null ? "" : c.get("Phone").trim();
        if (!p.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return p;
    }

    private Map<String, Object> user(String phone) {
        Map<String, Object> u = s.find("Users", "Phone", phone);
        return u != null ? u : s.find("Users", "UserCode", phone);
    }

    private static String password(Call c) {
        String p = c.get("Password") == null ? "" : c.get("Password");
        if (p.length() < 6) throw new Fail("密码至少6位");
        return p;
    }

    private Res register(Call c) {
        String phone = phone(c);
        if (user(phone) != null) throw new Fail("该手机号已注册");
        String pwd = password(c);
        checkSms(phone, "Register", c.get("SmsCode"));
        Map<String, Object> u = s.create("Users", map("UserCode", phone, "Phone", phone, "Password", pwd, "TrueName", "用户" + phone.substring(7),
                "NickName", "用户" + phone.substring(7), "RefereePhone", c.get("RefereePhone")), null);
        int id = (Integer) u.get("UserID");
        u.put("OldID", 1000 + id);
        u.put("WangYiName", "u" + id);
        u.put("WangYiPwd", "pw" + id);
        return Res.ok("注册成功", null);
    }

    private Res login(Call c) {
        Map<String, Object> u = user(String.valueOf(c.get("UserCode")).trim());
        if (u == null || !String.valueOf(u.get("Password")).equals(c.get("Password"))) throw new Fail("账号或密码错误");
        String token = "tk" + UUID.randomUUID().toString().replace("-", ""), dev = "dev" + s.random.nextInt(1000000);
        s.table("Session").add(map("Token", token, "UserID", u.get("UserID"), "DevIdentity", dev, "Time", now()));
        Map<String, Object> d = map("Token", token, "DevIdentity", dev);
        for (String k : new String[]{"DoctorID", "UserID", "OldID", "DoctorOldID", "IsBuyServer"}) d.put(k, toInt(String.valueOf(u.get(k)), 0));
        for (String k : new String[]{"WangYiName", "WangYiPwd", "TrueName"}) d.put(k, u.get(k));
        return Res.ok("登录成功", d);
    }

    private Res setPassword(Call c, String kind) {
        String phone = phone(c);
        Map<String, Object> u = user(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (kind.equals("UpdatePassword") && c.me() != u) throw new Fail("手机号与当前账号不符");
        String pwd = password(c);
        checkSms(phone, kind, c.get("SmsCode"));
        u.put("Password", pwd);
        return Res.ok("密码已修改", null);
    }

    private Res editPhone(Call c) {
        Map<String, Object> me = c.me();
        String phone = phone(c);
        if (user(phone) != null) throw new Fail("该手机号已注册");
        checkSms(phone, "UpdatePhone", c.get("SmsCode"));
        me.put("Phone", phone);
        me.put("UserCode", phone);
        return Res.ok("手机号已修改", null);
    }

    /** The doctor's profile: the doctor row (as {@link Rules} says) and the account that User/UserInfo answers from. */
    private Res doctorEdit(Call c) {
        Res r = rule(c, "doctor/edit");
        for (String k : new String[]{"Avatar", "BirthDate", "Profile"}) if (c.get(k) != null) c.me().put(k, c.get(k));
        return r;
    }

    /** The patient's other-info certification; its health details are also the user's own, as the user answers carry them. */
    private Res userAttestation(Call c) {
        Res r = rule(c, "user/edituserauthenication");
        for (String k : new String[]{"Height", "Weight", "EmergencyContactWay", "Pathogeny"}) if (c.get(k) != null) c.me().put(k, c.get(k));
        return r;
    }

    /** The doctor's certification as DoctorRenZhengActivity reads it: the stored ID-card number in DoctorID. */
    private Res doctorAttestation(Call c) {
        Res r = rule(c, "doctor/authenticationinfo");
        Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) r.data);
        d.put("DoctorID", d.get("IdentityCard"));
        r.data = d;
        return r;
    }

    /** A path of {@link Rules} run by the generic table machinery. */
    private Res rule(Call c, String path) {
        String[] r = Rules.find(path);
        return s.generic(c, r[1], r[2], Arrays.asList(r).subList(3, r.length));
    }

    private static String followed(Call c) {
        return "1".equals(c.get("Type")) ? "Hospital" : "Doctor";
    }

    // ---------------------------------------------------------------- cart and orders

    private Res cartCreate(Call c) {
        Object uid = c.me().get("UserID");
        Map<String, Object> p = s.find("Product", "SkuID", c.need("SkuID"));
        if (p == null) throw new Fail("商品不存在");
        int q = Math.max(1, toInt(c.get("Quantity"), 1));
        for (Map<String, Object> r : s.all("Cart", "UserID", uid))
            if (eq(r.get("SkuID"), p.get("SkuID"))) {
                r.put("Quantity", toInt(String.valueOf(r.get("Quantity")), 0) + q);
                return Res.ok("已加入购物车", r);
            }
        Map<String, Object> v = map("UserID", uid, "ProductID", p.get("ProductID"), "SkuID", s.typed("Cart", "SkuID", String.valueOf(p.get("SkuID"))),
                "Quantity", q, "ProductTitle", p.get("Title"), "ImgUrl", p.get("ImgUrl"), "SpecText", p.get("SpecText"), "Stock", p.get("Stock"),
                "MarketPrice", p.get("MarketPrice"), "SalePrice", p.get("SalePrice"));
        return Res.ok("已加入购物车", s.create("Cart", v, null));
    }

    private Res orderCreate(Call c) {
        Object uid = c.me().get("UserID");
        List<Map<String, Object>> items = new ArrayList<>(), used = new ArrayList<>();
        int next = 1;
        for (Map<String, Object> o : s.table("Order"))
            for (Object i : list(o.get("OrderItems"))) next = Math.max(next, toInt(String.valueOf(((Map<?, ?>) i).get("OrderItemID")), 0) + 1);
        String ids = c.get("CartIDs");
        if (ids != null && ids.trim().startsWith("[")) {
            for (Object id : JSON.parseArray(ids)) {
                Map<String, Object> cart = s.find("Cart", "CartID", id);
                if (cart == null || !eq(cart.get("UserID"), uid)) throw new Fail("购物车商品不存在");
                used.add(cart);
                items.add(item(cart, "ProductTitle", toInt(String.valueOf(cart.get("Quantity")), 1), next++));
            }
        } else {
            Map<String, Object> p = s.find("Product", "SkuID", c.need("SkuID"));
            if (p == null) throw new Fail("商品不存在");
            items.add(item(p, "Title", Math.max(1, toInt(c.get("Quantity"), 1)), next));
        }
        if (items.isEmpty()) throw new Fail("请选择商品");
        Map<String, Object> a = s.find("UserAddress", "ID", c.get("AddressID"));
        if (a == null || !eq(a.get("UserID"), uid)) throw new Fail("请选择收货地址");
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (Map<String, Object> i : items) {
            total = total.add(money(i.get("SalePrice")).multiply(BigDecimal.valueOf((Integer) i.get("Quantity"))));
            count += (Integer) i.get("Quantity");
        }
        Map<String, Object> v = map("TotalQuantity", count, "TotalAmount", money(total), "Reciever", a.get("Reciever"), "RecieverPhone", a.get("RecieverPhone"),
                "ProvinceName", a.get("ProvinceName"), "CityName", a.get("CityName"), "CountyName", a.get("CountyName"), "Address", a.get("Address"),
                "IsInvoice", toInt(c.get("IsHaveInvoice"), 0), "InvoiceType", toInt(c.get("InvoiceType"), 0), "InvoiceName", c.get("InvoiceName"),
                "CompanyNumber", c.get("CompanyNumber"), "OrderItems", items);
        s.table("Cart").removeAll(used);
        return newOrder(c, "Order", "NO", v, total);
    }

    private static Map<String, Object> item(Map<String, Object> src, String title, int q, int id) {
        return map("OrderItemID", id, "ProductID", src.get("ProductID"), "ProductTitle", src.get(title), "SkuID", String.valueOf(src.get("SkuID")),
                "ImgUrl", src.get("ImgUrl"), "SpecText", src.get("SpecText"), "MarketPrice", src.get("MarketPrice"), "SalePrice", src.get("SalePrice"), "Quantity", q);
    }

    /** An unpaid order row: owner, OrderCode, PayableAmount as a decimal; answers OrderID, OrderCode, PayableAmount. */
    private Res newOrder(Call c, String t, String prefix, Map<String, Object> v, BigDecimal amount) {
        v.put("UserID", c.me().get("UserID"));
        v.put("PayableAmount", money(amount));
        Map<String, Object> r = s.create(t, v, null);
        Object id = r.get(s.keyOf(t));
        r.put("OrderCode", prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", toInt(String.valueOf(id), 0)));
        return Res.ok("下单成功", map(s.keyOf(t), id, "OrderCode", r.get("OrderCode"), "PayableAmount", r.get("PayableAmount")));
    }

    private List<Map<String, Object>> waitItems(Object uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.all("Order", "UserID", uid))
            if (eq(o.get("Status"), 3)) for (Object i : list(o.get("OrderItems"))) if (!eq(((Map<?, ?>) i).get("Commented"), 1)) out.add((Map<String, Object>) i);
        return out;
    }

    private Res waitComment(Call c) {
        List<Map<String, Object>> all = waitItems(c.me().get("UserID"));
        int page = toInt(c.get("Page"), 1), size = toInt(c.get("PageSize"), Integer.MAX_VALUE);
        List<Object> out = new ArrayList<>();
        for (long i = (long) (page - 1) * size; i < all.size() && i < (long) page * size; i++) out.add(all.get((int) i));
        return Res.ok(out);
    }

    private Res comment(Call c) {
        Map<String, Object> me = c.me();
        for (Map<String, Object> i : waitItems(me.get("UserID")))
            if (eq(i.get("OrderItemID"), c.need("OrderItemID"))) {
                i.put("Commented", 1);
                s.create("ProductComment", map("ProductID", i.get("ProductID"), "Star", toInt(c.get("Star"), 5), "BodyContent", c.get("Content"),
                        "UserName", me.get("TrueName"), "UserAvatar", me.get("Avatar")), null);
                return Res.ok("评价成功", null);
            }
        throw new Fail("该商品不可评价");
    }

    private Res consultation(Call c) {
        Map<String, Object> d = s.find("Doctor", "ID", c.need("DoctorID"));
        if (d == null) throw new Fail("医生不存在");
        int type = toInt(c.get("ConsultationType"), 1);
        BigDecimal price = money(d.get(type == 2 ? "PhoneConsultationPrice" : type == 3 ? "VideoConsultationPrice" : "OnlineConsultationPrice"));
        return newOrder(c, "ConsultationOrder", "CO", map("DoctorID", d.get("ID"), "DoctorName", d.get("name"), "ConsultationType", type,
                "TotalAmount", price), price);
    }

    private Res peOrder(Call c) {
        Map<String, Object> pe = s.find("PhysicalExamination", "ID", c.need("PhysicalExaminationID"));
        if (pe == null) throw new Fail("体检套餐不存在");
        Map<String, Object> v = map("PEID", pe.get("ID"), "Name", pe.get("Name"), "HospitalName", pe.get("HospitalName"), "Price", pe.get("Price"));
        for (String k : new String[]{"PETime", "PEUserName", "PEUserPhone", "PEUserID", "PEUserSex", "IsMarry"}) v.put(k, c.get(k));
        return newOrder(c, "PEOrder", "PE", v, money(pe.get("Price")));
    }

    private Res serviceOrder(Call c) {
        Map<String, Object> sp = s.find("ServerPrice", "ServerPriceID", c.need("ID"));
        if (sp == null) throw new Fail("服务包不存在");
        return newOrder(c, "UserServiceOrder", "SV", map("ServerPriceID", sp.get("ServerPriceID"), "DoctorID", c.get("DoctorID"),
                "ServerDays", sp.get("ServerDays"), "ServerDuration", sp.get("ServerDuration")), money(sp.get("ServicePrice")));
    }

    private Res question(Call c) {
        Map<String, Object> me = c.me();
        BigDecimal order = money(c.need("OrderMoney")), thanks = money(c.get("ThanksMoney"));
        Map<String, Object> dep = s.find("KeShi", "ID", c.get("DepartmentID"));
        Map<String, Object> v = map("UserID", me.get("UserID"), "UserName", me.get("TrueName"), "UsreAvatar", me.get("Avatar"), "WangYiName", me.get("WangYiName"),
                "Content", c.need("Content"), "DepartmentID", toInt(c.get("DepartmentID"), 0), "PlatDepartmentName", dep == null ? "" : dep.get("Name"),
                "DoctorjdLevel", c.get("DoctorjdLevel"), "OrderMoney", order, "ThanksMoney", thanks, "TotalMoney", order.add(thanks).toString(),
                "ImgList", c.get("ImgList") == null ? "" : c.get("ImgList"), "DoctorID", 0, "DoctorName", "", "DoctorAvatar", "", "HospitalName", "");
        Map<String, Object> r = s.create("PreferenceDoctor", v, null);
        r.put("OrderCode", "PD" + new java.text.SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", (Integer) r.get("PreferenceID")));
        return Res.ok("提交成功", map("PreferenceID", r.get("PreferenceID"), "TotalMoney", r.get("TotalMoney")));
    }

    /** Feedback on a question, stored by its rule; the order moves to 已反馈 (status 6, IsFeedback false: no 反馈 button). */
    private Res questionFeedback(Call c) {
        Res r = rule(c, "preferencedoctor/savepreferencedoctorfeedback");
        Map<String, Object> q = s.find("PreferenceDoctor", "PreferenceID", c.need("PreferenceID"));
        if (q != null) q.putAll(map("Status", 6, "StatusText", "已反馈", "IsFeedback", false));
        return r;
    }

    /** Pay parameters for an order of the user; nothing here marks it paid (billing is not rebuilt). */
    private Res pay(Call c, boolean ali) {
        Object uid = c.me().get("UserID");
        int type = toInt(c.get("PayType"), 1);
        String t = type == 2 ? "ConsultationOrder" : type == 3 ? "PEOrder" : type == 5 ? "UserServiceOrder" : type == 6 ? "PreferenceDoctor" : "Order";
        Map<String, Object> o = s.find(t, s.keyOf(t), c.need("ID"));
        if (o == null || !eq(o.get("UserID"), uid)) throw new Fail("订单不存在");
        BigDecimal amount = money(o.get(type == 6 ? "TotalMoney" : "PayableAmount"));
        String code = c.get("CouponCode");
        if (code != null && !code.trim().isEmpty() && !code.equals("null") && !code.equals("0")) {
            Map<String, Object> uc = s.find("UserCoupon", "CouponCode", code.trim());
            if (uc == null || !eq(uc.get("UserID"), uid) || !eq(uc.get("Status"), 0)) throw new Fail("优惠券不可用");
            amount = amount.subtract(money(uc.get("CouponMoney"))).max(BigDecimal.ZERO);
        }
        String no = String.valueOf(o.get("OrderCode"));
        // The sign field here is the fixed text "stub". A real Alipay app order string is signed
        // by the merchant's server with its private key.
        if (ali) return Res.ok(map("OrderInfo", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + t + "&sign=stub"));
        // AppID, PartnerID and Sign are fixed values here, and PrepayID is built from the order
        // code. In WeChat Pay's app flow, the prepay id comes from WeChat Pay's unified order
        // call, and Sign is a signature computed over the other fields.
        return Res.ok(map("AppID", "wx-stub-app", "PartnerID", "stub-partner", "PrepayID", "prepay-" + no, "Package", "Sign=WXPay",
                "NonceStr", Long.toHexString(s.random.nextLong()), "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000), "Sign", "stub-sign"));
    }

    /** A withdrawal request: its amount moves from the available balance to the frozen one. */
    private Res withdraw(Call c) {
        Map<String, Object> b = s.find("Balance", "UserID", c.me().get("UserID"));
        BigDecimal amount = money(c.need("WithdrawalsAmount")), available = b == null ? BigDecimal.ZERO : money(b.get("AvailableBalance"));
        if (b == null || amount.compareTo(available) > 0) throw new Fail("可提现余额不足");
        Res r = s.generic(c, "DoctorWithdrawalsRecord", "create", Collections.emptyList());
        b.put("AvailableBalance", available.subtract(amount).toString());
        b.put("BlockedBalances", money(b.get("BlockedBalances")).add(amount).toString());
        return r;
    }

    private Res exchange(Call c) {
        Map<String, Object> me = c.me();
        Map<String, Object> cp = s.find("Coupon", "CouponID", c.need("ID"));
        if (cp == null) throw new Fail("优惠券不存在");
        int need = toInt(String.valueOf(cp.get("InsteadPoints")), 0), have = toInt(String.valueOf(me.get("AccountPoints")), 0);
        if (have < need) throw new Fail("积分不足");
        me.put("AccountPoints", have - need);
        Map<String, Object> v = new LinkedHashMap<>(cp);
        v.putAll(map("UserID", me.get("UserID"), "Status", 0, "CouponCode", "CP" + (1000 + s.nextId("UserCoupon"))));
        s.create("UserCoupon", v, null);
        s.create("Integral", map("UserID", me.get("UserID"), "TaskName", "兑换" + cp.get("CouponName"), "Type", "2", "TaskCode", "ExchangeCoupon",
                "Points", need, "CreatedTime", now()), null);
        return Res.ok("兑换成功", null);
    }

    // ---------------------------------------------------------------- points, schedules, addresses

    private boolean done(Object uid, String code) {
        for (Map<String, Object> r : s.all("Integral", "UserID", uid))
            if (code.equals(r.get("TaskCode")) && (!code.equals("UserSignIn") || String.valueOf(r.get("CreatedTime")).startsWith(now().substring(0, 10)))) return true;
        return false;
    }

    /** A task's points: a history row of Type "1" (a gain; "2" is a deduction, as the history list reads it) and its TaskCode. */
    private Res award(Call c, String code) {
        Map<String, Object> me = c.me();
        Map<String, Object> task = s.find("PointsTaskInfo", "TaskCode", code);
        if (task == null) throw new Fail("任务不存在");
        if (done(me.get("UserID"), code)) throw new Fail(code.equals("UserSignIn") ? "今日已签到" : "已领取过该任务积分");
        int p = toInt(String.valueOf(task.get("Points")), 0);
        me.put("AccountPoints", toInt(String.valueOf(me.get("AccountPoints")), 0) + p);
        s.create("Integral", map("UserID", me.get("UserID"), "TaskName", task.get("TankName"), "Type", "1", "TaskCode", code, "Points", p, "CreatedTime", now()), null);
        return Res.ok("获得" + p + "积分", null);
    }

    private Res signInDays(Call c) {
        Set<String> days = new HashSet<>();
        for (Map<String, Object> r : s.all("Integral", "UserID", c.me().get("UserID")))
            if ("UserSignIn".equals(r.get("TaskCode"))) days.add(String.valueOf(r.get("CreatedTime")).substring(0, 10));
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) { n++; d = d.minusDays(1); }
        return Res.ok(n);
    }

    private Res tasks(Call c) {
        Map<String, Object> me = c.me();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.table("PointsTaskInfo")) {
            Map<String, Object> r = new LinkedHashMap<>(t);
            r.put("Status", done(me.get("UserID"), String.valueOf(t.get("TaskCode"))) ? "已完成" : "未完成");
            r.put("UserStatus", attestation(me, 1));
            r.put("DoctorStatus", attestation(me, 2));
            r.put("DoctorID", String.valueOf(me.get("DoctorID")));
            r.put("SignDoctorID", String.valueOf(me.get("SignDoctorID")));
            out.add(r);
        }
        return Res.ok(out);
    }

    private String attestation(Map<String, Object> me, int type) {
        for (Map<String, Object> a : s.all("Attestation", "UserID", me.get("UserID"))) if (eq(a.get("Type"), type)) return String.valueOf(a.get("Status"));
        return "-1";
    }

    private Res schedule(Call c) {
        Object did = c.me().get("DoctorID");
        if (toInt(String.valueOf(did), 0) == 0) throw new Fail("仅医生可排班");
        s.table("DoctorScheduling").removeIf(r -> eq(r.get("DoctorID"), did));
        for (Object o : JSON.parseArray(c.need("Paras"))) {
            Map<String, Object> v = new LinkedHashMap<>((JSONObject) o);
            v.put("DoctorID", did);
            s.create("DoctorScheduling", v, null);
        }
        return Res.ok("保存成功", null);
    }

    /** A user found by phone; StatusText 已添加 when already in the caller's family. */
    private Res byPhone(Call c) {
        Map<String, Object> u = user(phone(c)), r;
        if (u == null) throw new Fail("该手机号未注册");
        r = new LinkedHashMap<>((Map<String, Object>) s.out("Users", u));
        for (Map<String, Object> f : s.all("FamilyGroup", "FamilyUserID", u.get("UserID")))
            if (eq(f.get("UserID"), c.me().get("UserID"))) r.put("StatusText", "已添加");
        return Res.ok(r);
    }

    /** Every user has a health file: one never saved starts from the table's defaults and the account's own data. */
    private Res healthFile(Call c) {
        Map<String, Object> r = s.find("UserHealthFile", "UserID", c.need("UserID")), u = s.find("Users", "UserID", c.need("UserID"));
        if (r != null || u == null) return Res.ok(r);
        return Res.ok(s.create("UserHealthFile", map("TrueName", u.get("TrueName"), "Sex", String.valueOf(u.get("Sex")), "Phone", u.get("Phone"),
                "BirthDate", u.get("BirthDate"), "IdentityCard", u.get("IdentityCard"), "Age", String.valueOf(u.get("Age"))), c.need("UserID")));
    }

    /**
     * A family request, stored by its rule; the log line shows the push the backend would send to the asked user's
     * alias (the app sets it to the UserID): Type 400001 (the app's familyadd) and the fields FamilyMemberActivity reads.
     */
    @SuppressWarnings("unchecked")
    private Res familyRequest(Call c) {
        Res r = rule(c, "familygroup/familygroupmessage");
        Map<String, Object> q = (Map<String, Object>) r.data;
        r.note = "  [push to alias " + q.get("FamilyUserID") + ": " + toJson(map("Type", 400001, "TrueName", q.get("TrueName"),
                "UserID", q.get("UserID"), "FamilyRelation", q.get("FamilyRelation"), "FamilyID", q.get("FamilyID"))) + "]";
        return r;
    }

    /** The answer to "user ID asks to add you": yes puts the caller in that user's family under the asked relation. */
    private Res familyAnswer(Call c, boolean yes) {
        Map<String, Object> me = c.me(), from = s.find("Users", "UserID", c.need("ID"));
        if (from == null) throw new Fail("用户不存在");
        s.table("FamilyRequest").removeIf(r -> eq(r.get("UserID"), from.get("UserID")) && eq(r.get("FamilyUserID"), me.get("UserID")));
        if (!yes) return Res.ok("已拒绝", null);
        s.create("FamilyGroup", map("UserID", from.get("UserID"), "FamilyUserID", me.get("UserID"), "FamilyRelation", toInt(c.need("FamilyRelation"), 0),
                "FamilyName", me.get("TrueName"), "HeadSculpture", me.get("Avatar"), "Sex", me.get("Sex"), "DateOfBirth", me.get("BirthDate")), null);
        return Res.ok("已添加", null);
    }

    private Res setDefault(Call c) {
        List<Map<String, Object>> mine = s.all("UserAddress", "UserID", c.me().get("UserID"));
        String id = c.need("ID");
        Map<String, Object> hit = null;
        for (Map<String, Object> a : mine) if (eq(a.get("ID"), id)) hit = a;
        if (hit == null) throw new Fail("地址不存在");
        for (Map<String, Object> a : mine) a.put("IsDefault", a == hit ? 1 : 0);
        return Res.ok("设置成功", null);
    }

    // ---------------------------------------------------------------- files and pages

    Res upload(Call c) {
        String b64 = c.need("Base64Image");
        String fmt = c.get("imageFormat") == null || c.get("imageFormat").trim().isEmpty() ? "png" : c.get("imageFormat").trim().replace(".", "").toLowerCase();
        byte[] bytes = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
        String name = "/upload/img" + (s.table("Upload").size() + 1) + "." + fmt;
        s.files.put(name, bytes);
        String url = s.url() + name;
        s.table("Upload").add(map("Name", name, "Url", url, "Size", bytes.length));
        return Res.ok("上传成功", map("Url", url));
    }

    Res file(String path) {
        byte[] b = s.files.get(path);
        String p = path.toLowerCase();
        if (b == null && (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg"))) b = png(16, 16, (x, y) -> 200);
        if (b == null && p.endsWith(".mp4")) b = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        if (b == null) { Res r = Res.raw("text/plain", "not found".getBytes()); r.code = 404; return r; }
        return Res.raw(p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".png") ? "image/png" : "image/jpeg", b);
    }

    Res page(Call c) {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1), id = c.get("id");
        Map<String, Object> r;
        String body;
        if (name.equalsIgnoreCase("Product")) { r = s.find("Product", "ProductID", id); body = "Abstract"; }
        else if (id != null) { r = s.find("Article", "ArticleID", id); body = "BodyContent"; }
        else { r = s.find("Page", "Code", c.get("code") != null ? c.get("code") : name); body = "Body"; }
        if (r == null) { Res x = Res.raw("text/html; charset=utf-8", "<html><body>404</body></html>".getBytes()); x.code = 404; return x; }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(r.get("Title")) + "</title></head><body><h1>" + esc(r.get("Title"))
                + "</h1><p>" + esc(r.get(body)) + "</p></body></html>";
        return Res.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- measurement data servers (raw JSON)

    Res dataDo(Call c) {
        List<Map<String, Object>> ms = s.all("Measure", "OldID", c.get("id"));
        ms.sort(Comparator.comparing(m -> String.valueOf(m.get("time"))));
        List<Object> rows = new ArrayList<>();
        if (c.get("dateList") != null) {
            TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
            for (Map<String, Object> m : ms) days.add(String.valueOf(m.get("time")).substring(0, 10));
            List<String> all = new ArrayList<>(days);
            int page = toInt(c.get("page"), 1), size = toInt(c.get("rows"), 20);
            for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
                String[] p = all.get(i).split("-");
                rows.add(map("year", Integer.parseInt(p[0]), "month", Integer.parseInt(p[1]), "day", Integer.parseInt(p[2])));
            }
            return raw(days.size(), rows);
        }
        if (c.get("timeList") != null) {
            for (Map<String, Object> m : ms) if (String.valueOf(m.get("time")).startsWith(String.valueOf(c.get("day")).trim())) rows.add(String.valueOf(m.get("time")).substring(0, 16));
            return raw(rows.size(), page(rows, c));
        }
        Long t = ts(c.get("time"));
        boolean fwd = !"false".equalsIgnoreCase(c.get("isLookingForward"));
        if (c.get("ecg") != null || c.get("spo2") != null) {
            Map<String, Object> m = null;
            for (Map<String, Object> x : ms) {
                long xt = ts(String.valueOf(x.get("time")));
                if (t == null || (fwd ? xt >= t && m == null : xt <= t)) m = x;
            }
            Map<String, Object> out = map("total", m == null ? 0 : 1, "success", m != null, "msg", m == null ? "没有更多数据" : "", "rows", rows);
            // the SpO2 screen reads a row from every reply: a step past either end answers with that end recording
            if (m == null && c.get("spo2") != null && !ms.isEmpty()) { m = ms.get(fwd ? ms.size() - 1 : 0); out.put("total", 1); }
            if (m != null) {
                boolean ecg = c.get("ecg") != null;
                rows.add(map("start", m.get("time"), ecg ? "ecg" : "spo2", wave(ecg ? 4000 : 1000, toInt(String.valueOf(m.get("hr")), 70), ecg)));
            }
            return Res.json(out);
        }
        if (c.get("value") != null) {
            long span = 60L * toInt(c.get("interval"), 1440);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> m : ms) {
                long xt = ts(String.valueOf(m.get("time")));
                if (t == null || (fwd ? xt >= t && xt < t + span : xt <= t && xt > t - span)) data.add(reading(m));
            }
            rows.add(map("data", data));
            return raw(1, rows);
        }
        for (Map<String, Object> m : ms)
            if (String.valueOf(m.get("time")).startsWith(String.valueOf(c.get("time")).trim())) {
                int hr = toInt(String.valueOf(m.get("hr")), 70);
                rows.add(map("start", m.get("time"), "ecg", wave(4000, hr, true), "spo2", wave(1000, hr, false), "data", Collections.singletonList(reading(m))));
                break;
            }
        return raw(rows.size(), rows);
    }

    Res alarm(Call c) {
        LocalDate from = day(c.get("dayStart")), to = day(c.get("dayEnd"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : s.table("Alarm")) {
            if (c.get("id") != null && !eq(a.get("id"), c.get("id"))) continue;
            if (c.get("doctor") != null && !eq(a.get("doctor"), c.get("doctor"))) continue;
            LocalDate d = day(String.valueOf(a.get("time")));
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) rows.add(a);
        }
        return Res.json(map("total", rows.size(), "attributes", null, "success", true, "msg", rows.isEmpty() ? "暂无告警信息" : "", "rows", page(rows, c)));
    }

    /** The data server's page {@code page} of {@code rows} rows, when the request names a page; else every row. */
    private static List<Object> page(List<Object> rows, Call c) {
        if (c.get("page") == null) return rows;
        int page = toInt(c.get("page"), 1), size = toInt(c.get("rows"), 20);
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    Res glucose(Call c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : inRange("Glucose", c)) {
            Map<String, Object> r = new LinkedHashMap<>(g);
            r.remove("UserID");
            r.put("testTime", ts(String.valueOf(g.get("ctime"))));
            out.add(r);
        }
        return Res.json(map("count", out.size(), "results", out));
    }

    Res urine(Call c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : inRange("Urine", c)) out.add(map("ctime", u.get("ctime"), "suggestion", u.get("suggestion"), "data", u.get("data")));
        return Res.json(map("count", out.size(), "results", out));
    }

    private List<Map<String, Object>> inRange(String t, Call c) {
        Long from = ts(c.get("start")), to = ts(c.get("end"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.all(t, "UserID", c.get("id"))) {
            long x = ts(String.valueOf(r.get("ctime")));
            if ((from == null || x >= from) && (to == null || x <= to)) out.add(r);
        }
        out.sort(Comparator.comparing(r -> String.valueOf(r.get("ctime"))));
        return out;
    }

    private static Res raw(int total, List<Object> rows) {
        return Res.json(map("total", total, "attributes", null, "success", true, "msg", "", "rows", rows));
    }

    private static Map<String, Object> reading(Map<String, Object> m) {
        Map<String, Object> r = map("time", String.valueOf(m.get("time")).substring(11, 16));
        for (String k : new String[]{"hr", "spo2", "nibpSyst", "nibpDiat", "nibpAverage", "temp"}) r.put(k, m.get(k));
        r.put("xuetang", "");
        return r;
    }

    /** A generated strip: ECG around the 12-bit baseline 2048 (250 Hz), or a pleth wave around 128 (100 Hz). */
    private static String wave(int n, int hr, boolean ecg) {
        int fs = ecg ? 250 : 100, period = Math.max(10, fs * 60 / Math.max(30, hr));
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            double p = (i % period) / (double) period;
            int v = ecg ? 2048 + (int) (p < 0.04 ? 700 * Math.sin(Math.PI * p / 0.04) : p > 0.25 && p < 0.4 ? 120 * Math.sin(Math.PI * (p - 0.25) / 0.15) : 0)
                    : 128 + (int) (60 * Math.sin(2 * Math.PI * p));
            b.append(i > 0 ? "," : "").append(v);
        }
        return b.toString();
    }

    /** Epoch seconds of a timestamp (seconds or ms) or of a date/time text; null when absent. */
    static Long ts(String v) {
        if (v == null || v.trim().isEmpty() || v.equals("null")) return null;
        v = v.trim();
        if (v.matches("\\d+")) { long n = Long.parseLong(v); return n > 100000000000L ? n / 1000 : n; }
        String[] p = v.split("\\D+");
        int[] n = new int[6];
        for (int i = 0; i < 6 && i < p.length; i++) n[i] = Integer.parseInt(p[i]);
        return LocalDateTime.of(n[0], n[1], n[2], n[3], n[4], n[5]).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static LocalDate day(String v) {
        Long t = ts(v);
        return t == null ? null : java.time.Instant.ofEpochSecond(t).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : Collections.emptyList();
    }

    // ---------------------------------------------------------------- captcha image (PNG written by hand)

    interface Pixel {
        int at(int x, int y);
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private byte[] digitsPng(String code) {
        long noise = s.random.nextLong();
        return png(80, 30, (x, y) -> {
            int d = (x - 6) / 18, cx = (x - 6) % 18 / 4, cy = (y - 5) / 4;
            boolean ink = x >= 6 && d < code.length() && cx < 3 && cy >= 0 && cy < 5 && FONT[code.charAt(d) - '0'].charAt(cy * 3 + cx) == '1';
            return ink ? 40 : ((x * 31 + y * 17 + noise) % 23 == 0 ? 150 : 235);
        });
    }

    static byte[] png(int w, int h, Pixel px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) raw.write(px.at(x, y));
            }
            Deflater z = new Deflater();
            z.setInput(raw.toByteArray());
            z.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(o, "IDAT", idat.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws java.io.IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(type.getBytes(StandardCharsets.US_ASCII));
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
