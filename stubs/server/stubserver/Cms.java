// Stand-in for the app's content server (not reachable here): every GET /<collection> on
// cms.example lists data/cms/<collection>.json, filtered the way the app queries it
// (mastercountries.abbr, masterlanguages.abbr, id_in, environment, device, _limit), with numeric
// "mastercontents" references replaced by the content they name. Pages and images are placeholders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Cms {
    private final StubServer s;

    Cms(StubServer s) {
        this.s = s;
        s.on("cms.example", "GET", "/([A-Za-z_]+)/?", (r, p) -> list(r, p[0].toLowerCase()));
    }

    private Object list(Req r, String collection) {
        if (s.data("cms/" + collection + ".json") == null)
            throw StubServer.fail(404, "404", "Unknown collection " + collection);
        JsonArray out = new JsonArray();
        int limit = r.q("_limit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.q("_limit"));
        for (JsonElement e : s.dataArray("cms/" + collection + ".json")) {
            if (out.size() >= limit) break;
            JsonObject rec = e.getAsJsonObject();
            if (matches(rec, r.query)) out.add(expand(rec, 0));
        }
        return out;
    }

    /** True when the record passes every filter in the query; a record without the field is shared. */
    private static boolean matches(JsonObject rec, Map<String, List<String>> query) {
        for (Map.Entry<String, List<String>> q : query.entrySet()) {
            String key = q.getKey();
            if (key.startsWith("_")) continue;
            if (key.equals("id_in")) {
                if (!q.getValue().contains(StubServer.str(rec, "id"))) return false;
                continue;
            }
            String[] parts = key.split("\\.", 2);
            JsonElement field = rec.get(parts[0]);
            if (field == null || field.isJsonNull()) continue;
            if (!fieldMatches(field, parts.length > 1 ? parts[1] : null, q.getValue().get(0))) return false;
        }
        return true;
    }

    private static boolean fieldMatches(JsonElement field, String sub, String want) {
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (fieldMatches(e, sub, want)) return true;
            return field.getAsJsonArray().size() == 0;
        }
        if (field.isJsonObject()) {
            String v = StubServer.str(field.getAsJsonObject(), sub == null ? "id" : sub);
            return v == null || v.equalsIgnoreCase(want);
        }
        return sub != null || field.getAsString().equalsIgnoreCase(want);
    }

    /** Replaces numeric "mastercontents" references with the content of that id, in nested form. */
    JsonElement expand(JsonElement e, int depth) {
        if (depth > 6) return e;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x, depth + 1));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            JsonObject c = f.getKey().equals("mastercontents") && v.isJsonPrimitive() ? content(v.getAsInt()) : null;
            o.add(f.getKey(), c != null ? nested(c, depth) : expand(v, depth + 1));
        }
        return o;
    }

    /**
     * A content as it appears inside another record: its country and language as ids, its carousel
     * as the list of the contents it shows.
     */
    private JsonObject nested(JsonObject c, int depth) {
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"mastercountries", "masterlanguages"})
            if (o.get(k) != null && o.get(k).isJsonObject()) o.add(k, o.getAsJsonObject(k).get("id"));
        JsonArray flat = new JsonArray();
        if (o.has("CarouselContents") && o.get("CarouselContents").isJsonArray())
            for (JsonElement item : o.getAsJsonArray("CarouselContents")) {
                JsonElement ref = item.isJsonObject() ? item.getAsJsonObject().get("mastercontents") : null;
                JsonObject inner = ref != null && ref.isJsonPrimitive() && depth < 4 ? content(ref.getAsInt()) : null;
                if (inner != null) flat.add(nested(inner, depth + 1));
            }
        o.add("CarouselContents", flat);
        return o;
    }

    JsonObject content(int id) {
        for (JsonElement c : s.dataArray("cms/mastercontents.json"))
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        return null;
    }

    /** The contents whose optinCampaignCode is this code (campaign enrolment checks it). */
    boolean campaignExists(String code) {
        for (JsonElement c : s.dataArray("cms/mastercontents.json"))
            if (code.equalsIgnoreCase(StubServer.str(c.getAsJsonObject(), "optinCampaignCode"))) return true;
        return false;
    }
}
