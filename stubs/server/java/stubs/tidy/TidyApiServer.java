/*
 * Stand-in for the Tidy API: REST (login, signup, profile, vouchers, promotions, inventory, comments...), /graphql,
 * the order-ahead, terms and account pages, uploaded photos and drawn placeholder images, on the loopback address.
 */
package stubs.tidy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class TidyApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Type MAP = new TypeToken<Map<String, Object>>() { }.getType();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final TidyState mState;
    private final TidyGraphQL mGraphQL;
    private final Map<String, byte[]> mImages = new ConcurrentHashMap<>();

    public TidyApiServer(int port) {
        try {
            mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mBaseUrl = "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
        mState = new TidyState(mBaseUrl);
        mGraphQL = new TidyGraphQL(mState);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tidy-api");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    public TidyState state() {
        return mState;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            String[] s = path.split("/");
            if (method.equals("GET") && s.length == 3 && s[1].equals("images") && s[2].endsWith(".png")) {
                send(ex, 200, "image/png", image(s[2]));
            } else if (method.equals("PUT") && s.length == 3 && s[1].equals("uploads")) {
                mState.putPhoto(s[2], ex.getRequestBody().readAllBytes());
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && s.length == 3 && s[1].equals("photos")) {
                byte[] photo = mState.photo(s[2].replace(".jpg", ""));
                if (photo == null || photo.length == 0) throw new TidyState.Fail(404, "NOT_FOUND", "No such photo");
                send(ex, 200, "image/jpeg", photo);
            } else if (method.equals("GET") && path.equals("/order")) {
                html(ex, orderPage(param(ex, "location")));
            } else if (method.equals("GET") && path.equals("/terms")) {
                html(ex, page("Terms and conditions", "<p>Points are earned at 10 per dollar spent and may be redeemed for offers."
                        + " Offers, vouchers and points have no cash value. Your details are used only to run this program.</p>"));
            } else if (method.equals("GET") && path.equals("/account")) {
                html(ex, accountPage(ex.getRequestHeaders()));
            } else {
                api(ex, method, s);
            }
        } catch (TidyState.Fail f) {
            json(ex, f.mStatus, TidyState.map("message", f.getMessage(), "errorType", f.mType));
        } catch (RuntimeException e) {
            json(ex, 500, TidyState.map("message", String.valueOf(e), "errorType", "SERVER_ERROR"));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String[] s) throws IOException {
        Headers h = ex.getRequestHeaders();
        String agent = h.getFirst("User-Agent");
        if (agent == null || !agent.startsWith("Tidy-Android/")) throw new TidyState.Fail(400, "UNSUPPORTED_CLIENT", "Please use the Tidy app");
        if (!mState.appKey(h.getFirst("Tidy-App-Key"))) throw new TidyState.Fail(403, "INVALID_APP_KEY", "Unknown app key");
        TidyState.Session session = mState.session(h.getFirst("Tidy-Session-ID"), h.getFirst("Tidy-Auth-Key"));
        String cid = session == null ? null : session.customerId;
        Map<String, Object> body = method.equals("POST") ? body(ex) : Map.of();
        StringBuilder route = new StringBuilder(method).append(' ');
        for (int i = 1; i < s.length; i++) route.append('/').append(i == 4 || i == 2 && s.length > 3 && !s[2].equals("me") ? "{}" : s[i]);
        String id = s.length > 2 ? s[2] : null, location = body.get("locationId") == null ? null : body.get("locationId").toString();
        Object out = Map.of();
        switch (route.toString()) {
            case "POST /login": out = mState.login(body); break;
            case "POST /signup": mState.signup(body); break;
            case "POST /customers/me": mState.editProfile(cid, body); break;
            case "POST /recovery/reset": mState.resetPassword((String) body.get("email")); break;
            case "POST /customers/me/verification": mState.resendVerification(cid); break;
            case "GET /photoupload": out = mState.photoUpload(cid); break;
            case "POST /codes/{}/redemptions": out = mState.redeemCode(cid, id); break;
            case "POST /customers/{}/connections": mState.connect(cid, id, body); break;
            case "DELETE /customers/{}/connections/{}": mState.disconnect(cid, id, s[4]); out = null; break;
            case "POST /customers/{}/androidpushtoken": mState.pushToken(cid, id, (String) body.get("token")); break;
            case "POST /promotions/{}/start": out = mState.startPromotion(cid, id, location); break;
            case "POST /customerpromotions/{}/finish": out = mState.finishPromotion(cid, id); break;
            case "POST /customerpromotions/{}/abandon": mState.abandonPromotion(cid, id); out = null; break;
            case "POST /customerpromotions/{}/action": mState.promotionAction(cid, id, body); out = null; break;
            case "GET /inventory": out = mState.inventory(cid); break;
            case "POST /inventory/{}/claim": mState.claim(cid, id, location); break;
            case "POST /comment": mState.comment(cid, body); break;
            case "POST /graphql":
                Object query = body.get("query");
                out = mGraphQL.execute(query == null ? null : query.toString(), session);
                json(ex, ((Map<?, ?>) out).containsKey("data") ? 200 : 400, out);
                return;
            default: throw new TidyState.Fail(404, "NOT_FOUND", "No such endpoint: " + route);
        }
        if (out == null) send(ex, 204, "application/json", new byte[0]);
        else json(ex, 200, out);
    }

    private static Map<String, Object> body(HttpExchange ex) throws IOException {
        try {
            Map<String, Object> b = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), MAP);
            return b == null ? Map.of() : b;
        } catch (JsonParseException e) {
            throw new TidyState.Fail(400, "BAD_REQUEST", "The request body is not JSON");
        }
    }

    private static String param(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&"))
            if (kv.startsWith(name + "=")) return URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** A solid-colour placeholder PNG, its colour taken from the name. */
    private byte[] image(String name) {
        return mImages.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(),
                    java.awt.Color.HSBtoRGB(Math.floorMod(n.hashCode(), 360) / 360f, 0.45f, 0.85f));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** The order-ahead page: sends the merchant's order menu through the app's _tidyInterface bridge. */
    @SuppressWarnings("unchecked")
    private String orderPage(String locationId) {
        Map<String, Object> merchant = mState.merchant();
        List<Object> items = new ArrayList<>();
        StringBuilder list = new StringBuilder("<ul>");
        double total = 0;
        for (Map<String, Object> i : (List<Map<String, Object>>) merchant.get("orderMenu")) {
            items.add(TidyState.map("amount", i.get("amount"), "name", i.get("name"), "quantity", 1));
            list.append("<li>").append(esc(i.get("name"))).append("</li>");
            total += ((Number) i.get("amount")).doubleValue();
        }
        String order = GSON.toJson(TidyState.map("clientId", "web-order", "merchantId", merchant.get("id"), "orderStoreId", locationId,
                "reference", "web-" + System.currentTimeMillis(), "title", merchant.get("name") + " order",
                "tax", Math.round(total / 11 * 100) / 100.0, "total", total, "items", items));
        return page("Order ahead", list + "</ul><p id=status>Sending your order...</p><script>"
                + "window._tidyCallback=function(id,e,r){document.getElementById('status').innerText=e?('ERR '+e.message):('OK '+r.nonce);"
                + "_tidyInterface.complete();};_tidyInterface.paymentJSON(JSON.stringify(" + order + "),'cb1');</script>");
    }

    /** The page a TidySession web view opens: it reads the session from the Tidy headers the app adds. */
    private String accountPage(Headers h) {
        Map<String, Object> me;
        try {
            TidyState.Session s = mState.session(h.getFirst("Tidy-Session-ID"), h.getFirst("Tidy-Auth-Key"));
            me = mState.me(s == null ? null : s.customerId);
        } catch (TidyState.Fail f) {
            me = null;
        }
        return page("My account", me == null ? "<p>Please log in to see your account.</p>"
                : "<p>" + esc(me.get("firstName")) + " " + esc(me.get("lastName")) + "</p><p>" + me.get("points") + " points, "
                + esc(me.get("creditsFormatted")) + " credit</p>");
    }
}
