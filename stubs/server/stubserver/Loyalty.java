// Stand-in for the loyalty servers (not reachable here): loyalty.example tx-auth and tx-sub,
// rewards.example campaign enrolment and loyalty-api.example promo codes. Members register
// (pending until the mailed activation code is given), log on with their password plus a mailed
// verification code, get access tokens that expire and a master token that renews them, claim
// receipt codes for points, form squads and enrol in campaigns; all kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.blank;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class Loyalty {
    static final DateTimeFormatter TX_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final SecureRandom RND = new SecureRandom();

    static final class Member {
        long id;
        String email, password, language, shareCode;
        boolean active;
        JsonObject profile = new JsonObject();
        int balance;
        String virtualCard;
        JsonArray promoGroup = new JsonArray();
        String code, codeKind;
        Instant codeExpires;
        final List<JsonObject> transactions = new ArrayList<>();
        final Set<String> campaigns = new LinkedHashSet<>();
    }

    private static final class Session {
        final long member;
        Instant expires;

        Session(long member, Instant expires) {
            this.member = member;
            this.expires = expires;
        }
    }

    private static final class Squad {
        int id;
        String urn, name, note;
        long owner;
        Instant created;
        final List<Long> members = new ArrayList<>();
    }

    private final StubServer s;
    private final Map<Long, Member> members = new LinkedHashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Long> masterTokens = new HashMap<>();
    private final Map<String, String> mailbox = new HashMap<>();
    private final Map<String, JsonObject> claimedReceipts = new HashMap<>();
    private final List<JsonObject> passwordResets = new ArrayList<>();
    private final Map<Integer, Squad> squads = new LinkedHashMap<>();
    private long nextMember, nextTx;
    private int nextSquad, nextRequest;

    Loyalty(StubServer s) {
        this.s = s;
        reset();
        String L = "loyalty.example";
        s.on(L, "POST", "/tx-sub/validation", (r, p) -> validate(r.json()));
        s.on(L, "POST", "/tx-sub/registration", (r, p) -> register(r));
        s.on(L, "PUT", "/tx-sub/registration/(activation|verification)/([^/]+)", (r, p) -> confirm(p[0], p[1]));
        s.on(L, "POST", "/tx-sub/registration/resendCode", (r, p) -> resend(str(r.json(), "email")));
        s.on(L, "POST", "/tx-auth/auth/logon", (r, p) -> logon(r.json()));
        s.on(L, "POST", "/tx-auth/auth/v2/refresh", (r, p) -> refresh(str(r.json(), "masterToken")));
        s.on(L, "GET", "/tx-sub/members", (r, p) -> memberDto(auth(r)));
        s.on(L, "PATCH", "/tx-sub/members", (r, p) -> patch(auth(r), r.json()));
        s.on(L, "POST", "/tx-sub/password/forgotten", (r, p) -> forgotten(r));
        s.on(L, "POST", "/tx-sub/members/iou", (r, p) -> claim(auth(r), str(r.json(), "iou")));
        s.on(L, "GET", "/tx-sub/members/offers", (r, p) -> offers(auth(r)));
        s.on(L, "GET", "/tx-sub/transactions", (r, p) -> transactions(auth(r), r));
        s.on(L, "GET", "/tx-sub/transactions/(-?\\d+)", (r, p) -> transaction(auth(r), Long.parseLong(p[0])));
        s.on(L, "PUT", "/tx-sub/squad-groups", (r, p) -> createSquad(auth(r), r.json()));
        s.on(L, "POST", "/tx-sub/squad-groups/([^/]+)", (r, p) -> joinOrRename(auth(r), p[0], r.json()));
        s.on(L, "GET", "/tx-sub/squad-groups", (r, p) -> squadStatus(auth(r)));
        s.on(L, "POST", "/tx-sub/members/squad-group", (r, p) -> joinAsMember(auth(r), r.json()));
        s.on(L, "PUT", "/tx-sub/members/squad-group", (r, p) -> leave(auth(r), str(r.json(), "groupUrn")));
        s.on("rewards.example", "POST", "/tx-sub/campaign/enrol/([^/]+)", (r, p) -> enrol(auth(r), p[0]));
        s.on("loyalty-api.example", "GET", "/promoCode/me", (r, p) -> promoCodes(auth(r)));
    }

    void reset() {
        members.clear();
        tokens.clear();
        masterTokens.clear();
        mailbox.clear();
        claimedReceipts.clear();
        passwordResets.clear();
        squads.clear();
        nextMember = 100001;
        nextTx = 5000001;
        nextSquad = 1;
        nextRequest = 1;
    }

    String lastCode(String email) {
        return email == null ? null : mailbox.get(email.trim().toLowerCase());
    }

    void expireTokens() {
        Instant past = Instant.now().minusSeconds(1);
        tokens.values().forEach(t -> t.expires = past);
    }

    private JsonObject config() {
        return s.dataObject("loyalty/config.json");
    }

    static String iso(Instant t) {
        return DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(java.time.temporal.ChronoUnit.SECONDS));
    }

    // ---- tokens ----

    /** The member the request's Authorization header (with or without "Bearer ") belongs to. */
    Member auth(Req r) {
        String h = r.header("Authorization");
        if (blank(h)) throw fail(401, "FWB:AUTH:1", "Missing access token");
        String t = h.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Session sess = tokens.get(t);
        if (sess == null || !members.containsKey(sess.member)) throw fail(401, "FWB:AUTH:1", "Invalid access token");
        if (Instant.now().isAfter(sess.expires)) throw fail(401, "FWB:AUTH:2", "Access token expired");
        return members.get(sess.member);
    }

    /** The member of a valid, unexpired access token, else null. */
    Member tokenMember(String t) {
        Session sess = t == null ? null : tokens.get(t);
        return sess == null || Instant.now().isAfter(sess.expires) ? null : members.get(sess.member);
    }

    private Instant newExpiry() {
        return Instant.now().plusSeconds((long) StubServer.num(config(), "tokenTtlSeconds", 3600));
    }

    private String newToken(Member m, Instant exp) {
        String t = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(m.id);
        tokens.put(t, new Session(m.id, exp));
        return t;
    }

    private JsonObject signIn(Member m) {
        String master = UUID.randomUUID().toString();
        masterTokens.put(master, m.id);
        Instant exp = newExpiry();
        return obj("login", obj("exp", iso(exp), "masterToken", master, "token", newToken(m, exp)),
                "outComeCode", 0, "outComeMessage", "Success", "outComeUserMessage", null,
                "traderId", m.id, "flOldUser", 0);
    }

    private Object refresh(String master) {
        Long id = master == null ? null : masterTokens.get(master);
        if (id == null || !members.containsKey(id)) throw fail(401, "FWB:REFRESH:1", "Invalid master token");
        Member m = members.get(id);
        Instant exp = newExpiry();
        return obj("expiration", iso(exp), "module", "SUB_STORMBORN", "token", newToken(m, exp),
                "userId", m.id, "userName", m.email, "userType", "member");
    }

    // ---- registration and log-on ----

    Member byEmail(String email) {
        if (email == null) return null;
        for (Member m : members.values()) if (m.email.equalsIgnoreCase(email.trim())) return m;
        return null;
    }

    private JsonObject card(String number) {
        for (JsonElement c : s.dataArray("loyalty/cards.json"))
            if (str(c.getAsJsonObject(), "card").equals(number)) return c.getAsJsonObject();
        return null;
    }

    /** The promo group a code gives: a listed promo code, or another member's share code. */
    private JsonObject promoFor(String code) {
        for (JsonElement c : s.dataArray("loyalty/promocodes.json"))
            if (code.equalsIgnoreCase(str(c.getAsJsonObject(), "code"))) return c.getAsJsonObject();
        for (Member m : members.values())
            if (code.equalsIgnoreCase(m.shareCode)) return config().getAsJsonObject("referralGroup");
        return null;
    }

    private Object validate(JsonObject b) {
        String email = str(b, "email"), cardNo = str(b, "card"), access = str(b, "accessCode"), promo = str(b, "promoCode");
        // The codes the app maps to its fields: 21 e-mail, 22 access code, 23 promo code, 24 card number.
        if (blank(email) || !email.contains("@")) throw fail(400, "TRD:SUB_REG_PRE:21", "A valid e-mail address is required");
        if (byEmail(email) != null) throw fail(400, "TRD:SUB_REG_PRE:21", "This e-mail address is already registered");
        if (!blank(cardNo)) {
            JsonObject c = card(cardNo);
            if (c == null) throw fail(400, "TRD:SUB_REG_PRE:24", "Unknown card number");
            if (!str(c, "accessCode").equals(access)) throw fail(400, "TRD:SUB_REG_PRE:22", "The access code is wrong");
            for (Member m : members.values())
                if (cardNo.equals(m.virtualCard)) throw fail(400, "TRD:SUB_REG_PRE:24", "This card is already registered");
        }
        if (!blank(promo) && promoFor(promo) == null) throw fail(400, "TRD:SUB_REG_PRE:23", "Unknown promo code");
        return ok("0", "Valid");
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        validate(b);
        String password = str(b, "password");
        if (password == null || password.length() < 8) throw fail(400, "FWB:REGISTRATION:2", "Password too short");
        if (blank(str(b, "firstName"))) throw fail(400, "FWB:REGISTRATION:1", "First name is required");
        Member m = new Member();
        m.id = nextMember++;
        m.email = str(b, "email").trim().toLowerCase();
        m.password = password;
        m.language = r.header("Accept-Language");
        for (String k : new String[]{"birthDate", "countryId", "firstName", "lastName", "mobileCountryCode", "mobile"})
            if (b.has(k)) m.profile.add(k, b.get(k));
        m.profile.addProperty("email", m.email);
        m.profile.addProperty("postCode", str(b, "postcode"));
        JsonObject gdpr = new JsonObject();
        for (String k : new String[]{"channelApp", "channelEmail", "channelSMS", "typeCompetitions", "typeNews", "typeOffer"})
            gdpr.add(k, b.has(k) ? b.get(k) : com.google.gson.JsonNull.INSTANCE);
        m.profile.add("gdpr", gdpr);
        String cardNo = str(b, "card");
        if (!blank(cardNo)) {
            m.virtualCard = cardNo;
            m.balance = (int) StubServer.num(card(cardNo), "balance", 0);
        } else {
            m.virtualCard = String.format("6350%012d", m.id);
        }
        String promo = str(b, "promoCode");
        if (!blank(promo)) {
            JsonObject g = promoFor(promo);
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            m.promoGroup.add(obj("groupId", g.get("groupId"), "name", g.get("name"), "startDate", today + "T00:00:00Z",
                    "endDate", today.plusDays((long) StubServer.num(g, "days", 30)) + "T23:59:59Z"));
        }
        members.put(m.id, m);
        mail(m, "activation");
        return ok("0", "Registered; an activation code was sent");
    }

    private void mail(Member m, String kind) {
        String code;
        do {
            code = String.format("%06d", RND.nextInt(1_000_000));
        } while (memberWithCode(code) != null);
        m.code = code;
        m.codeKind = kind;
        m.codeExpires = Instant.now().plus(Duration.ofMinutes((long) StubServer.num(config(), "codeTtlMinutes", 30)));
        mailbox.put(m.email, code);
    }

    private Member memberWithCode(String code) {
        for (Member m : members.values()) if (code.equals(m.code)) return m;
        return null;
    }

    private Object confirm(String kind, String code) {
        Member m = memberWithCode(code);
        if (m == null || !kind.equals(m.codeKind) || Instant.now().isAfter(m.codeExpires))
            throw fail(400, kind.equals("activation") ? "FWB:ACTIVATION:1" : "FWB:VERIFICATION:1", "Unknown or expired code");
        m.code = null;
        m.active = true;
        return signIn(m);
    }

    private Object resend(String email) {
        Member m = byEmail(email);
        if (m == null) throw fail(404, "FWB:RESEND:1", "Unknown e-mail address");
        if (m.active && m.code == null) throw fail(400, "FWB:RESEND:2", "No code is pending for this account");
        mail(m, m.active ? "verification" : "activation");
        return obj("flActive", m.active ? 1 : 0, "outComeCode", "FWB:RESEND:0", "outcomeMessage", "A new code was sent");
    }

    private Object logon(JsonObject b) {
        Member m = byEmail(str(b, "username"));
        if (m == null || !m.password.equals(str(b, "password")))
            throw fail(400, "FWB:LOGON:1", "Wrong e-mail address or password");
        mail(m, m.active ? "verification" : "activation");
        return obj("flActive", m.active ? 1 : 0, "outComeCode", "0", "outcomeMessage", "A code was sent");
    }

    private Object forgotten(Req r) {
        String email = str(r.json(), "email");
        Member m = byEmail(email);
        if (m == null) throw fail(404, "FWB:PASSWORD:1", "Unknown e-mail address");
        passwordResets.add(obj("email", m.email, "language", r.header("Accept-Language"), "requested", iso(Instant.now())));
        return ok("0", "A password reset e-mail was sent");
    }

    // ---- member ----

    JsonObject memberDto(Member m) {
        JsonObject o = m.profile.deepCopy();
        o.addProperty("loyaltyBalance", m.balance);
        o.addProperty("virtualCard", m.virtualCard);
        o.add("promoGroup", m.promoGroup.deepCopy());
        o.addProperty("outComeCode", "0");
        return o;
    }

    private Object patch(Member m, JsonObject b) {
        for (String k : new String[]{"firstName", "lastName", "mobileCountryCode", "mobile", "postCode"})
            if (b.has(k) && !b.get(k).isJsonNull()) m.profile.add(k, b.get(k));
        if (b.has("gdpr") && b.get("gdpr").isJsonObject()) {
            JsonObject g = m.profile.getAsJsonObject("gdpr");
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("gdpr").entrySet())
                if (!e.getValue().isJsonNull()) g.add(e.getKey(), e.getValue());
        }
        return ok("0", "Profile updated");
    }

    // ---- receipts and transactions ----

    private Object claim(Member m, String iou) {
        String code = iou == null ? "" : iou.replaceAll("[\\s-]", "").toUpperCase();
        if (!code.matches("[0-9A-F]{20}")) throw fail(400, "FWB:IOU:1", "The receipt code is not valid");
        JsonObject receipt = null;
        for (JsonElement e : s.dataArray("loyalty/receipts.json"))
            if (str(e.getAsJsonObject(), "code").replace("-", "").equalsIgnoreCase(code)) receipt = e.getAsJsonObject();
        if (receipt == null) throw fail(404, "FWB:IOU:2", "No receipt has this code");
        if (claimedReceipts.containsKey(code)) throw fail(409, "FWB:IOU:3", "This receipt was already claimed");
        double amount = StubServer.num(receipt, "amount", 0);
        JsonObject rates = config().getAsJsonObject("pointsPerUnit");
        int points = (int) Math.floor(amount * StubServer.num(rates, str(receipt, "country"), 1));
        JsonObject tx = obj("transactionId", nextTx++, "transactionType", "IOU", "purchaseValue", amount,
                "transactionDate", LocalDateTime.now(ZoneOffset.UTC).format(TX_DATE), "loyaltyValue", points,
                "receipt", receipt);
        m.transactions.add(tx);
        m.balance += points;
        claimedReceipts.put(code, tx);
        return ok("FWB:IOU:0", points + " points added");
    }

    private Object transactions(Member m, Req r) {
        List<JsonObject> list = new ArrayList<>(m.transactions);
        list.sort((a, b) -> str(b, "transactionDate").compareTo(str(a, "transactionDate")));
        if (r.q("startDate") != null) {
            String from = parseDay(r.q("startDate"));
            list.removeIf(t -> str(t, "transactionDate").compareTo(from) < 0);
        } else {
            int n = r.q("lastNTransactions") == null ? 10 : Integer.parseInt(r.q("lastNTransactions"));
            if (list.size() > n) list = list.subList(0, n);
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : list) {
            JsonObject o = t.deepCopy();
            o.remove("receipt");
            out.add(o);
        }
        return obj("transactions", out);
    }

    /** The start of the day a startDate names, in the transactionDate format. */
    private static String parseDay(String v) {
        String d = v.trim();
        if (d.matches("\\d{2}[./-]\\d{2}[./-]\\d{4}.*")) d = d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
        if (!d.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw fail(400, "FWB:TRANSACTION:2", "Bad startDate " + v);
        return d.substring(0, 10) + "T00:00:00";
    }

    private Object transaction(Member m, long id) {
        for (JsonObject t : m.transactions) {
            if (t.get("transactionId").getAsLong() != id) continue;
            JsonObject rc = t.getAsJsonObject("receipt");
            int points = t.get("loyaltyValue").getAsInt();
            // The points the transaction earned, by the rule that gave them (the stub's only one: points per
            // unit spent; joined campaigns add none), and what it took off the balance; no stub transaction redeems a reward.
            JsonArray campaigns = new JsonArray();
            if (points > 0) campaigns.add(obj("name", str(config(), "purchaseCampaign"), "value", points));
            return obj("campaigns", campaigns, "cashier", str(rc, "cashier"), "merchantAddress", str(rc, "merchantAddress"),
                    "merchantName", str(rc, "merchantName"), "outComeCode", "0", "outComeMessage", "Success",
                    "processedDate", t.get("transactionDate"), "products", rc.get("products"),
                    "redeemedPoints", Math.max(0, -points), "transactionDate", str(rc, "date") == null ? t.get("transactionDate") : rc.get("date"),
                    "vouchers", new JsonArray());
        }
        throw fail(404, "FWB:TRANSACTION:1", "Unknown transaction");
    }

    // ---- offers, campaigns, promo codes ----

    private Object offers(Member m) {
        JsonArray out = new JsonArray();
        String country = str(m.profile, "countryId");
        Instant now = Instant.now();
        for (JsonElement e : s.dataArray("loyalty/offers.json")) {
            JsonObject o = e.getAsJsonObject();
            if (country != null && o.has("countryId") && !country.equals(str(o, "countryId"))) continue;
            if (o.has("endDate") && Instant.parse(str(o, "endDate")).isBefore(now)) continue;
            JsonArray detail = new JsonArray();
            JsonObject c = o.has("contentId") ? s.cms.content(o.get("contentId").getAsInt()) : null;
            if (c != null) detail.add(s.cms.expand(c, 0));
            o.remove("contentId");
            o.remove("countryId");
            o.add("offerDetail", detail);
            o.addProperty("traderId", m.id);
            out.add(o);
        }
        return obj("offers", out, "outComeCode", "0", "outComeMessage", "Success");
    }

    private Object enrol(Member m, String code) {
        if (!s.cms.campaignExists(code)) throw fail(404, "FWB:CAMPAIGN:1", "Unknown campaign");
        if (!m.campaigns.add(code)) throw fail(400, "FREQ_CAMPAIGN_CP:CAMP_ENROL:10", "Already enrolled");
        return ok("200", "Success");
    }

    private Object promoCodes(Member m) {
        if (m.shareCode == null) {
            String c;
            do {
                c = Long.toString(Math.abs(RND.nextLong()) % 2176782336L, 36).toUpperCase();
            } while (promoFor(c) != null);
            m.shareCode = ("000000" + c).substring(c.length());
        }
        JsonArray out = new JsonArray();
        out.add(obj("promoCodeType", 1, "code", m.shareCode, "codeTypeName", "referral", "appliedDate", null,
                "codeStatusId", 1, "id", m.id, "status", "active"));
        return out;
    }

    // ---- squads ----

    private Squad squadOf(Member m) {
        for (Squad q : squads.values()) if (q.members.contains(m.id)) return q;
        return null;
    }

    private boolean squadWithUrn(String urn) {
        for (Squad q : squads.values()) if (q.urn.equalsIgnoreCase(urn)) return true;
        return false;
    }

    private Squad squadByUrn(String urn) {
        for (Squad q : squads.values()) if (q.urn.equalsIgnoreCase(urn)) return q;
        throw fail(404, "FWB:SQUAD:2", "Unknown squad");
    }

    private JsonObject groups(Squad q) {
        JsonArray g = new JsonArray();
        g.add(obj("groupName", q.name, "groupId", q.id, "groupUrn", q.urn));
        return obj("outComeCode", "0", "outComeUserMessage", null, "requestId", nextRequest++, "groups", g, "outComeMessage", "Success");
    }

    private Object createSquad(Member m, JsonObject b) {
        if (blank(str(b, "groupName"))) throw fail(400, "FWB:SQUAD:4", "A squad name is required");
        if (squadOf(m) != null) throw fail(409, "FWB:SQUAD:1", "Already in a squad");
        Squad q = new Squad();
        q.id = nextSquad++;
        // The squad code members type to join: six letters and digits, as the app's join screen takes.
        String c;
        do {
            c = Long.toString(Math.abs(RND.nextLong()) % 2176782336L, 36).toUpperCase();
            c = ("000000" + c).substring(c.length());
        } while (squadWithUrn(c));
        q.urn = c;
        q.name = str(b, "groupName");
        q.note = str(b, "note");
        q.owner = m.id;
        q.created = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        q.members.add(m.id);
        squads.put(q.id, q);
        return groups(q);
    }

    private void join(Member m, Squad q) {
        Squad mine = squadOf(m);
        if (mine == q) return;
        if (mine != null) throw fail(409, "FWB:SQUAD:1", "Already in a squad");
        if (q.members.size() >= (int) StubServer.num(config().getAsJsonObject("squad"), "max", 4))
            throw fail(409, "FWB:SQUAD:3", "This squad is full");
        q.members.add(m.id);
    }

    /** A member renames its squad; anyone else joins it. */
    private Object joinOrRename(Member m, String urn, JsonObject b) {
        Squad q = squadByUrn(urn);
        if (q.members.contains(m.id)) {
            if (blank(str(b, "groupName"))) throw fail(400, "FWB:SQUAD:4", "A squad name is required");
            q.name = str(b, "groupName");
            if (b.has("note")) q.note = str(b, "note");
        } else {
            join(m, q);
        }
        return groups(q);
    }

    private Object joinAsMember(Member m, JsonObject b) {
        Squad q = blank(str(b, "groupUrn")) && b.has("groupId") ? squads.get(b.get("groupId").getAsInt()) : squadByUrn(String.valueOf(str(b, "groupUrn")));
        if (q == null) throw fail(404, "FWB:SQUAD:2", "Unknown squad");
        join(m, q);
        JsonArray ms = new JsonArray();
        ms.add(obj("groupId", q.id, "groupUrn", q.urn, "groupName", q.name));
        return obj("outComeCode", "0", "outComeUserMessage", null, "outComeMessage", "Joined", "memberships", ms);
    }

    private Object leave(Member m, String urn) {
        Squad q = blank(urn) ? squadOf(m) : squadByUrn(urn);
        if (q == null || !q.members.remove(m.id)) throw fail(403, "FWB:SQUAD:5", "Not a member of this squad");
        if (q.members.isEmpty()) squads.remove(q.id);
        else if (q.owner == m.id) q.owner = q.members.get(0);
        return ok("0", "Left the squad");
    }

    private Object squadStatus(Member m) {
        Squad q = squadOf(m);
        if (q == null) throw fail(404, "FWB:ENQUIRY:8", "Not in a squad");
        JsonObject cfg = config().getAsJsonObject("squad");
        int required = (int) StubServer.num(cfg, "required", 2);
        boolean full = q.members.size() >= required;
        Instant start = q.created, end = start.plus(Duration.ofDays((long) StubServer.num(cfg, "promotionDays", 7)));
        Instant now = Instant.now();
        int earned = 0;
        JsonArray names = new JsonArray();
        for (long id : q.members) {
            Member x = members.get(id);
            names.add(str(x.profile, "firstName"));
            for (JsonObject t : x.transactions) {
                Instant at = LocalDateTime.parse(str(t, "transactionDate"), TX_DATE).toInstant(ZoneOffset.UTC);
                if (!at.isBefore(start) && !at.isAfter(end)) earned += t.get("loyaltyValue").getAsInt();
            }
        }
        int activity = now.isAfter(end) ? 2 : full ? 1 : 0;
        return obj("flActive", full ? 1 : 0, "outComeUserMessage", null, "loyaltyPointsEarned", earned,
                "requiredGroupMemberNumber", required, "maxGroupMemberNumber", (int) StubServer.num(cfg, "max", 4),
                "promotionTimeStart", iso(start), "promotionActivityStatus", activity, "outComeMessage", "Success",
                "groupMemberCount", q.members.size(), "outComeCode", "0", "groupName", q.name,
                "lastRefreshDate", iso(now), "groupMemberNames", names, "loyaltyBalance", m.balance,
                "groupUrn", q.urn, "groupMembership", q.owner == m.id ? "owner" : "member",
                "promotionTimeEnd", iso(end), "status", activity, "createDate", iso(start));
    }
}
