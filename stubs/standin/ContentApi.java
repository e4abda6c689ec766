package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the content API (api.example) and the image CDN (cdn.example), which can't be had:
 * each answer is computed from data/content.json and the request (pages, months, ids); pictures
 * are plain solid-colour placeholder images from data/images, picked by id.
 */
final class ContentApi {
    private static final String[] COLOURS = {"red", "green", "blue", "yellow", "purple", "orange"};
    private final JsonObject data;

    private ContentApi(JsonObject data) {
        this.data = data;
    }

    static void register(StandInServer stand) throws IOException {
        ContentApi api = new ContentApi(JsonParser.parseString(
                new String(StandInServer.readData("content.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        stand.route("/library/pics", api::library);
        stand.route("/daily", api::daily);
        stand.route("/banners", api::banners);
        stand.route("/categories", api::categories);
        stand.route("/collections/", api::collections);
        stand.route("/pics/", api::picCollections);
        stand.route("/images/", ContentApi::image);
    }

    /** GET /library/pics?page&pageSize, GET /library/pics/{id}/recommend */
    private void library(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        JsonArray pics = new JsonArray();
        if (path.length > 3) {
            for (JsonElement id : data.getAsJsonArray("library")) {
                if (!id.getAsString().equals(path[3])) pics.add(pic(ex, id.getAsString()));
            }
            send(ex, pics);
            return;
        }
        Map<String, String> q = query(ex);
        JsonArray page = page(data.getAsJsonArray("library"), q);
        for (JsonElement id : page) pics.add(pic(ex, id.getAsString()));
        JsonObject list = new JsonObject();
        list.add("paints", pics);
        send(ex, list);
    }

    /** GET /daily?start=yyyy-M&end=yyyy-M: a picture a day of the served months, up to today. */
    private void daily(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        YearMonth now = YearMonth.now();
        YearMonth first = now.minusMonths(data.get("daily_months").getAsInt() - 1);
        JsonArray pics = new JsonArray();
        for (YearMonth m = month(q.get("start")); !m.isAfter(month(q.get("end"))); m = m.plusMonths(1)) {
            if (m.isBefore(first) || m.isAfter(now)) continue;
            int days = m.equals(now) ? LocalDate.now().getDayOfMonth() : m.lengthOfMonth();
            for (int d = 1; d <= days; d++) pics.add(dailyPic(ex, m.atDay(d)));
        }
        JsonObject list = new JsonObject();
        list.add("paints", pics);
        send(ex, list);
    }

    /** GET /banners */
    private void banners(HttpExchange ex) throws IOException {
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            String type = b.get("type").getAsString();
            String target = b.get("target").getAsString();
            JsonObject banner = new JsonObject();
            banner.addProperty("id", b.get("id").getAsString());
            banner.addProperty("type", type);
            banner.addProperty("title", b.get("title").getAsString());
            banner.addProperty("subtitle", "");
            banner.addProperty("resource", base(ex) + "/images/banner/" + b.get("id").getAsString() + ".webp");
            banner.add("target", type.equals("COLLECTION") ? pack(ex, find("collections", target), false)
                    : type.equals("CATEGORY") ? find("categories", target)
                    : type.equals("DAILY") ? dailyPic(ex, LocalDate.now()) : pic(ex, target));
            banners.add(banner);
        }
        send(ex, banners);
    }

    /** GET /categories, GET /categories/{id}?page&pageSize */
    private void categories(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        if (path.length < 3) {
            send(ex, data.getAsJsonArray("categories"));
            return;
        }
        JsonArray packs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("collections")) {
            if (e.getAsJsonObject().getAsJsonArray("categories").contains(new JsonPrimitive(path[2]))) {
                packs.add(e);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement e : page(packs, query(ex))) page.add(pack(ex, e.getAsJsonObject(), false));
        JsonObject detail = new JsonObject();
        detail.addProperty("total", packs.size());
        JsonObject category = find("categories", path[2]);
        detail.addProperty("title", category == null ? "" : category.get("title").getAsString());
        detail.add("collections", page);
        send(ex, detail);
    }

    /** GET /collections/{id}: a pack's pictures; POST /collections/products: the packs sold under ids. */
    private void collections(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/collections/".length());
        if (id.equals("products")) {
            JsonArray wanted = JsonParser.parseString(new String((byte[]) ex.getAttribute("body"), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("products");
            JsonArray packs = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("collections")) {
                if (wanted.contains(e.getAsJsonObject().get("product_id"))) packs.add(pack(ex, e.getAsJsonObject(), true));
            }
            send(ex, packs);
            return;
        }
        JsonObject pack = find("collections", id);
        if (pack == null) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JsonObject list = new JsonObject();
        list.add("paints", pack(ex, pack, true).get("paints"));
        send(ex, list);
    }

    /** GET /pics/{id}/collections: the packs that don't hold this picture. */
    private void picCollections(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().split("/")[2];
        JsonArray packs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("collections")) {
            if (!e.getAsJsonObject().getAsJsonArray("paints").contains(new JsonPrimitive(id))) {
                packs.add(pack(ex, e.getAsJsonObject(), false));
            }
        }
        send(ex, packs);
    }

    /** GET /images/.../{id}.webp: the placeholder of the id's colour. */
    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\.[^.]*$", "");
        String colour = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        StandInServer.send(ex, 200, "image/webp", StandInServer.readData("images/" + colour + ".webp"));
    }

    private JsonObject pack(HttpExchange ex, JsonObject given, boolean withPaints) {
        JsonObject pack = given.deepCopy();
        String id = pack.get("id").getAsString();
        JsonArray ids = pack.getAsJsonArray("paints");
        pack.remove("paints");
        pack.addProperty("thumbnail", base(ex) + "/images/thumb/" + id + ".webp");
        pack.addProperty("paint_count", ids.size());
        JsonElement days = pack.remove("discount_days");
        pack.addProperty("discount_end_time", days == null ? 0 : System.currentTimeMillis() / 1000 + days.getAsLong() * 86400);
        if (withPaints) {
            JsonArray paints = new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                JsonObject p = pic(ex, ids.get(i).getAsString());
                p.addProperty("collection_id", id);
                p.addProperty("index", i);
                paints.add(p);
            }
            pack.add("paints", paints);
        }
        return pack;
    }

    private static JsonObject pic(HttpExchange ex, String id) {
        JsonObject pic = new JsonObject();
        pic.addProperty("id", id);
        pic.addProperty("thumbnail", base(ex) + "/images/thumb/" + id + ".webp");
        pic.addProperty("resource", base(ex) + "/images/origin/" + id + ".webp");
        pic.addProperty("type", "PAINT");
        return pic;
    }

    private static JsonObject dailyPic(HttpExchange ex, LocalDate date) {
        JsonObject pic = pic(ex, "daily_" + date.toString().replace("-", ""));
        pic.addProperty("date", date.toString());
        return pic;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Page 1 is the first pageSize entries. */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int size = Integer.parseInt(q.get("pageSize"));
        int from = (Integer.parseInt(q.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
        return page;
    }

    private static YearMonth month(String yearMonth) {
        String[] parts = yearMonth.split("-");
        return YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    /** {"data": ...} */
    private static void send(HttpExchange ex, JsonElement content) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("data", content);
        StandInServer.sendJson(ex, answer.toString());
    }
}
