/*
 * State of the stand-in for the app's backend server (see BackendServer): its seed data file
 * (stubs/server/resources/stubs/backend-seed.json, on the test class path as stubs/backend-seed.json)
 * read into Gson trees, plus the sessions and the SMS codes it hands out.
 * In the seed every number under a key ending in "Time" is minutes from the moment of loading
 * (-60 = an hour ago), so the data keeps its age whenever it is loaded.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BackendData {
    /** The id key of each list that has one. */
    private static final Map<String, String> ID = new HashMap<>();
    static {
        String[] pairs = {"users", "userId", "shops", "shopId", "postCodes", "postCodeId", "labels", "id",
                "products", "productId", "productComments", "productCommentId", "orders", "orderId",
                "notices", "shopNoticeId", "noticeComments", "shopCommentId", "blackboards", "blackboardId",
                "blackboardComments", "blackboardCommentId", "productMenus", "id"};
        for (int k = 0; k < pairs.length; k += 2) ID.put(pairs[k], pairs[k + 1]);
    }

    final JsonObject root;
    /** token → userId */
    final Map<String, Long> sessions = new HashMap<>();
    /** phone → the last SMS code made for it */
    final Map<String, String> smsCodes = new HashMap<>();
    private long lastId = 100000;

    BackendData(InputStream in) {
        root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        toEpoch(root, System.currentTimeMillis());
    }

    private static void toEpoch(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) toEpoch(x, now);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("Time") && o.get(k).isJsonPrimitive()) o.addProperty(k, now + o.get(k).getAsLong() * 60000);
                else toEpoch(o.get(k), now);
            }
        }
    }

    long newId() {
        return ++lastId;
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    List<JsonObject> where(String name, String key, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (l(e.getAsJsonObject(), key) == value) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, long id) {
        List<JsonObject> found = where(name, ID.get(name), id);
        return found.isEmpty() ? null : found.get(0);
    }

    void remove(String name, long id) {
        list(name).remove(find(name, id));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonPrimitive money(BigDecimal v) {
        return new JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }
}
