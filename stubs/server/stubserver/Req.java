// Stand-in for the app's backend servers (not reachable here): one request as the stub server sees
// it (host, path, query, headers, body as JSON, form or multipart fields).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method, host, path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    private final HttpExchange ex;
    final byte[] body;

    Req(HttpExchange ex) throws Exception {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        String h = ex.getRequestHeaders().getFirst("Host");
        h = h == null ? "" : h.toLowerCase();
        host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
        URI uri = ex.getRequestURI();
        path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        parsePairs(uri.getRawQuery(), query);
        body = ex.getRequestBody().readAllBytes();
    }

    static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = dec(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : dec(pair.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String q(String k) {
        List<String> v = query.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String header(String k) {
        return ex.getRequestHeaders().getFirst(k);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; a missing or non-object body is rejected as bad input. */
    JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(text());
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (Exception ignored) {
            // reported below
        }
        throw StubServer.fail(400, "BAD_REQUEST", "Request body must be a JSON object");
    }

    /** Fields of an urlencoded or multipart/form-data body. */
    Map<String, String> form() {
        Map<String, String> out = new HashMap<>();
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text().split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                out.put(m.group(1), value);
            }
        } else {
            Map<String, List<String>> pairs = new LinkedHashMap<>();
            parsePairs(text(), pairs);
            pairs.forEach((k, v) -> out.put(k, v.get(0)));
        }
        return out;
    }
}
