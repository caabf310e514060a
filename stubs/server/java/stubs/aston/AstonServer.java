// Stand-in for the Aston Club API: the REST root (aston.rest.url) that com.dradatix.aston.client's
// requests call and the WebSocket event stream (aston.ws.url) its WebSocketsEventListener reads.
// Customers and open check-ins come from the Tidy stand-in's TidyState; registrations, tokens from
// /token, SMS codes and photos are kept here in memory.
package stubs.aston;

import com.dradatix.aston.client.Routes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.tidy.TidyState;

public class AstonServer {
    private static final String ROOT = "/v4";

    private final TidyState mState;
    private final HttpServer mHttp;
    private final Events mEvents;
    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> mCustomers = new ConcurrentHashMap<>();
    private final Map<String, String> mEmails = new ConcurrentHashMap<>();
    private final Map<String, String> mPasswords = new ConcurrentHashMap<>();
    private final Set<String> mVerified = ConcurrentHashMap.newKeySet();
    private final Map<String, String> mSmsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> mPhotos = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mUploads = new ConcurrentHashMap<>();

    public AstonServer(TidyState state, int restPort, int wsPort) throws IOException {
        mState = state;
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", restPort), 0);
        mHttp.createContext(ROOT, this::handle);
        mEvents = new Events(wsPort);
        mState.addListener(this::push);
    }

    public void start() throws InterruptedException {
        mHttp.start();
        mEvents.start();
        if (!mEvents.mStarted.await(10, TimeUnit.SECONDS) || mEvents.getPort() == 0)
            throw new IllegalStateException("Aston WebSocket server did not start");
    }

    public void stop() throws InterruptedException {
        mHttp.stop(0);
        mEvents.stop(1000);
    }

    public String restUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + ROOT;
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + mEvents.getPort() + ROOT;
    }

    /** The last SMS verification code sent to a customer (the text message a person would read). */
    public String smsCode(String customerId) {
        return mSmsCodes.get(customerId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            String method = ex.getRequestMethod();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT") && path.startsWith("/uploads/")) {
                boolean known = mUploads.replace(path.substring(9), raw) != null;
                send(ex, known ? 200 : 404, known ? Map.of() : error("Unknown upload"));
                return;
            }
            if (method.equals("GET") && path.startsWith("/photos/")) {
                byte[] photo = mUploads.get(path.substring(8));
                if (photo == null || photo.length == 0) {
                    send(ex, 404, error("No such photo"));
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    reply(ex, 200, photo);
                }
                return;
            }
            JsonObject body = raw.length == 0 ? new JsonObject() : mGson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
            String route = method + " " + path;
            switch (route) {
                case "POST " + Routes.TOKEN: token(ex, body); return;
                case "POST " + Routes.CUSTOMERS: register(ex, body); return;
                case "POST " + Routes.CUSTOMER_SEARCH: search(ex, body); return;
                case "POST " + Routes.PASSWORD_RESET:
                    String email = lower(str(body, "email"));
                    boolean known = mEmails.containsKey(email) || !email.isEmpty() && mState.customerIdForEmail(email) != null;
                    send(ex, known ? 200 : 404, known ? Map.of("sent", true) : error("No customer with this email"));
                    return;
                default:
            }
            String customerId = customerIdFor(bearer(ex.getRequestHeaders().getFirst("Authorization")));
            Map<String, Object> customer = customerId == null ? null : customer(customerId);
            if (customer == null) {
                send(ex, 401, error("Invalid access token"));
                return;
            }
            switch (route) {
                case "GET " + Routes.ME: send(ex, 200, customer); return;
                case "POST " + Routes.SEND_SMS_VERIFICATION:
                    mSmsCodes.put(customerId, String.format("%06d", mRandom.nextInt(1000000)));
                    send(ex, 200, Map.of("mobile", String.valueOf(customer.get("mobile"))));
                    return;
                case "POST " + Routes.SMS_VERIFICATION:
                    String code = mSmsCodes.get(customerId);
                    if (code == null || !code.equals(str(body, "code"))) {
                        send(ex, 400, error("The verification code is not correct"));
                    } else {
                        mSmsCodes.remove(customerId);
                        mVerified.add(customerId);
                        send(ex, 200, Map.of("verified", true));
                    }
                    return;
                case "POST " + Routes.PHOTO_UPLOAD:
                    String id = UUID.randomUUID().toString();
                    mUploads.put(id, new byte[0]);
                    send(ex, 200, Map.of("upload", restUrl() + "/uploads/" + id, "url", restUrl() + "/photos/" + id));
                    return;
                case "PUT " + Routes.PHOTO:
                    String photo = str(body, "photo");
                    if (photo == null) {
                        send(ex, 400, error("A photo address is required"));
                    } else {
                        mPhotos.put(customerId, photo);
                        send(ex, 200, customer(customerId));
                    }
                    return;
                default:
            }
            if (method.equals("GET") && path.startsWith(Routes.CHECKINS)) {
                Map<String, Object> checkIn = mState.astonCheckIn(customerId);
                if (checkIn == null || !path.substring(Routes.CHECKINS.length()).equals(String.valueOf(checkIn.get("id"))))
                    send(ex, 404, error("No open check-in with this id"));
                else
                    send(ex, 200, checkIn);
                return;
            }
            send(ex, 404, error("Not found"));
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private void token(HttpExchange ex, JsonObject body) throws IOException {
        if (!"password".equals(str(body, "grant_type"))) {
            send(ex, 400, error("Unsupported grant type"));
            return;
        }
        String customerId = mEmails.get(lower(str(body, "username")));
        if (customerId == null || !mPasswords.get(customerId).equals(str(body, "password"))) {
            send(ex, 400, error("The email or password is not correct"));
            return;
        }
        send(ex, 200, Map.of("access_token", issueToken(customerId), "token_type", "bearer", "customerId", customerId));
    }

    private void register(HttpExchange ex, JsonObject body) throws IOException {
        String email = lower(str(body, "email"));
        String password = str(body, "password");
        if (email.isEmpty() || password == null || password.isEmpty()) {
            send(ex, 400, error("Email and password are required"));
            return;
        }
        String customerId = UUID.randomUUID().toString();
        if (mEmails.putIfAbsent(email, customerId) != null) {
            send(ex, 409, error("A customer with this email already exists"));
            return;
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        if (body.has("cards")) {
            for (Object card : mGson.fromJson(body.get("cards"), List.class)) {
                String nonce = String.valueOf(((Map<?, ?>) card).get("nonce"));
                String last4 = nonce.length() > 4 ? nonce.substring(nonce.length() - 4) : nonce;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", UUID.randomUUID().toString());
                c.put("mask", "**** " + last4);
                c.put("cardType", "Card");
                c.put("isDefault", cards.isEmpty());
                c.put("name", "Card " + last4);
                c.put("last4", last4);
                cards.add(c);
            }
        }
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("id", customerId);
        customer.put("firstName", str(body, "firstName"));
        customer.put("lastName", str(body, "lastName"));
        customer.put("mobile", str(body, "mobile"));
        customer.put("verified", false);
        customer.put("creditForMerchant", 0);
        customer.put("cards", cards);
        mCustomers.put(customerId, customer);
        mPasswords.put(customerId, password);
        Map<String, Object> result = new LinkedHashMap<>(customer);
        result.put("issueToken", issueToken(customerId));
        send(ex, 201, result);
    }

    private void search(HttpExchange ex, JsonObject body) throws IOException {
        String email = lower(str(body, "email"));
        String mobile = str(body, "mobile");
        int match = !email.isEmpty() && !mEmails.containsKey(email) && mState.customerIdForEmail(email) != null ? 1 : 0;
        for (Map<String, Object> customer : mCustomers.values()) {
            if ((mobile != null && mobile.equals(customer.get("mobile"))) || customer.get("id").equals(mEmails.get(email)))
                match++;
        }
        send(ex, 200, Map.of("match", match));
    }

    private String issueToken(String customerId) {
        String token = UUID.randomUUID().toString();
        mTokens.put(token, customerId);
        return token;
    }

    private String customerIdFor(String token) {
        if (token == null)
            return null;
        String customerId = mTokens.get(token);
        return customerId != null ? customerId : mState.customerIdForAstonToken(token);
    }

    private Map<String, Object> customer(String customerId) {
        Map<String, Object> base = mState.astonCustomer(customerId);
        if (base == null)
            base = mCustomers.get(customerId);
        if (base == null)
            return null;
        Map<String, Object> customer = new LinkedHashMap<>(base);
        if (mVerified.contains(customerId))
            customer.put("verified", true);
        if (mPhotos.containsKey(customerId))
            customer.put("photo", mPhotos.get(customerId));
        return customer;
    }

    private void push(String customerId, String eventName, String checkInId, String transactionId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerId", customerId);
        data.put("transactionId", transactionId);
        data.put("checkinId", checkInId);
        data.put("merchantId", mState.merchantId());
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("event", eventName);
        frame.put("data", data);
        String text = mGson.toJson(frame);
        for (WebSocket conn : mEvents.getConnections()) {
            if (customerId.equals(conn.getAttachment()) && conn.isOpen())
                conn.send(text);
        }
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static Map<String, Object> error(String message) {
        return Map.of("message", message, "error", "request_failed", "error_description", message);
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, status, mGson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The event stream: a connection belongs to the customer whose token opened it. */
    private class Events extends WebSocketServer {
        final CountDownLatch mStarted = new CountDownLatch(1);

        Events(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String resource = handshake.getResourceDescriptor();
            String token = bearer(handshake.getFieldValue("Authorization"));
            int query = resource.indexOf("access_token=");
            if (token == null && query >= 0)
                token = URLDecoder.decode(resource.substring(query + 13).split("&")[0], StandardCharsets.UTF_8);
            String customerId = resource.startsWith(ROOT) ? customerIdFor(token) : null;
            if (customerId == null)
                conn.close(CloseFrame.POLICY_VALIDATION, "Invalid access token");
            else
                conn.setAttachment(customerId);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null)
                mStarted.countDown();
        }

        @Override
        public void onStart() {
            mStarted.countDown();
        }
    }
}
