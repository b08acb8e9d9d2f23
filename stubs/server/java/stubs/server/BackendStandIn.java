/*
 * A stand-in for the shop's backend, which cannot be had here. It is a small HTTP server on the
 * JDK's own com.sun.net.httpserver, bound to 127.0.0.1, that answers only the calls the app's
 * Retrofit services make and computes each reply from the request, its own state and the small
 * catalogue and store files in stubs/server/data (setting "standin.data").
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import javax.imageio.ImageIO;

public final class BackendStandIn {

    /**
     * The path table: every call the app makes. "~" stands for "{base_url}/{distinct_site}", where
     * base_url is any two segments ending in "v2" (for example "lulucommercewebservices/v2") and
     * the site any one segment. Parameters are read from the query, a form body or a JSON body.
     */
    private static final List<Object[]> ROUTES = List.of(
            // OAuth: grant_type client_credentials (guest), password (username, password) or refresh_token.
            r("POST", "/authorizationserver/oauth/token", Shop::oauthToken),
            // One-time passwords and sign-in by phone (mobileNumber or phoneNumber, otp, isResend).
            r("POST", "~/otp/validate", Shop::validatePhone),
            r("POST", "~/otp/validate-v2", Shop::validatePhoneV2),
            r("POST", "~/otp/send", Shop::sendOtp),
            r("POST", "~/otp/verify", Shop::verifyOtp),                       // body {mobileNumber, otp}
            r("POST", "~/otp/login", Shop::otpLogin),
            r("POST", "~/otp/refresh", Shop::otpRefresh),                     // body {refreshToken, uid}
            // Accounts.
            r("GET", "~/users/validate-email", Shop::validateEmail),          // ?email=
            r("POST", "~/users", Shop::signUp),
            r("POST", "~/forgottenpasswordtokens", Shop::forgotPassword),     // ?userId=
            r("POST", "~/resetpassword", Shop::resetPassword),                // body {uid, otp, newPassword}
            r("GET", "~/titles", Shop::titles),
            r("POST", "~/feedback", Shop::submitFeedback),
            r("GET", "~/users/{u}", Shop::getUser),
            r("PATCH", "~/users/{u}", Shop::editUser),
            r("DELETE", "~/users/{u}", Shop::deleteUser),
            r("PUT", "~/users/{u}/password", Shop::changePassword),           // ?old=&new=
            r("PUT", "~/users/{u}/preferences", Shop::savePreferences),
            r("POST", "~/users/{u}/fcmtoken", Shop::pushToken),               // ?fcmId=
            r("GET", "~/users/{u}/addresses", Shop::addresses),
            r("POST", "~/users/{u}/addresses", Shop::addAddress),
            r("PATCH", "~/users/{u}/addresses/{id}", Shop::updateAddress),
            r("DELETE", "~/users/{u}/addresses/{id}", Shop::deleteAddress),
            r("GET", "~/users/{u}/deliveryslots", Shop::deliverySlots),       // ?deliveryType=
            r("POST", "~/users/{u}/deliveryslot", Shop::saveSlot),            // ?slot={slotId}&deliveryType=
            // Places.
            r("GET", "~/cities", Shop::cities),
            r("POST", "~/areas/search", Shop::searchAreas),                   // body {areaSearchKey, countryIso, isocode}
            r("GET", "~/areas/gps", Shop::areaByGps),                         // ?latitude=&longitude=
            r("GET", "~/stores", Shop::storeList),                            // ?latitude=&longitude=&currentPage=
            // Content and catalogue.
            r("GET", "~/cms/pages/{page}/slots", Shop::cmsPage),              // home, offers and account pages
            r("GET", "~/cms/components/{id}", Shop::cmsComponent),            // LuluCategoryNavComponent
            r("GET", "~/products/search", Shop::search),                      // ?query=&currentPage=&pageSize=
            r("GET", "~/products/suggestions", Shop::suggestions),            // ?term=
            r("GET", "~/products/ean/{ean}", Shop::barcode),
            r("GET", "~/products/{code}", Shop::productDetails),
            r("GET", "~/products/{code}/references", Shop::references),       // ?referenceType=CROSSELLING|SIMILAR
            r("POST", "~/products/{code}/reviews", Shop::addReview),          // body {alias, headline, comment, rating}
            r("POST", "~/products/{code}/reviews/images", Shop::addReview),   // multipart headline, alias, comment, images
            // Rich product content: a product's content id (none outside electronics), then that content as HTML.
            r("GET", "/flixmedia/products/{id}", Shop::flixProduct),
            r("GET", "/flixmedia/content/{id}", Shop::flixContent),
            // Wishlists ({name} is the wishlist's name, "My Wishlist" by default).
            r("GET", "~/users/{u}/wishlists", Shop::wishlists),
            r("POST", "~/users/{u}/wishlists/{name}/entries", Shop::addToWishlist),  // ?productCode=
            r("DELETE", "~/users/{u}/wishlists/{name}/entries/{code}", Shop::removeFromWishlist),
            r("DELETE", "~/users/{u}/wishlists/{name}", Shop::removeWishlist),
            // Carts: {u} is "anonymous", the user's id or "current"; {c} is a cart's code or guid.
            r("GET", "~/users/{u}/carts", Shop::carts),                       // ?savedCartsOnly=true
            r("POST", "~/users/{u}/carts", Shop::createCart),                 // ?oldCartId=&toMergeCartGuid= merges
            r("GET", "~/users/{u}/carts/{c}", Shop::getCart),
            r("DELETE", "~/users/{u}/carts/{c}", Shop::deleteCart),
            r("PATCH", "~/users/{u}/carts/{c}/save", Shop::saveCart),         // ?saveCartName=
            r("POST", "~/users/{u}/carts/{c}/entries", Shop::addEntry),       // ?code=&qty=
            r("POST", "~/users/{u}/carts/{c}/entries/bulk", Shop::bulkAdd),   // bulk add, wishlist to cart
            r("POST", "~/users/{u}/carts/{c}/entries/restore", Shop::bulkAdd),  // saved cart or order to cart
            r("PATCH", "~/users/{u}/carts/{c}/entries/{n}", Shop::updateEntry),  // ?qty=
            r("DELETE", "~/users/{u}/carts/{c}/entries/{n}", Shop::removeEntry),
            r("GET", "~/users/{u}/carts/{c}/vouchers", Shop::vouchers),
            r("POST", "~/users/{u}/carts/{c}/vouchers", Shop::applyVoucher),  // ?voucherId=
            r("DELETE", "~/users/{u}/carts/{c}/vouchers/{v}", Shop::deleteVoucher),
            r("PUT", "~/users/{u}/carts/{c}/addresses", Shop::setAddresses),  // body {addressId, billingAddressId, deliveryNote}
            r("DELETE", "~/users/{u}/carts/{c}/addresses/delivery", Shop::removeCartAddress),
            r("GET", "~/users/{u}/carts/{c}/nonserviceable", Shop::nonServiceable),  // ?areaCode=
            r("DELETE", "~/users/{u}/carts/{c}/nonserviceable", Shop::removeNonServiceable),
            r("POST", "~/users/{u}/carts/{c}/express", Shop::switchToExpress),  // body {entries:[{productCode, quantity}]}
            r("POST", "~/users/{u}/carts/{c}/reservations", Shop::reservations),
            r("GET", "~/users/{u}/carts/{c}/paymentproviders", Shop::paymentProviders),
            r("GET", "~/users/{u}/carts/{c}/orderconfirmation", Shop::orderConfirmation),
            // Gift and meal cards: {u} is the cart's guid or the user; bodies as the app's request models.
            r("POST", "~/users/{u}/carts/{c}/giftcard/validate", Shop::validateGiftCard),
            r("POST", "~/users/{u}/carts/{c}/giftcard/apply", Shop::applyGiftCard),
            r("POST", "~/users/{u}/carts/{c}/giftcard/remove", Shop::removeGiftCard),
            r("POST", "~/users/{u}/carts/{c}/mealcard/validate", Shop::validateMealCard),
            r("POST", "~/users/{u}/carts/{c}/mealcard/apply", Shop::applyMealCard),
            r("POST", "~/users/{u}/carts/{c}/mealcard/remove", Shop::removeMealCard),
            // Food cards: a service of its own, with no base or site.
            r("POST", "/foodcard/carts/{c}/redeem", Shop::redeemFoodCard),   // ?redeemCode=
            r("DELETE", "/foodcard/carts/{c}", Shop::removeFoodCard),
            // Loyalty points.
            r("GET", "~/users/{u}/carts/{c}/happiness", Shop::happinessBalance),
            r("POST", "~/users/{u}/carts/{c}/happiness", Shop::applyPoints),  // ?points=
            r("DELETE", "~/users/{u}/carts/{c}/happiness", Shop::removePoints),
            r("POST", "~/users/{u}/carts/{c}/happiness/fullpayment", Shop::fullPaymentWithPoints),
            r("POST", "/happiness/token", Shop::happinessToken),              // ?token=
            r("GET", "/happiness", Shop::happinessPage),                      // ?token= (the loyalty page)
            // Orders: ?statuses=CREATED,PACKED,SHIPPED (open) or DELIVERED (previous), &currentPage=&pageSize=
            r("GET", "~/users/{u}/orders", Shop::orderList),
            r("GET", "~/users/{u}/orders/{code}", Shop::orderDetails),
            // The payment page the app opens in a web view, and the addresses it returns to.
            r("GET", "/checkout/{gw}mobile", Shop::paymentPage),             // ?cartId= ; gw payubiz, pinelabs or razorpay
            r("GET", "/checkout/{gw}mobile/pay", Shop::paymentResult),       // ?cartId=&result=success|failure
            r("GET", "/checkout/multi/sop/placeOrder", Shop::unpaidOrder),   // ?gw=&cartId=
            r("GET", "/checkout/orderConfirmation/{code}", Shop::paymentOutcome),
            r("GET", "/payubiz/failure", Shop::paymentOutcome),
            r("GET", "/razorpay/failure", Shop::paymentOutcome),
            r("GET", "/pinelabs/error", Shop::paymentOutcome));

    private static Object[] r(String method, String pattern, BiFunction<Shop, Req, Object> handler) {
        return new Object[]{method, pattern, handler};
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Shop shop;
    private volatile int failStatus;

    private BackendStandIn(HttpServer http, ExecutorService executor, Shop shop) {
        this.http = http;
        this.executor = executor;
        this.shop = shop;
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0 for a free one), with data from "standin.data". */
    public static BackendStandIn start(int port) throws IOException {
        Shop shop = new Shop(Path.of(System.getProperty("standin.data", "stubs/server/data")));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BackendStandIn server = new BackendStandIn(http, executor, shop);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time password issued to a phone number (any format) or, for a password reset, an e-mail. */
    public String lastOtp(String phoneOrEmail) {
        synchronized (shop) {
            return shop.lastOtp(phoneOrEmail);
        }
    }

    /** The push tokens that the user's devices sent. */
    public List<String> pushTokens(String uid) {
        synchronized (shop) {
            return shop.pushTokens(uid);
        }
    }

    /** The bodies of the feedback sent, oldest first. */
    public List<Map<String, Object>> feedback() {
        synchronized (shop) {
            return shop.feedback();
        }
    }

    /** Makes every call answer with this status (for example 503 or 403); 0 answers normally again. */
    public void failAll(int status) {
        failStatus = status;
    }

    /** Moves the stand-in's clock on, for delivery slots and the progress of orders. */
    public void advanceClock(Duration duration) {
        synchronized (shop) {
            shop.advanceClock(duration.toMillis());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
        System.out.println("Backend stand-in listening on " + start(port).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Shop.Fail f) {
            reply = new Reply(f.status, f.body);
        } catch (RuntimeException e) {
            reply = new Reply(400, Shop.m("errors", List.of(Shop.m("message", String.valueOf(e.getMessage()), "type", "BadRequestError"))));
        }
        if (reply.location() != null) ex.getResponseHeaders().set("Location", reply.location());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    @SuppressWarnings("unchecked")
    private Reply dispatch(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (failStatus != 0) throw Shop.fail(failStatus, "ServiceUnavailableError", "The service is not available");
        String[] segs = Arrays.stream(ex.getRequestURI().getRawPath().split("/")).filter(s -> !s.isEmpty())
                .map(s -> URLDecoder.decode(s, StandardCharsets.UTF_8)).toArray(String[]::new);
        if (Arrays.asList(segs).contains("medias")) return image(segs[segs.length - 1]);
        Req req = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.isBlank()) {
            Object body = Json.parse(text);
            if (body instanceof Map) req.json = (Map<String, Object>) body;
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, req.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        req.bearer = auth != null ? auth.replaceFirst("(?i)^bearer\\s+", "").trim() : req.params.get("access_token");
        for (Object[] route : ROUTES) {
            if (route[0].equals(ex.getRequestMethod()) && match((String) route[1], segs, req.vars)) {
                Object result;
                synchronized (shop) {
                    result = ((BiFunction<Shop, Req, Object>) route[2]).apply(shop, req);
                }
                return result instanceof Reply r ? r : new Reply(200, result);
            }
            req.vars.clear();
        }
        throw Shop.fail(404, "UnknownResourceError", "No such call: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
    }

    private static boolean match(String pattern, String[] segs, Map<String, String> vars) {
        String[] p = pattern.substring(1).split("/");
        int from = 0;
        if (pattern.startsWith("~")) {
            if (segs.length < 3 || !segs[1].equals("v2")) return false;
            p = Arrays.copyOfRange(p, 1, p.length);
            from = 3;
        }
        if (segs.length - from != p.length) return false;
        for (int i = 0; i < p.length; i++) {
            String s = segs[from + i], q = p[i];
            int open = q.indexOf('{');
            if (open < 0) {
                if (!q.equals(s)) return false;
                continue;
            }
            String suffix = q.substring(q.indexOf('}') + 1), prefix = q.substring(0, open);
            if (!s.startsWith(prefix) || !s.endsWith(suffix) || s.length() <= prefix.length() + suffix.length()) return false;
            vars.put(q.substring(open + 1, q.indexOf('}')), s.substring(prefix.length(), s.length() - suffix.length()));
        }
        return true;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Reads the text parts of a multipart body as parameters and counts its files. */
    private static void parseMultipart(byte[] raw, String boundary, Req req) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) req.files++;
            else if (name.find()) req.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A small solid-colour PNG whose colour follows from the image's name. */
    private static Reply image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray(), null);
    }
}

/** A reply other than a JSON 200: another status, HTML, an image or a redirect. */
record Reply(int status, String type, byte[] body, String location) {
    Reply(int status, Object json) {
        this(status, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8), null);
    }
}

/** One request: its path variables, parameters, body and bearer token. */
final class Req {
    final Map<String, String> vars = new HashMap<>(), params = new HashMap<>();
    Map<String, Object> json = Map.of();
    String bearer;
    int files;

    String var(String name) { return vars.get(name); }

    /** The first of these parameters present in the query, a form or multipart body, or a JSON body. */
    String param(String... names) {
        for (String n : names) {
            if (params.containsKey(n)) return params.get(n);
            if (json.get(n) != null) return json.get(n).toString();
        }
        return null;
    }

    Map<String, Object> body() { return json; }

    String bearer() { return bearer; }

    int files() { return files; }
}
