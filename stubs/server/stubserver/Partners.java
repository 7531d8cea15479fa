// Stand-in for the app's partner services (not reachable here): the identity provider's
// client-credentials token endpoint, the partner gateway that takes legacy trader data, the web
// shop's order-start page and the feedback form's submit endpoint. All kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

final class Partners {
    static final String IDP = "login.microsoftonline.com";
    private final StubServer s;
    private final Map<String, Instant> idpTokens = new HashMap<>();
    private final Map<String, JsonElement> traderData = new LinkedHashMap<>();
    private final Map<String, Long> shopSessions = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    Partners(StubServer s) {
        this.s = s;
        // The tenant captured from the path is never used, so any tenant name gets a token,
        // whereas the Microsoft identity platform rejects an unknown tenant.
        s.on(IDP, "POST", "/([^/]+)/oauth2/v2\\.0/token", (r, p) -> token(r));
        s.on("partner-gateway.example", "PUT", "/digital-channel/v1/tranxactor-data/(history|user)/([^/]+)", (r, p) -> trader(r, p[0], p[1]));
        s.on("webshop.example", "POST", "/Api/App/StartOrderPage2", (r, p) -> startOrder(r.json()));
        s.on("webshop.example", "GET", "/order/start", (r, p) -> shopPage(r.q("session")));
        s.on("feedback.example", "GET", "(/.*)", (r, p) -> submissions(p[0]));
        s.on("feedback.example", "DELETE", "(/.*)", (r, p) -> deleteSubmissions(p[0]));
        s.on("feedback.example", "*", "(/.*)", (r, p) -> submit(r, p[0]));
    }

    void reset() {
        idpTokens.clear();
        traderData.clear();
        shopSessions.clear();
        feedback.clear();
    }

    private static StubServer.Fail oauthError(int status, String error, String description) {
        return new StubServer.Fail(status, obj("error", error, "error_description", description, "error_codes", "[" + status + "]"));
    }

    String traderData(String key) {
        JsonElement e = traderData.get(key);
        return e == null ? null : e.toString();
    }

    /** Client-credentials grant: Basic client id and secret, a scope, the right grant type. */
    private Object token(Req r) {
        Map<String, String> f = r.form();
        if (!"client_credentials".equals(f.get("grant_type")))
            throw oauthError(400, "unsupported_grant_type", "Only client_credentials is supported");
        // Any non-blank scope passes here, while Microsoft rejects a client-credentials scope that
        // does not end in /.default.
        if (blank(f.get("scope"))) throw oauthError(400, "invalid_scope", "A scope is required");
        String auth = r.header("Authorization");
        String pair = "";
        try {
            if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6))
                pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            // rejected below
        }
        int colon = pair.indexOf(':');
        // Any non-empty id and secret are accepted, and only the Basic header is read, while
        // Microsoft checks them against the app registration and also takes them as client_id and
        // client_secret form fields.
        if (colon < 1 || colon == pair.length() - 1) throw oauthError(401, "invalid_client", "Client credentials are missing");
        int ttl = 3599;
        // The access token is a random UUID, not the signed JWT Microsoft issues.
        String t = UUID.randomUUID().toString();
        idpTokens.put(t, Instant.now().plusSeconds(ttl));
        return obj("token_type", "Bearer", "expires_in", ttl, "ext_expires_in", ttl, "access_token", t);
    }

    private Object trader(Req r, String kind, String traderId) {
        String h = r.header("Authorization");
        String t = h == null ? "" : h.replaceFirst("(?i)^Bearer\\s+", "").trim();
        Instant exp = idpTokens.get(t);
        if (exp == null || Instant.now().isAfter(exp))
            throw new StubServer.Fail(401, obj("code", "401", "message", "Unauthorized", "detail", "Invalid or expired token", "retry", false));
        JsonElement body;
        try {
            body = JsonParser.parseString(r.text());
            if (body.isJsonPrimitive() && body.getAsJsonPrimitive().isString()) body = JsonParser.parseString(body.getAsString());
        } catch (Exception e) {
            throw new StubServer.Fail(400, obj("code", "400", "message", "Bad Request", "detail", "Body is not JSON", "retry", false));
        }
        traderData.put(kind + "/" + traderId, body);
        return obj("code", null, "message", "Stored", "detail", null, "retry", false);
    }

    /** Opens a web-shop session, for the signed-in member when the token is given. */
    private Object startOrder(JsonObject b) {
        String token = str(b, "Token");
        Loyalty.Member m = blank(token) ? null : s.loyalty.tokenMember(token);
        if (!blank(token) && m == null)
            throw new StubServer.Fail(401, obj("Message", "Invalid or expired token", "Url", null));
        String session = UUID.randomUUID().toString();
        shopSessions.put(session, m == null ? 0L : m.id);
        return obj("Message", "OK", "Url", "https://webshop.example/order/start?session=" + session);
    }

    private Object shopPage(String session) {
        Long member = session == null ? null : shopSessions.get(session);
        if (member == null) return new StubServer.Res(404, "text/html", "<html><body>Unknown session</body></html>".getBytes(StandardCharsets.UTF_8));
        return StubServer.page("Order online", member == 0 ? "<p>Guest</p>" : "<p>Member " + member + "</p>");
    }

    private Object submit(Req r, String path) {
        JsonElement body;
        try {
            body = JsonParser.parseString(r.text());
        } catch (Exception e) {
            body = new com.google.gson.JsonPrimitive(r.text());
        }
        if (r.body.length == 0) throw new StubServer.Fail(400, obj("status", "error", "message", "Empty submission"));
        JsonObject rec = obj("id", feedback.size() + 1, "method", r.method, "path", path, "body", body, "received", Instant.now().toString());
        feedback.add(rec);
        return obj("id", rec.get("id"), "status", "received");
    }

    private Object submissions(String path) {
        JsonArray out = new JsonArray();
        for (JsonObject f : feedback) if (str(f, "path").startsWith(path)) out.add(f);
        return obj("submissions", out);
    }

    private Object deleteSubmissions(String path) {
        int before = feedback.size();
        feedback.removeIf(f -> str(f, "path").startsWith(path));
        return obj("deleted", before - feedback.size());
    }
}
