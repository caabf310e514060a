/*
 * Stand-in for the Tidy API: the in-memory state behind TidyApiServer (customers, sessions, check-ins, promotions,
 * vouchers, payments), seeded from seed.json, and the hooks the Aston Club stand-in shares.
 */
package stubs.tidy;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TidyState {

    public interface Listener {
        void onCheckInEvent(String customerId, String eventName, String checkInId, String transactionId);
    }

    /** A business failure: REST answers {"message","errorType"} with the status, GraphQL mutations error { message }. */
    public static class Fail extends RuntimeException {
        final int mStatus;
        final String mType;

        Fail(int status, String type, String message) {
            super(message);
            mStatus = status;
            mType = type;
        }
    }

    static class Session {
        String id, key, customerId, created;
    }

    static class Customer {
        String id, memberNumber, created, avatar, astonToken, pushToken, pendingPhone, code, resetToken, lastVisit;
        Map<String, Object> profile = new LinkedHashMap<>();
        int points, verificationEmails;
        double credits;
        boolean emailVerified, phoneVerified;
        List<Map<String, Object>> paymentMethods = new ArrayList<>(), history = new ArrayList<>(),
                inventory = new ArrayList<>(), messages = new ArrayList<>();
        Map<String, String> connections = new LinkedHashMap<>();
        Set<String> codes = new HashSet<>(), promotionsDone = new HashSet<>();
        CheckIn checkIn;
    }

    static class CheckIn {
        String id, number, locationId, locationName, start;
        Integer limit;
        Map<String, Object> card, transaction;
    }

    static class Seed {
        List<String> appKeys;
        double pointsPerDollar;
        Map<String, Object> merchant;
        Map<String, String> spendLabels;
        List<Map<String, Object>> cards, promotions, codes, menuItems, profileFields, messages;
        List<Customer> customers;
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final String mBaseUrl;
    private final Seed mSeed;
    private final Map<String, Customer> mCustomers = new LinkedHashMap<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, Map<String, Object>> mCustomerPromotions = new HashMap<>();
    private final Map<String, Map<String, Object>> mPayments = new HashMap<>();
    private final Map<String, byte[]> mPhotos = new HashMap<>();
    private final List<Map<String, Object>> mComments = new ArrayList<>(), mRatings = new ArrayList<>();
    private final Set<String> mNonces = new HashSet<>();
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextId = 1000, mNextDocket = 101;

    public TidyState(String baseUrl) {
        mBaseUrl = baseUrl;
        try (InputStream in = TidyState.class.getResourceAsStream("seed.json")) {
            mSeed = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Customer c : mSeed.customers) {
            c.astonToken = token("at-");
            mCustomers.put(c.id, c);
        }
    }

    // ---- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String iso(Instant t) {
        return ISO.format(t);
    }

    private static String now() {
        return iso(Instant.now());
    }

    private static String money(double v) {
        return String.format(Locale.US, "$%.2f", v);
    }

    private static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    private static boolean blank(Object s) {
        return s == null || s.toString().trim().isEmpty();
    }

    private String nextId(String prefix) {
        return prefix + mNextId++;
    }

    private String token(String prefix) {
        byte[] b = new byte[12];
        mRandom.nextBytes(b);
        return prefix + HexFormat.of().formatHex(b);
    }

    /** A deep copy of seed data with the customer's {email} and {memberNumber} filled in. */
    @SuppressWarnings("unchecked")
    private static Object fill(Object o, Customer c) {
        if (o instanceof String && c != null)
            return ((String) o).replace("{email}", String.valueOf(c.profile.get("EmailAddress"))).replace("{memberNumber}", c.memberNumber);
        if (o instanceof Map) {
            Map<String, Object> r = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> { if (!k.startsWith("_")) r.put(k, fill(v, c)); });
            return r;
        }
        if (o instanceof List) {
            List<Object> r = new ArrayList<>();
            for (Object v : (List<Object>) o) r.add(fill(v, c));
            return r;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) {
        return (T) fill(o, null);
    }

    private Customer customer(String cid) {
        return cid == null ? null : mCustomers.get(cid);
    }

    private Customer need(String cid) {
        Customer c = customer(cid);
        if (c == null) throw new Fail(403, "NOT_LOGGED_IN", "Please log in first");
        return c;
    }

    private Customer own(String cid, String pathId) {
        Customer c = need(cid);
        if (!c.id.equals(pathId) && !"me".equals(pathId)) throw new Fail(403, "FORBIDDEN", "You can only change your own account");
        return c;
    }

    private Customer byEmail(Object email) {
        for (Customer c : mCustomers.values())
            if (email != null && email.toString().trim().equalsIgnoreCase(str(c.profile.get("EmailAddress")))) return c;
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value, String what) {
        for (Map<String, Object> m : list) if (value != null && value.toString().equalsIgnoreCase(str(m.get(key)))) return m;
        throw new Fail(404, "NOT_FOUND", what + " was not found");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> location(String id) {
        List<Map<String, Object>> all = (List<Map<String, Object>>) mSeed.merchant.get("locations");
        return blank(id) ? all.get(0) : find(all, "id", id, "The location");
    }

    private Map<String, Object> card(Customer c, String id) {
        return find(c.paymentMethods, "id", id, "That payment method");
    }

    private boolean hasPayments() {
        for (Object l : (List<?>) mSeed.merchant.get("locations")) if (Boolean.TRUE.equals(((Map<?, ?>) l).get("hasPayments"))) return true;
        return false;
    }

    private boolean shows(Map<String, Object> m, Customer c, String locationId) {
        Object audience = m.get("audience"), locations = m.get("locations");
        if ("ANONYMOUS".equals(audience) && c != null || "MEMBER".equals(audience) && c == null) return false;
        if ("UNVERIFIED".equals(audience) && (c == null || c.emailVerified || blank(str(c.profile.get("EmailAddress"))))) return false;
        if (c != null && c.promotionsDone.contains(m.get("hideAfter"))) return false;
        return locations == null || blank(locationId) || ((List<?>) locations).contains(locationId);
    }

    private void fire(String customerId, String event, String checkInId, String transactionId) {
        for (Listener l : mListeners) l.onCheckInEvent(customerId, event, checkInId, transactionId);
    }

    // ---- sessions and REST

    synchronized boolean appKey(String key) {
        return mSeed.appKeys.contains(key);
    }

    /** Null for an anonymous caller (no session id); a Fail(401) for a session id that is not ours. */
    synchronized Session session(String sessionId, String key) {
        if (blank(sessionId)) return null;
        Session s = mSessions.get(sessionId);
        if (s == null || !s.key.equals(key)) throw new Fail(401, "INVALID_SESSION", "Your session has ended, please log in again");
        return s;
    }

    private Map<String, Object> open(Customer c) {
        Session s = new Session();
        s.id = token("s-");
        s.key = token("k-");
        s.customerId = c.id;
        s.created = now();
        mSessions.put(s.id, s);
        return map("sessionId", s.id, "sessionKey", s.key);
    }

    private Customer newCustomer() {
        Customer c = new Customer();
        c.id = nextId("cust-");
        c.memberNumber = String.valueOf(100200300 + mNextId);
        c.created = now();
        c.astonToken = token("at-");
        mCustomers.put(c.id, c);
        return c;
    }

    synchronized Map<String, Object> login(Map<String, Object> body) {
        Map<String, Object> b = new HashMap<>();
        body.forEach((k, v) -> b.put(k.toLowerCase(Locale.ROOT), v));
        if (b.containsKey("code")) {
            Customer c = customer(customerIdForAstonToken(str(b.get("code"))));
            if (c == null) throw new Fail(400, "INVALID_CODE", "That Aston Club sign-in is not valid");
            c.connections.putIfAbsent("ASTONCLUB", c.id);
            return open(c);
        }
        if (b.containsKey("facebooktoken") || b.containsKey("facebookid")) {
            String id = str(b.get("facebookid"));
            if (blank(id) || blank(b.get("facebooktoken"))) throw new Fail(400, "INVALID_FACEBOOK_LOGIN", "Facebook sign-in failed");
            for (Customer c : mCustomers.values()) if (id.equals(c.connections.get("FACEBOOK"))) return open(c);
            Customer c = newCustomer();
            c.connections.put("FACEBOOK", id);
            return open(c);
        }
        Customer c = byEmail(b.get("emailaddress"));
        if (c == null || b.get("password") == null || !Objects.equals(c.profile.get("Password"), b.get("password")))
            throw new Fail(400, "INVALID_CREDENTIALS", "Incorrect email or password");
        return open(c);
    }

    synchronized void signup(Map<String, Object> form) {
        if (blank(form.get("EmailAddress")) || blank(form.get("Password")))
            throw new Fail(400, "MISSING_FIELD", "Email address and password are required");
        if (byEmail(form.get("EmailAddress")) != null) throw new Fail(400, "EMAIL_IN_USE", "An account with this email already exists");
        setProfile(newCustomer(), form);
    }

    private void setProfile(Customer c, Map<String, Object> form) {
        form.forEach((k, v) -> {
            if (k.equals("Avatar")) c.avatar = str(v);
            else if (!k.equals("null")) c.profile.put(k, v);
        });
    }

    synchronized void editProfile(String cid, Map<String, Object> form) {
        Customer c = need(cid), other = byEmail(form.get("EmailAddress"));
        if (other != null && other != c) throw new Fail(400, "EMAIL_IN_USE", "An account with this email already exists");
        setProfile(c, form);
    }

    synchronized void resetPassword(String email) {
        Customer c = byEmail(email);
        if (c == null) throw new Fail(404, "NOT_FOUND", "No account uses that email address");
        c.resetToken = token("r-");
    }

    synchronized void resendVerification(String cid) {
        Customer c = need(cid);
        if (c.emailVerified) throw new Fail(400, "ALREADY_VERIFIED", "Your email address is already verified");
        c.verificationEmails++;
    }

    synchronized Map<String, Object> photoUpload(String cid) {
        need(cid);
        String t = token("p-");
        mPhotos.put(t, new byte[0]);
        return map("upload", mBaseUrl + "/uploads/" + t, "photoUrl", mBaseUrl + "/photos/" + t + ".jpg");
    }

    synchronized void putPhoto(String t, byte[] bytes) {
        if (!mPhotos.containsKey(t)) throw new Fail(404, "NOT_FOUND", "Unknown upload");
        mPhotos.put(t, bytes);
    }

    synchronized byte[] photo(String t) {
        return mPhotos.get(t);
    }

    synchronized Map<String, Object> redeemCode(String cid, String code) {
        Customer c = need(cid);
        Map<String, Object> v = find(mSeed.codes, "code", code, "That code");
        if (!c.codes.add(str(v.get("code")))) throw new Fail(400, "ALREADY_REDEEMED", "You have already used this code");
        c.points += ((Number) v.get("points")).intValue();
        if (v.get("item") != null) addItem(c, copy(v.get("item")), false);
        return map("title", v.get("title"), "message", v.get("message"));
    }

    private Map<String, Object> addItem(Customer c, Map<String, Object> item, boolean purchased) {
        Map<String, Object> i = map("inventoryItemId", nextId("inv-"), "title", item.get("title"), "imageUrl", item.get("imageUrl"),
                "purchased", purchased, "dateExpires", iso(Instant.now().plus(((Number) item.get("days")).longValue(), ChronoUnit.DAYS)));
        c.inventory.add(i);
        return i;
    }

    synchronized void connect(String cid, String pathId, Map<String, Object> body) {
        Customer c = own(cid, pathId);
        String type = str(body.get("type")), external = str(body.get("externalID"));
        if (blank(type)) throw new Fail(400, "MISSING_FIELD", "Which service?");
        if (c.connections.containsKey(type)) throw new Fail(400, "ALREADY_CONNECTED", "Already connected");
        for (Customer o : mCustomers.values())
            if (external != null && external.equals(o.connections.get(type)))
                throw new Fail(400, "CONNECTED_ELSEWHERE", "That account is linked to another member");
        c.connections.put(type, external == null ? str(body.get("authToken")) : external);
    }

    synchronized void disconnect(String cid, String pathId, String service) {
        if (own(cid, pathId).connections.remove(service) == null) throw new Fail(404, "NOT_CONNECTED", "Not connected");
    }

    synchronized void pushToken(String cid, String pathId, String token) {
        own(cid, pathId).pushToken = token;
    }

    synchronized Map<String, Object> startPromotion(String cid, String promotionId, String locationId) {
        Customer c = need(cid);
        Map<String, Object> p = find(mSeed.promotions, "id", promotionId, "That offer");
        if (Boolean.TRUE.equals(p.get("oncePerCustomer")) && c.promotionsDone.contains(promotionId))
            throw new Fail(400, "ALREADY_REDEEMED", "You have already claimed this offer");
        int cost = ((Number) p.get("pointsCost")).intValue();
        if (c.points < cost) throw new Fail(400, "NOT_ENOUGH_POINTS", "You need " + cost + " points for this offer");
        Map<String, Object> cp = map("customerPromotionId", nextId("cp-"), "dateCreated", now(),
                "dateExpires", iso(Instant.now().plus(1, ChronoUnit.HOURS)), "dateCompleted", null, "rewardType", p.get("rewardType"),
                "rewardAmount", p.get("rewardAmount"), "pointsAfterPurchase", c.points, "inventoryItem", null, "actions", copy(p.get("actions")),
                "_customer", c.id, "_promotion", p, "_state", "STARTED", "_location", locationId);
        mCustomerPromotions.put((String) cp.get("customerPromotionId"), cp);
        return copy(cp);
    }

    private Map<String, Object> started(String cid, String id) {
        Map<String, Object> cp = mCustomerPromotions.get(id);
        if (cp == null || !cp.get("_customer").equals(need(cid).id)) throw new Fail(404, "NOT_FOUND", "That offer was not found");
        if (!"STARTED".equals(cp.get("_state"))) throw new Fail(400, "NOT_STARTED", "This offer is already " + cp.get("_state"));
        return cp;
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> finishPromotion(String cid, String id) {
        Customer c = need(cid);
        Map<String, Object> cp = started(cid, id), p = (Map<String, Object>) cp.get("_promotion");
        if (!((List<?>) cp.get("actions")).isEmpty()) throw new Fail(400, "ACTIONS_PENDING", "Please finish the offer's steps first");
        int cost = ((Number) p.get("pointsCost")).intValue();
        if (c.points < cost) throw new Fail(400, "NOT_ENOUGH_POINTS", "You need " + cost + " points for this offer");
        c.points -= cost;
        double amount = ((Number) p.get("rewardAmount")).doubleValue();
        if ("POINTS".equals(p.get("rewardType"))) c.points += (int) amount;
        if ("CREDIT".equals(p.get("rewardType"))) c.credits += amount;
        if ("ITEM".equals(p.get("rewardType"))) cp.put("inventoryItem", addItem(c, copy(p.get("item")), cost > 0));
        cp.put("dateCompleted", now());
        cp.put("pointsAfterPurchase", c.points);
        cp.put("_state", "COMPLETED");
        c.promotionsDone.add((String) p.get("id"));
        return copy(cp);
    }

    synchronized void abandonPromotion(String cid, String id) {
        started(cid, id).put("_state", "ABANDONED");
    }

    synchronized void promotionAction(String cid, String id, Map<String, Object> body) {
        List<?> actions = (List<?>) started(cid, id).get("actions");
        if (actions.isEmpty()) throw new Fail(400, "NO_ACTION", "This offer has no step to complete");
        actions.remove(0);
    }

    synchronized List<Map<String, Object>> inventory(String cid) {
        return copy(need(cid).inventory);
    }

    synchronized void claim(String cid, String itemId, String locationId) {
        Customer c = need(cid);
        Map<String, Object> i = find(c.inventory, "inventoryItemId", itemId, "That offer");
        if (Instant.parse((String) i.get("dateExpires")).isBefore(Instant.now())) throw new Fail(400, "EXPIRED", "This offer has expired");
        c.inventory.remove(i);
    }

    synchronized void comment(String cid, Map<String, Object> body) {
        if (blank(body.get("text"))) throw new Fail(400, "MISSING_FIELD", "Please enter a message");
        mComments.add(map("customerId", cid, "title", body.get("title"), "text", body.get("text"), "created", now()));
    }

    // ---- GraphQL queries

    synchronized Map<String, Object> me(String cid) {
        Customer c = customer(cid);
        if (c == null) return null;
        Map<String, Object> p = c.profile;
        String dob = str(p.get("BirthDate"));
        return map("id", c.id, "created", c.created, "firstName", str(p.get("FirstName")), "lastName", str(p.get("LastName")),
                "gender", str(p.get("Gender")), "emailAddress", str(p.get("EmailAddress")), "phoneNumber", str(p.get("PhoneNumber")),
                "avatar", c.avatar, "dob", blank(dob) ? null : dob + "T00:00:00.000Z", "verified", c.emailVerified ? c.created : null,
                "pending", !c.emailVerified, "creditsFormatted", money(c.credits), "points", c.points, "paymentMethods", copy(c.paymentMethods),
                "hasPayments", hasPayments(), "isPaymentsVerified", c.phoneVerified, "hasPaymentMethod", !c.paymentMethods.isEmpty(),
                "canEditProfile", true);
    }

    synchronized Map<String, Object> session(Session s) {
        Customer c = s == null ? null : customer(s.customerId);
        if (c == null) return null;
        return map("id", s.id, "name", str(c.profile.get("FirstName")), "userId", c.id, "merchantId", merchantId(),
                "astonAccessToken", c.astonToken, "userRole", "CUSTOMER", "createdAt", s.created, "expiresAt", null);
    }

    synchronized Map<String, Object> merchant() {
        return copy(mSeed.merchant);
    }

    /** A client token for the card drop-in, bound to the customer; null when logged out. */
    synchronized String paymentsToken(String cid) {
        Customer c = customer(cid);
        if (c == null) return null;
        String json = new Gson().toJson(map("version", 2, "merchantId", merchantId(), "customerId", c.id, "authorizationFingerprint", token("")));
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    synchronized Map<String, Object> openCheckIn(String cid) {
        Customer c = customer(cid);
        return c == null || c.checkIn == null ? null : view(c.checkIn);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(CheckIn ci) {
        return ci.transaction == null ? List.of() : (List<Map<String, Object>>) ci.transaction.get("_lines");
    }

    private static double total(CheckIn ci) {
        double t = 0;
        for (Map<String, Object> l : lines(ci)) t += (Double) l.get("amount");
        return t;
    }

    private Map<String, Object> view(CheckIn ci) {
        double total = total(ci);
        List<Object> tx = new ArrayList<>(), items = new ArrayList<>();
        for (Map<String, Object> l : lines(ci)) items.add(map("name", l.get("name"), "amount", money((Double) l.get("amount"))));
        if (ci.transaction != null) {
            Map<String, Object> t = copy(ci.transaction);
            t.put("chargeTotal", money(total));
            t.put("lineItems", items);
            tx.add(t);
        }
        return map("id", ci.id, "number", ci.number, "locationName", ci.locationName, "chargeTotal", money(total),
                "limitRemaining", ci.limit == null ? null : money(ci.limit / 100.0 - total), "canUpdatePaymentMethod", true,
                "paymentMethod", copy(ci.card), "transactions", tx, "start", ci.start, "expires", null, "finish", null);
    }

    synchronized List<Object> cards(String cid, String locationId) {
        Customer c = customer(cid);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> card : mSeed.cards) if (shows(card, c, locationId)) out.add(fill(card, c));
        return out;
    }

    synchronized List<Object> spendOptions(String cid, String locationId, List<String> supported) {
        Customer c = customer(cid);
        Map<String, Object> l = location(locationId), preorder = copy(l.get("preorder"));
        List<Object> out = new ArrayList<>();
        String pre = c != null && c.phoneVerified ? "" : "CONNECT_";
        if (c != null && c.checkIn != null) out.add(option("VIEW_ACTIVE", null, false, c.checkIn.number));
        else {
            if (Boolean.TRUE.equals(l.get("hasPayments"))) out.add(option(pre + "IN_STORE", null, Boolean.TRUE.equals(l.get("hasLimit")), null));
            if (preorder != null) out.add(option(pre + "ORDER_AHEAD", preorder.get("url"), false, null));
        }
        out.removeIf(o -> supported != null && !supported.contains(((Map<?, ?>) o).get("action")));
        return out;
    }

    private Map<String, Object> option(String action, Object url, boolean hasLimit, String number) {
        return map("action", action, "label", mSeed.spendLabels.get(action), "url", url, "hasLimit", hasLimit, "number", number);
    }

    synchronized List<Object> menuItems(String cid) {
        Customer c = customer(cid);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : mSeed.menuItems) if (shows(m, c, null)) out.add(fill(m, c));
        return out;
    }

    synchronized List<Object> profileFields(String cid, String scope) {
        Customer c = customer(cid);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : mSeed.profileFields) {
            if (!((List<?>) f.get("scopes")).contains(scope)) continue;
            Map<String, Object> o = copy(f);
            o.put("value", c == null || "CREATE".equals(scope) || f.get("field") == null ? null : str(c.profile.get(f.get("field"))));
            out.add(o);
        }
        return out;
    }

    synchronized List<Object> spendHistory(String cid) {
        Customer c = customer(cid);
        return c == null ? List.of() : copy(c.history);
    }

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> messages(String cid) {
        Customer c = customer(cid);
        List<Map<String, Object>> out = copy(mSeed.messages);
        if (c != null) out.addAll((List<Map<String, Object>>) copy(c.messages));
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("created")).reversed());
        return out;
    }

    // ---- GraphQL mutations

    Map<String, Object> checkInTo(String cid, String locationId, String paymentMethodId, Integer limit) {
        Map<String, Object> result;
        CheckIn ci = new CheckIn();
        synchronized (this) {
            Customer c = need(cid);
            Map<String, Object> l = location(locationId);
            if (c.checkIn != null) throw new Fail(400, "ALREADY_CHECKED_IN", "You already have an open tab at " + c.checkIn.locationName);
            if (!Boolean.TRUE.equals(l.get("hasPayments"))) throw new Fail(400, "NO_PAYMENTS", l.get("name") + " does not take payments in the app");
            if (!c.phoneVerified) throw new Fail(400, "NOT_VERIFIED", "Please verify your phone number first");
            if (limit == null && Boolean.TRUE.equals(l.get("hasLimit"))) throw new Fail(400, "LIMIT_REQUIRED", "Please set a spending limit");
            ci.card = card(c, paymentMethodId);
            ci.id = nextId("ci-");
            ci.number = String.valueOf(mNextDocket++);
            ci.locationId = (String) l.get("id");
            ci.locationName = (String) l.get("name");
            ci.limit = limit;
            ci.start = now();
            c.checkIn = ci;
            result = map("checkIn", view(ci));
        }
        fire(cid, "checkin.opened", ci.id, null);
        return result;
    }

    Map<String, Object> updateCheckIn(String cid, String paymentMethodId) {
        Map<String, Object> result;
        CheckIn ci;
        synchronized (this) {
            Customer c = need(cid);
            ci = c.checkIn;
            if (ci == null) throw new Fail(400, "NO_CHECK_IN", "You have no open tab");
            ci.card = card(c, paymentMethodId);
            result = map("checkIn", view(ci));
        }
        fire(cid, "checkin.updated", ci.id, null);
        return result;
    }

    Map<String, Object> checkOut(String cid) {
        CheckIn ci;
        int points;
        synchronized (this) {
            Customer c = need(cid);
            ci = c.checkIn;
            if (ci == null) throw new Fail(400, "NO_CHECK_IN", "You have no open tab");
            double total = total(ci);
            points = (int) Math.floor(total * mSeed.pointsPerDollar + 1e-9);
            c.points += points;
            c.checkIn = null;
            c.lastVisit = ci.locationId;
            if (ci.transaction != null) {
                ci.transaction.put("state", "CLOSED");
                ci.transaction.put("finished", now());
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : lines(ci)) items.add(map("name", l.get("name"), "quantityText", "1", "amountText", money((Double) l.get("amount"))));
            c.history.add(0, map("location", ci.locationName, "timestamp", now(), "amountText", money(total), "amountLabel", "Total",
                    "subtotalText", money(total), "discountText", money(0), "pointsText", "+" + points, "pointsLabel", "Points",
                    "pointsTextDetail", points + " points earned", "items", items));
            c.messages.add(map("id", nextId("msg-"), "title", "Thanks for visiting " + ci.locationName,
                    "body", "You spent " + money(total) + " and earned " + points + " points.", "created", now()));
        }
        fire(cid, "checkin.closed", ci.id, ci.transaction == null ? null : (String) ci.transaction.get("id"));
        return map("pointsEarned", points);
    }

    synchronized Map<String, Object> rate(String cid, Integer rating) {
        Customer c = need(cid);
        if (rating == null || rating < 1 || rating > 5) throw new Fail(400, "INVALID_RATING", "Please choose from 1 to 5 stars");
        if (c.lastVisit == null) throw new Fail(400, "NO_VISIT", "There is no visit to rate");
        mRatings.add(map("customerId", c.id, "locationId", c.lastVisit, "rating", rating, "created", now()));
        c.lastVisit = null;
        return map();
    }

    synchronized Map<String, Object> addPaymentMethod(String cid, Map<String, Object> details) {
        Customer c = need(cid);
        String nonce = details == null ? null : str(details.get("nonce"));
        if (blank(nonce)) throw new Fail(400, "INVALID_NONCE", "No card details were received");
        if (!mNonces.add(nonce)) throw new Fail(400, "NONCE_USED", "This card was already added");
        String n = nonce.toLowerCase(Locale.ROOT), last4 = String.format("%04d", Math.floorMod(nonce.hashCode(), 10000));
        String type = n.contains("mastercard") ? "MasterCard" : n.contains("amex") ? "AmEx" : n.contains("paypal") ? "PayPal" : "Visa";
        Map<String, Object> pm = map("id", nextId("pm-"), "type", type, "name", type.equals("PayPal") ? "PayPal account" : type + " ending " + last4,
                "last4", last4, "expiry", "12/" + (Instant.now().atZone(ZoneOffset.UTC).getYear() + 3) % 100, "surcharge", 0.0);
        c.paymentMethods.add(pm);
        return map("paymentMethod", copy(pm));
    }

    synchronized Map<String, Object> removePaymentMethod(String cid, String paymentMethodId) {
        Customer c = need(cid);
        Map<String, Object> pm = card(c, paymentMethodId);
        if (c.checkIn != null && c.checkIn.card == pm) throw new Fail(400, "CARD_IN_USE", "This card is paying for your open tab");
        c.paymentMethods.remove(pm);
        return map();
    }

    synchronized Map<String, Object> requestPhoneVerification(String cid, String phoneNumber) {
        Customer c = need(cid);
        if (blank(phoneNumber)) throw new Fail(400, "INVALID_PHONE", "Please enter your mobile number");
        c.pendingPhone = phoneNumber.trim();
        c.code = String.format("%04d", mRandom.nextInt(10000));
        return map();
    }

    synchronized Map<String, Object> verifyPhone(String cid, String code) {
        Customer c = need(cid);
        if (c.pendingPhone == null) throw new Fail(400, "NO_CODE", "Please ask for a code first");
        if (!c.code.equals(code)) throw new Fail(400, "WRONG_CODE", "That code is not correct");
        c.profile.put("PhoneNumber", c.pendingPhone);
        c.phoneVerified = true;
        c.pendingPhone = null;
        return map();
    }

    synchronized Map<String, Object> authorizePayment(String cid, String cardId, Map<String, Object> order) {
        Customer c = need(cid);
        Map<String, Object> card = card(c, cardId);
        Object total = order == null ? null : order.get("total");
        if (!(total instanceof Number) || ((Number) total).doubleValue() <= 0) throw new Fail(400, "INVALID_ORDER", "The order has no total");
        String nonce = token("n-");
        mPayments.put(nonce, map("customerId", c.id, "cardId", card.get("id"), "total", total, "order", order, "created", now()));
        return map("nonce", nonce);
    }

    // ---- for the Aston Club stand-in and tests

    public String merchantId() {
        return (String) mSeed.merchant.get("id");
    }

    public void addListener(Listener l) {
        mListeners.add(l);
    }

    public synchronized String customerIdForAstonToken(String token) {
        for (Customer c : mCustomers.values()) if (c.astonToken.equals(token)) return c.id;
        return null;
    }

    public synchronized String pushToken(String customerId) {
        Customer c = customer(customerId);
        return c == null ? null : c.pushToken;
    }

    public synchronized String customerIdForEmail(String email) {
        Customer c = byEmail(email);
        return c == null ? null : c.id;
    }

    public synchronized Map<String, Object> astonCustomer(String customerId) {
        Customer c = customer(customerId);
        if (c == null) return null;
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> pm : c.paymentMethods)
            cards.add(map("id", pm.get("id"), "mask", "**** " + pm.get("last4"), "cardType", pm.get("type"), "isDefault", cards.isEmpty(),
                    "name", pm.get("name"), "last4", pm.get("last4")));
        return map("id", c.id, "firstName", str(c.profile.get("FirstName")), "lastName", str(c.profile.get("LastName")),
                "mobile", str(c.profile.get("PhoneNumber")), "verified", c.phoneVerified, "creditForMerchant", c.credits, "cards", cards);
    }

    /** Amounts in dollars; limit and limitRemaining are null when the tab has no limit. */
    public synchronized Map<String, Object> astonCheckIn(String customerId) {
        Customer c = customer(customerId);
        CheckIn ci = c == null ? null : c.checkIn;
        if (ci == null) return null;
        double total = total(ci);
        return map("id", ci.id, "number", ci.number, "name", ci.locationName, "cardId", ci.card.get("id"), "canUpdateCard", true,
                "tipRate", 0.0, "tipAmount", 0.0, "limit", ci.limit == null ? null : ci.limit / 100.0,
                "limitRemaining", ci.limit == null ? null : ci.limit / 100.0 - total, "chargeTotal", total);
    }

    /** Rings up a sale on the customer's open tab; throws IllegalStateException when there is none. */
    public void postTransaction(String customerId, String name, double amount) {
        String checkInId, transactionId;
        synchronized (this) {
            Customer c = customer(customerId);
            if (c == null || c.checkIn == null) throw new IllegalStateException("No open check-in for " + customerId);
            Map<String, Object> tx = c.checkIn.transaction;
            if (tx == null) c.checkIn.transaction = tx = map("id", nextId("tx-"), "state", "OPEN", "merchantName", mSeed.merchant.get("name"),
                    "created", now(), "updated", null, "finished", null, "_lines", new ArrayList<Map<String, Object>>());
            lines(c.checkIn).add(map("name", name, "amount", amount));
            tx.put("updated", now());
            checkInId = c.checkIn.id;
            transactionId = (String) tx.get("id");
        }
        fire(customerId, "transaction.updated", checkInId, transactionId);
    }

    public synchronized String lastVerificationCode(String customerId) {
        Customer c = customer(customerId);
        return c == null ? null : c.code;
    }

    public synchronized Map<String, Object> payment(String nonce) {
        return copy(mPayments.get(nonce));
    }

    public synchronized List<Map<String, Object>> comments() {
        return copy(mComments);
    }

    public synchronized List<Map<String, Object>> ratings() {
        return copy(mRatings);
    }

    public synchronized int verificationEmails(String customerId) {
        Customer c = customer(customerId);
        return c == null ? 0 : c.verificationEmails;
    }
}
