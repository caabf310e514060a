/*
 * Tests of the Tidy API stand-in's own rules that the app's jobs rest on, over HTTP as the app calls it.
 */
package stubs.tidy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TidyApiServerTest {
    private final HttpClient mHttp = HttpClient.newHttpClient();
    private TidyApiServer mServer;
    private String mSessionId = "", mSessionKey = "";

    @Before
    public void setUp() {
        mServer = new TidyApiServer(0);
        mServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private HttpResponse<String> call(String method, String path, Object body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(mServer.baseUrl() + path))
                .header("User-Agent", "Tidy-Android/1.0 (Android/35, Density/2.0, Device/test)")
                .header("Tidy-App-Key", "YOUR_TIDY_APP_KEY").header("Tidy-Auth-Key", mSessionKey).header("Tidy-Session-ID", mSessionId)
                .header("Content-Type", "application/json; charset=UTF-8")
                .method(method, HttpRequest.BodyPublishers.ofString(new Gson().toJson(body))).build();
        return mHttp.send(request, HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject graphql(String query) throws Exception {
        HttpResponse<String> response = call("POST", "/graphql", Map.of("query", query));
        assertEquals(response.body(), 200, response.statusCode());
        JsonObject result = JsonParser.parseString(response.body()).getAsJsonObject();
        assertFalse(response.body(), result.has("errors"));
        return result.getAsJsonObject("data");
    }

    private HttpResponse<String> login(String password) throws Exception {
        HttpResponse<String> response = call("POST", "/login", Map.of("emailAddress", "jane@example.com", "password", password));
        if (response.statusCode() == 200) {
            JsonObject auth = JsonParser.parseString(response.body()).getAsJsonObject();
            mSessionId = auth.get("sessionId").getAsString();
            mSessionKey = auth.get("sessionKey").getAsString();
        }
        return response;
    }

    @Test
    public void loginNeedsTheRightPassword() throws Exception {
        HttpResponse<String> bad = login("wrong");
        assertEquals(400, bad.statusCode());
        assertTrue(bad.body().contains("\"errorType\":\"INVALID_CREDENTIALS\""));
        assertEquals(200, login("secret123").statusCode());
        assertEquals("jane@example.com", graphql("query userInfo { me { emailAddress } }").getAsJsonObject("me").get("emailAddress").getAsString());
    }

    @Test
    public void anonymousMeIsNullButUnknownSessionIs401() throws Exception {
        assertTrue(graphql("query userInfo { me { id } }").get("me").isJsonNull());
        mSessionId = "s-unknown";
        assertEquals(401, call("POST", "/graphql", Map.of("query", "{ me { id } }")).statusCode());
    }

    @Test
    public void voucherRedeemsOncePerCustomer() throws Exception {
        login("secret123");
        assertEquals(200, call("POST", "/codes/WELCOME10/redemptions", Map.of("voucherCode", "WELCOME10")).statusCode());
        HttpResponse<String> again = call("POST", "/codes/WELCOME10/redemptions", Map.of("voucherCode", "WELCOME10"));
        assertEquals(400, again.statusCode());
        assertTrue(again.body().contains("ALREADY_REDEEMED"));
        assertEquals(250, graphql("{ me { points } }").getAsJsonObject("me").get("points").getAsInt());
    }

    @Test
    public void checkInThenCheckOutEarnsPointsAndAddsHistory() throws Exception {
        login("secret123");
        List<String> events = new ArrayList<>();
        mServer.state().addListener((customerId, event, checkInId, transactionId) -> events.add(event));
        JsonObject in = graphql("mutation { checkInToV2(location:\"loc-wharf\", paymentMethod:\"pm-jane-visa\") { error { message } checkIn { number } } }");
        assertTrue(in.getAsJsonObject("checkInToV2").get("error").isJsonNull());
        mServer.state().postTransaction("cust-jane", "Flat white", 4.5);
        assertEquals(4.5, (Double) mServer.state().astonCheckIn("cust-jane").get("chargeTotal"), 0.001);
        JsonObject out = graphql("mutation doCheckOut { checkOutOfV2(location: \"loc-wharf\") { error { message } pointsEarned } }");
        assertEquals(45, out.getAsJsonObject("checkOutOfV2").get("pointsEarned").getAsInt());
        JsonObject data = graphql("{ me { points } checkIn(location: null) { id } spendHistory { amountText pointsText } }");
        assertEquals(285, data.getAsJsonObject("me").get("points").getAsInt());
        assertTrue(data.get("checkIn").isJsonNull());
        assertEquals("$4.50", data.getAsJsonArray("spendHistory").get(0).getAsJsonObject().get("amountText").getAsString());
        assertEquals(List.of("checkin.opened", "transaction.updated", "checkin.closed"), events);
    }
}
