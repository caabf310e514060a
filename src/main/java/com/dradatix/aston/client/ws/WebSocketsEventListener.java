/*
 * Keeps one OkHttp WebSocket open to the event stream and turns each text frame into a typed
 * callback. connect queues the handshake, onOpen stores the socket, and onFailure and onClose
 * clear it again. disconnect closes an open socket, or cancels the handshake if none has opened
 * yet. The socket field is volatile because OkHttp's callbacks run on its own threads while
 * disconnect may run on another.
 */
package com.dradatix.aston.client.ws;

import android.util.Log;

import com.dradatix.aston.client.json.JsonUtils;
import com.dradatix.aston.client.models.EventArgs;
import com.dradatix.aston.client.models.TransactionEventArgs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

/**
 * Receives the Aston Club event stream over a WebSocket. Text frames
 * {"event":"name","data":{...}} go to onTransactionEvent ("transaction.*"), onCheckinEvent
 * ("checkin.*") or onApiEvent, on the socket's reader thread.
 */
public class WebSocketsEventListener implements WebSocketListener {

    /**
     * Called on OkHttp's reader thread, so implementations have to move UI work to the main thread
     * themselves.
     */
    public interface ApiEventListener {
        void onApiEvent(String eventName, EventArgs data);
        void onTransactionEvent(String eventName, TransactionEventArgs data);
        void onCheckinEvent(String eventName, EventArgs data);
    }

    private static final String TAG = WebSocketsEventListener.class.getName();

    private final String mUrl;
    private final String mAccessToken;
    private final ApiEventListener mListener;
    /**
     * Built by the same factory as the Gson of the REST requests.
     */
    private final Gson mGson = JsonUtils.createGson();
    /**
     * Set by connect; disconnect uses it only to cancel a handshake that has not opened.
     */
    private WebSocketCall mCall;
    private volatile WebSocket mWebSocket;

    public WebSocketsEventListener(String url, String accessToken, ApiEventListener listener) {
        mUrl = url;
        mAccessToken = accessToken;
        mListener = listener;
    }

    /**
     * Starts connecting in the background; the token goes both as a bearer header and as the
     * access_token query parameter.
     */
    public void connect() throws IOException {
        // A read timeout of 0 means none, so the socket can stay idle between events without being
        // dropped.
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(0, TimeUnit.MILLISECONDS);
        // The token is URL-encoded for the query, e.g. a+b becomes a%2Bb, and an address that
        // already has a query gets & instead of ?; the IOException connect declares comes from
        // this encoding step.
        Request request = new Request.Builder()
                .url(mUrl + (mUrl.contains("?") ? "&" : "?") + "access_token=" + URLEncoder.encode(mAccessToken, "UTF-8"))
                .header("Authorization", "Bearer " + mAccessToken)
                .build();
        mCall = WebSocketCall.create(client, request);
        // Returns at once; the outcome arrives later in onOpen or onFailure.
        mCall.enqueue(this);
    }

    public void disconnect() {
        // Reading into a local and clearing the field first means a repeat call finds null and
        // does not close the socket again.
        WebSocket webSocket = mWebSocket;
        mWebSocket = null;
        if (webSocket != null) {
            try {
                // 1000 is the WebSocket normal-closure code; an I/O error or an already-closed
                // socket is only logged.
                webSocket.close(1000, "disconnect");
            } catch (IOException | IllegalStateException e) {
                Log.e(TAG, "Error closing WebSocket: " + e.getMessage());
            }
        } else if (mCall != null) {
            // No open socket yet, so cancelling stops a pending handshake; if connect never ran,
            // nothing happens.
            mCall.cancel();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // From here on disconnect closes this socket instead of cancelling the call.
        mWebSocket = webSocket;
    }

    @Override
    public void onFailure(IOException e, Response response) {
        // The failure is only logged; nothing reconnects and the listener is not called.
        mWebSocket = null;
        Log.e(TAG, "WebSocket failure: " + e.getMessage());
    }

    @Override
    public void onMessage(ResponseBody message) throws IOException {
        // The whole frame is read as one string; malformed JSON makes Gson throw out of this
        // callback.
        ApiEvent event = mGson.fromJson(message.string(), ApiEvent.class);
        // Frames without an event name are dropped.
        if (event == null || event.event == null)
            return;
        // The prefix picks the callback: transaction.updated goes to onTransactionEvent with
        // TransactionEventArgs, checkin.* to onCheckinEvent, all else to onApiEvent; a missing
        // data member gives null args.
        if (event.event.startsWith("transaction."))
            mListener.onTransactionEvent(event.event, mGson.fromJson(event.data, TransactionEventArgs.class));
        else if (event.event.startsWith("checkin."))
            mListener.onCheckinEvent(event.event, mGson.fromJson(event.data, EventArgs.class));
        else
            mListener.onApiEvent(event.event, mGson.fromJson(event.data, EventArgs.class));
    }

    /**
     * Pong frames carry nothing this class uses.
     */
    @Override
    public void onPong(Buffer payload) {
    }

    @Override
    public void onClose(int code, String reason) {
        // A close from either side clears the socket, so a later disconnect only calls cancel on
        // the finished call.
        mWebSocket = null;
    }

    /**
     * Envelope of each frame: the event name and its raw data object, which onMessage parses
     * further by event type.
     */
    private static class ApiEvent {
        String event;
        JsonObject data;
    }
}
