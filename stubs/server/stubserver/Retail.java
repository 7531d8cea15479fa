// Stand-in for the retail service (not reachable here): stores from data/retail/stores.json found
// by distance from the query's position, opening state and pickup slots computed from each store's
// hours and the clock, country catalogs, store prices, promotions and meal-deal choices from data
// files, a place search over the stores' addresses (asked by the Places stand-in), basket validation
// that prices the items, and orders that are stored per member.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.child;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Retail {
    /** Fields of stores.json that are the stand-in's own settings, not part of the location DTO. */
    private static final String[] PRIVATE = {"online", "prepMinutes", "slotMinutes", "menuVersion", "unavailable", "paymentMethods"};
    private final StubServer s;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextReceipt;

    Retail(StubServer s) {
        this.s = s;
        reset();
        String R = "retail-service.example";
        s.on(R, "GET", "/locations", (r, p) -> locations(r));
        s.on(R, "GET", "/menu/([^/]+)/version", (r, p) -> obj("locationId", p[0], "version", (long) num(store(p[0]), "menuVersion", 1)));
        s.on(R, "GET", "/menu/([^/]+)", (r, p) -> obj("items", prices(store(p[0]))));
        s.on(R, "GET", "/menu/([^/]+)/unavailability", (r, p) -> unavailable(store(p[0])));
        s.on(R, "GET", "/menu/([^/]+)/promotion", (r, p) -> obj("promotions", promotions(store(p[0]), r.header("culture"))));
        s.on(R, "GET", "/menu/([^/]+)/product/combos", (r, p) -> combos(store(p[0]), r.q("productIds"), r.header("culture")));
        s.on(R, "GET", "/menu/([^/]+)/product/([^/]+)/combo/([^/]+)/nextchoice", (r, p) -> nextChoice(store(p[0]), p[1], p[2], r.q("choiceNumber"), r.header("culture")));
        s.on(R, "GET", "/catalog/([^/]+)", (r, p) -> catalog(p[0], r.q("lang")));
        s.on(R, "GET", "/catalog/([^/]+)/version", (r, p) -> obj("country", p[0].toUpperCase(), "version", (long) num(catalogFile(p[0]), "version", 1)));
        s.on(R, "GET", "/order/slots/([^/]+)", (r, p) -> obj("availableTimes", slots(store(p[0]))));
        s.on(R, "POST", "/order/validate", (r, p) -> validate(r.json(), null));
        s.on(R, "POST", "/order", (r, p) -> create(s.loyalty.auth(r), r.json()));
        s.on(R, "GET", "/order", (r, p) -> history(s.loyalty.auth(r), r.q("startDate"), r.q("endDate")));
        s.on(R, "GET", "/order/([^/]+)", (r, p) -> details(s.loyalty.auth(r), p[0]));
        // The place search the Places stand-in asks: the stores' addresses are the places known here.
        s.on("google.com", "GET", "/maps/api/place/autocomplete/json", (r, p) -> predictions(r.q("input"), r.q("components")));
        s.on("google.com", "GET", "/maps/api/place/details/json", (r, p) -> place(r.q("place_id")));
    }

    /** Stores whose street, city or postcode holds the typed text, within the countries asked (components=country:fr|country:gb). */
    private Object predictions(String input, String components) {
        String text = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.dataArray("retail/stores.json")) {
            JsonObject st = e.getAsJsonObject(), a = st.getAsJsonObject("address");
            String street = str(a, "streetAddress1"), city = str(a, "city"), zip = str(a, "zip");
            if (components != null && !components.toLowerCase(Locale.ROOT).contains("country:" + country(st).toLowerCase(Locale.ROOT))) continue;
            if (text.isEmpty() || !(street + " " + city + " " + zip).toLowerCase(Locale.ROOT).contains(text)) continue;
            out.add(obj("place_id", str(st, "locationId"), "structured_formatting",
                    obj("main_text", street, "secondary_text", city + " " + zip)));
        }
        return obj("status", out.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", StubServer.arr(out));
    }

    private Object place(String id) {
        // An unknown place_id ends in the retail 404 error thrown by store(). The Places Details
        // service instead answers HTTP 200 and puts an error status in the body. A known id always
        // gives status OK, and as here no API key is checked.
        JsonObject st = store(id == null ? "" : id);
        return obj("status", "OK", "result", obj("place_id", id, "geometry",
                obj("location", obj("lat", num(st, "latitude", 0), "lng", num(st, "longitude", 0)))));
    }

    void reset() {
        orders.clear();
        nextReceipt = 1001;
    }

    private static StubServer.Fail orderError(int status, String code, String message) {
        return new StubServer.Fail(status, obj("code", code, "outcomeCode", code, "message", message, "outcomeMessage", message, "retry", false));
    }

    // ---- stores ----

    JsonObject store(String id) {
        for (JsonElement e : s.dataArray("retail/stores.json"))
            if (id.equals(str(e.getAsJsonObject(), "locationId"))) return e.getAsJsonObject();
        throw orderError(404, "ORDR-3001", "Unknown location " + id);
    }

    JsonObject storeByTerminal(String terminalId) {
        for (JsonElement e : s.dataArray("retail/stores.json"))
            if (terminalId.equals(str(e.getAsJsonObject(), "vtId"))) return e.getAsJsonObject();
        return null;
    }

    private static ZoneId zone(JsonObject st) {
        return ZoneId.of(str(st, "locationTimeZone"));
    }

    private static String country(JsonObject st) {
        return str(st.getAsJsonObject("address"), "country").toUpperCase();
    }

    /** Opening periods from the day before to two days after now, with holiday hours applied. */
    private static List<ZonedDateTime[]> periods(JsonObject st) {
        ZoneId z = zone(st);
        JsonObject hours = child(st, "locationHours");
        JsonObject week = child(hours, "restaurantOperatingHours");
        List<ZonedDateTime[]> out = new ArrayList<>();
        LocalDate today = LocalDate.now(z);
        for (int d = -1; d <= 2; d++) {
            LocalDate day = today.plusDays(d);
            JsonArray list = week == null ? null : week.getAsJsonArray(day.getDayOfWeek().name().toLowerCase(Locale.ROOT));
            JsonArray holidays = hours == null || !hours.has("holidayHours") || hours.get("holidayHours").isJsonNull() ? new JsonArray() : hours.getAsJsonArray("holidayHours");
            for (JsonElement h : holidays)
                if (day.toString().equals(str(h.getAsJsonObject(), "date"))) list = h.getAsJsonObject().getAsJsonArray("hours");
            if (list == null) continue;
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                ZonedDateTime open = at(day, str(p, "open"), z);
                String closeText = str(p, "nextDayClose") != null ? str(p, "nextDayClose") : str(p, "close");
                ZonedDateTime close = at(day, closeText, z);
                if (str(p, "nextDayClose") != null || !close.isAfter(open)) close = close.plusDays(1);
                out.add(new ZonedDateTime[]{open, close});
            }
        }
        return out;
    }

    private static ZonedDateTime at(LocalDate day, String hhmm, ZoneId z) {
        if ("24:00".equals(hhmm)) return day.plusDays(1).atStartOfDay(z);
        return ZonedDateTime.of(day, LocalTime.parse(hhmm), z);
    }

    static boolean openAt(JsonObject st, Instant t) {
        for (ZonedDateTime[] p : periods(st))
            if (!t.isBefore(p[0].toInstant()) && t.isBefore(p[1].toInstant())) return true;
        return false;
    }

    private static boolean takesOrders(JsonObject st) {
        return st.has("online") && st.get("online").getAsBoolean() && !Boolean.TRUE.equals(bool(st, "isTempClosed"));
    }

    private static Boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : null;
    }

    /** The location as the app reads it: live opening state, offset and distance filled in. */
    JsonObject locationDto(JsonObject st, Double distanceKm) {
        JsonObject o = st.deepCopy();
        for (String k : PRIVATE) o.remove(k);
        boolean open = openAt(st, Instant.now());
        o.addProperty("isLocationOperating", open && !Boolean.TRUE.equals(bool(st, "isTempClosed")));
        o.addProperty("isOnline", open && takesOrders(st));
        o.addProperty("isOnlineAsOf", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        o.addProperty("utcOffset", ZonedDateTime.now(zone(st)).getOffset().getId().replace("Z", "+00:00"));
        if (distanceKm != null) {
            boolean miles = "miles".equals(str(st, "distanceUnits")) || "GB".equals(country(st));
            o.add("distance", obj("distance", round2(miles ? distanceKm / 1.609344 : distanceKm), "distanceUnits", miles ? "miles" : "kilometers"));
        }
        o.remove("distanceUnits");
        return o;
    }

    private Object locations(Req r) {
        int limit = r.q("maxLimit") == null ? 20 : Integer.parseInt(r.q("maxLimit"));
        List<JsonObject> out = new ArrayList<>();
        if ("geo".equalsIgnoreCase(r.q("searchBy")) || r.q("geo") != null) {
            String[] ll = r.q("geo") == null ? new String[0] : r.q("geo").split(",");
            if (ll.length != 2) throw orderError(400, "ORDR-3100", "geo must be latitude,longitude");
            double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
            List<Object[]> found = new ArrayList<>();
            for (JsonElement e : s.dataArray("retail/stores.json")) {
                JsonObject st = e.getAsJsonObject();
                found.add(new Object[]{km(lat, lng, num(st, "latitude", 0), num(st, "longitude", 0)), st});
            }
            found.sort(Comparator.comparingDouble(x -> (Double) x[0]));
            for (Object[] f : found) if (out.size() < limit) out.add(locationDto((JsonObject) f[1], (Double) f[0]));
        } else {
            String cc = r.q("countryCode");
            if (blank(cc)) throw orderError(400, "ORDR-3100", "countryCode or geo is required");
            for (JsonElement e : s.dataArray("retail/stores.json")) {
                JsonObject st = e.getAsJsonObject();
                if (country(st).equalsIgnoreCase(cc) && out.size() < limit) out.add(locationDto(st, null));
            }
        }
        return obj("locations", StubServer.arr(out), "offset", String.valueOf(out.size()));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Pickup times: every slot step from now plus preparation, while the store is open and before its cut-off. */
    List<String> slots(JsonObject st) {
        List<String> out = new ArrayList<>();
        if (!takesOrders(st)) return out;
        ZoneId z = zone(st);
        int step = (int) num(st, "slotMinutes", 5), cutoff = (int) num(st, "orderCutOffTime", 0);
        ZonedDateTime t = ZonedDateTime.now(z).plusMinutes((long) num(st, "prepMinutes", 10)).truncatedTo(ChronoUnit.MINUTES);
        t = t.plusMinutes((step - t.getMinute() % step) % step);
        ZonedDateTime end = ZonedDateTime.now(z).plusHours(12);
        for (; t.isBefore(end); t = t.plusMinutes(step))
            if (openAt(st, t.toInstant()) && openAt(st, t.plusMinutes(cutoff).toInstant().minusSeconds(1)))
                out.add(t.toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return out;
    }

    // ---- menu ----

    private JsonArray prices(JsonObject st) {
        JsonElement list = s.dataObject("retail/prices.json").get(country(st));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private Object unavailable(JsonObject st) {
        JsonArray out = new JsonArray();
        String tomorrow = LocalDate.now(zone(st)).plusDays(1).toString();
        if (st.has("unavailable"))
            for (JsonElement id : st.getAsJsonArray("unavailable")) out.add(obj("unavailableItem", id, "availableDate", tomorrow));
        return obj("unavailableItems", out);
    }

    private boolean isUnavailable(JsonObject st, String id) {
        if (st.has("unavailable")) for (JsonElement e : st.getAsJsonArray("unavailable")) if (e.getAsString().equals(id)) return true;
        return false;
    }

    /** Promotions of the store's country that are active now (weekday window in the store's zone). */
    private JsonArray promotions(JsonObject st, String culture) {
        JsonArray out = new JsonArray();
        JsonElement list = s.dataObject("retail/promotions.json").get(country(st));
        if (list == null) return out;
        ZonedDateTime now = ZonedDateTime.now(zone(st));
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject promo = child(e.getAsJsonObject(), "promotion");
            if (promo != null && !promo.get("isActive").getAsBoolean()) continue;
            JsonObject days = child(promo, "weekdayAssignments");
            if (days != null) {
                JsonElement d = days.get(now.getDayOfWeek().name().toLowerCase(Locale.ROOT));
                if (d == null || d.isJsonNull()) continue;
                LocalTime from = LocalTime.parse(str(d.getAsJsonObject(), "startTime")), to = LocalTime.parse(str(d.getAsJsonObject(), "endTime"));
                if (now.toLocalTime().isBefore(from) || now.toLocalTime().isAfter(to)) continue;
            }
            out.add(byCulture(e, culture));
        }
        return out;
    }

    private JsonArray comboList(JsonObject st) {
        JsonElement list = s.dataObject("retail/combos.json").get(country(st));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private Object combos(JsonObject st, String productIds, String culture) {
        List<String> ids = blank(productIds) ? List.of() : List.of(productIds.split("\\s*,\\s*"));
        JsonArray out = new JsonArray();
        for (JsonElement e : comboList(st)) {
            JsonObject c = e.getAsJsonObject();
            if (ids.contains(str(c, "productId")))
                out.add(obj("productId", c.get("productId"), "masterPromotions", byCulture(c.get("masterPromotions"), culture)));
        }
        return obj("products", out);
    }

    private JsonObject combo(JsonObject st, String productId, String comboId) {
        for (JsonElement e : comboList(st)) {
            JsonObject c = e.getAsJsonObject();
            if (!productId.equals(str(c, "productId"))) continue;
            for (JsonElement mp : c.getAsJsonArray("masterPromotions"))
                if (comboId.equals(str(mp.getAsJsonObject(), "masterPromotionId"))) return c;
        }
        return null;
    }

    private Object nextChoice(JsonObject st, String productId, String comboId, String number, String culture) {
        JsonObject c = combo(st, productId, comboId);
        if (c == null) throw orderError(404, "ORDR-3020", "No meal deal " + comboId + " for product " + productId);
        JsonArray choices = c.getAsJsonArray("choices");
        int n = number == null ? 1 : Integer.parseInt(number);
        if (n < 1 || n > choices.size()) throw orderError(404, "ORDR-3021", "No choice " + n + " in meal deal " + comboId);
        JsonObject choice = byCulture(choices.get(n - 1), culture).getAsJsonObject();
        JsonArray groups = choice.getAsJsonArray("choiceGroups");
        for (JsonElement g : groups)
            for (JsonElement ch : g.getAsJsonObject().getAsJsonArray("choices")) {
                JsonObject x = ch.getAsJsonObject();
                x.addProperty("inStock", !isUnavailable(st, str(x, "productId")));
            }
        choice.addProperty("remainingChoices", choices.size() - n);
        return choice;
    }

    private JsonObject catalogFile(String cc) {
        JsonObject c = s.dataObject("retail/catalog/" + cc.toUpperCase() + ".json");
        if (c.size() == 0) throw orderError(404, "ORDR-3030", "No catalog for " + cc);
        return c;
    }

    private Object catalog(String cc, String lang) {
        JsonObject c = catalogFile(cc);
        c.remove("version");
        return byCulture(c, blank(lang) ? null : lang.toLowerCase() + "-" + cc.toUpperCase());
    }

    /** Keeps only the translations of the culture (or of its language) wherever one exists. */
    static JsonElement byCulture(JsonElement e, String culture) {
        if (culture == null) return e;
        String lang = culture.split("[-_]")[0].toLowerCase();
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(byCulture(x, culture));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = byCulture(f.getValue(), culture);
            if (f.getKey().equals("translations") && v.isJsonArray()) {
                JsonArray keep = new JsonArray();
                for (JsonElement t : v.getAsJsonArray()) {
                    String c = t.isJsonObject() ? str(t.getAsJsonObject(), "culture") : null;
                    if (c != null && c.toLowerCase().startsWith(lang)) keep.add(t);
                }
                if (keep.size() > 0) v = keep;
            }
            o.add(f.getKey(), v);
        }
        return o;
    }

    /** Display name of a catalog product or option, for order details. */
    private String name(JsonObject st, String id) {
        JsonObject c = catalogFile(country(st));
        for (String list : new String[]{"products", "options", "masterProducts"}) {
            if (!c.has(list)) continue;
            for (JsonElement e : c.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                if (!id.equals(str(o, "id"))) continue;
                JsonArray t = o.getAsJsonArray("translations");
                return t != null && t.size() > 0 ? str(t.get(0).getAsJsonObject(), "displayName") : str(o, "name");
            }
        }
        return id;
    }

    // ---- baskets and orders ----

    private Double unitPrice(JsonObject st, String id, String plu, boolean eatIn) {
        for (JsonElement e : prices(st)) {
            JsonObject p = e.getAsJsonObject();
            if (!(id != null && id.equals(str(p, "id"))) && !(plu != null && plu.equals(str(p, "PLU")))) continue;
            JsonArray list = p.getAsJsonArray("prices");
            if (list == null || list.size() == 0) return null;
            for (JsonElement x : list)
                if ((eatIn ? "2" : "1").equals(str(x.getAsJsonObject(), "pricingScheme"))) return num(x.getAsJsonObject(), "price", 0);
            return num(list.get(0).getAsJsonObject(), "price", 0);
        }
        return null;
    }

    private double bundledPrice(JsonObject st, String productId, JsonObject comboIn, boolean eatIn) {
        String comboId = str(comboIn, "comboId");
        JsonObject c = combo(st, productId, comboId);
        if (c == null) throw orderError(400, "ORDR-3047", "Meal deal " + comboId + " is not on this menu");
        double price = -1;
        for (JsonElement mp : c.getAsJsonArray("masterPromotions")) {
            if (!comboId.equals(str(mp.getAsJsonObject(), "masterPromotionId"))) continue;
            for (JsonElement b : mp.getAsJsonObject().getAsJsonArray("minBundledPrice"))
                if (price < 0 || (eatIn ? 2 : 1) == b.getAsJsonObject().get("pricingScheme").getAsInt()) price = num(b.getAsJsonObject(), "price", 0);
        }
        JsonArray picked = comboIn.has("items") && comboIn.get("items").isJsonArray() ? comboIn.getAsJsonArray("items") : new JsonArray();
        for (JsonElement it : picked) {
            if (!it.isJsonObject()) continue;
            String id = str(it.getAsJsonObject(), "itemId");
            if (isUnavailable(st, id)) throw orderError(400, "ORDR-3047", id + " is not available");
            for (JsonElement ch : c.getAsJsonArray("choices"))
                for (JsonElement g : ch.getAsJsonObject().getAsJsonArray("choiceGroups"))
                    for (JsonElement x : g.getAsJsonObject().getAsJsonArray("choices"))
                        if (id != null && id.equals(str(x.getAsJsonObject(), "productId"))) price += num(x.getAsJsonObject(), "upcharge", 0);
        }
        return price;
    }

    /** Prices the basket against the store; rejects what the store can't take. */
    JsonObject validate(JsonObject b, String orderId) {
        String locationId = str(b, "locationId");
        if (blank(locationId)) throw orderError(400, "ORDR-3001", "locationId is required");
        JsonObject st = store(locationId);
        if (!takesOrders(st)) throw orderError(400, "ORDR-3002", "This store is not taking orders");
        Instant ready;
        try {
            ready = OffsetDateTime.parse(str(b, "expectedReadyTime")).toInstant();
        } catch (Exception e) {
            throw orderError(400, "ORDR-3000", "The pickup time is not valid");
        }
        // An offered slot stays valid until it has passed, so a basket checked out minutes after the slot list came keeps it.
        if (ready.isBefore(Instant.now()) || !openAt(st, ready))
            throw orderError(400, "ORDR-3000", "The pickup time is no longer available");
        JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) throw orderError(400, "ORDR-3004", "The basket is empty");
        boolean eatIn = "eatin".equalsIgnoreCase(str(b, "mealLocation"));
        JsonArray outItems = new JsonArray();
        int count = 0;
        double total = 0;
        for (JsonElement e : items) {
            if (e.isJsonNull()) continue;
            JsonObject it = e.getAsJsonObject();
            String id = str(it, "itemId");
            int qty = (int) num(it, "quantity", 1);
            if (qty < 1) throw orderError(400, "ORDR-3005", "Quantity must be at least 1");
            count += qty;
            if (isUnavailable(st, id)) throw orderError(400, "ORDR-3047", name(st, id) + " is not available");
            Double unit = unitPrice(st, id, str(it, "PLU"), eatIn);
            if (unit == null) throw orderError(400, "ORDR-3047", "Item " + id + " is not on this store's menu");
            // A meal deal adds its bundled price and up-charges to the sandwich's own price, as the app reckons it.
            if (it.has("combo") && it.get("combo").isJsonObject() && str(it.getAsJsonObject("combo"), "comboId") != null)
                unit += bundledPrice(st, id, it.getAsJsonObject("combo"), eatIn);
            JsonArray mods = new JsonArray();
            double modsUnit = 0;
            if (it.has("modifiers") && it.get("modifiers").isJsonArray())
                for (JsonElement m : it.getAsJsonArray("modifiers")) {
                    if (!m.isJsonObject()) continue;
                    String mid = str(m.getAsJsonObject(), "itemId");
                    if (isUnavailable(st, mid)) throw orderError(400, "ORDR-3047", name(st, mid) + " is not available");
                    Double mp = unitPrice(st, mid, null, eatIn);
                    double portion = num(m.getAsJsonObject(), "portion", 1);
                    double mprice = mp == null ? 0 : mp * Math.max(portion, 1);
                    modsUnit += mprice;
                    mods.add(obj("itemId", mid, "taxablePrice", round2(mprice), "price", round2(mprice), "portion", portion,
                            "discounts", new JsonArray(), "taxes", new JsonArray()));
                }
            total += round2((unit + modsUnit) * qty);
            // A line's taxable price is one unit's own price, its modifiers priced apart, as the app reads it.
            outItems.add(obj("itemId", id, "PLU", str(it, "PLU"), "quantity", qty, "price", round2(unit), "taxablePrice", round2(unit),
                    "modifiers", mods, "discounts", new JsonArray(), "taxes", new JsonArray(), "combo", it.get("combo")));
        }
        if (st.has("orderProductivityThreshold") && count > st.get("orderProductivityThreshold").getAsInt())
            throw orderError(400, "ORDR-3003", "Too many items for one order");
        total = round2(total);
        double rate = num(s.dataObject("retail/config.json").getAsJsonObject("taxRate"), country(st), 0);
        double tax = round2(total - total / (1 + rate));
        JsonArray taxes = new JsonArray();
        taxes.add(obj("name", "VAT", "rate", rate, "amount", tax));
        // The totals always carry their discounts (none is applied here), as the app reads the checked total only with them.
        JsonObject totals = obj("deliveryFee", 0, "discounts", obj("promotionAmount", 0, "certificateAmount", 0, "amount", 0), "otherFees", 0, "subTotal", round2(total - tax),
                "taxes", taxes, "tips", 0, "total", total, "totalTax", tax);
        return obj("expectedReadyTime", str(b, "expectedReadyTime"), "items", outItems,
                "orderId", orderId == null ? UUID.randomUUID().toString() : orderId, "totals", totals);
    }

    private Object create(Loyalty.Member m, JsonObject b) {
        String id = blank(str(b, "orderId")) || orders.containsKey(str(b, "orderId")) ? UUID.randomUUID().toString() : str(b, "orderId");
        JsonObject priced = validate(b, id);
        JsonObject totals = priced.getAsJsonObject("totals");
        JsonObject sent = b.has("totals") && b.get("totals").isJsonObject() ? b.getAsJsonObject("totals") : null;
        if (sent != null && sent.has("total") && Math.abs(num(sent, "total", 0) - num(totals, "total", 0)) > 0.005)
            throw orderError(400, "ORDR-3010", "The basket total has changed; validate the order again");
        JsonObject order = priced.deepCopy();
        order.addProperty("memberId", m.id);
        order.addProperty("locationId", str(b, "locationId"));
        order.addProperty("externalRefId", "EXT-" + id.substring(0, 8).toUpperCase());
        order.addProperty("receiptShortNumber", String.valueOf(nextReceipt++));
        order.addProperty("creationDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        for (String k : new String[]{"orderInstructions", "mealLocation", "orderSourceType", "orderType", "customer", "deliveryDetails", "channelInboundProviderId"})
            if (b.has(k)) order.add(k, b.get(k));
        order.add("payments", new JsonArray());
        order.addProperty("paid", false);
        orders.put(id, order);
        // The created order lists one entry per unit, as the confirmation reads it.
        JsonArray items = new JsonArray();
        for (JsonElement e : priced.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            for (int i = 0; i < it.get("quantity").getAsInt(); i++)
                items.add(obj("discounts", new JsonArray(), "itemId", it.get("itemId"), "modifiers", it.get("modifiers"),
                        "quantity", 1, "taxablePrice", it.get("taxablePrice"), "taxes", new JsonArray()));
        }
        return obj("orderStatus", status(order), "expectedReadyTime", order.get("expectedReadyTime"),
                "externalRefId", order.get("externalRefId"), "orderId", id, "totals", totals, "items", items);
    }

    /** A member's order, or null. */
    JsonObject order(Loyalty.Member m, String id) {
        JsonObject o = id == null ? null : orders.get(id);
        return o == null || o.get("memberId").getAsLong() != m.id ? null : o;
    }

    void markPaid(JsonObject order, JsonObject payment) {
        order.addProperty("paid", true);
        order.getAsJsonArray("payments").add(payment);
    }

    /** The store cancels an order at its till (no app call does this). */
    void voidOrder(String id) {
        orders.get(id).addProperty("voided", true);
    }

    private static String status(JsonObject o) {
        if (o.has("voided")) return "voided";
        if (!o.get("paid").getAsBoolean()) return "created";
        return Instant.now().isBefore(OffsetDateTime.parse(str(o, "expectedReadyTime")).toInstant()) ? "accepted" : "completed";
    }

    private static int statusId(String status) {
        return switch (status) {
            case "created" -> 1;
            case "accepted" -> 2;
            default -> 4;
        };
    }

    private static Instant when(String v, boolean endOfDay) {
        if (blank(v)) return endOfDay ? Instant.MAX : Instant.MIN;
        String t = v.trim();
        try {
            return Instant.parse(t);
        } catch (Exception ignored) {
            // other forms below
        }
        try {
            return OffsetDateTime.parse(t).toInstant();
        } catch (Exception ignored) {
            // other forms below
        }
        try {
            return LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (Exception ignored) {
            // other forms below
        }
        try {
            LocalDate d = LocalDate.parse(t.substring(0, Math.min(10, t.length())));
            return endOfDay ? d.plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).minusMillis(1) : d.atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (Exception e) {
            throw orderError(400, "ORDR-3101", "Bad date " + v);
        }
    }

    private Object history(Loyalty.Member m, String startDate, String endDate) {
        Instant from = when(startDate, false), to = when(endDate, true);
        JsonArray out = new JsonArray();
        for (JsonObject o : orders.values()) {
            Instant created = Instant.parse(str(o, "creationDate"));
            if (o.get("memberId").getAsLong() != m.id || created.isBefore(from) || created.isAfter(to)) continue;
            JsonObject st = store(str(o, "locationId"));
            JsonObject a = st.getAsJsonObject("address");
            JsonArray items = o.getAsJsonArray("items");
            int count = 0;
            for (JsonElement e : items) count += e.getAsJsonObject().get("quantity").getAsInt();
            String status = status(o);
            out.add(obj("locationId", o.get("locationId"), "timeZone", str(st, "locationTimeZone"),
                    "utcOffset", ZonedDateTime.now(zone(st)).getOffset().getId().replace("Z", "+00:00"),
                    "streetAddress1", str(a, "streetAddress1"), "streetAddress2", str(a, "streetAddress2"), "streetAddress3", str(a, "streetAddress3"),
                    "orderId", o.get("orderId"), "statusId", statusId(status), "statusName", status,
                    "receiptShortNumber", o.get("receiptShortNumber"), "total", o.getAsJsonObject("totals").get("total"),
                    "expectedReadyTime", o.get("expectedReadyTime"), "firstItemId", items.size() == 0 ? null : str(items.get(0).getAsJsonObject(), "itemId"),
                    "totalItems", count, "creationDate", o.get("creationDate")));
        }
        return obj("outcomeCode", "0", "outcomeMessage", "Success", "outcomeUserMessage", null, "traderId", m.id, "orders", out);
    }

    private Object details(Loyalty.Member m, String id) {
        JsonObject o = order(m, id);
        if (o == null) throw orderError(404, "ORDR-3200", "Unknown order " + id);
        JsonObject st = store(str(o, "locationId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonArray mods = new JsonArray();
            double price = num(it, "price", 0), line = price;
            for (JsonElement me : it.getAsJsonArray("modifiers")) {
                JsonObject x = me.getAsJsonObject();
                line += num(x, "price", 0);
                mods.add(obj("price", x.get("price"), "itemId", x.get("itemId"), "description", name(st, str(x, "itemId")),
                        "portion", x.get("portion"), "unitCount", 1, "quantity", it.get("quantity")));
            }
            line = round2(line * it.get("quantity").getAsInt());
            items.add(obj("description", name(st, str(it, "itemId")), "itemId", it.get("itemId"), "quantity", it.get("quantity"),
                    "price", price, "totalStartAmount", line, "totalEndAmount", line,
                    "upcharge", 0, "startAmount", price, "endAmount", price, "taxablePrice", it.get("taxablePrice"),
                    "digitalCertificatePaidAmount", 0, "modifiers", mods));
        }
        return obj("outcomeCode", "0", "outcomeMessage", "Success", "outcomeUserMessage", null,
                "location", locationDto(st, null), "orderSourceType", o.get("orderSourceType"), "orderType", o.get("orderType"),
                "deliveryDetails", o.get("deliveryDetails"), "expectedReadyTime", o.get("expectedReadyTime"),
                "receiptShortNumber", o.get("receiptShortNumber"), "items", items, "orderId", id,
                "externalRefId", o.get("externalRefId"), "orderStatus", status(o), "personalizedOrderName", null,
                "paymentSignatureRequired", false, "orderInstructions", o.get("orderInstructions"),
                "creationDate", o.get("creationDate"), "mealLocation", o.get("mealLocation"),
                "isDigitalCertificateForfeitable", "false", "customer", o.get("customer"),
                "totals", o.get("totals"), "payments", o.get("payments"));
    }
}
