// Stand-in for the app's backend servers (not reachable here): one HTTPS server on 127.0.0.1:443
// that answers the CMS, loyalty, retail, payments, web shop, partner gateway, identity-provider and
// feedback hosts the app calls, routed by Host header and path, with state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Hosts whose other GETs are web pages shown in the app's web views. */
    private static final List<String> PAGE_HOSTS = List.of("webshop.example", "shop.example", "cards.shop.example");
    private static StubServer running;

    final Path dataDir;
    private final Map<String, JsonElement> dataCache = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /** Paths answered with a server error while set (a test's outage switch). */
    private final java.util.Set<String> failing = new java.util.HashSet<>();
    private HttpsServer server;
    private ExecutorService pool;
    final Loyalty loyalty;
    final Retail retail;
    final Payments payments;
    final Cms cms;
    final Partners partners;

    private StubServer(Path dataDir) {
        this.dataDir = dataDir;
        cms = new Cms(this);
        loyalty = new Loyalty(this);
        retail = new Retail(this);
        payments = new Payments(this);
        partners = new Partners(this);
    }

    /** Starts the server once per JVM and returns the running instance. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        String dir = System.getProperty("stub.data", "stubs/server/data");
        StubServer s = new StubServer(Paths.get(dir));
        try {
            s.listen(Integer.getInteger("stub.port", 443));
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
        running = s;
        return s;
    }

    public synchronized void stop() {
        server.stop(0);
        pool.shutdownNow();
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    /** Clears everything stored since the start (members, tokens, orders, cards ...). */
    public synchronized void reset() {
        loyalty.reset();
        retail.reset();
        payments.reset();
        partners.reset();
    }

    /** Makes calls to [path] fail with 503 until called again with on = false. */
    public synchronized void fail(String path, boolean on) {
        if (on) failing.add(path); else failing.remove(path);
    }

    /** The last code mailed to this address (activation, verification), or null. */
    public synchronized String lastCode(String email) {
        return loyalty.lastCode(email);
    }

    /** Makes every issued access token expired, so the next calls must refresh. */
    public synchronized void expireTokens() {
        loyalty.expireTokens();
    }

    /** The store cancels the order orderId, as its till does. */
    public synchronized void voidOrder(String orderId) {
        retail.voidOrder(orderId);
    }

    /** What the partner gateway stored under "history/<traderId>" or "user/<traderId>" (JSON), or null. */
    public synchronized String traderData(String key) {
        return partners.traderData(key);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server listening on 127.0.0.1:" + Integer.getInteger("stub.port", 443));
        Thread.currentThread().join();
    }

    private void listen(int port) throws Exception {
        String storePath = System.getProperty("javax.net.ssl.trustStore");
        if (storePath == null) throw new IllegalStateException("javax.net.ssl.trustStore is not set");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(storePath)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r, String[] p) throws Exception;
    }

    private static final class Route {
        final String host, method;
        final Pattern path;
        final Handler h;

        Route(String host, String method, String path, Handler h) {
            this.host = host;
            this.method = method;
            this.path = Pattern.compile(path, Pattern.CASE_INSENSITIVE);
            this.h = h;
        }
    }

    /** host "*" matches any host, method "*" any method. */
    void on(String host, String method, String path, Handler h) {
        routes.add(new Route(host, method, path, h));
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            Req r = new Req(ex);
            Object out;
            try {
                out = dispatch(r);
            } catch (Fail f) {
                out = new Res(f.status, "application/json", GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                out = new Res(500, "application/json",
                        GSON.toJson(obj("outcomeCode", "500", "outcomeMessage", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            }
            Res res = out instanceof Res ? (Res) out
                    : new Res(200, "application/json", GSON.toJson(out == null ? JsonNull.INSTANCE : out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", res.type);
            if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
            boolean noBody = res.body.length == 0 || "HEAD".equals(r.method);
            ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
            if (!noBody) ex.getResponseBody().write(res.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized Object dispatch(Req r) throws Exception {
        if (failing.contains(r.path)) throw new Fail(503, obj("outcomeCode", "503", "outcomeMessage", "Service unavailable"));
        for (Route rt : routes) {
            if (!rt.host.equals("*") && !rt.host.equals(r.host)) continue;
            if (!rt.method.equals("*") && !rt.method.equals(r.method)) continue;
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            String[] p = new String[m.groupCount()];
            for (int i = 0; i < p.length; i++) p[i] = m.group(i + 1);
            return rt.h.handle(r, p);
        }
        if (r.path.toLowerCase().endsWith(".png") || r.path.toLowerCase().endsWith(".jpg")) return png(r.path);
        if ("GET".equals(r.method) && (PAGE_HOSTS.contains(r.host) || r.path.startsWith("/pages/"))) return page(r.host + r.path, "");
        throw new Fail(404, obj("outcomeCode", "404", "outcomeMessage", "No route " + r.method + " " + r.host + r.path));
    }

    // ---- data ----

    /** A data file under the data folder, parsed once; callers get a deep copy. */
    synchronized JsonElement data(String rel) {
        JsonElement e = dataCache.computeIfAbsent(rel, k -> {
            Path f = dataDir.resolve(k);
            if (!Files.exists(f)) return null;
            try {
                return JsonParser.parseString(Files.readString(f));
            } catch (Exception ex) {
                throw new IllegalStateException("bad data file " + f + ": " + ex, ex);
            }
        });
        return e == null ? null : e.deepCopy();
    }

    JsonArray dataArray(String rel) {
        JsonElement e = data(rel);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject dataObject(String rel) {
        JsonElement e = data(rel);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- helpers shared by the hosts ----

    /** Builds a JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The member k of o when it is an object, else null. */
    static JsonObject child(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static double num(JsonObject o, String k, double dflt) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? dflt : e.getAsDouble();
        } catch (Exception ex) {
            return dflt;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Error body of the loyalty and payment hosts, in the keys the app's ErrorBodyDTO reads. It has no
     * "outcomeMessage" or "message" key, which the app's order-error parser would take first.
     */
    static Fail fail(int status, String code, String message) {
        return new Fail(status, obj("outComeCode", code, "outComeMessage", message,
                "outComeUserMessage", message, "outcomeUserMessage", message));
    }

    static JsonObject ok(String code, String message) {
        return obj("outComeCode", code, "outComeMessage", message, "outComeUserMessage", message);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static Res page(String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small solid-colour PNG whose colour follows from its name, so images tell apart. */
    static Res png(String name) throws Exception {
        int h = name.hashCode();
        int rgb = 0x404040 | (h & 0xBFBFBF);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Res(200, "image/png", out.toByteArray());
    }

    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res redirect(String to) {
            Res r = new Res(302, "text/plain", new byte[0]);
            r.location = to;
            return r;
        }
    }

    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }
}
