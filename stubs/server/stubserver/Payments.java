// Stand-in for the payments service (not reachable here): stored cards per member (add through
// initialize, the posted card form and assert; list, last used, delete), the payment methods of a
// store terminal, and order payments (initialize against the stored order's total, a payment page
// for a new card, a verification page for a card in an enrolled issuer range, authorize marks the
// order paid). Card numbers are checked (Luhn, expiry, CVV).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

final class Payments {
    private static final String P = "https://payments-service.example";

    /** An add-card or payment session, keyed by its token. */
    private static final class Session {
        long member;
        String kind, successUrl, failedUrl, abortUrl, orderId, state = "open";
        double amount;
        JsonObject card;
        boolean newCard;
        Instant expires;
    }

    private final StubServer s;
    private final Map<Long, List<JsonObject>> cards = new HashMap<>();
    private final Map<Long, String> lastUsed = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    Payments(StubServer s) {
        this.s = s;
        String H = "payments-service.example";
        s.on(H, "GET", "/storedCards", (r, p) -> cardList(s.loyalty.auth(r), false));
        s.on(H, "GET", "/storedCards/lastUse", (r, p) -> cardList(s.loyalty.auth(r), true));
        s.on(H, "POST", "/storedCards/initialize", (r, p) -> initAddCard(s.loyalty.auth(r), r.json()));
        s.on(H, "POST", "/storedCards/assert", (r, p) -> assertCard(s.loyalty.auth(r), str(r.json(), "token")));
        s.on(H, "DELETE", "/storedCards/([^/]+)", (r, p) -> delete(s.loyalty.auth(r), p[0]));
        s.on(H, "GET", "/cardform/([^/]+)", (r, p) -> formPage(p[0], "/cardform/"));
        s.on(H, "POST", "/cardform/([^/]+)", (r, p) -> postCardForm(p[0], r.form()));
        s.on(H, "GET", "/lookup/payment-method", (r, p) -> methods(r.q("terminalId")));
        s.on(H, "POST", "/(transaction|OtherPayment)/initialize", (r, p) -> initPayment(s.loyalty.auth(r), p[0], r.json()));
        s.on(H, "POST", "/(transaction|OtherPayment)/authorize", (r, p) -> authorize(s.loyalty.auth(r), r.json()));
        s.on(H, "GET", "/pay/([^/]+)", (r, p) -> formPage(p[0], "/pay/"));
        s.on(H, "POST", "/pay/([^/]+)", (r, p) -> payPage(p[0], r.form()));
        s.on(H, "GET", "/verify/([^/]+)", (r, p) -> StubServer.page("Verification", "<form method=\"post\" action=\"/verify/" + p[0] + "\"><button type=\"submit\">OK</button></form>"));
        s.on(H, "POST", "/verify/([^/]+)", (r, p) -> verify(p[0]));
    }

    void reset() {
        cards.clear();
        lastUsed.clear();
        sessions.clear();
    }

    private JsonObject cardsResponse(Loyalty.Member m, List<JsonObject> list) {
        return obj("cards", StubServer.arr(list), "outcomeCode", "0", "outcomeMessage", "Success", "outcomeUserMessage", null, "traderId", m.id);
    }

    private List<JsonObject> cardsOf(Loyalty.Member m) {
        return cards.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    private Object cardList(Loyalty.Member m, boolean lastOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cardsOf(m))
            if (!lastOnly || str(c, "cardToken").equals(lastUsed.get(m.id))) list.add(publicCard(c));
        return cardsResponse(m, list);
    }

    private static JsonObject publicCard(JsonObject c) {
        return obj("cardToken", c.get("cardToken"), "cardType", c.get("cardType"), "displayText", c.get("displayText"), "expiryDate", c.get("expiryDate"));
    }

    private Session newSession(Loyalty.Member m, String kind, JsonObject b) {
        Session x = new Session();
        x.member = m.id;
        x.kind = kind;
        x.successUrl = str(b, "successUrl");
        x.failedUrl = str(b, "failedUrl");
        x.abortUrl = str(b, "abortUrl");
        if (blank(x.successUrl) || blank(x.failedUrl)) throw fail(400, "PAY-1001", "successUrl and failedUrl are required");
        x.expires = Instant.now().plusSeconds(15 * 60);
        sessions.put(UUID.randomUUID().toString(), x);
        return x;
    }

    private String tokenOf(Session x) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) if (e.getValue() == x) return e.getKey();
        return null;
    }

    private Session session(String token, Loyalty.Member m) {
        Session x = token == null ? null : sessions.get(token);
        if (x == null || (m != null && x.member != m.id)) throw fail(404, "PAY-1002", "Unknown payment session");
        if (Instant.now().isAfter(x.expires)) throw fail(400, "PAY-1003", "The payment session has expired");
        return x;
    }

    private JsonObject initResponse(Session x, String redirect) {
        return obj("expiration", Loyalty.iso(x.expires), "outcomeCode", "0", "outcomeMessage", "Success",
                "outcomeUserMessage", null, "redirectUrl", redirect, "token", tokenOf(x));
    }

    private Object initAddCard(Loyalty.Member m, JsonObject b) {
        Session x = newSession(m, "addCard", b);
        return initResponse(x, P + "/cardform/" + tokenOf(x));
    }

    /** The card checked as a card scheme would: Luhn, month, not expired, CVV; null when invalid. */
    static JsonObject checkCard(Map<String, String> f) {
        String number = f.getOrDefault("CardNumber", "").replaceAll("[\\s-]", "");
        String cvv = f.getOrDefault("VerificationCode", "").trim();
        int month, year;
        try {
            month = Integer.parseInt(f.getOrDefault("ExpMonth", "").trim());
            year = Integer.parseInt(f.getOrDefault("ExpYear", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        if (year < 100) year += 2000;
        if (!number.matches("\\d{12,19}") || !cvv.matches("\\d{3,4}") || month < 1 || month > 12) return null;
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) return null;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        if (sum % 10 != 0) return null;
        String type = number.startsWith("4") ? "visa"
                : number.matches("5[1-5].*|2[2-7].*") ? "mastercard" : number.matches("3[47].*") ? "amex" : null;
        if (type == null) return null;
        // The expiry as the app reads it: the last moment of the card's month (an ISO date-time).
        String expiry = YearMonth.of(year, month).atEndOfMonth().atTime(23, 59, 59).toString() + "Z";
        return obj("cardType", type, "displayText", "**** **** **** " + number.substring(number.length() - 4),
                "expiryDate", expiry, "fingerprint", type + number + month + year);
    }

    private Object postCardForm(String token, Map<String, String> f) {
        Session x = session(token, null);
        if (!x.kind.equals("addCard") || !x.state.equals("open")) throw fail(400, "PAY-1004", "This card form was already used");
        x.card = checkCard(f);
        x.state = x.card == null ? "failed" : "posted";
        return obj("RedirectUrl", x.card == null ? x.failedUrl : x.successUrl);
    }

    private JsonObject store(Loyalty.Member m, JsonObject card) {
        for (JsonObject c : cardsOf(m)) if (str(c, "fingerprint").equals(str(card, "fingerprint"))) return c;
        JsonObject c = card.deepCopy();
        c.addProperty("cardToken", "ct_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        cardsOf(m).add(c);
        return c;
    }

    private Object assertCard(Loyalty.Member m, String token) {
        Session x = session(token, m);
        if (!x.kind.equals("addCard") || !x.state.equals("posted")) throw fail(400, "PAY-1005", "No valid card was posted for this session");
        x.state = "done";
        lastUsed.put(m.id, str(store(m, x.card), "cardToken"));
        return cardsResponse(m, cardsOf(m).stream().map(Payments::publicCard).toList());
    }

    private Object delete(Loyalty.Member m, String cardToken) {
        if (!cardsOf(m).removeIf(c -> str(c, "cardToken").equals(cardToken))) throw fail(404, "PAY-1006", "Unknown card");
        if (cardToken.equals(lastUsed.get(m.id))) lastUsed.remove(m.id);
        return cardsResponse(m, cardsOf(m).stream().map(Payments::publicCard).toList());
    }

    private Object methods(String terminalId) {
        JsonObject st = terminalId == null ? null : s.retail.storeByTerminal(terminalId);
        if (st == null) throw fail(404, "PAY-1010", "Unknown terminal " + terminalId);
        JsonElement list = st.get("paymentMethods");
        return obj("paymentMethods", list == null ? new JsonArray() : list);
    }

    /** Starts paying a stored order: a saved card goes straight to success, otherwise to the payment page. */
    private Object initPayment(Loyalty.Member m, String kind, JsonObject b) {
        JsonObject order = s.retail.order(m, str(b, "orderId"));
        if (order == null) throw fail(404, "PAY-1020", "Unknown order");
        if (order.get("paid").getAsBoolean()) throw fail(400, "PAY-1021", "This order is already paid");
        double total = order.getAsJsonObject("totals").get("total").getAsDouble();
        if (Math.abs(StubServer.num(b, "amount", -1) - total) > 0.005) throw fail(400, "PAY-1022", "The amount does not match the order total");
        Session x = newSession(m, kind, b);
        x.orderId = str(b, "orderId");
        x.amount = total;
        String cardToken = str(b, "cardToken");
        if (kind.equals("transaction") && !blank(cardToken)) {
            for (JsonObject c : cardsOf(m)) if (str(c, "cardToken").equals(cardToken)) x.card = c;
            if (x.card == null) throw fail(404, "PAY-1006", "Unknown card");
            x.state = "ready";
            return initResponse(x, x.successUrl);
        }
        return initResponse(x, P + "/pay/" + tokenOf(x));
    }

    private Object formPage(String token, String action) {
        Session x = session(token, null);
        String fields = x.kind.equals("OtherPayment") ? "<input type=\"hidden\" name=\"approve\" value=\"1\">"
                : "<input name=\"CardNumber\"><input name=\"ExpMonth\"><input name=\"ExpYear\"><input name=\"VerificationCode\">";
        return StubServer.page(x.kind.equals("addCard") ? "Add card" : "Payment " + String.format("%.2f", x.amount),
                "<form method=\"post\" action=\"" + action + token + "\">" + fields + "<button type=\"submit\">OK</button></form>");
    }

    /** The payment page's submit: redirects to the success or failed URL the app gave. */
    private Object payPage(String token, Map<String, String> f) {
        Session x = session(token, null);
        if (!x.state.equals("open")) throw fail(400, "PAY-1004", "This payment page was already used");
        if (x.kind.equals("OtherPayment")) {
            x.state = "1".equals(f.get("approve")) ? "ready" : "failed";
        } else {
            x.card = checkCard(f);
            x.newCard = x.card != null;
            x.state = x.card == null ? "failed" : enrolled(f.get("CardNumber")) ? "verify" : "ready";
        }
        String to = x.state.equals("ready") ? x.successUrl : x.state.equals("verify") ? P + "/verify/" + token : x.failedUrl;
        // The app posts the form itself (FromAjax) and reads where to go from the answer; a browser
        // is redirected.
        return "true".equals(f.get("FromAjax")) ? obj("RedirectUrl", to) : StubServer.Res.redirect(to);
    }

    /** A card in an issuer range of data/payments/config.json needs the cardholder's verification page first. */
    private boolean enrolled(String number) {
        String n = number.replaceAll("[\\s-]", "");
        for (JsonElement e : s.dataObject("payments/config.json").getAsJsonArray("verificationPrefixes")) if (n.startsWith(e.getAsString())) return true;
        return false;
    }

    /** The cardholder confirms on the verification page: the payment is ready and the browser goes to the success URL. */
    private Object verify(String token) {
        Session x = session(token, null);
        if (!x.state.equals("verify")) throw fail(400, "PAY-1007", "Nothing to verify for this payment");
        x.state = "ready";
        return StubServer.Res.redirect(x.successUrl);
    }

    private Object authorize(Loyalty.Member m, JsonObject b) {
        Session x = session(str(b, "token"), m);
        if (x.kind.equals("addCard")) throw fail(400, "PAY-1030", "Not a payment session");
        if (!x.state.equals("ready")) throw new StubServer.Fail(400, obj("outComeCode", "PAY-1031", "outComeMessage", "Payment declined",
                "outcomeUserMessage", "Payment declined", "processorResult", "05"));
        JsonObject order = s.retail.order(m, x.orderId);
        if (!Retail.openAt(s.retail.store(str(order, "locationId")), Instant.now()))
            throw new StubServer.Fail(400, obj("outComeCode", "PAY-1032", "outComeMessage", "The store is not taking orders",
                    "outcomeUserMessage", "The store is not taking orders", "processorResult", "12"));
        x.state = "done";
        JsonObject card = x.card;
        if (card != null && x.newCard && StubServer.num(b, "saveCard", 0) == 1) card = store(m, card);
        if (card != null && card.has("cardToken")) lastUsed.put(m.id, str(card, "cardToken"));
        String type = x.kind.equals("OtherPayment") ? "paypal" : "debitcard";
        s.retail.markPaid(order, obj("paymentType", type, "amount", x.amount,
                "issuer", card == null ? "paypal" : str(card, "cardType"), "paymentAcquiredSource", "mobile",
                "cardAccountIdentifier", card == null ? null : str(card, "displayText")));
        return StubServer.ok("0", "Authorised");
    }
}
