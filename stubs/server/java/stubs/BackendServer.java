/*
 * Stand-in for the app's backend server, which can't be had here: the "yiji/..." JSON endpoints of
 * com.ji.sell.api.ApiService, served over HTTP on a free localhost port (JDK com.sun.net.httpserver).
 * It keeps its state in memory, loaded at start from stubs/backend-seed.json (see BackendData), and
 * computes every reply from the request and that state. Replies have the app's HttpResult shape
 * {code, message, data}: 10000 on success, 10001 with a message when the request is refused, 10003
 * when the "token" header is missing or unknown. Lists page by pageNum, PAGE_SIZE rows a page.
 * The SMS it would send is printed to stdout and kept for tests (verificationCode).
 * Use: new BackendServer().start(), point the app at baseUrl() (the app_switch_url preference), stop().
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import static stubs.BackendData.b;
import static stubs.BackendData.empty;
import static stubs.BackendData.has;
import static stubs.BackendData.i;
import static stubs.BackendData.l;
import static stubs.BackendData.money;
import static stubs.BackendData.s;

public class BackendServer {
    public static final int PAGE_SIZE = 10;
    private static final int OK = 10000, REFUSED = 10001, LOGGED_OUT = 10003;
    /** Shop.status of a shop open for business; a new shop starts at 2 (under review). */
    private static final int SHOP_OPEN = 4, SHOP_REVIEW = 2;
    /** Orders below this status are new (not handled yet); 6 is done, 7 cancelled. */
    private static final int ORDER_HANDLED = 5;
    private static final List<String> NO_TOKEN = Arrays.asList("user/login", "appVersion/version");
    private static final Gson GSON = new Gson();

    private interface Handler {
        Object handle(JsonObject q, JsonObject me);
    }

    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final BackendData d = new BackendData(BackendServer.class.getResourceAsStream("backend-seed.json"));
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private String token;
    private PrinterServer printer;
    private UploadServer uploader;

    public BackendServer() {
        userRoutes();
        productRoutes();
        orderRoutes();
        shopRoutes();
        communityRoutes();
        moneyRoutes();
    }

    public synchronized BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Ends in "/", as Retrofit wants of a base URL. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** Source of the tokens of yiji/print/printToken; null makes that endpoint refuse. */
    public synchronized void setPrinterServer(PrinterServer printer) {
        this.printer = printer;
    }

    /** Source of the tokens of yiji/qiniu/findAuthToken; null makes that endpoint refuse. */
    public synchronized void setUploadServer(UploadServer uploader) {
        this.uploader = uploader;
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String verificationCode(String phone) {
        return d.smsCodes.get(phone);
    }

    /** What yiji/appVersion/version answers from now on (the seed says 2.9.0, mode 0). */
    public synchronized void setAppVersion(String version, String content, int mode) {
        JsonObject v = d.root.getAsJsonObject("appVersion");
        v.addProperty("version", version);
        v.addProperty("content", content);
        v.addProperty("mode", mode);
    }

    /** Ends every session, as an expired login: the next call answers 10003. */
    public synchronized void expireSessions() {
        d.sessions.clear();
    }

    /** Sets a shop's status, e.g. SHOP_REVIEW (2) as a shop whose application is under review. */
    public synchronized void setShopStatus(long shopId, int status) {
        d.find("shops", shopId).addProperty("status", status);
    }

    /** Changes one field of a record of the state, e.g. set("shops", 2001, "isOpenPrint", 1). */
    public synchronized void set(String list, long id, String key, Number value) {
        d.find(list, id).addProperty(key, value);
    }

    /** A copy of one record of the state, e.g. find("shops", 2001), or null. */
    public synchronized JsonObject find(String list, long id) {
        JsonObject o = d.find(list, id);
        return o == null ? null : o.deepCopy();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/yiji/", "");
        String body = read(ex.getRequestBody());
        JsonObject reply = new JsonObject();
        int status = 200;
        synchronized (this) {
            Handler h = routes.get(path);
            token = ex.getRequestHeaders().getFirst("token");
            Long userId = token == null ? null : d.sessions.get(token);
            JsonObject me = userId == null ? null : d.find("users", userId);
            try {
                if (h == null) {
                    status = 404;
                    put(reply, "code", REFUSED, "message", "no such endpoint: " + path);
                } else if (me == null && !NO_TOKEN.contains(path)) {
                    put(reply, "code", LOGGED_OUT, "message", "登录已失效，请重新登录");
                } else {
                    JsonElement q = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                    Object data = h.handle(q.isJsonObject() ? q.getAsJsonObject() : new JsonObject(), me);
                    put(reply, "code", OK, "message", "success", "data", data);
                }
            } catch (Refused e) {
                put(reply, "code", REFUSED, "message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                put(reply, "code", REFUSED, "message", String.valueOf(e));
            }
        }
        System.out.println("[BackendServer] " + path + " " + body + " -> " + reply.get("code") + " " + reply.get("message"));
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private static Refused refuse(String message) {
        return new Refused(message);
    }

    // ---------------------------------------------------------------- shared views and checks

    private JsonObject page(JsonObject q, List<JsonObject> rows) {
        int pageNum = Math.max(1, i(q, "pageNum"));
        int size = i(q, "pageSize") > 0 ? i(q, "pageSize") : PAGE_SIZE;
        List<JsonObject> data = rows.subList(Math.min(rows.size(), (pageNum - 1) * size), Math.min(rows.size(), pageNum * size));
        return obj("pageNum", pageNum, "pageSize", size, "total", rows.size(), "data", GSON.toJsonTree(data));
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (keep.test(o)) out.add(o);
        return out;
    }

    private static boolean matches(String search, String... values) {
        if (empty(search)) return true;
        for (String v : values) if (v != null && v.contains(search.trim())) return true;
        return false;
    }

    /** Sorted by group, then newest first; rows of one time keep the later-added first. */
    private static List<JsonObject> sorted(List<JsonObject> rows, ToIntFunction<JsonObject> group, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparingInt(group).thenComparingLong(o -> -l(o, timeKey)));
        return rows;
    }

    /** Sets the keys and values given in turn (JsonElements, strings, numbers, booleans, null); returns o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Copies the named fields of from into to, and returns to. */
    private static JsonObject pick(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) to.add(k, from.get(k));
        return to;
    }

    private JsonObject user(long userId) {
        return d.find("users", userId);
    }

    private JsonObject postCode(long postCodeId) {
        JsonObject pc = d.find("postCodes", postCodeId);
        if (pc == null) return null;
        JsonObject v = pc.deepCopy();
        v.addProperty("shopNum", filter(d.where("shops", "postCodeId", postCodeId), sh -> i(sh, "status") == SHOP_OPEN).size());
        return v;
    }

    private JsonObject shopVo(JsonObject shop) {
        return shop == null ? null : pick(obj("postCodeVo", postCode(l(shop, "postCodeId"))), shop, "shopId", "shopName", "status");
    }

    private JsonObject shopOf(JsonObject me) {
        JsonObject shop = d.find("shops", l(me, "shopId"));
        if (shop == null) throw refuse("您还没有开店");
        return shop;
    }

    /** The caller's shop; a request naming another shop is refused. */
    private JsonObject shopOf(JsonObject me, JsonObject q) {
        JsonObject shop = shopOf(me);
        if (l(q, "shopId") != 0 && l(q, "shopId") != l(shop, "shopId")) throw refuse("不是您的店铺");
        return shop;
    }

    private void checkPickUpCode(long buyerId, String code) {
        String wanted = s(user(buyerId), "pickUpCode");
        if (!empty(wanted) && !wanted.equals(code)) throw refuse("取货码错误");
    }

    private JsonObject login(JsonObject u, String token) {
        return pick(obj("token", token, "postCodeVo", postCode(l(u, "postCodeId")), "shopVo", shopVo(d.find("shops", l(u, "shopId")))),
                u, "userId", "userName", "mobile", "inviteCode", "companyShop");
    }

    private String newCode(int digits) {
        StringBuilder code = new StringBuilder();
        while (code.length() < digits) code.append(random.nextInt(10));
        return code.toString();
    }

    // ---------------------------------------------------------------- user, session, settings

    private void userRoutes() {
        on("user/login", (q, me) -> {
            for (JsonObject u : all("users")) {
                if (s(q, "password") != null && Objects.equals(s(u, "mobile"), s(q, "mobile"))
                        && s(q, "password").equals(s(u, "password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    d.sessions.put(token, l(u, "userId"));
                    return login(u, token);
                }
            }
            throw refuse("手机号或密码错误");
        });
        on("user/userInfo", (q, me) -> login(me, token));
        on("user/logout", (q, me) -> {
            d.sessions.remove(token);
            return s(me, "mobile") + " 已退出登录";
        });
        on("verificationCode/getCode", (q, me) -> {
            String phone = s(q, "mobile") != null ? s(q, "mobile") : s(q, "phone");
            if (phone == null || phone.length() != 11) throw refuse("手机号格式不正确");
            String code = newCode(6);
            d.smsCodes.put(phone, code);
            System.out.println("[BackendServer] SMS to " + phone + ": 验证码 " + code);
            return true;
        });
        on("verificationCode/checkCode", (q, me) -> {
            String phone = s(q, "phone") != null ? s(q, "phone") : s(q, "mobile");
            String code = d.smsCodes.get(phone);
            if (code == null || !code.equals(s(q, "verificationCode"))) throw refuse("验证码错误");
            return true;
        });
        on("user/needPickUpCode", (q, me) -> {
            JsonObject buyer = user(l(q, "buyerId"));
            if (buyer == null) throw refuse("用户不存在");
            return !empty(s(buyer, "pickUpCode"));
        });
        on("convenient/isConvenient", (q, me) -> b(me, "convenient"));
        on("userSetting/getUserSetting", (q, me) -> me.has("settings") ? me.getAsJsonArray("settings") : new JsonArray());
        on("userSetting/editUserSetting", (q, me) -> {
            for (JsonElement e : me.has("settings") ? me.getAsJsonArray("settings") : new JsonArray()) {
                if (l(e.getAsJsonObject(), "id") == l(q, "id")) {
                    if (!"0".equals(s(q, "settingValue")) && !"1".equals(s(q, "settingValue"))) throw refuse("设置值无效");
                    e.getAsJsonObject().addProperty("settingValue", s(q, "settingValue"));
                    return true;
                }
            }
            throw refuse("设置项不存在");
        });
        on("appVersion/version", (q, me) -> d.root.getAsJsonObject("appVersion"));
        on("areaPost/areaPostListByParentCode", (q, me) -> {
            JsonArray out = new JsonArray();
            for (JsonObject pc : all("postCodes")) {
                if (Objects.equals(s(q, "postCode"), s(pc, "parentAreaCode"))) out.add(postCode(l(pc, "postCodeId")));
            }
            return out;
        });
        on("print/printToken", (q, me) -> {
            if (printer == null) throw refuse("打印服务暂不可用");
            return printer.issueAccessToken();
        });
        on("qiniu/findAuthToken", (q, me) -> {
            if (uploader == null) throw refuse("上传服务暂不可用");
            return uploader.issueUploadToken();
        });
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.list(list)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---------------------------------------------------------------- products, labels, menus

    private JsonObject product(JsonObject p) {
        long id = l(p, "productId");
        JsonObject owner = user(l(p, "userId")), shop = d.find("shops", l(p, "shopId"));
        JsonArray imgs = new JsonArray();
        for (JsonElement url : p.getAsJsonArray("imgs")) {
            imgs.add(obj("imgUrl", url, "productId", id, "productImgId", id * 10 + imgs.size(), "sort", imgs.size()));
        }
        JsonObject v = put(pick(p.deepCopy(), shop, "shopName", "mobile"), "userName", owner.get("userName"),
                "mobileNo", owner.get("mobile"), "shopAddress", shop.get("addressDetail"), "postCodeVo", postCode(l(shop, "postCodeId")),
                "commentNum", d.where("productComments", "productId", id).size(), "shareUrl", baseUrl() + "share/product/" + id,
                "dateCount", String.valueOf((System.currentTimeMillis() - l(p, "createTime")) / 86400000L + 1),
                "imgList", imgs, "smallImg", imgs.size() == 0 ? null : imgs.get(0).getAsJsonObject().get("imgUrl"));
        v.remove("imgs");
        return v;
    }

    /** The shop's products matching the search, those waiting for the seller first, newest first. */
    private List<JsonObject> shopProducts(JsonObject shop, String search) {
        List<JsonObject> rows = filter(d.where("products", "shopId", l(shop, "shopId")),
                p -> matches(search, s(p, "productName"), s(user(l(p, "userId")), "mobile")));
        return sorted(rows, p -> i(p, "status") == 0 ? 0 : 1, "createTime");
    }

    private JsonObject myProduct(JsonObject me, long productId) {
        JsonObject p = d.find("products", productId);
        if (p == null || l(p, "shopId") != l(me, "shopId")) throw refuse("物品不存在");
        return p;
    }

    private JsonObject productComment(JsonObject c, JsonObject product) {
        JsonObject author = user(l(c, "userId"));
        return put(pick(c.deepCopy(), author, "userName"), "mobileNo", author.get("mobile"),
                "publishUser", l(c, "userId") == l(product, "userId"), "shopUser", l(author, "shopId") == l(product, "shopId"));
    }

    private void productRoutes() {
        on("userCenter/myProductList", (q, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : shopProducts(shopOf(me, q), s(q, "searchValue"))) rows.add(product(p));
            return page(q, rows);
        });
        on("shop/shopStatistics", (q, me) -> {
            JsonObject shop = shopOf(me, q);
            List<JsonObject> listed = shopProducts(shop, s(q, "searchValue"));
            BigDecimal amount = BigDecimal.ZERO;
            long sales = 0, scans = 0;
            for (JsonObject o : d.where("orders", "shopId", l(shop, "shopId"))) {
                if (i(o, "status") == 6) {
                    sales++;
                    amount = amount.add(new BigDecimal(s(order(o), "totalPrice")));
                }
            }
            for (JsonObject p : d.where("products", "shopId", l(shop, "shopId"))) scans += l(p, "scanNum");
            return obj("allAccount", money(amount), "saleNum", sales, "notOptCount", filter(listed, p -> i(p, "status") == 0).size(),
                    "saleNumForList", filter(listed, p -> i(p, "status") != 0).size(), "scan", scans, "shopVisitCount", l(shop, "visitCount"));
        });
        on("product/productDetail", (q, me) -> product(found("products", l(q, "productId"), "物品不存在")));
        on("product/pageProductComments", (q, me) -> {
            JsonObject p = found("products", l(q, "productId"), "物品不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.where("productComments", "productId", l(p, "productId"))) rows.add(productComment(c, p));
            return page(q, sorted(rows, c -> 0, "createTime"));
        });
        on("product/addProductComment", (q, me) -> {
            found("products", l(q, "productId"), "物品不存在");
            return newComment("productComments", "productCommentId", q, me, "productId") != null;
        });
        on("product/deleteProductComment", (q, me) -> {
            JsonObject c = d.find("productComments", l(q, "productCommentId"));
            if (c == null || (l(q, "productId") != 0 && l(c, "productId") != l(q, "productId"))) throw refuse("评论不存在");
            JsonObject p = d.find("products", l(c, "productId"));
            if (l(c, "userId") != l(me, "userId") && l(p, "shopId") != l(me, "shopId")) throw refuse("只能删除自己的评论");
            d.remove("productComments", l(c, "productCommentId"));
            return true;
        });
        on("product/receiveProduct", (q, me) -> {
            JsonObject p = myProduct(me, l(q, "productId"));
            if (i(p, "status") != 0) throw refuse("该物品已处理");
            int status = has(q, "status") ? i(q, "status") : 1;
            if (status != 1 && status != 2) throw refuse("状态无效");
            if (status == 1) {
                checkPickUpCode(l(p, "userId"), s(q, "pickUpCode"));
                // Only consignment products (category 3) are given a label when accepted; the
                // up-price ones are accepted straight from their detail.
                if (i(p, "categoryId") == 3 && l(p, "bookId") == 0 && l(p, "labelId") == 0
                        && d.find("labels", l(q, "labelId")) == null) throw refuse("请选择物品标签");
                if (l(q, "labelId") != 0) p.add("labelId", q.get("labelId"));
                if (has(q, "priceType")) p.add("priceType", q.get("priceType"));
            }
            p.addProperty("status", status);
            return true;
        });
        // The app sends the product shown (productId) and its owner (buyerId); a request with the
        // owner only takes every product of that owner on sale in the shop off the shelf.
        on("product/offShelf", (q, me) -> {
            List<JsonObject> hit = has(q, "productId")
                    ? Arrays.asList(myProduct(me, l(q, "productId")))
                    : filter(d.where("products", "shopId", l(shopOf(me), "shopId")), p -> l(p, "userId") == l(q, "buyerId"));
            hit = filter(hit, p -> i(p, "status") == 1);
            if (hit.isEmpty()) throw refuse("没有在售的物品");
            for (JsonObject p : hit) p.addProperty("status", 3);
            return true;
        });
        on("label/findAllLabel", (q, me) -> filter(all("labels"), lb -> !has(q, "type") || i(lb, "type") == i(q, "type")));
        on("productMenu/productMenuDetail", (q, me) -> {
            for (JsonObject m : all("productMenus")) if (Objects.equals(s(m, "barCode"), s(q, "barCode"))) return m;
            return obj("barCode", q.get("barCode"));
        });
        on("productMenu/upsetProductMenu", (q, me) -> {
            if (empty(s(q, "barCode")) || empty(s(q, "productName")) || empty(s(q, "price"))) throw refuse("请填写条码、名称和价格");
            JsonObject m = l(q, "id") != 0 ? d.find("productMenus", l(q, "id")) : null;
            for (JsonObject o : all("productMenus")) if (m == null && s(o, "barCode").equals(s(q, "barCode"))) m = o;
            if (m == null) d.list("productMenus").add(m = obj("id", d.newId()));
            for (String k : new String[]{"barCode", "productName", "price", "company", "unit", "specs", "remark", "smallImg", "labelId"}) {
                if (has(q, k)) m.add(k, q.get(k));
            }
            return m;
        });
    }

    // ---------------------------------------------------------------- orders

    private JsonObject order(JsonObject o) {
        JsonObject buyer = user(l(o, "userId"));
        JsonObject v = pick(obj("userName", buyer.get("userName"), "buyMobile", buyer.get("mobile")), o, "orderId", "orderNumber", "status", "createTime", "userId");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("items")) {
            JsonObject p = d.find("products", id.getAsLong());
            total = total.add(new BigDecimal(s(p, "currentPrice")));
            items.add(pick(obj("mobile", user(l(p, "userId")).get("mobile")), p, "productName", "currentPrice", "price"));
        }
        return put(v, "totalNum", items.size(), "totalPrice", money(total), "orderItemVos", items,
                "isOpenPrint", d.find("shops", l(o, "shopId")).get("isOpenPrint"), "orderAddressVo", o.get("address"));
    }

    /** The shop's orders matching the search, new ones first, newest first. */
    private List<JsonObject> shopOrders(JsonObject shop, String search) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : d.where("orders", "shopId", l(shop, "shopId"))) {
            JsonObject v = order(o);
            StringBuilder names = new StringBuilder();
            for (JsonElement item : v.getAsJsonArray("orderItemVos")) names.append(s(item.getAsJsonObject(), "productName")).append('\n');
            if (matches(search, s(v, "orderNumber"), s(v, "buyMobile"), s(v, "userName"), names.toString())) rows.add(v);
        }
        return sorted(rows, o -> i(o, "status") < ORDER_HANDLED ? 0 : 1, "createTime");
    }

    private void orderRoutes() {
        on("userCenter/shopOrderList", (q, me) -> page(q, shopOrders(shopOf(me, q), s(q, "searchValue"))));
        on("userCenter/shopOrderNum", (q, me) -> {
            List<JsonObject> rows = shopOrders(shopOf(me, q), s(q, "searchValue"));
            int newNum = filter(rows, o -> i(o, "status") < ORDER_HANDLED).size();
            return obj("newNum", newNum, "oldNum", rows.size() - newNum);
        });
        on("userCenter/shopOrderDetail", (q, me) -> order(myOrder(me, l(q, "orderId"))));
        on("order/expressCompanyList", (q, me) -> d.list("expressCompanies"));
        on("order/handlerOrder", (q, me) -> {
            JsonObject o = myOrder(me, l(q, "orderId"));
            if (i(o, "status") >= ORDER_HANDLED) throw refuse("该订单已处理");
            int status = i(q, "status");
            if (status == 6) {
                JsonObject address = o.getAsJsonObject("address"), express = has(q, "addOrderExpressRequest") ? q.getAsJsonObject("addOrderExpressRequest") : null;
                if (address == null) {
                    checkPickUpCode(l(o, "userId"), s(q, "pickUpCode"));
                } else if (express != null && !empty(s(express, "expressNo"))) {
                    String company = s(express, "expressCompany");
                    for (JsonObject c : all("expressCompanies")) if (s(c, "code").equals(company)) company = s(c, "desc");
                    address.addProperty("expressCompany", company);
                    address.addProperty("expressNo", s(express, "expressNo").trim());
                } else if (i(d.find("shops", l(o, "shopId")), "isOpenPrint") == 0) {
                    throw refuse("请填写快递单号");
                }
            } else if (status != 7) {
                throw refuse("状态无效");
            }
            o.addProperty("status", status);
            return true;
        });
    }

    private JsonObject myOrder(JsonObject me, long orderId) {
        JsonObject o = d.find("orders", orderId);
        if (o == null || l(o, "shopId") != l(me, "shopId")) throw refuse("订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- shops

    private static int detailStatus(JsonObject shop) {
        int status = i(shop, "status");
        return status == SHOP_REVIEW ? 1 : status == 6 ? 3 : 2;
    }

    private JsonObject shopList(JsonObject shop) {
        List<JsonObject> products = d.where("products", "shopId", l(shop, "shopId"));
        long scans = 0;
        for (JsonObject p : products) scans += l(p, "scanNum");
        return pick(obj("shopAddress", shop.get("addressDetail"), "postCodeVo", postCode(l(shop, "postCodeId")), "scanNum", scans,
                "productNum", filter(products, p -> i(p, "status") == 1).size()), shop, "shopId", "shopName", "mobile", "shopImg", "inviteCode");
    }

    /** Open shops near the post code: the same area, or with middlePostCode the same post centre. */
    private JsonObject shopsNear(JsonObject q, JsonObject me, String search) {
        JsonObject near = d.find("postCodes", l(q, "postCodeId") != 0 ? l(q, "postCodeId") : l(me, "postCodeId"));
        if (near == null) throw refuse("请先选择所在区域");
        JsonArray list = new JsonArray();
        for (JsonObject shop : all("shops")) {
            JsonObject pc = d.find("postCodes", l(shop, "postCodeId"));
            boolean close = b(q, "middlePostCode") ? Objects.equals(s(pc, "postAreaMiddle"), s(near, "postAreaMiddle"))
                    : l(pc, "postCodeId") == l(near, "postCodeId");
            if (close && i(shop, "status") == SHOP_OPEN && matches(search, s(shop, "shopName"), s(shop, "inviteCode"), s(shop, "addressDetail"))) {
                list.add(shopList(shop));
            }
        }
        return obj("shopVoList", list, "totalNum", list.size());
    }

    private void shopRoutes() {
        on("shop/shopDetail", (q, me) -> {
            JsonObject shop = shopOf(me, q);
            return pick(obj("merchantUserId", shop.get("userId"), "status", detailStatus(shop)), shop, "addressDetail", "cardImg", "cardName",
                    "cardNum", "cashCode", "mobile", "shopId", "shopImg", "shopName", "zfbNo", "auditMsg", "supportExpress", "expressMoney");
        });
        on("shop/zfbNo", (q, me) -> {
            JsonObject shop = shopOf(me);
            return pick(obj("status", detailStatus(shop)), shop, "shopId", "shopName", "cardName", "zfbNo");
        });
        on("shop/updateZfbNo", (q, me) -> {
            if (empty(s(q, "zfbNo"))) throw refuse("请输入支付宝账号");
            shopOf(me).addProperty("zfbNo", s(q, "zfbNo").trim());
            return true;
        });
        on("shop/updateShop", (q, me) -> {
            JsonObject shop = shopOf(me, q);
            if (i(q, "supportExpress") == 1 && i(q, "expressMoney") <= 0) throw refuse("请选择配送费");
            for (String k : new String[]{"shopName", "mobile", "addressDetail", "shopImg"}) {
                if (has(q, k) && empty(s(q, k))) throw refuse("内容不能为空");
                if (has(q, k)) shop.addProperty(k, s(q, k).trim());
            }
            for (String k : new String[]{"supportExpress", "expressMoney"}) if (has(q, k)) shop.add(k, q.get(k));
            return true;
        });
        on("shop/shopListByPostCode", (q, me) -> shopsNear(q, me, null));
        on("shop/searchShopListByPostCode", (q, me) -> shopsNear(q, me, s(q, "searchValue")));
        on("user/openShop", (q, me) -> {
            if (l(me, "shopId") != 0) throw refuse("您已开店");
            String code = d.smsCodes.get(s(me, "mobile"));
            if (code == null || !code.equals(s(q, "verificationCode"))) throw refuse("验证码错误");
            for (String k : new String[]{"shopName", "mobile", "addressDetail", "cardName", "cardNum"}) {
                if (empty(s(q, k))) throw refuse("请填写完整的开店资料");
            }
            long postCodeId = l(q, "postCodeId") != 0 ? l(q, "postCodeId") : l(me, "postCodeId");
            if (d.find("postCodes", postCodeId) == null) throw refuse("请选择所在区域");
            long shopId = d.newId();
            d.list("shops").add(pick(obj("shopId", shopId, "userId", me.get("userId"), "shopImg", empty(s(q, "shopImg")) ? "" : s(q, "shopImg"), "zfbNo", "", "auditMsg", "",
                    "cashCode", newCode(4), "status", SHOP_REVIEW, "postCodeId", postCodeId, "supportExpress", 0, "expressMoney", 0,
                    "isOpenPrint", 0, "visitCount", 0, "inviteCode", me.get("inviteCode"), "recommendCode", q.get("inviteCode")),
                    q, "shopName", "mobile", "addressDetail", "cardName", "cardNum", "cardImg"));
            me.addProperty("shopId", shopId);
            d.smsCodes.remove(s(me, "mobile"));
            return shopId;
        });
    }

    // ---------------------------------------------------------------- shop notices, blackboard

    private JsonObject notice(JsonObject n) {
        long last = l(n, "createTime");
        for (JsonObject c : d.where("noticeComments", "shopNoticeId", l(n, "shopNoticeId"))) last = Math.max(last, l(c, "createTime"));
        return put(n.deepCopy(), "commentTime", last, "shopVo", shopVo(d.find("shops", l(n, "shopId"))));
    }

    private JsonObject board(JsonObject bb) {
        List<JsonObject> comments = d.where("blackboardComments", "blackboardId", l(bb, "blackboardId"));
        long last = 0;
        for (JsonObject c : comments) last = Math.max(last, l(c, "createTime"));
        return put(bb.deepCopy(), "commentNum", comments.size(), "commentTime", last);
    }

    private JsonObject comment(JsonObject c, long publisherId) {
        JsonObject author = user(l(c, "userId"));
        return put(pick(c.deepCopy(), author, "userName"), "areaPostVo", postCode(l(author, "postCodeId")),
                "shopVo", shopVo(d.find("shops", l(author, "shopId"))), "publishUser", l(c, "userId") == publisherId);
    }

    private JsonObject found(String list, long id, String missing) {
        JsonObject o = d.find(list, id);
        if (o == null) throw refuse(missing);
        return o;
    }

    private JsonObject newComment(String list, String idKey, JsonObject q, JsonObject me, String parentKey) {
        if (empty(s(q, "comment"))) throw refuse("评论内容不能为空");
        JsonObject c = obj(idKey, d.newId(), parentKey, q.get(parentKey), "userId", me.get("userId"),
                "comment", s(q, "comment").trim(), "createTime", System.currentTimeMillis());
        d.list(list).add(c);
        return c;
    }

    private void communityRoutes() {
        on("shopNotice/pageShopNotices", (q, me) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : all("notices")) {
                if (l(d.find("shops", l(n, "shopId")), "postCodeId") == l(me, "postCodeId")) rows.add(notice(n));
            }
            return page(q, sorted(rows, n -> i(n, "type") != 0 ? 0 : 1, "commentTime"));
        });
        on("shopNotice/addShopNotice", (q, me) -> {
            JsonObject shop = shopOf(me);
            if (i(shop, "status") != SHOP_OPEN) throw refuse("店铺未开业");
            if (empty(s(q, "title")) || s(q, "title").trim().length() < 3) throw refuse("标题至少3个字");
            if (empty(s(q, "content"))) throw refuse("内容不能为空");
            d.list("notices").add(obj("shopNoticeId", d.newId(), "shopId", shop.get("shopId"), "userId", me.get("userId"),
                    "title", s(q, "title").trim(), "content", s(q, "content").trim(), "type", i(q, "type"), "createTime", System.currentTimeMillis()));
            return true;
        });
        on("shopNotice/deleteShopNotice", (q, me) -> {
            JsonObject n = found("notices", l(q, "shopNoticeId"), "公告不存在");
            if (!b(me, "companyShop") && l(n, "userId") != l(me, "userId")) throw refuse("只能删除自己发布的公告");
            for (JsonObject c : d.where("noticeComments", "shopNoticeId", l(n, "shopNoticeId"))) d.remove("noticeComments", l(c, "shopCommentId"));
            d.remove("notices", l(n, "shopNoticeId"));
            return true;
        });
        on("shopNotice/pageShopComments", (q, me) -> {
            JsonObject n = found("notices", l(q, "shopNoticeId"), "公告不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.where("noticeComments", "shopNoticeId", l(n, "shopNoticeId"))) rows.add(comment(c, l(n, "userId")));
            return page(q, sorted(rows, o -> 0, "createTime"));
        });
        on("shopNotice/addShopComment", (q, me) -> {
            found("notices", l(q, "shopNoticeId"), "公告不存在");
            return newComment("noticeComments", "shopCommentId", q, me, "shopNoticeId") != null;
        });
        on("shopNotice/deleteNoticeComment", (q, me) -> {
            JsonObject c = found("noticeComments", l(q, "shopCommentId"), "评论不存在");
            JsonObject n = d.find("notices", l(c, "shopNoticeId"));
            if (l(c, "userId") != l(me, "userId") && l(n, "shopId") != l(me, "shopId")) throw refuse("只能删除本店公告下的评论");
            d.remove("noticeComments", l(c, "shopCommentId"));
            return true;
        });
        on("blackboard/pageBlackboards", (q, me) -> {
            long area = l(q, "postCodeId") != 0 ? l(q, "postCodeId") : l(me, "postCodeId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bb : all("blackboards")) {
                if (b(q, "shop") ? l(bb, "userId") == l(me, "userId") : l(bb, "postCodeId") == area) rows.add(board(bb));
            }
            return page(q, sorted(rows, o -> 0, "createTime"));
        });
        on("blackboard/addBlackboard", (q, me) -> {
            int type = i(q, "type");
            if (empty(s(q, "title")) || s(q, "title").trim().length() < 3) throw refuse("标题至少3个字");
            if (empty(s(q, "content")) || s(q, "content").length() > 2000) throw refuse("内容为1到2000个字");
            if (type < 0 || type > 5) throw refuse("类型无效");
            if (type == 3 && i(d.find("shops", l(me, "shopId")), "status") != SHOP_OPEN) throw refuse("开店后才能发布服务信息");
            if (type == 4 && !b(me, "convenient")) throw refuse("没有发布便民信息的权限");
            long now = System.currentTimeMillis();
            d.list("blackboards").add(obj("blackboardId", d.newId(), "shopId", me.get("shopId"), "userId", me.get("userId"),
                    "postCodeId", l(q, "postCodeId") != 0 ? l(q, "postCodeId") : l(me, "postCodeId"), "title", s(q, "title").trim(),
                    "content", s(q, "content").trim(), "type", type, "createTime", now, "endTime", now, "redPrice", "0", "scanNum", 0));
            return true;
        });
        on("blackboard/pageBlackboardComments", (q, me) -> {
            JsonObject bb = found("blackboards", l(q, "blackboardId"), "信息不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : d.where("blackboardComments", "blackboardId", l(bb, "blackboardId"))) rows.add(comment(c, l(bb, "userId")));
            return page(q, sorted(rows, o -> 0, "createTime"));
        });
        on("blackboard/addBlackboardComment", (q, me) -> {
            found("blackboards", l(q, "blackboardId"), "信息不存在");
            return newComment("blackboardComments", "blackboardCommentId", q, me, "blackboardId") != null;
        });
        on("blackboard/deleteBlackboardComment", (q, me) -> {
            JsonObject c = found("blackboardComments", l(q, "blackboardCommentId"), "评论不存在");
            if (l(c, "userId") != l(me, "userId") && l(d.find("blackboards", l(c, "blackboardId")), "userId") != l(me, "userId")) {
                throw refuse("只能删除自己的评论");
            }
            d.remove("blackboardComments", l(c, "blackboardCommentId"));
            return true;
        });
    }

    // ---------------------------------------------------------------- balance, withdrawals, commission

    private void withdraw(JsonObject me, String amountText, String account, String description) {
        BigDecimal amount, balance = new BigDecimal(s(me, "balance"));
        try {
            amount = new BigDecimal(amountText.trim());
        } catch (RuntimeException e) {
            throw refuse("请输入正确的金额");
        }
        if (amount.signum() <= 0) throw refuse("提现金额必须大于0");
        if (amount.compareTo(balance) > 0) throw refuse("余额不足");
        if (empty(account)) throw refuse("请选择提现账户");
        me.add("balance", money(balance.subtract(amount)));
        d.list("wallets").add(obj("userId", me.get("userId"), "createTime", System.currentTimeMillis(), "operateAmount", money(amount),
                "operateFlag", 0, "operateType", 2, "operateTypeDes", description));
    }

    private void moneyRoutes() {
        on("userCenter/myAccount", (q, me) -> s(me, "balance"));
        on("user/userCashAmount", (q, me) -> s(me, "balance"));
        on("user/userCash", (q, me) -> {
            withdraw(me, String.valueOf(s(q, "cashPrice")), s(q, "cashTypeValue"), "提现到微信");
            return true;
        });
        on("user/shopCash", (q, me) -> {
            String zfbNo = s(shopOf(me), "zfbNo");
            if (empty(zfbNo)) throw refuse("请先添加支付宝账号");
            withdraw(me, String.valueOf(s(q, "amount")), zfbNo, "提现到支付宝");
            return true;
        });
        // Rows newest first; each shows the balance after it (amount) and before it (oldAmount).
        on("userCenter/myWallet", (q, me) -> {
            List<JsonObject> views = new ArrayList<>();
            BigDecimal after = new BigDecimal(s(me, "balance"));
            for (JsonObject w : sorted(d.where("wallets", "userId", l(me, "userId")), o -> 0, "createTime")) {
                BigDecimal change = new BigDecimal(s(w, "operateAmount"));
                BigDecimal before = i(w, "operateFlag") == 1 ? after.subtract(change) : after.add(change);
                views.add(put(w.deepCopy(), "amount", money(after), "oldAmount", money(before)));
                after = before;
            }
            return page(q, views);
        });
        on("userCenter/myCommission", (q, me) -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject c : d.where("commissions", "userId", l(me, "userId"))) total = total.add(new BigDecimal(s(c, "operateAmount")));
            return money(total).getAsString();
        });
        on("userCenter/myCommissionRecord", (q, me) -> {
            Map<Long, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject c : sorted(d.where("commissions", "userId", l(me, "userId")), o -> 0, "createTime")) {
                JsonObject r = byShop.get(l(c, "shopId"));
                if (r == null) {
                    JsonObject shop = d.find("shops", l(c, "shopId"));
                    r = pick(obj("shopAddress", shop.get("addressDetail"), "postCodeVo", postCode(l(shop, "postCodeId")),
                            "commissionAmount", "0", "countNum", 0), shop, "shopId", "shopName");
                    byShop.put(l(c, "shopId"), r);
                }
                r.add("commissionAmount", money(new BigDecimal(s(r, "commissionAmount")).add(new BigDecimal(s(c, "operateAmount")))));
                r.addProperty("countNum", i(r, "countNum") + 1);
            }
            return page(q, new ArrayList<>(byShop.values()));
        });
        on("userCenter/myCommissionRecordOneShop", (q, me) -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject c : sorted(d.where("commissions", "userId", l(me, "userId")), o -> 0, "createTime")) {
                if (l(c, "shopId") != l(q, "shopId")) continue;
                views.add(put(c.deepCopy(), "operateFlag", 1, "operateType", 1, "operateTypeDes", "佣金收入"));
            }
            return page(q, views);
        });
    }
}
