/*
 * Keeps the whole shop in memory. The constructor reads the catalogue, stores and page content
 * once from three JSON files, and everything that requests create (users, tokens, OTPs, carts,
 * orders and card balances) lives in maps that are lost with the object. Each handler takes a Req
 * and returns either a JSON value or a Reply. A handler signals an error by throwing Fail, which
 * carries a status and a body. Time comes from now(), which advanceClock can shift, so token
 * expiry, OTP lifetime, slot availability and order status follow that offset instead of the wall
 * clock alone.
 */
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The state and rules behind the shop backend's stand-in: the catalogue and stores read from the
 * data files, and the accounts, tokens, one-time passwords, carts and orders that requests create.
 * Every handler takes a request and returns the JSON value of a 200 reply, or throws {@link Fail}.
 */
final class Shop {
    static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    private static final int TOKEN_SECONDS = 43199;
    private static final String EXPRESS_MODE = "home-ED-delivery";
    private static final String STANDARD_MODE = "home-HD-delivery";

    /** An error reply: its status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static final class Product {
        String code, name, brand, category, description, ean, variantLabel, variantQualifier;
        Product base;
        double price, wasPrice;
        int stock, minQty = 1;
        boolean express;
        List<Object> notIn = List.of();
        final List<Product> variants = new ArrayList<>();
        final List<Map<String, Object>> reviews = new ArrayList<>();

        double price() { return variants.isEmpty() ? price : variants.get(0).price; }
        double wasPrice() { return variants.isEmpty() ? wasPrice : variants.get(0).wasPrice; }
        int stock() { return variants.isEmpty() ? stock : variants.stream().mapToInt(v -> v.stock).sum(); }
    }

    static final class User {
        String uid, customerId, firstName, lastName, phone, password, dob, gender, titleCode, area;
        String deliveryMethod = "HOME_DELIVERY", slot, slotType;
        boolean optinEmail, optinSms, happinessTerms;
        double points;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<String, Map<String, String>> wishlists = new LinkedHashMap<>();
        final Set<String> pushTokens = new LinkedHashSet<>();
    }

    record Token(String access, String refresh, User user, long expires) {}

    static final class Line {
        Product p;
        int qty;
        boolean express;
        Double frozenPrice;

        double price() { return frozenPrice != null ? frozenPrice : p.price; }
    }

    static final class Cart {
        String code, guid, area, note, name, description;
        User owner;
        boolean saved;
        long saveTime;
        double points;
        Map<String, Object> address, billing;
        final List<Line> lines = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>();
        final List<Map<String, Object>> cardTx = new ArrayList<>();
    }

    static final class Card {
        String kind, number, pin, barcode;
        double balance;
    }

    static final class Order {
        String code, cartCode, cartGuid, payment, slot, slotLabel;
        User owner;
        long placed;
        Totals totals;
        Map<String, Object> address;
        List<Line> lines;
        List<Map<String, Object>> cardTx;
        List<String> vouchers;
        double pointsUsed;
    }

    record Totals(double sub, double savings, double promo, double voucher, double standardDelivery, double expressDelivery,
                  double total, double tax, double cards, double food, double rupees, double due, int units,
                  List<Map<String, Object>> promotions) {
        double delivery() { return standardDelivery + expressDelivery; }
        double discounts() { return promo + voucher; }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> settings, country, cms;
    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Map<String, Object>> promotions, vouchers, cities, areas, stores;
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    private final Map<String, User> happinessSessions = new HashMap<>();
    private final Map<String, Long> verifiedPhones = new HashMap<>();
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private long clockOffset;
    private int nextId = 1000;

    Shop(Path dir) throws IOException {
        Map<String, Object> cat = obj(read(dir.resolve("catalogue.json")));
        settings = obj(cat.get("settings"));
        for (Map<String, Object> c : maps(cat.get("categories"))) categories.put(str(c.get("code")), c);
        for (Map<String, Object> p : maps(cat.get("products"))) addProduct(p, null);
        promotions = maps(cat.get("promotions"));
        vouchers = maps(cat.get("vouchers"));
        for (Map<String, Object> c : maps(cat.get("cards"))) {
            Card card = new Card();
            card.kind = str(c.get("kind"));
            card.number = str(c.get("number"));
            card.pin = str(c.get("pin"));
            card.barcode = str(c.get("barcode"));
            card.balance = num(c.get("balance"));
            cards.add(card);
        }
        Map<String, Object> st = obj(read(dir.resolve("stores.json")));
        country = obj(st.get("country"));
        cities = maps(st.get("cities"));
        areas = maps(st.get("areas"));
        stores = maps(st.get("stores"));
        cms = obj(read(dir.resolve("cms.json")));
    }

    private static Object read(Path p) throws IOException {
        return Json.parse(Files.readString(p, StandardCharsets.UTF_8));
    }

    private void addProduct(Map<String, Object> d, Product base) {
        Product p = new Product();
        p.code = str(d.get("code"));
        p.base = base;
        p.name = base == null ? str(d.get("name")) : base.name;
        p.brand = base == null ? str(d.get("brand")) : base.brand;
        p.category = base == null ? str(d.get("category")) : base.category;
        p.description = base == null ? str(d.get("description")) : base.description;
        p.ean = str(d.get("ean"));
        p.price = num(d.get("price"));
        p.wasPrice = num(d.get("wasPrice"));
        p.stock = (int) num(d.get("stock"));
        p.minQty = d.containsKey("minOrderQuantity") ? (int) num(d.get("minOrderQuantity")) : 1;
        p.express = base == null ? bool(d.get("express")) : base.express;
        if (d.get("notIn") != null) p.notIn = list(d.get("notIn"));
        if (base != null) {
            p.notIn = base.notIn;
            p.variantQualifier = d.containsKey("size") ? "size" : "displayWt";
            p.variantLabel = str(d.get(p.variantQualifier));
            base.variants.add(p);
        }
        products.put(p.code, p);
        if (d.get("variants") != null) for (Map<String, Object> v : maps(d.get("variants"))) addProduct(v, p);
    }

    // ---- small helpers -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static List<Map<String, Object>> maps(Object o) { return list(o).stream().map(Shop::obj).toList(); }

    static String str(Object o) { return o == null ? null : o.toString(); }

    static double num(Object o) { return o == null || "".equals(o) ? 0 : o instanceof Number n ? n.doubleValue() : Double.parseDouble(o.toString()); }

    static boolean bool(Object o) { return o instanceof Boolean b ? b : "true".equalsIgnoreCase(str(o)); }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    /** An ordered JSON object from key/value pairs; pairs whose value is null are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Fail fail(int status, String type, String message) {
        return new Fail(status, m("errors", List.of(m("message", message, "type", type))));
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    Map<String, Object> price(double v) {
        String cur = str(settings.get("currency"));
        return m("currencyIso", cur, "currency", cur, "value", round(v), "priceType", "BUY",
                "formattedValue", String.format(Locale.ENGLISH, "\u20b9%,.2f", v));
    }

    long now() { return System.currentTimeMillis() + clockOffset; }

    void advanceClock(long millis) { clockOffset += millis; }

    String iso(long millis) { return Instant.ofEpochMilli(millis).atZone(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")); }

    private String newId() { return String.valueOf(++nextId); }

    static String phone(String s) {
        if (s == null) return null;
        String d = s.replaceAll("\\D", "");
        return d.length() < 10 ? null : "+91" + d.substring(d.length() - 10);
    }

    static String otpKey(String k) { return k.contains("@") ? k.trim().toLowerCase(Locale.ROOT) : phone(k); }

    // ---- tokens, users and one-time passwords ----------------------------------------------------

    private Token newToken(User user) {
        Token t = new Token(UUID.randomUUID().toString(), user == null ? null : UUID.randomUUID().toString(), user,
                now() + TOKEN_SECONDS * 1000L);
        tokens.put(t.access(), t);
        if (t.refresh() != null) refreshTokens.put(t.refresh(), t);
        return t;
    }

    Token token(Req r) {
        String v = r.bearer();
        Token t = v == null ? null : tokens.get(v);
        return t == null || t.expires() < now() ? null : t;
    }

    private static Fail unauthorized() { return fail(401, "InvalidTokenError", "Invalid access token"); }

    User findUser(String id) {
        if (blank(id)) return null;
        String k = id.trim().toLowerCase(Locale.ROOT);
        if (users.containsKey(k)) return users.get(k);
        String ph = phone(id);
        return users.values().stream().filter(u -> id.equals(u.customerId) || (ph != null && ph.equals(u.phone)))
                .findFirst().orElse(null);
    }

    /** The user a path's {u} names: null for "anonymous" and for a cart guid, else the token's own user. */
    private User pathUser(Req r) {
        String u = r.var("u");
        if ("anonymous".equals(u)) return null;
        Cart byGuid = carts.get(u);
        if (byGuid != null && u.equals(byGuid.guid)) return byGuid.owner;
        Token t = token(r);
        if (t == null || t.user() == null) throw unauthorized();
        if ("current".equals(u) || findUser(u) == t.user()) return t.user();
        throw unauthorized();
    }

    private User namedUser(Req r) {
        User u = pathUser(r);
        if (u == null) throw unauthorized();
        return u;
    }

    private void issueOtp(String key) {
        // Four digits, as the app's OTP fields take.
        String code = String.format("%04d", random.nextInt(10_000));
        otps.put(key, new String[]{code, String.valueOf(now() + 10 * 60_000)});
        lastOtps.put(key, code);
        // The code is only written to standard output and nothing is sent to a phone or mailbox,
        // so callers read it there or through lastOtp().
        System.out.println("[backend stand-in] one-time password for " + key + ": " + code);
    }

    private boolean checkOtp(String key, String code) {
        String[] o = key == null ? null : otps.get(key);
        if (o == null || code == null || now() > Long.parseLong(o[1]) || !o[0].equals(code.trim())) return false;
        otps.remove(key);
        return true;
    }

    String lastOtp(String key) { return lastOtps.get(otpKey(key)); }

    List<Map<String, Object>> feedback() { return List.copyOf(feedback); }
    List<String> pushTokens(String uid) { User u = findUser(uid); return u == null ? List.of() : List.copyOf(u.pushTokens); }

    Object oauthToken(Req r) {
        String grant = r.param("grant_type");
        User user = null;
        if ("password".equals(grant)) {
            user = findUser(r.param("username"));
            if (user == null || !user.password.equals(r.param("password"))) throw oauthError("invalid_grant", "Bad credentials");
        } else if ("refresh_token".equals(grant)) {
            Token old = refreshTokens.remove(r.param("refresh_token"));
            if (old == null || !users.containsValue(old.user())) throw oauthError("invalid_grant", "Invalid refresh token");
            tokens.remove(old.access());
            user = old.user();
        } else if (!"client_credentials".equals(grant)) {
            throw oauthError("unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        Token t = newToken(user);
        return m("access_token", t.access(), "token_type", "bearer", "refresh_token", t.refresh(),
                "expires_in", TOKEN_SECONDS, "scope", blank(r.param("scope")) ? "basic" : r.param("scope"));
    }

    private static Fail oauthError(String error, String description) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : new String[]{"access_token", "expires_in", "scope", "token_type"}) b.put(k, null);
        b.put("error", error);
        b.put("error_description", description);
        return new Fail(400, b);
    }

    private Map<String, Object> otpLogin(User u) {
        Token t = newToken(u);
        return m("accessToken", t.access(), "refreshToken", t.refresh(), "uid", u.uid, "customerId", u.customerId, "email", u.uid);
    }

    Object validatePhone(Req r) {
        User u = findUser(phone(r.param("mobileNumber", "phoneNumber")));
        if (u != null) issueOtp(u.phone);
        return u != null;
    }

    Object validatePhoneV2(Req r) {
        return (Boolean) validatePhone(r) ? "OTP_SENT" : "CUSTOMER_NOT_FOUND";
    }

    Object sendOtp(Req r) {
        String p = phone(r.param("mobileNumber", "phoneNumber"));
        if (p == null) throw new Fail(400, m("status", "INVALID_MOBILE_NUMBER"));
        issueOtp(p);
        return m("status", bool(r.param("isResend")) ? "OTP_RESENT" : "OTP_SENT");
    }

    Object verifyOtp(Req r) {
        String p = phone(str(r.body().get("mobileNumber")));
        if (!checkOtp(p, str(r.body().get("otp")))) throw new Fail(400, m("status", "INVALID_OTP"));
        verifiedPhones.put(p, now() + 30 * 60_000);
        return m("status", "VERIFIED");
    }

    Object otpLogin(Req r) {
        String p = phone(r.param("mobileNumber", "phoneNumber"));
        User u = findUser(p);
        if (u == null || !checkOtp(p, r.param("otp"))) throw new Fail(401, m());
        return otpLogin(u);
    }

    Object otpRefresh(Req r) {
        Token old = refreshTokens.get(str(r.body().get("refreshToken")));
        if (old == null || old.user() != findUser(str(r.body().get("uid"))) || !users.containsValue(old.user()))
            throw new Fail(401, m());
        refreshTokens.remove(old.refresh());
        tokens.remove(old.access());
        return otpLogin(old.user());
    }

    private boolean phoneVerified(String p) { return verifiedPhones.getOrDefault(p, 0L) >= now(); }

    Object validateEmail(Req r) {
        String email = r.param("email", "emailId");
        if (blank(email) || !email.contains("@"))
            throw new Fail(400, m("errors", List.of(m("message", "Invalid e-mail address", "type", "ValidationError", "subject", "email"))));
        return m("customerExist", users.containsKey(email.trim().toLowerCase(Locale.ROOT)), "hybrisCustomer", true);
    }

    private static Fail validation(String subject, String message) {
        return new Fail(400, m("errors", List.of(m("message", message, "reason", "invalid", "subject", subject,
                "subjectType", "parameter", "type", "ValidationError"))));
    }

    Object signUp(Req r) {
        Map<String, Object> b = r.body();
        String uid = str(b.get("uid")), p = phone(str(b.get("mobilePhone")));
        if (blank(uid) || !uid.contains("@")) throw validation("uid", "A valid e-mail address is needed");
        if (blank(str(b.get("password")))) throw validation("password", "A password is needed");
        if (p == null) throw validation("mobilePhone", "A valid mobile number is needed");
        if (findUser(uid) != null || findUser(p) != null)
            throw new Fail(400, m("errors", List.of(m("message", "A customer with this e-mail or mobile number exists", "type", "DuplicateUidError", "subject", "uid"))));
        if (!phoneVerified(p)) throw validation("mobilePhone", "The mobile number has not been verified");
        User u = new User();
        u.uid = uid.trim().toLowerCase(Locale.ROOT);
        u.customerId = newId();
        u.phone = p;
        u.password = str(b.get("password"));
        u.firstName = str(b.get("firstName"));
        u.lastName = str(b.get("lastName"));
        u.optinEmail = bool(b.get("optinEmail"));
        u.optinSms = bool(b.get("optinSms"));
        u.happinessTerms = bool(b.get("happinessTermsCheck"));
        u.points = num(settings.get("welcomePoints"));
        users.put(u.uid, u);
        return userJson(u);
    }

    private static String fullName(User u) {
        return ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
    }

    // The mobile number goes without its country code, which the app adds.
    private Map<String, Object> userJson(User u) {
        return m("uid", u.uid, "displayUid", u.uid, "customerId", u.customerId, "name", fullName(u),
                "firstName", u.firstName, "lastName", u.lastName, "mobilePhone", u.phone.substring(3), "titleCode", u.titleCode,
                "optinEmail", u.optinEmail, "optinSms", u.optinSms, "happinessTermsCheck", u.happinessTerms,
                "dob", u.dob, "gender", u.gender, "type", "Customer", "hybrisCustomer", true, "loyaltyEnable", true,
                "currency", m("active", true, "digits", 2, "isocode", settings.get("currency"), "name", "Indian Rupee", "symbol", "\u20b9"),
                "language", m("active", true, "isocode", "en", "name", "English", "nativeName", "English"));
    }

    Object forgotPassword(Req r) {
        User u = findUser(r.param("userId", "emailId", "email"));
        if (u == null) throw new Fail(404, m("status", "USER_NOT_FOUND", "message", "No customer has this e-mail address"));
        issueOtp(u.uid);
        return m("status", "OTP_SENT", "message", "A one-time password was sent to the registered mobile number");
    }

    Object resetPassword(Req r) {
        User u = findUser(str(r.body().get("uid")));
        String pw = str(r.body().get("newPassword"));
        if (u == null || !checkOtp(u.uid, str(r.body().get("otp")))) throw new Fail(400, m("status", "INVALID_OTP"));
        if (blank(pw)) throw new Fail(400, m("status", "INVALID_PASSWORD"));
        u.password = pw;
        return m("status", "SUCCESS");
    }

    Object getUser(Req r) { return userJson(namedUser(r)); }

    Object editUser(Req r) {
        User u = namedUser(r);
        Map<String, Object> b = r.body();
        String p = b.containsKey("mobilePhone") ? phone(str(b.get("mobilePhone"))) : u.phone;
        if (p == null) throw validation("mobilePhone", "A valid mobile number is needed");
        if (!p.equals(u.phone)) {
            if (findUser(p) != null) throw validation("mobilePhone", "Another customer has this mobile number");
            if (!phoneVerified(p)) throw validation("mobilePhone", "The mobile number has not been verified");
        }
        u.phone = p;
        if (b.containsKey("firstName")) u.firstName = str(b.get("firstName"));
        if (b.containsKey("lastName")) u.lastName = str(b.get("lastName"));
        if (b.containsKey("optinEmail")) u.optinEmail = bool(b.get("optinEmail"));
        if (b.containsKey("optinSms")) u.optinSms = bool(b.get("optinSms"));
        if (b.containsKey("dob")) u.dob = str(b.get("dob"));
        if (b.containsKey("gender")) u.gender = str(b.get("gender"));
        return userJson(u);
    }

    Object deleteUser(Req r) {
        User u = namedUser(r);
        users.remove(u.uid);
        tokens.values().removeIf(t -> t.user() == u);
        refreshTokens.values().removeIf(t -> t.user() == u);
        carts.values().removeIf(c -> c.owner == u);
        return m();
    }

    Object changePassword(Req r) {
        User u = namedUser(r);
        if (!u.password.equals(r.param("old", "oldPassword")))
            throw new Fail(400, m("errors", List.of(m("message", "The old password is incorrect", "type", "PasswordMismatchError"))));
        if (blank(r.param("new", "newPassword"))) throw new Fail(400, m("errors", List.of(m("message", "A new password is needed", "type", "ValidationError"))));
        u.password = r.param("new", "newPassword");
        return new Reply(202, java.util.Collections.singletonMap("errors", null));
    }

    Object titles(Req r) { return m("titles", settings.get("titles")); }

    Object submitFeedback(Req r) {
        Map<String, Object> b = r.body();
        String text = str(b.getOrDefault("comment", b.get("feedback")));
        if (blank(text)) throw validation("comment", "Feedback text is needed");
        feedback.add(b);
        return m("status", "success");
    }

    Object pushToken(Req r) {
        String id = r.param("fcmId", "fcmToken", "token");
        if (blank(id)) throw validation("fcmId", "A device token is needed");
        namedUser(r).pushTokens.add(id);
        return m();
    }

    // ---- places: cities, areas, stores, preferences, slots ---------------------------------------

    private Map<String, Object> city(String code) {
        return cities.stream().filter(c -> c.get("code").equals(code)).findFirst().orElse(null);
    }

    private Map<String, Object> area(String code) {
        return areas.stream().filter(a -> a.get("code").equals(code)).findFirst().orElse(null);
    }

    private Map<String, Object> areaJson(Map<String, Object> a) {
        return m("code", a.get("code"), "name", a.get("name"), "isocode", a.get("postalCode"), "expressServiceable", a.get("express"));
    }

    private Map<String, Object> cityJson(Map<String, Object> c, boolean withDistrict) {
        boolean express = areas.stream().anyMatch(a -> a.get("city").equals(c.get("code")) && bool(a.get("express")));
        Map<String, Object> j = m("code", c.get("code"), "expressServiceable", express, "isocode", c.get("isocode"),
                "isocodeShort", c.get("isocodeShort"), "name", c.get("name"), "countryIso", country.get("isocode"));
        // The pin code a city is looked up by is that of its first area.
        areas.stream().filter(a -> a.get("city").equals(c.get("code"))).findFirst().ifPresent(a -> j.put("pinCode", a.get("postalCode")));
        j.put("alternateName", c.get("alternateName"));
        if (withDistrict) j.put("district", m("code", c.get("district"), "name", c.get("district"), "countryIso", country.get("isocode"),
                "state", m("code", c.get("stateIso"), "isocode", c.get("stateIso"), "name", c.get("state"), "countryIso", country.get("isocode"))));
        return j;
    }

    Object cities(Req r) {
        return m("luluCities", cities.stream().map(c -> cityJson(c, false)).toList());
    }

    Object searchAreas(Req r) {
        String pin = str(r.body().get("isocode")), key = str(r.body().get("areaSearchKey"));
        return m("luluAreas", areas.stream()
                .filter(a -> blank(pin) || a.get("postalCode").equals(pin.trim()))
                .filter(a -> blank(key) || str(a.get("name")).toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT)))
                .map(this::areaJson).toList());
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Object areaByGps(Req r) {
        double lat = num(r.param("latitude")), lon = num(r.param("longitude"));
        Map<String, Object> a = areas.stream().min(Comparator.comparingDouble(x -> km(lat, lon, num(x.get("latitude")), num(x.get("longitude"))))).orElseThrow();
        if (km(lat, lon, num(a.get("latitude")), num(a.get("longitude"))) > 25) throw new Fail(404, m());
        Map<String, Object> j = areaJson(a);
        j.put("postalCode", a.get("postalCode"));
        j.put("type", "AREA");
        j.put("city", cityJson(city(str(a.get("city"))), true));
        return j;
    }

    Object storeList(Req r) {
        boolean here = !blank(r.param("latitude")) && !blank(r.param("longitude"));
        double lat = num(r.param("latitude")), lon = num(r.param("longitude"));
        List<Map<String, Object>> sorted = new ArrayList<>(stores);
        if (here) sorted.sort(Comparator.comparingDouble(s -> km(lat, lon, num(s.get("latitude")), num(s.get("longitude")))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : sorted) {
            Map<String, Object> a = area(str(s.get("area"))), c = city(str(a.get("city")));
            List<Object> days = new ArrayList<>();
            for (String d : new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"})
                days.add(m("weekDay", d, "closed", false, "openingTime", time((int) num(s.get("opens"))), "closingTime", time((int) num(s.get("closes")))));
            var features = obj(s.get("features")).entrySet().stream().map(e -> m("key", e.getKey(), "value", e.getValue())).toList();
            out.add(m("name", s.get("name"), "displayName", s.get("displayName"), "url", "/store/" + s.get("name"),
                    "formattedDistance", here ? String.format(Locale.ENGLISH, "%.1f km", km(lat, lon, num(s.get("latitude")), num(s.get("longitude")))) : null,
                    "geoPoint", m("latitude", s.get("latitude"), "longitude", s.get("longitude")),
                    "isTaxiPickUpAvailable", s.get("taxiPickUp"), "maxExpressLineItem", s.get("maxExpressLineItem"),
                    "features", m("entry", features), "openingHours", m("code", s.get("name") + "-hours", "weekDayOpeningList", days),
                    "storeImages", List.of(m("format", "store", "url", "medias/store-" + s.get("name") + ".png")),
                    "address", m("line1", s.get("line1"), "town", c.get("name"), "postalCode", a.get("postalCode"),
                            "formattedAddress", s.get("line1") + ", " + a.get("name") + ", " + c.get("name") + " " + a.get("postalCode"),
                            "country", m("isocode", country.get("isocode"), "name", country.get("name"), "isAppEnabled", true, "isCncEnabled", true),
                            "luluArea", areaJson(a), "luluCity", cityJson(c, false))));
        }
        int page = (int) num(r.param("currentPage")), size = 10;
        return m("stores", out.subList(Math.min(out.size(), page * size), Math.min(out.size(), page * size + size)),
                "sourceLatitude", here ? lat : null, "sourceLongitude", here ? lon : null,
                "pagination", m("currentPage", page, "pageSize", size, "totalPages", (out.size() + size - 1) / size, "totalResults", out.size()));
    }

    private static Map<String, Object> time(int hour) {
        return m("hour", hour, "minute", 0, "formattedHour", String.format(Locale.ENGLISH, "%d:00 %s", hour % 12 == 0 ? 12 : hour % 12, hour < 12 ? "AM" : "PM"));
    }

    Object savePreferences(Req r) {
        User u = pathUser(r);
        Map<String, Object> a = area(str(r.body().get("areaCode")));
        if (a == null) throw validation("areaCode", "Unknown delivery area");
        String method = blank(str(r.body().get("deliveryMethod"))) ? "HOME_DELIVERY" : str(r.body().get("deliveryMethod"));
        if (u != null) {
            u.area = str(a.get("code"));
            u.deliveryMethod = method;
        }
        Map<String, Object> c = city(str(a.get("city")));
        Map<String, Object> location = areaJson(a);
        location.put("postalCode", a.get("postalCode"));
        location.put("city", cityJson(c, true));
        return m("isocode", country.get("isocode"), "name", country.get("name"), "isAppEnabled", true, "isCncEnabled", true,
                "currency", m("isocode", settings.get("currency"), "symbol", "\u20b9", "active", true, "digits", 2, "name", "Indian Rupee"),
                "cities", cities.stream().map(x -> cityJson(x, false)).toList(),
                "preference", m("currentLocation", location, "deliveryMethod", method));
    }

    /** Slots of the coming days; a slot is open while it starts more than an hour from now and has room. */
    private List<Map<String, Object>> slotDays(User u, String type) {
        boolean express = type != null && type.toUpperCase(Locale.ROOT).startsWith("EXPRESS");
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZONE);
        List<Map<String, Object>> days = new ArrayList<>();
        boolean nearestGiven = false;
        for (int d = 0; d < (express ? 1 : (int) num(settings.get("slotDays"))); d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            List<Object> slots = new ArrayList<>();
            for (Object label : list(settings.get("slots"))) {
                String range = str(label), id = slotId(day, range);
                long taken = orders.stream().filter(o -> id.equals(o.slot)).count();
                int left = (int) (num(settings.get("slotCapacity")) - taken);
                boolean open = day.atTime(java.time.LocalTime.parse(range.substring(0, 5))).isAfter(now.plusHours(1)) && left > 0;
                boolean nearest = open && !nearestGiven;
                nearestGiven |= nearest;
                boolean selected = u != null && id.equals(u.slot);
                slots.add(m("slot", range, "slotId", id, "startTime", range.substring(0, 5), "endTime", range.substring(8),
                        "deliveryDate", day.toString(), "dayName", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH),
                        "dayOfMonth", day.getDayOfMonth(), "month", day.getMonthValue(), "year", day.getYear(), "available", open, "isAvailable", open,
                        "slotCapacity", Math.max(left, 0), "slotSelected", selected, "isSelected", selected,
                        "slotType", express ? "EXPRESS" : "HOME_DELIVERY", "nearest", nearest, "soldOut", left <= 0));
            }
            days.add(m("dayName", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH),
                    "date", day.toString(), "availableSlots", slots, "slots", slots));
        }
        return days;
    }

    private static String slotId(LocalDate day, String range) {
        return day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + range.substring(0, 5).replace(":", "");
    }

    private Map<String, Object> findSlot(User u, String id) {
        for (Map<String, Object> d : slotDays(u, null))
            for (Map<String, Object> s : maps(d.get("availableSlots"))) if (s.get("slotId").equals(id)) return s;
        return null;
    }

    Object deliverySlots(Req r) {
        return m("deliverySlots", slotDays(pathUser(r), r.param("deliveryType")));
    }

    Object saveSlot(Req r) {
        User u = pathUser(r);
        Map<String, Object> s = findSlot(u, r.param("slot"));
        if (s == null || !bool(s.get("available"))) throw new Fail(400, false);
        if (u != null) {
            u.slot = r.param("slot");
            u.slotType = r.param("deliveryType");
        }
        return true;
    }

    // ---- addresses ---------------------------------------------------------------------------------

    private Map<String, Object> address(User u, String id) {
        return u.addresses.stream().filter(a -> a.get("id").equals(id)).findFirst()
                .orElseThrow(() -> fail(404, "UnknownIdentifierError", "Address not found"));
    }

    /** Fills the area, city, country and derived names of an address from its area code. */
    private void completeAddress(Map<String, Object> a) {
        Map<String, Object> ar = area(str(obj(a.get("luluArea")).get("code")));
        if (a.get("luluArea") != null && ar == null) throw validation("luluArea", "Unknown delivery area");
        if (ar != null) {
            Map<String, Object> c = city(str(ar.get("city")));
            a.put("luluArea", areaJson(ar));
            a.put("luluCity", cityJson(c, false));
            a.put("postalCode", ar.get("postalCode"));
            if (blank(str(a.get("town")))) a.put("town", c.get("name"));
        }
        a.put("country", m("isocode", country.get("isocode"), "name", country.get("name")));
        a.put("formattedAddress", Arrays.asList(a.get("line1"), a.get("line2"), a.get("town"), a.get("postalCode")).stream()
                .filter(x -> x != null && !x.toString().isBlank()).map(Object::toString).collect(Collectors.joining(", ")));
        a.put("addressId", a.get("id"));
        a.put("isDefault", a.get("defaultAddress"));
        a.put("addressLine1", a.get("line1"));
        a.put("addressLine2", a.get("line2"));
    }

    private void makeDefault(User u, Map<String, Object> a) {
        for (Map<String, Object> x : u.addresses) {
            x.put("defaultAddress", x == a);
            x.put("isDefault", x == a);
        }
    }

    Object addresses(Req r) { return m("addresses", namedUser(r).addresses); }

    Object addAddress(Req r) {
        User u = namedUser(r);
        Map<String, Object> a = new LinkedHashMap<>(r.body());
        if (blank(str(a.get("line1")))) throw validation("line1", "The first address line is needed");
        a.put("id", newId());
        a.put("shippingAddress", true);
        a.put("visibleInAddressBook", true);
        completeAddress(a);
        u.addresses.add(a);
        if (u.addresses.size() == 1 || bool(a.get("defaultAddress"))) makeDefault(u, a);
        else a.put("defaultAddress", false);
        return a;
    }

    Object updateAddress(Req r) {
        User u = namedUser(r);
        Map<String, Object> a = address(u, r.var("id")), changed = new LinkedHashMap<>(a);
        r.body().forEach((k, v) -> { if (v != null && !k.equals("id")) changed.put(k, v); });
        completeAddress(changed);
        a.putAll(changed);
        if (bool(r.body().get("defaultAddress"))) makeDefault(u, a);
        return m();
    }

    Object deleteAddress(Req r) {
        User u = namedUser(r);
        Map<String, Object> a = address(u, r.var("id"));
        u.addresses.remove(a);
        if (bool(a.get("defaultAddress")) && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
        return m();
    }

    // ---- catalogue ---------------------------------------------------------------------------------

    private String department(String category) {
        Map<String, Object> c = categories.get(category);
        while (c != null && c.get("parent") != null) c = categories.get(str(c.get("parent")));
        return c == null ? "GROCERY" : str(c.get("department"));
    }

    private boolean inCategory(Product p, String code) {
        for (String c = p.category; c != null; c = str(categories.get(c).get("parent"))) if (c.equals(code)) return true;
        return false;
    }

    private static String stockStatus(int stock) { return stock <= 0 ? "outOfStock" : stock < 5 ? "lowStock" : "inStock"; }

    private static String discount(double price, double was) {
        return was > price ? String.valueOf(Math.round((was - price) * 100 / was)) : "0";
    }

    private List<Object> images(Product p) {
        String url = "medias/" + (p.base == null ? p.code : p.base.code) + ".png";
        return List.of(m("format", "product", "imageType", "PRIMARY", "url", url, "altText", p.name),
                m("format", "zoom", "imageType", "GALLERY", "url", url, "altText", p.name),
                m("format", "thumbnail", "imageType", "PRIMARY", "url", url, "altText", p.name));
    }

    private Map<String, Object> variantJson(Product v) {
        return m("code", v.code, "url", "/p/" + v.code, "displayWt", v.variantLabel.replaceAll(" .*", ""),
                "displayUnit", v.variantLabel.replaceAll("^\\S+ ?", ""),
                "packQuantity", 1, "discountValue", discount(v.price, v.wasPrice), "wasPrice", v.wasPrice > 0 ? String.valueOf(v.wasPrice) : null,
                "priceData", m("currencyIso", settings.get("currency"), "value", v.price, "formattedValue", price(v.price).get("formattedValue"),
                        "wasPrice", v.wasPrice > 0 ? String.valueOf(v.wasPrice) : null),
                "stock", m("stockLevel", v.stock, "stockLevelStatus", stockStatus(v.stock)),
                "variantOptionQualifiers", List.of(m("name", v.variantQualifier, "qualifier", v.variantQualifier, "value", v.variantLabel)));
    }

    /** One product in the union of the shapes the app's product models read. */
    Map<String, Object> productJson(Product p) {
        int stock = p.stock();
        double avg = p.reviews.stream().filter(x -> x.get("rating") != null).mapToDouble(x -> num(x.get("rating"))).average().orElse(0);
        Map<String, Object> c = categories.get(p.category);
        Map<String, Object> j = m("code", p.code, "name", p.variantLabel == null ? p.name : p.name + " " + p.variantLabel,
                "brand", p.brand, "description", p.description, "summary", p.description, "url", "/p/" + p.code, "eanCode", p.ean,
                "images", images(p), "price", price(p.price()),
                "wasPrice", p.wasPrice() > 0 ? String.valueOf(p.wasPrice()) : null,
                "wasPriceNF", p.wasPrice() > 0 ? String.valueOf(p.wasPrice()) : null,
                "discountValue", discount(p.price(), p.wasPrice()), "discount", discount(p.price(), p.wasPrice()),
                "stock", m("stockLevel", stock, "stockLevelStatus", stockStatus(stock)), "stockLevel", stock, "inStock", stock > 0,
                "isAvailableForExpress", p.express, "purchasable", p.variants.isEmpty() && stock > 0, "availableForPickup", false,
                "categories", List.of(m("code", p.category, "name", c.get("name"), "url", "/c/" + p.category)),
                "departmentType", department(p.category), "category", department(p.category), "orderType", department(p.category),
                "averageRating", round(avg), "numberOfReviews", p.reviews.size(), "minOrderQuantity", p.minQty,
                "deliveryModes", p.express ? List.of(m("code", STANDARD_MODE), m("code", EXPRESS_MODE)) : List.of(m("code", STANDARD_MODE)),
                "badgeIcons", List.of());
        Product base = p.base != null ? p.base : p.variants.isEmpty() ? null : p;
        if (base != null) {
            var options = base.variants.stream().map(this::variantJson).toList();
            j.put("baseProduct", base.code);
            j.put("variantType", base.variants.get(0).variantQualifier.equals("size") ? "LuluSizeVariantProduct" : "LuluPackVariantProduct");
            j.put("variantOptions", options);
            j.put("baseOptions", List.of(m("variantType", j.get("variantType"), "options", options,
                    "selected", variantJson(p.base != null ? p : base.variants.get(0)))));
            // The product list's shape of the same variants: packs (by weight) or sizes.
            boolean sizes = base.variants.get(0).variantQualifier.equals("size");
            j.put("itemType", sizes ? "LuluSizeVariantProduct" : "LuluPackVariantProduct");
            j.put(sizes ? "sizeVariants" : "packVariants", base.variants.stream().map(v -> {
                String[] weight = v.variantLabel.split(" ", 2);
                return m("code", v.code, "name", v.name + " " + v.variantLabel, "discount", discount(v.price, v.wasPrice),
                        "wasPrice", v.wasPrice > 0 ? price(v.wasPrice).get("formattedValue") : null, "price", m("value", v.price), "size", v.variantLabel,
                        "noOfItems", weight[0], "unitType", weight.length > 1 ? weight[1] : null, "pieceCount", 1);
            }).toList());
        }
        return j;
    }

    private Product product(String code) {
        Product p = code == null ? null : products.get(code);
        if (p == null) throw fail(404, "UnknownIdentifierError", "Product '" + code + "' not found");
        return p;
    }

    Object productDetails(Req r) {
        Product p = products.get(r.var("code"));
        if (p == null) throw new Fail(404, m());
        Map<String, Object> j = productJson(p);
        j.put("reviews", p.reviews);
        // A variant's own page offers its siblings as base options only.
        if (p.base != null) j.remove("variantOptions");
        j.put("classifications", List.of(m("code", "general", "name", "General", "features", List.of(
                m("code", "brand", "name", "Brand", "featureValues", List.of(m("value", p.brand)))))));
        return j;
    }

    Object flixProduct(Req r) {
        Product p = product(r.var("id"));
        return m("event", "matchhit", "product_id", department(p.category).equals("ELECTRONICS") ? "flix-" + p.code : null);
    }

    Object flixContent(Req r) {
        Product p = product(r.var("id").replaceFirst("^flix-", ""));
        return html(200, p.name, "<h1>" + p.name + "</h1><p>" + p.brand + "</p><p>" + p.description + "</p>");
    }

    Object barcode(Req r) {
        Product p = products.values().stream().filter(x -> r.var("ean").equals(x.ean)).findFirst()
                .orElseThrow(() -> fail(404, "UnknownIdentifierError", "No product has this barcode"));
        return productJson(p);
    }

    Object references(Req r) {
        Product p = product(r.var("code"));
        Product key = p.base != null ? p.base : p;
        List<Product> out = new ArrayList<>();
        String type = r.param("referenceType");
        if ("CROSSELLING".equalsIgnoreCase(type)) {
            // Bought together: products that share orders with this one, most often first.
            Map<Product, Integer> count = new HashMap<>();
            for (Order o : orders)
                if (o.lines.stream().anyMatch(l -> (l.p.base != null ? l.p.base : l.p) == key))
                    for (Line l : o.lines) if ((l.p.base != null ? l.p.base : l.p) != key) count.merge(l.p, 1, Integer::sum);
            count.entrySet().stream().sorted(Map.Entry.<Product, Integer>comparingByValue().reversed()).forEach(e -> out.add(e.getKey()));
        }
        String parent = str(categories.get(key.category).get("parent"));
        products.values().stream().filter(x -> x.base == null && x != key && !out.contains(x))
                .filter(x -> x.category.equals(key.category) || (parent != null && inCategory(x, parent)))
                .sorted(Comparator.comparing((Product x) -> !x.category.equals(key.category))).forEach(out::add);
        return m("references", out.stream().limit(10).map(x -> m("referenceType", blank(type) ? "SIMILAR" : type, "target", productJson(x)))
                .toList());
    }

    private static final List<String[]> SORTS = List.of(new String[]{"relevance", "Relevance"}, new String[]{"name-asc", "Name (A-Z)"},
            new String[]{"name-desc", "Name (Z-A)"}, new String[]{"price-asc", "Price (low to high)"},
            new String[]{"price-desc", "Price (high to low)"}, new String[]{"discount-desc", "Discount"});

    private boolean matches(Product p, String text) {
        String hay = (p.name + " " + p.brand + " " + p.description + " " + categories.get(p.category).get("name")).toLowerCase(Locale.ROOT);
        return Arrays.stream(text.toLowerCase(Locale.ROOT).split("\\s+")).allMatch(hay::contains);
    }

    private static String queryOf(String text, String sort, List<String[]> filters) {
        StringBuilder b = new StringBuilder(text).append(':').append(sort);
        for (String[] f : filters) b.append(':').append(f[0]).append(':').append(f[1]);
        return b.toString();
    }

    private Map<String, Object> queryJson(String q) {
        return m("query", m("value", q), "url", "/search?q=" + java.net.URLEncoder.encode(q, StandardCharsets.UTF_8));
    }

    /** Product search on a query "text:sort:facet:value:facet:value", with facets, sorts and paging. */
    Object search(Req r) {
        String[] parts = (r.param("query") == null ? "" : r.param("query")).split(":", -1);
        String text = parts[0].trim(), sort = parts.length > 1 && !parts[1].isBlank() ? parts[1] : "relevance";
        List<String[]> filters = new ArrayList<>();
        for (int i = 2; i + 1 < parts.length; i += 2) if (!parts[i].isBlank()) filters.add(new String[]{parts[i], parts[i + 1]});
        Predicate<Product> keep = p -> p.base == null && (text.isEmpty() || matches(p, text));
        for (String[] f : filters) {
            Predicate<Product> k = keep;
            keep = switch (f[0]) {
                case "category" -> k.and(p -> inCategory(p, f[1]));
                case "brand" -> k.and(p -> p.brand.equals(f[1]));
                case "price" -> k.and(p -> p.price() >= num(f[1].split("-")[0]) && p.price() <= num(f[1].split("-")[1]));
                default -> k;
            };
        }
        List<Product> found = new ArrayList<>(products.values().stream().filter(keep).toList());
        Comparator<Product> order = switch (sort) {
            case "name-asc" -> Comparator.comparing(p -> p.name);
            case "name-desc" -> Comparator.comparing((Product p) -> p.name).reversed();
            case "price-asc" -> Comparator.comparingDouble(Product::price);
            case "price-desc" -> Comparator.comparingDouble(Product::price).reversed();
            case "discount-desc" -> Comparator.comparingDouble((Product p) -> -num(discount(p.price(), p.wasPrice())));
            default -> Comparator.comparing((Product p) -> text.isEmpty() || !p.name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)));
        };
        found.sort(order);
        List<Object> facets = new ArrayList<>(), crumbs = new ArrayList<>();
        for (String[] facet : new String[][]{{"category", "Category"}, {"brand", "Brand"}}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Product p : found) counts.merge(facet[0].equals("brand") ? p.brand : p.category, 1, Integer::sum);
            List<Object> values = new ArrayList<>();
            counts.forEach((v, n) -> {
                List<String[]> toggled = new ArrayList<>(filters);
                boolean selected = toggled.removeIf(f -> f[0].equals(facet[0]) && f[1].equals(v));
                if (!selected) toggled.add(new String[]{facet[0], v});
                String name = facet[0].equals("brand") ? v : str(categories.get(v).get("name"));
                values.add(m("name", name, "code", v, "count", n, "selected", selected, "query", queryJson(queryOf(text, sort, toggled))));
                if (selected) crumbs.add(m("facetCode", facet[0], "facetName", facet[1], "facetValueCode", v, "facetValueName", name,
                        "removeQuery", queryJson(queryOf(text, sort, toggled))));
            });
            facets.add(m("code", facet[0], "name", facet[1], "category", facet[0].equals("category"), "multiSelect", true,
                    "priority", facets.size() + 1, "visible", true, "values", values));
        }
        // The price facet's one value is the highest price found, the top of the list's price range.
        found.stream().mapToDouble(Product::price).max().ifPresent(max -> facets.add(m("code", "price", "name", "Price",
                "priority", facets.size() + 1, "visible", true, "values", List.of(m("name", String.valueOf((long) Math.ceil(max)), "count", found.size())))));
        int page = Math.max(0, (int) num(r.param("currentPage"))), size = r.param("pageSize") == null ? 20 : Math.max(1, (int) num(r.param("pageSize")));
        var pageItems = found.stream().skip((long) page * size).limit(size).map(this::productJson).toList();
        return m("type", "productCategorySearchPageWsDTO", "freeTextSearch", text, "currentQuery", queryJson(queryOf(text, sort, filters)),
                "breadcrumbs", crumbs, "facets", facets, "products", pageItems,
                "sorts", SORTS.stream().map(s -> m("code", s[0], "name", s[1], "selected", s[0].equals(sort))).toList(),
                "pagination", m("currentPage", page, "pageSize", size, "sort", sort, "totalResults", found.size(),
                        "totalPages", (found.size() + size - 1) / size));
    }

    Object suggestions(Req r) {
        String term = r.param("term", "query") == null ? "" : r.param("term", "query").trim();
        if (term.isEmpty()) return m("categories", List.of(), "products", List.of());
        return m("categories", categories.values().stream().filter(c -> str(c.get("name")).toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)))
                        .map(c -> m("code", c.get("code"), "name", c.get("name"))).toList(),
                "products", products.values().stream().filter(p -> p.base == null && matches(p, term)).limit(5)
                        .map(p -> m("code", p.code, "name", p.name, "images", images(p))).toList());
    }

    Object addReview(Req r) {
        Product p = products.get(r.var("code"));
        String headline = r.param("headline"), comment = r.param("comment"), alias = r.param("alias"), rating = r.param("rating");
        if (p == null || blank(headline) || blank(comment)) throw new Fail(400, m());
        Token t = token(r);
        User u = t == null ? null : t.user();
        String id = newId();
        List<Object> pictures = new ArrayList<>();
        for (int i = 1; i <= r.files(); i++) pictures.add(m("url", "medias/review-" + id + "-" + i + ".png"));
        Map<String, Object> review = m("id", id, "alias", blank(alias) ? null : alias, "headline", headline, "comment", comment,
                "rating", blank(rating) ? null : num(rating), "date", iso(now()),
                "displayDate", LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZONE).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                "likeCount", 0, "disLikeCount", 0, "reviewImages", pictures,
                "principal", u == null ? m("name", blank(alias) ? "Guest" : alias) : m("uid", u.uid, "name", fullName(u),
                        "hybrisCustomer", true, "loyaltyEnable", true, "optinEmail", u.optinEmail, "optinSms", u.optinSms));
        p.reviews.add(0, review);
        return review;
    }

    // ---- content -----------------------------------------------------------------------------------

    Object cmsPage(Req r) {
        Object page = cms.get(r.var("page"));
        if (page == null) throw new Fail(404, List.of());
        List<Object> slots = new ArrayList<>();
        for (Map<String, Object> slot : maps(page)) {
            List<Object> components = new ArrayList<>();
            for (Map<String, Object> c : maps(slot.get("cmsComponents"))) {
                Map<String, Object> out = new LinkedHashMap<>(c);
                if (out.remove("productCodes") instanceof List<?> codes)
                    out.put("products", codes.stream().map(code -> productJson(product(str(code)))).toList());
                components.add(out);
            }
            slots.add(m("uid", slot.get("uid"), "cmsComponents", components));
        }
        return slots;
    }

    private Map<String, Object> navNode(Map<String, Object> c, int depth) {
        String code = str(c.get("code"));
        List<?> children = depth >= 3 ? List.of() : categories.values().stream().filter(x -> code.equals(x.get("parent")))
                .map(x -> navNode(x, depth + 1)).toList();
        return m("uid", code + "NavNode", "title", c.get("name"), "name", c.get("name"), "itemtype", "CMSNavigationNode",
                "imageUrl", depth <= 2 ? "medias/cat-" + code + ".png" : null,
                "entries", List.of(m("itemtype", "CMSNavigationEntry", "uid", code + "NavEntry", "name", c.get("name"),
                        "item", m("categoryCode", code, "linkName", c.get("name"), "url", "/c/" + code))),
                "children", children.isEmpty() ? null : children);
    }

    Object cmsComponent(Req r) {
        if (!"LuluCategoryNavComponent".equals(r.var("id"))) throw new Fail(404, m());
        return m("luluNavigationNodes", categories.values().stream().filter(c -> c.get("parent") == null)
                .map(c -> navNode(c, 1)).toList());
    }

    // ---- wishlists ---------------------------------------------------------------------------------

    private Map<String, Object> wishlistsJson(User u) {
        List<Object> lists = new ArrayList<>();
        u.wishlists.forEach((name, items) -> lists.add(m("name", name, "description", name, "isDefault", name.equals("My Wishlist"),
                "entries", items.entrySet().stream().map(e -> m("addedDate", e.getValue(), "priority", "MEDIUM",
                        "product", productJson(products.get(e.getKey())))).toList())));
        return m("wishlists", lists);
    }

    Object wishlists(Req r) { return wishlistsJson(namedUser(r)); }

    Object addToWishlist(Req r) {
        User u = namedUser(r);
        Product p = product(r.param("productCode", "code"));
        String name = blank(r.var("name")) ? "My Wishlist" : r.var("name");
        u.wishlists.computeIfAbsent(name, k -> new LinkedHashMap<>()).putIfAbsent(p.code, iso(now()));
        return wishlistsJson(u);
    }

    Object removeFromWishlist(Req r) {
        User u = namedUser(r);
        Map<String, String> items = u.wishlists.get(r.var("name"));
        if (items == null || items.remove(r.var("code")) == null) throw fail(404, "UnknownIdentifierError", "Not in this wishlist");
        return wishlistsJson(u);
    }

    Object removeWishlist(Req r) {
        User u = namedUser(r);
        if (u.wishlists.remove(r.var("name")) == null) throw fail(404, "UnknownIdentifierError", "No such wishlist");
        return wishlistsJson(u);
    }

    // ---- carts -------------------------------------------------------------------------------------

    private Cart newCart(User owner) {
        Cart c = new Cart();
        c.code = String.format("%08d", ++nextId);
        c.guid = UUID.randomUUID().toString();
        c.owner = owner;
        c.area = owner == null ? null : owner.area;
        carts.put(c.code, c);
        carts.put(c.guid, c);
        return c;
    }

    private Cart cart(Req r, User u) {
        Cart c = carts.get(r.var("c"));
        if (c == null || c.owner != u) throw new Fail(404, m());
        return c;
    }

    private Cart cart(Req r) { return cart(r, pathUser(r)); }

    private void dropCart(Cart c) {
        carts.remove(c.code);
        carts.remove(c.guid);
    }

    private boolean serviceable(Product p, String area) { return area == null || !p.notIn.contains(area); }

    private Map<String, Object> voucher(String code) {
        return vouchers.stream().filter(v -> str(v.get("code")).equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private double voucherValue(Map<String, Object> v, double sub) {
        if (sub < num(v.get("minSubtotal"))) return 0;
        return v.containsKey("percent") ? sub * num(v.get("percent")) / 100 : num(v.get("amount"));
    }

    /** Totals of lines at catalogue prices, with promotions, vouchers, delivery, tax and what cards and points paid. */
    Totals totals(List<Line> lines, List<String> applied, List<Map<String, Object>> tx, double points) {
        double sub = 0, savings = 0;
        int units = 0;
        boolean standard = false, express = false;
        for (Line l : lines) {
            sub += l.price() * l.qty;
            if (l.p.wasPrice > l.price()) savings += (l.p.wasPrice - l.price()) * l.qty;
            units += l.qty;
            if (l.express) express = true; else standard = true;
        }
        double promo = 0;
        List<Map<String, Object>> fired = new ArrayList<>();
        for (Map<String, Object> p : promotions)
            if (sub >= num(p.get("threshold"))) {
                promo += sub * num(p.get("percent")) / 100;
                fired.add(p);
            }
        double v = 0;
        for (String code : applied) v += voucherValue(voucher(code), sub);
        v = Math.min(v, sub - promo);
        double net = sub - promo - v;
        double std = standard && net < num(settings.get("freeDeliveryAbove")) ? num(settings.get("deliveryCost")) : 0;
        double exp = express ? num(settings.get("expressDeliveryCost")) : 0;
        double total = round(net + std + exp), rate = num(settings.get("taxRate"));
        double cards = 0, food = 0;
        for (Map<String, Object> t : tx) if ("food".equals(t.get("kind"))) food += num(t.get("amount")); else cards += num(t.get("amount"));
        double rupees = points * num(settings.get("rupeesPerPoint"));
        return new Totals(round(sub), round(savings), round(promo), round(v), std, exp, total, round(total * rate / (1 + rate)),
                round(cards), round(food), round(rupees), round(Math.max(0, total - cards - food - rupees)), units, fired);
    }

    Totals totals(Cart c) { return totals(c.lines, c.vouchers, c.cardTx, c.points); }

    private Map<String, Object> lineJson(Line l, int n) {
        return m("entryNumber", n, "quantity", l.qty, "basePrice", price(l.price()), "totalPrice", price(l.price() * l.qty),
                "product", productJson(l.p), "isAvailableForExpress", l.p.express, "allowSubstitution", true, "updateable", true,
                "deliveryMode", m("code", l.express ? EXPRESS_MODE : STANDARD_MODE, "name", l.express ? "Express Delivery" : "Standard Delivery"));
    }

    private List<?> promotionsJson(Totals t) {
        return t.promotions().stream().map(p -> m("description", p.get("description"), "promotion",
                m("code", p.get("code"), "title", p.get("title"), "description", p.get("description"), "promotionType", "Order threshold percentage discount")))
                .toList();
    }

    private List<?> vouchersJson(List<String> codes, double sub) {
        return codes.stream().map(code -> {
            Map<String, Object> v = voucher(code);
            return m("code", v.get("code"), "voucherCode", v.get("code"), "name", v.get("name"), "description", v.get("description"),
                    "value", v.containsKey("percent") ? v.get("percent") : v.get("amount"), "freeShipping", false,
                    "appliedValue", price(voucherValue(v, sub)));
        }).toList();
    }

    private List<?> cardJson(List<Map<String, Object>> tx, String kind) {
        return tx.stream().filter(t -> kind.equals(t.get("kind"))).map(t -> {
            Map<String, Object> j = new LinkedHashMap<>(t);
            j.remove("kind");
            j.put("currency", settings.get("currency"));
            return j;
        }).toList();
    }

    /** The cart: OCC totals and entries, the app's own totals, groups by delivery mode and the card payments. */
    Map<String, Object> cartJson(Cart c) {
        Totals t = totals(c);
        List<Object> entries = new ArrayList<>(), standard = new ArrayList<>(), express = new ArrayList<>();
        for (int i = 0; i < c.lines.size(); i++) {
            Map<String, Object> e = lineJson(c.lines.get(i), i);
            entries.add(e);
            (c.lines.get(i).express ? express : standard).add(e);
        }
        List<Object> groups = new ArrayList<>();
        String slot = c.owner == null ? null : c.owner.slot;
        if (!standard.isEmpty()) groups.add(m("code", STANDARD_MODE, "groupedDisplayName", "Standard Delivery", "title", "Standard Delivery",
                "deliveryTimeSlot", slot, "deliverySlot", slot, "deliveryCost", t.standardDelivery(), "deliveryTax", 0, "isGiftCard", false,
                "isGroceryProductExist", c.lines.stream().anyMatch(l -> !l.express && department(l.p.category).equals("GROCERY")), "groupedEntries", standard));
        if (!express.isEmpty()) groups.add(m("code", EXPRESS_MODE, "groupedDisplayName", "Express Delivery", "title", "Express Delivery",
                "deliveryTimeSlot", "90 mins", "deliverySlot", "90 mins", "deliveryCost", t.expressDelivery(), "deliveryTax", 0, "isGiftCard", false,
                "isGroceryProductExist", true, "groupedEntries", express));
        double grocery = c.lines.stream().filter(l -> department(l.p.category).equals("GROCERY")).mapToDouble(l -> l.price() * l.qty).sum();
        double min = num(settings.get("minimumOrderPrice"));
        return m("code", c.code, "cartCode", c.code, "guid", c.guid, "name", c.name, "description", c.description,
                "saveTime", c.saved ? iso(c.saveTime) : null, "savedBy", c.saved ? m("uid", c.owner.uid, "name", c.owner.firstName) : null,
                "user", c.owner == null ? m("uid", "anonymous", "name", "Anonymous") : m("uid", c.owner.uid, "name", c.owner.firstName),
                "totalItems", c.lines.size(), "totalUnitCount", t.units(), "totalNoOfItems", t.units(),
                "entries", entries, "groupedEntries", groups,
                "subTotal", price(t.sub()), "deliveryCost", price(t.delivery()), "totalDiscounts", price(t.discounts()),
                "orderDiscounts", price(t.discounts()), "productDiscounts", price(0), "totalPrice", price(t.total()),
                "totalPriceWithTax", price(t.total()), "totalTax", price(t.tax()),
                "appliedOrderPromotions", promotionsJson(t), "appliedVouchers", vouchersJson(c.vouchers, t.sub()),
                "giftCardTransactions", cardJson(c.cardTx, "gift"), "luluMealCardTransactions", cardJson(c.cardTx, "meal"),
                "sodexoPaidAmount", t.food(), "sodexoredemptionprice", t.food(), "luluMealRedemptionPrice",
                c.cardTx.stream().filter(x -> "meal".equals(x.get("kind"))).mapToDouble(x -> num(x.get("amount"))).sum(),
                "happinessPoints", c.points, "happinessRupees", t.rupees(), "amountPaid", round(t.cards() + t.food() + t.rupees()),
                "amountToBePaid", t.due(), "grandTotal", t.total(), "groceryTotal", round(grocery), "totalSavings", round(t.savings() + t.discounts()),
                "minimumOrderPrice", min, "isMinimumOrderPriceSatisfied", t.sub() >= min, "convenienceFee", 0, "isConvenienceFee", false,
                "deliveryAddress", c.address, "billingAddress", c.billing, "deliveryNote", c.note, "areaCode", c.area);
    }

    Object createCart(Req r) {
        User u = pathUser(r);
        String old = r.param("oldCartId");
        if (blank(old)) return cartJson(newCart(u));
        Cart guest = carts.get(old);
        if (u == null || guest == null || guest.owner != null && guest.owner != u) throw new Fail(400, m());
        String target = r.param("toMergeCartGuid");
        Cart mine = blank(target) ? null : carts.get(target);
        if (mine == null || mine.owner != u) {
            guest.owner = u;
            return cartJson(guest);
        }
        for (Line l : guest.lines) addLine(mine, l.p, l.qty);
        dropCart(guest);
        return cartJson(mine);
    }

    Object getCart(Req r) { return cartJson(cart(r)); }

    Object carts(Req r) {
        User u = namedUser(r);
        boolean savedOnly = bool(r.param("savedCartsOnly"));
        return m("carts", carts.values().stream().distinct().filter(c -> c.owner == u && (c.saved || !savedOnly))
                .sorted(Comparator.comparingLong((Cart c) -> -c.saveTime)).map(this::cartJson).toList());
    }

    Object deleteCart(Req r) {
        dropCart(cart(r));
        return m();
    }

    Object saveCart(Req r) {
        Cart c = cart(r, namedUser(r));
        if (c.lines.isEmpty()) throw fail(400, "CartError", "An empty cart cannot be saved");
        if (blank(r.param("saveCartName"))) throw fail(400, "ValidationError", "A name is needed");
        c.saved = true;
        c.name = r.param("saveCartName");
        c.description = r.param("saveCartDescription");
        c.saveTime = now();
        return m("savedCartData", cartJson(c));
    }

    /** Adds units of a product to a cart within its stock; returns how many were added. */
    private int addLine(Cart c, Product p, int qty) {
        Line l = c.lines.stream().filter(x -> x.p == p).findFirst().orElse(null);
        int have = l == null ? 0 : l.qty, added = Math.max(0, Math.min(qty, p.stock - have));
        if (added == 0) return 0;
        if (l == null) {
            l = new Line();
            l.p = p;
            c.lines.add(l);
        }
        l.qty += added;
        return added;
    }

    private Map<String, Object> modification(Cart c, Line l, int qty, int added, String status) {
        return m("statusCode", status, "quantity", qty, "quantityAdded", added,
                "statusMessage", status.equals("success") ? null : "Only " + l.p.stock + " in stock",
                "entry", c.lines.contains(l) ? lineJson(l, c.lines.indexOf(l)) : lineJson(l, -1));
    }

    private Product buyable(String code) {
        Product p = product(code);
        if (!p.variants.isEmpty()) throw fail(400, "CartError", "Choose a variant of " + p.name);
        return p;
    }

    Object addEntry(Req r) {
        Cart c = cart(r);
        Product p = buyable(r.param("code", "productId"));
        int qty = (int) num(r.param("qty"));
        if (qty < 1) throw fail(400, "CartError", "The quantity must be at least 1");
        Line old = c.lines.stream().filter(x -> x.p == p).findFirst().orElse(null);
        if ((old == null ? 0 : old.qty) + qty < p.minQty) throw fail(400, "CartError", "The minimum order quantity is " + p.minQty);
        if (!serviceable(p, c.area)) throw fail(400, "CartError", p.name + " cannot be delivered to this area");
        int added = addLine(c, p, qty);
        Line l = c.lines.stream().filter(x -> x.p == p).findFirst().orElseGet(() -> { Line n = new Line(); n.p = p; return n; });
        return modification(c, l, l.qty, added, added == qty ? "success" : added == 0 ? "noStock" : "lowStock");
    }

    private Line line(Cart c, String n) {
        int i = (int) num(n);
        if (i < 0 || i >= c.lines.size()) throw fail(400, "CartEntryError", "Entry not found");
        return c.lines.get(i);
    }

    Object updateEntry(Req r) {
        Cart c = cart(r);
        Line l = line(c, r.var("n"));
        int qty = (int) num(r.param("qty"));
        if (qty <= 0) {
            c.lines.remove(l);
            return modification(c, l, 0, -l.qty, "success");
        }
        if (qty < l.p.minQty) throw fail(400, "CartError", "The minimum order quantity is " + l.p.minQty);
        int set = Math.min(qty, l.p.stock), before = l.qty;
        l.qty = set;
        return modification(c, l, set, set - before, set == qty ? "success" : "lowStock");
    }

    Object removeEntry(Req r) {
        Cart c = cart(r);
        Line l = line(c, r.var("n"));
        c.lines.remove(l);
        int had = l.qty;
        l.qty = 0;
        return modification(c, l, 0, -had, "success");
    }

    /** Bulk add, saved cart restore, reorder and wishlist moves: each entry within stock and the area. */
    Object bulkAdd(Req r) {
        Cart c = cart(r);
        Map<String, Object> b = r.body();
        if (!blank(str(b.get("areaCode")))) c.area = str(b.get("areaCode"));
        List<Object> mods = new ArrayList<>(), blocked = new ArrayList<>(), errors = new ArrayList<>();
        for (Map<String, Object> e : maps(b.get("entries"))) {
            Product p = products.get(str(e.get("productCode")));
            int qty = Math.max(1, (int) num(e.get("quantity")));
            if (p == null || !p.variants.isEmpty()) {
                errors.add(m("message", "Unknown product " + e.get("productCode"), "errors", "UnknownIdentifierError"));
            } else if (!serviceable(p, c.area)) {
                blocked.add(m("code", p.code, "description", p.name));
            } else {
                int added = addLine(c, p, Math.max(qty, p.minQty));
                Line l = c.lines.stream().filter(x -> x.p == p).findFirst().orElse(null);
                Line shown = l != null ? l : new Line();
                shown.p = p;
                mods.add(m("statusCode", added >= qty ? "success" : added == 0 ? "noStock" : "lowStock",
                        "entry", lineJson(shown, c.lines.indexOf(shown))));
            }
        }
        return m("cartModefication", mods, "nonServiceableProducts", blocked, "errors", errors);
    }

    Object vouchers(Req r) {
        Cart c = cart(r);
        return m("appliedVouchers", vouchersJson(c.vouchers, totals(c).sub()));
    }

    Object applyVoucher(Req r) {
        Cart c = cart(r);
        Map<String, Object> v = voucher(r.param("voucherId", "voucherCode"));
        // Refusals carry the message keys the app's coupon screen tells apart.
        if (v == null) throw new Fail(400, m("applyVoucherErrors", List.of(m("errorMessage", "coupon.invalid.code.provided"))));
        if (c.vouchers.contains(str(v.get("code")))) throw new Fail(400, m("applyVoucherErrors", List.of(m("errorMessage", "coupon.already.redeemed"))));
        double sub = totals(c).sub();
        if (sub < num(v.get("minSubtotal")))
            throw fail(400, "VoucherOperationError", String.format(Locale.ENGLISH, "The voucher needs a basket of \u20b9%.0f", num(v.get("minSubtotal"))));
        c.vouchers.add(str(v.get("code")));
        return m("voucherCode", v.get("code"), "appliedVouchers", vouchersJson(c.vouchers, sub));
    }

    Object deleteVoucher(Req r) {
        Cart c = cart(r);
        if (!c.vouchers.removeIf(x -> x.equalsIgnoreCase(r.var("v")))) throw fail(400, "VoucherOperationError", "The voucher is not applied");
        return m("voucherCode", r.var("v"), "appliedVouchers", vouchersJson(c.vouchers, totals(c).sub()));
    }

    Object setAddresses(Req r) {
        User u = namedUser(r);
        Cart c = cart(r, u);
        String id = str(r.body().get("addressId")), bill = str(r.body().get("billingAddressId"));
        Map<String, Object> a = u.addresses.stream().filter(x -> x.get("id").equals(id)).findFirst()
                .orElseThrow(() -> validation("addressId", "Address not found"));
        c.address = a;
        c.billing = blank(bill) ? a : u.addresses.stream().filter(x -> x.get("id").equals(bill)).findFirst()
                .orElseThrow(() -> validation("billingAddressId", "Address not found"));
        c.note = str(r.body().get("deliveryNote"));
        c.area = str(obj(a.get("luluArea")).get("code"));
        return m("errors", List.of());
    }

    Object removeCartAddress(Req r) {
        cart(r).address = null;
        return m();
    }

    Object nonServiceable(Req r) {
        Cart c = cart(r);
        String code = r.param("areaCode");
        if (area(code) == null) throw new Fail(400, m("selectedAreaCode", code));
        c.area = code;
        return m("selectedAreaCode", code, "nonserviceableProducts", c.lines.stream().filter(l -> !serviceable(l.p, code))
                .map(l -> m("code", l.p.code, "name", l.p.name, "isAvailableForExpress", l.p.express)).toList());
    }

    Object removeNonServiceable(Req r) {
        Cart c = cart(r);
        c.lines.removeIf(l -> !serviceable(l.p, c.area));
        return m("type", "success", "code", c.area);
    }

    Object switchToExpress(Req r) {
        Cart c = cart(r);
        Map<String, Object> a = area(c.area);
        if (a != null && !bool(a.get("express"))) throw new Fail(400, m());
        for (Map<String, Object> e : maps(r.body().get("entries")))
            for (Line l : c.lines) if (l.p.code.equals(e.get("productCode")) && l.p.express) l.express = true;
        return cartJson(c);
    }

    Object reservations(Req r) {
        Cart c = cart(r);
        var short_ = c.lines.stream().filter(l -> l.qty > l.p.stock)
                .map(l -> m("productCode", l.p.code, "productName", l.p.name, "availableStock", l.p.stock)).toList();
        Map<String, Object> slot = c.owner == null || c.owner.slot == null ? null : findSlot(c.owner, c.owner.slot);
        boolean slotOk = slot != null && bool(slot.get("available"));
        return m("success", short_.isEmpty() && slotOk, "stockReservationCompleted", short_.isEmpty(),
                "stockReservationErrorMessage", short_.isEmpty() ? null : "Some products are short of stock",
                "deliverySlotExpired", !slotOk, "deliverySlotErrorMessage", slotOk ? null : "Please choose a delivery slot",
                "availabilities", short_);
    }

    Object paymentProviders(Req r) {
        cart(r);
        return m("entries", settings.get("paymentProviders"));
    }

    // ---- gift, meal and food cards, loyalty points ------------------------------------------------

    private Card card(String kind, Map<String, Object> b, boolean pin) {
        String number = str(b.getOrDefault("cardNumber", b.get("mealCardNumber"))), code = str(b.getOrDefault("barcode", b.get("mealBarcode")));
        String given = str(b.getOrDefault("cardPin", b.get("mealCardPin")));
        return cards.stream().filter(k -> k.kind.equals(kind) && (k.number.equals(number) || (k.barcode != null && k.barcode.equals(code))))
                .filter(k -> !pin || k.pin.equals(given)).findFirst().orElse(null);
    }

    private Object validateCard(Req r, String kind) {
        cart(r);
        Card k = card(kind, r.body(), true);
        if (k == null) throw new Fail(400, m("message", "The card number or PIN is not valid"));
        return m("cardNumber", k.number, "barcode", k.barcode, "amount", k.balance, "remainingAnount", k.balance,
                "currencyIso", settings.get("currency"), "message", "Valid card");
    }

    Object validateGiftCard(Req r) { return validateCard(r, "gift"); }

    Object validateMealCard(Req r) { return validateCard(r, "meal"); }

    /** Redeems from a card the amount asked for, at most its balance and what the cart still owes. */
    private Object applyCard(Req r, String kind) {
        Cart c = cart(r);
        Card k = card(kind, r.body(), true);
        if (k == null) throw new Fail(400, m("transactionStatus", "FAILED", "transactionDescription", "The card number or PIN is not valid"));
        double asked = blank(str(r.body().get("amount"))) ? k.balance : num(r.body().get("amount"));
        double amount = round(Math.min(asked, Math.min(k.balance, totals(c).due())));
        if (amount <= 0) throw new Fail(400, m("transactionStatus", "FAILED", "transactionDescription", "Nothing to redeem"));
        k.balance = round(k.balance - amount);
        int id = ++nextId;
        c.cardTx.add(m("kind", kind, "transactionId", id, "cardId", id, "cardNumber", k.number, "cardPin", k.pin, "amount", amount,
                "usedAmount", amount, "balance", k.balance, "cardType", kind.equals("meal") ? "MEAL_CARD" : "GIFT_CARD"));
        return m("amount", amount, "approvalCode", "A" + id, "cardNumber", k.number, "originalBatchNumber", 1, "originalTransactionId", id,
                "remainingAnount", k.balance, "transactionDescription", "Redeemed", "transactionStatus", "SUCCESS", "cancelAmount", 0);
    }

    Object applyGiftCard(Req r) { return applyCard(r, "gift"); }

    Object applyMealCard(Req r) { return applyCard(r, "meal"); }

    private Map<String, Object> reverse(Cart c, Map<String, Object> tx) {
        c.cardTx.remove(tx);
        Card k = cards.stream().filter(x -> x.number.equals(tx.get("cardNumber"))).findFirst().orElseThrow();
        k.balance = round(k.balance + num(tx.get("amount")));
        return tx;
    }

    private Object removeCard(Req r, String kind) {
        Cart c = cart(r);
        Object id = r.body().get("transactionId");
        Map<String, Object> tx = c.cardTx.stream().filter(t -> kind.equals(t.get("kind")) && id != null && num(t.get("transactionId")) == num(id))
                .findFirst().orElseThrow(() -> new Fail(400, m()));
        reverse(c, tx);
        Map<String, Object> j = new LinkedHashMap<>(tx);
        j.remove("kind");
        j.put("balance", cards.stream().filter(x -> x.number.equals(tx.get("cardNumber"))).findFirst().orElseThrow().balance);
        j.put("currency", settings.get("currency"));
        if (kind.equals("meal")) j.put("status", "CANCELLED");
        return j;
    }

    Object removeGiftCard(Req r) { return removeCard(r, "gift"); }

    Object removeMealCard(Req r) { return removeCard(r, "meal"); }

    Object redeemFoodCard(Req r) {
        Cart c = carts.get(r.var("c"));
        if (c == null) throw fail(404, "CartError", "Cart not found");
        Card k = cards.stream().filter(x -> x.kind.equals("food") && x.number.equalsIgnoreCase(r.param("redeemCode"))).findFirst()
                .orElseThrow(() -> fail(400, "FoodCardError", "The food card code is not valid"));
        if (c.cardTx.stream().anyMatch(t -> "food".equals(t.get("kind")))) throw fail(400, "FoodCardError", "A food card is already redeemed");
        double amount = round(Math.min(k.balance, totals(c).due()));
        if (amount <= 0) throw fail(400, "FoodCardError", "Nothing to redeem");
        k.balance = round(k.balance - amount);
        c.cardTx.add(m("kind", "food", "transactionId", ++nextId, "cardNumber", k.number, "amount", amount));
        return m("status", "SUCCESS", "amount", amount, "balance", k.balance);
    }

    Object removeFoodCard(Req r) {
        Cart c = carts.get(r.var("c"));
        if (c == null) throw fail(404, "CartError", "Cart not found");
        Map<String, Object> tx = c.cardTx.stream().filter(t -> "food".equals(t.get("kind"))).findFirst()
                .orElseThrow(() -> fail(400, "FoodCardError", "No food card is redeemed"));
        reverse(c, tx);
        return m("status", "SUCCESS");
    }

    Object happinessBalance(Req r) {
        User u = namedUser(r);
        cart(r, u);
        double rate = num(settings.get("rupeesPerPoint"));
        return m("balance", u.points, "conversionPoints", 1 / rate, "convertedBalance", round(u.points * rate),
                "conversionText", String.format(Locale.ENGLISH, "%.0f points = \u20b91", 1 / rate));
    }

    Object applyPoints(Req r) {
        User u = namedUser(r);
        Cart c = cart(r, u);
        double points = Math.floor(num(r.param("points")));
        c.points = 0;
        double dueWithout = totals(c).due();
        if (points <= 0 || points > u.points || points * num(settings.get("rupeesPerPoint")) > dueWithout) throw new Fail(400, false);
        c.points = points;
        return true;
    }

    Object removePoints(Req r) {
        cart(r, namedUser(r)).points = 0;
        return m();
    }

    // ---- orders ------------------------------------------------------------------------------------

    /** Turns a cart into an order: stock, address, minimum and slot rules; points are spent and earned. */
    Order placeOrder(Cart c, String payment) {
        if (c.owner == null) throw fail(401, "CheckoutError", "Please sign in to check out");
        if (c.lines.isEmpty()) throw fail(400, "CheckoutError", "The cart is empty");
        if (c.address == null) throw fail(400, "CheckoutError", "Choose a delivery address");
        Totals t = totals(c);
        if (t.sub() < num(settings.get("minimumOrderPrice"))) throw fail(400, "CheckoutError", "The minimum order is not reached");
        for (Line l : c.lines) if (l.qty > l.p.stock) throw fail(400, "InsufficientStockError", l.p.name + " is short of stock");
        if (c.points > c.owner.points) throw fail(400, "CheckoutError", "Not enough loyalty points");
        Map<String, Object> slot = c.owner.slot == null ? null : findSlot(c.owner, c.owner.slot);
        if (slot == null || !bool(slot.get("available")))
            slot = slotDays(c.owner, null).stream().flatMap(d -> maps(d.get("availableSlots")).stream())
                    .filter(s -> bool(s.get("available"))).findFirst().orElseThrow(() -> fail(400, "CheckoutError", "No delivery slot is free"));
        Order o = new Order();
        o.code = c.code;  // the order takes its cart's code, as the app expects
        o.cartCode = c.code;
        o.cartGuid = c.guid;
        o.owner = c.owner;
        o.payment = payment;
        o.placed = now();
        o.slot = str(slot.get("slotId"));
        o.slotLabel = slot.get("deliveryDate") + " " + slot.get("slot");
        o.address = c.address;
        o.totals = t;
        o.cardTx = new ArrayList<>(c.cardTx);
        o.vouchers = new ArrayList<>(c.vouchers);
        o.pointsUsed = c.points;
        o.lines = new ArrayList<>();
        for (Line l : c.lines) {
            Line copy = new Line();
            copy.p = l.p;
            copy.qty = l.qty;
            copy.express = l.express;
            copy.frozenPrice = l.p.price;
            o.lines.add(copy);
            l.p.stock -= l.qty;
        }
        c.owner.points += Math.floor(t.total() / 100) * num(settings.get("pointsPerHundredRupees")) - c.points;
        c.owner.slot = null;
        orders.add(o);
        dropCart(c);
        return o;
    }

    private static final String[][] STAGES = {{"ordered", "Ordered", "0"}, {"packed", "Packed", "30"}, {"shipped", "Shipped", "60"}, {"delivered", "Delivered", "120"}};

    /** Status from the time since the order was placed: packed after 30 minutes, shipped after 60, delivered after 120. */
    String status(Order o) {
        long minutes = (now() - o.placed) / 60_000;
        String s = "CREATED";
        for (String[] st : STAGES) if (minutes >= Long.parseLong(st[2])) s = st[0].equals("ordered") ? "CREATED" : st[0].toUpperCase(Locale.ROOT);
        return s;
    }

    private Map<String, Object> orderEntry(Line l, int n) {
        Map<String, Object> e = lineJson(l, n);
        e.put("purchasable", true);
        return e;
    }

    Map<String, Object> orderJson(Order o) {
        Totals t = o.totals;
        String status = status(o);
        List<Object> entries = new ArrayList<>(), consignments = new ArrayList<>();
        for (int i = 0; i < o.lines.size(); i++) entries.add(orderEntry(o.lines.get(i), i));
        for (boolean express : new boolean[]{false, true}) {
            List<Object> ce = new ArrayList<>();
            for (int i = 0; i < o.lines.size(); i++)
                if (o.lines.get(i).express == express)
                    ce.add(m("orderEntry", entries.get(i), "quantity", o.lines.get(i).qty, "shippedQuantity", o.lines.get(i).qty, "entryNumber", i));
            if (ce.isEmpty()) continue;
            Map<String, Object> tracking = new LinkedHashMap<>();
            for (String[] st : STAGES) {
                long at = o.placed + Long.parseLong(st[2]) * 60_000;
                if (at <= now()) tracking.put(st[0], stage(st[1], at));
            }
            String expected = express ? "Delivered In: 90 Mins" : "Expected on " + o.slotLabel;
            tracking.put("expectedDelivery", m("entry", List.of(m("key", "date", "value", o.slotLabel)), "entries", List.of(m("text", expected, "date", o.slotLabel))));
            consignments.add(m("code", "a" + o.code + "_" + consignments.size(), "status", status, "statusDate", iso(now()),
                    "deliveryMode", m("code", express ? EXPRESS_MODE : STANDARD_MODE, "name", express ? "Express Delivery" : "Standard Delivery"),
                    "entries", ce, "shippingAddress", o.address, "statusTracking", tracking, "slot", express ? null : o.slotLabel,
                    "expectedDelivery", express ? "90 mins" : o.slotLabel, "trackingID", "TRK" + o.code));
        }
        Map<String, Object> pay = m("id", "pay" + o.code, "accountHolderName", o.owner.firstName, "defaultPayment", false, "saved", false,
                "cardType", m("code", o.payment.toLowerCase(Locale.ROOT), "name", o.payment), "type", o.payment, "mode", o.payment,
                "billingAddress", o.address);
        return m("code", o.code, "id", o.code, "guid", o.cartGuid, "created", iso(o.placed), "orderDate", iso(o.placed),
                "status", status, "statusDisplay", status.toLowerCase(Locale.ROOT), "deliveryStatus", status, "deliveryStatusDisplay", status.toLowerCase(Locale.ROOT),
                "cancellable", false, "isPaid", true, "isReturnable", status.equals("DELIVERED"), "site", "lulu-in", "type", "Order",
                "calculated", true, "net", false, "guestCustomer", false, "currencyCode", settings.get("currency"),
                "user", m("uid", o.owner.uid, "name", o.owner.firstName), "customerName", fullName(o.owner),
                "entries", entries, "totalItems", o.lines.size(), "deliveryItemsQuantity", t.units(), "totalUnitCount", t.units(),
                "consignments", consignments, "deliveryAddress", o.address, "deliveryMethod", "HOME_DELIVERY", "deliveryDate", o.slotLabel,
                "deliveryCost", price(t.delivery()), "subTotal", price(t.sub()), "totalDiscounts", price(t.discounts()),
                "orderDiscounts", price(t.discounts()), "productDiscounts", price(0), "totalPrice", price(t.total()),
                "totalPriceWithTax", price(t.total()), "totalTax", price(t.tax()),
                "appliedOrderPromotions", promotionsJson(t), "appliedVouchers", vouchersJson(o.vouchers, t.sub()), "paymentInfo", pay,
                "giftCards", cardJson(o.cardTx, "gift"), "mealCards", cardJson(o.cardTx, "meal"),
                "happinessPoints", o.pointsUsed, "happinessRupees", t.rupees(), "convenienceFee", 0, "totalSavings", round(t.savings() + t.discounts()),
                "erpInvoice", status.equals("DELIVERED") ? invoice(o) : null);
    }

    /** A delivered order's invoice: a one-page PDF listing its lines and total, in Base64. */
    private String invoice(Order o) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL (Invoice for order " + o.code + ") '");
        for (Line l : o.lines) text.append(" (").append(l.qty).append(" x ").append(l.p.name.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" (Total INR ").append(String.format(Locale.ROOT, "%.2f", o.totals.total())).append(") ' ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + text.length() + ">>stream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj").append(objects[i]).append("endobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return java.util.Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Map<String, Object> stage(String text, long at) {
        String when = Instant.ofEpochMilli(at).atZone(ZONE).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH));
        return m("entry", List.of(m("key", "date", "value", when)), "entries", List.of(m("text", text + " on " + when, "date", when)));
    }

    private Order order(User u, String code) {
        return orders.stream().filter(o -> o.code.equals(code) && o.owner == u).findFirst()
                .orElseThrow(() -> new Fail(404, m("status", "NOT_FOUND")));
    }

    Object orderDetails(Req r) { return orderJson(order(namedUser(r), r.var("code"))); }

    Object orderList(Req r) {
        User u = namedUser(r);
        String statuses = r.param("statuses");
        List<String> wanted = blank(statuses) ? null : Arrays.asList(statuses.toUpperCase(Locale.ROOT).split(","));
        List<Order> mine = orders.stream().filter(o -> o.owner == u && (wanted == null || wanted.contains(status(o))))
                .sorted(Comparator.comparingLong((Order o) -> -o.placed)).toList();
        int page = Math.max(0, (int) num(r.param("currentPage"))), size = r.param("pageSize") == null ? 10 : Math.max(1, (int) num(r.param("pageSize")));
        int pages = (mine.size() + size - 1) / size;
        return m("orders", mine.stream().skip((long) page * size).limit(size).map(this::orderJson).toList(),
                "pagination", m("currentPage", page, "pageSize", size, "totalPages", pages, "totalResults", mine.size(), "total", pages));
    }

    Object fullPaymentWithPoints(Req r) {
        Cart c = cart(r, namedUser(r));
        Totals t = totals(c);
        if (t.due() > 0) throw new Fail(400, m("status", "PAYMENT_DUE", "statusDisplay", price(t.due()).get("formattedValue") + " is still due"));
        return orderJson(placeOrder(c, "Happiness"));
    }

    Object orderConfirmation(Req r) {
        User u = namedUser(r);
        String id = r.var("c");
        Order o = orders.stream().filter(x -> x.owner == u && (id.equals(x.cartCode) || id.equals(x.cartGuid))).findFirst()
                .orElseThrow(() -> fail(404, "UnknownIdentifierError", "No order was placed from this cart"));
        String cur = str(settings.get("currency"));
        return m("code", o.code, "transactionId", o.code, "total", m("value", o.totals.total(), "currency", cur),
                "tax", m("value", o.totals.tax(), "currency", cur), "shipping", m("value", o.totals.delivery(), "currency", cur),
                "entries", o.lines.stream().map(l -> m("quantity", l.qty, "product", m("id", l.p.code, "name", l.p.name, "brand", l.p.brand),
                        "price", m("value", l.price(), "currency", cur))).toList(),
                "paymentInfo", m("cardType", m("name", o.payment)), "giftCards", cardJson(o.cardTx, "gift"), "mealCards", cardJson(o.cardTx, "meal"));
    }

    Object happinessToken(Req r) {
        Token t = tokens.get(r.param("token", "accessToken"));
        if (t == null) t = token(r);
        if (t == null || t.user() == null) throw new Fail(401, m("status", "UNAUTHORIZED"));
        String session = UUID.randomUUID().toString();
        happinessSessions.put(session, t.user());
        return m("status", "SUCCESS", "token", session, "validity", iso(now() + 3600_000));
    }

    /** The loyalty programme's page for a session token: the member's points and their worth. */
    Object happinessPage(Req r) {
        User u = happinessSessions.get(r.param("token"));
        if (u == null) return html(401, "Happiness", "<p>The session has ended.</p>");
        return html(200, "Happiness", String.format(Locale.ENGLISH, "<p>%s, your balance is %.0f points (%s).</p>",
                fullName(u), u.points, price(u.points * num(settings.get("rupeesPerPoint"))).get("formattedValue")));
    }

    // ---- the payment page --------------------------------------------------------------------------

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body style=\"font-family:sans-serif\"><h2>" + title + "</h2>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }

    private static final Map<String, String[]> GATEWAYS = Map.of("payubiz", new String[]{"PayU", "/payubiz/failure"},
            "pinelabs", new String[]{"PineLabs", "/pinelabs/error"}, "razorpay", new String[]{"RazorPay", "/razorpay/failure"});

    Object paymentPage(Req r) {
        String[] gw = GATEWAYS.get(r.var("gw"));
        Cart c = carts.get(r.param("cartId"));
        if (gw == null || c == null) return html(404, "Payment", "<p>No such cart or payment gateway.</p>");
        // No money moves on this page. The two links only lead back to paymentResult with
        // result=success or result=failure, whereas a real payment gateway collects the payment
        // before reporting the outcome.
        String base = "/checkout/" + r.var("gw") + "mobile/pay?cartId=" + c.guid + "&result=";
        return html(200, gw[0] + " payment", "<p>Amount due: " + price(totals(c).due()).get("formattedValue") + "</p>"
                + "<p><a id=\"pay\" href=\"" + base + "success\">Pay now</a></p><p><a id=\"cancel\" href=\"" + base + "failure\">Cancel payment</a></p>");
    }

    Object paymentResult(Req r) {
        String[] gw = GATEWAYS.get(r.var("gw"));
        Cart c = carts.get(r.param("cartId"));
        if (gw == null || c == null) return html(404, "Payment", "<p>No such cart or payment gateway.</p>");
        // A cancelled payment comes back through the shop's order page, which goes on to the failure address.
        String to = "/checkout/multi/sop/placeOrder?gw=" + r.var("gw") + "&cartId=" + c.guid;
        if ("success".equals(r.param("result"))) {
            to = gw[1] + "?cartId=" + c.guid;
            try {
                to = "/checkout/orderConfirmation/" + placeOrder(c, gw[0]).code;
            } catch (Fail f) {
                to += "&reason=" + java.net.URLEncoder.encode(str(obj(maps(obj(f.body).get("errors")).get(0)).get("message")), StandardCharsets.UTF_8);
            }
        }
        return new Reply(302, "text/html", new byte[0], to);
    }

    /** The shop's order page for a payment that did not go through: it moves on to the gateway's failure address. */
    Object unpaidOrder(Req r) {
        String[] gw = GATEWAYS.get(r.param("gw"));
        if (gw == null) return html(404, "Payment", "<p>No such payment gateway.</p>");
        String to = gw[1] + "?cartId=" + r.param("cartId");
        return html(200, "Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + to + "\"><p><a href=\"" + to + "\">Back to the shop</a></p>");
    }

    Object paymentOutcome(Req r) {
        return r.var("code") != null ? html(200, "Order placed", "<p>Order " + r.var("code") + " is confirmed.</p>")
                : html(200, "Payment failed", "<p>" + (r.param("reason") == null ? "The payment was not completed." : r.param("reason")) + "</p>");
    }
}
