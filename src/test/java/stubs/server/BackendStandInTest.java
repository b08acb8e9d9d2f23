package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's rules that the app's jobs rest on and that the app alone cannot show. */
public class BackendStandInTest {
    private static final String SITE = "lulucommercewebservices/v2/lulu-in/";
    private static BackendStandIn server;
    private final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        server = BackendStandIn.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private Map<String, Object> call(int status, String method, String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        HttpResponse<String> reply = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(reply.body(), status, reply.statusCode());
        Object body = reply.body().isBlank() ? Map.of() : Json.parse(reply.body());
        return body instanceof Map ? Shop.obj(body) : Map.of("value", body);
    }

    private static double value(Map<String, Object> cart, String price) {
        return Shop.num(Shop.obj(cart.get(price)).get("value"));
    }

    @Test
    public void cartTotalsAreRecomputedFromTheCatalogueAfterEachChange() throws Exception {
        String cart = "users/anonymous/carts/" + call(200, "POST", SITE + "users/anonymous/carts", null, null).get("guid");
        call(200, "POST", SITE + cart + "/entries?code=100001&qty=2", null, null);
        Map<String, Object> c = call(200, "GET", SITE + cart, null, null);
        assertEquals(List.of(120.0, 40.0, 160.0), List.of(value(c, "subTotal"), value(c, "deliveryCost"), value(c, "totalPrice")));

        call(200, "PATCH", SITE + cart + "/entries/0?qty=10", null, null);
        Map<String, Object> lowStock = call(200, "POST", SITE + cart + "/entries?code=200003&qty=5", null, null);
        assertEquals(List.of("lowStock", 3L), List.of(lowStock.get("statusCode"), lowStock.get("quantityAdded")));
        call(200, "POST", SITE + cart + "/vouchers?voucherId=WELCOME50", null, null);
        c = call(200, "GET", SITE + cart, null, null);
        // 600 of bananas and 7497 of speakers: free delivery, 5% promotion above 1500, then the voucher.
        assertEquals(List.of(8097.0, 0.0, 454.85, 7642.15), List.of(value(c, "subTotal"), value(c, "deliveryCost"),
                value(c, "totalDiscounts"), value(c, "totalPrice")));
        call(400, "POST", SITE + cart + "/vouchers?voucherId=WELCOME50", null, null);
    }

    @Test
    public void anOrderPlacedFromACartEmptiesItAndMovesThroughTheStatusLists() throws Exception {
        String account = "examplecommercewebservices/v2/example-in/";
        call(200, "POST", account + "otp/send?mobileNumber=%2B919000000001", null, null);
        String wrong = "0000".equals(server.lastOtp("9000000001")) ? "1111" : "0000";
        call(400, "POST", account + "otp/verify", null, "{\"mobileNumber\":\"+919000000001\",\"otp\":\"" + wrong + "\"}");
        call(400, "POST", account + "users", null, "{\"uid\":\"ann@example.com\",\"password\":\"pw\",\"mobilePhone\":\"+919000000001\"}");
        call(200, "POST", account + "otp/verify", null, "{\"mobileNumber\":\"+919000000001\",\"otp\":\"" + server.lastOtp("+919000000001") + "\"}");
        call(200, "POST", account + "users", null, "{\"uid\":\"ann@example.com\",\"password\":\"pw\",\"mobilePhone\":\"+919000000001\",\"firstName\":\"Ann\"}");
        String token = (String) call(200, "POST", "authorizationserver/oauth/token?grant_type=password&username=ann@example.com&password=pw", null, null).get("access_token");

        String user = SITE + "users/ann@example.com/";
        Map<String, Object> cart = call(200, "POST", user + "carts", token, null);
        String id = (String) cart.get("code");
        call(200, "POST", user + "carts/" + id + "/entries?code=100005&qty=2", token, null);
        Object address = call(200, "POST", user + "addresses", token, "{\"line1\":\"1 Main Road\",\"luluArea\":{\"code\":\"EDAPPALLY\"}}").get("id");
        call(200, "PUT", user + "carts/" + id + "/addresses", token, "{\"addressId\":\"" + address + "\"}");

        HttpResponse<String> paid = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "checkout/razorpaymobile/pay?result=success&cartId=" + cart.get("guid"))).build(),
                HttpResponse.BodyHandlers.ofString());
        String confirmation = paid.headers().firstValue("Location").orElseThrow();
        assertTrue(confirmation, confirmation.startsWith("/checkout/orderConfirmation/"));
        call(404, "GET", user + "carts/" + id, token, null);
        String code = (String) call(200, "GET", user + "carts/" + id + "/orderconfirmation", token, null).get("transactionId");

        String open = user + "orders?statuses=CREATED,PACKED,SHIPPED", previous = user + "orders?statuses=DELIVERED";
        assertEquals(code, Shop.obj(Shop.list(call(200, "GET", open, token, null).get("orders")).get(0)).get("code"));
        assertEquals(List.of(), call(200, "GET", previous, token, null).get("orders"));
        server.advanceClock(Duration.ofHours(3));
        assertEquals(List.of(), call(200, "GET", open, token, null).get("orders"));
        assertEquals("DELIVERED", Shop.obj(Shop.list(call(200, "GET", previous, token, null).get("orders")).get(0)).get("status"));
    }
}
