/*
 * Keeps one process-wide WebSocket connection, held in a static field and shared by every client
 * instance, and converts its transaction and check-in callbacks into domain events for registered
 * listeners. Each client records the listeners it adds through addListener so that close() or the
 * finalizer can detach exactly those from the shared connection. The shared connection opens its
 * socket when its listener list goes from empty to non-empty. It schedules a close five seconds
 * after the list becomes empty, and closes only if the list is still empty when that timer fires.
 * Listeners added through addUnboundListener go straight to the shared connection and are not
 * recorded by the client.
 */
package com.dradatix.tidy.infrastructure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dradatix.aston.client.models.EventArgs;
import com.dradatix.aston.client.models.TransactionEventArgs;
import com.dradatix.aston.client.ws.WebSocketsEventListener;
import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;

import java.util.ArrayList;

public class AstonClubWebSocketsEventClient implements AstonClubEventClient {

    /**
     * Holds only listeners added through addListener; removeAllListeners walks this list to detach
     * them from the shared connection.
     */
    private final ArrayList<AstonClubEventEmitter.Listener> mListeners = new ArrayList<>();

    /**
     * Created by the first constructor call and reused afterwards, so the url and token provider
     * passed to any later constructor are ignored.
     */
    private static SharedWebSocketsConnection sSharedWebSocketsConnection;

    private final SharedWebSocketsConnection mSharedWebSocketsConnection;

    /**
     * Example: a client built with url X and then a second one built with url Y both use the
     * connection for X.
     */
    private static SharedWebSocketsConnection getSharedConnection(AstonClubTokenProvider tokenProvider, String url) {

        if (sSharedWebSocketsConnection != null) {
            return sSharedWebSocketsConnection;
        } else {
            sSharedWebSocketsConnection = new SharedWebSocketsConnection(url, tokenProvider);
            return sSharedWebSocketsConnection;
        }
    }

    public AstonClubWebSocketsEventClient(AstonClubTokenProvider tokenProvider, String url) {

        mSharedWebSocketsConnection = getSharedConnection(tokenProvider, url);
    }

    @Override
    public void addListener(AstonClubEventEmitter.Listener listener) {

        synchronized (mListeners) {
            mListeners.add(listener);
            // Both additions happen under the client's lock, so this list and the shared
            // connection agree on what this client owns.
            mSharedWebSocketsConnection.addListener(listener);
        }
    }

    @Override
    public void addUnboundListener(AstonClubEventEmitter.Listener listener) {
        // This listener is not recorded in mListeners, so close() and the finalizer leave it
        // attached; only removeUnboundListener detaches it.
        mSharedWebSocketsConnection.addListener(listener);
    }

    @Override
    public void removeUnboundListener(AstonClubEventEmitter.Listener listener) {
        mSharedWebSocketsConnection.removeListener(listener);
    }

    @Override
    public AstonClubEventEmitter getEmitter() {
        // Reads the static field, which is the same object as mSharedWebSocketsConnection because
        // the constructor sets both.
        return sSharedWebSocketsConnection;
    }

    @Override
    public void removeListener(AstonClubEventEmitter.Listener listener) {

        synchronized (mListeners) {
            mSharedWebSocketsConnection.removeListener(listener);
            mListeners.remove(listener);
        }
    }

    /**
     * Each removal can empty the shared list, and the last one schedules the delayed socket close.
     */
    public void close() {
        removeAllListeners();
    }

    @Override
    protected void finalize() throws Throwable {

        super.finalize();

        removeAllListeners();
    }

    /**
     * Every removal goes through SharedWebSocketsConnection.removeListener, so several delayed
     * closes may be queued. Each one re-checks emptiness when it fires, so only the state at that
     * moment matters.
     */
    private void removeAllListeners() {

        if (mListeners != null && mSharedWebSocketsConnection != null) {
            if (mListeners.size() > 0) {
                for (AstonClubEventEmitter.Listener listener : mListeners) {
                    mSharedWebSocketsConnection.removeListener(listener);
                }
            }
        }
    }

    private static class SharedWebSocketsConnection implements
            WebSocketsEventListener.ApiEventListener,
            AstonClubEventEmitter {

        private final String TAG = getClass().getName();

        private final String mUrl;
        private final AstonClubTokenProvider mTokenProvider;
        private WebSocketsEventListener mWebSocketEvents;

        private final ArrayList<AstonClubEventEmitter.Listener> mListeners = new ArrayList<>();

        public SharedWebSocketsConnection(String url, AstonClubTokenProvider tokenProvider) {

            mUrl = url;
            mTokenProvider = tokenProvider;
        }

        @Override
        public void addListener(AstonClubEventEmitter.Listener listener) {

            synchronized (mListeners) {

                // The open is tied to the change from zero listeners to one. ArrayList accepts
                // duplicates, so a listener added twice gets each event twice and needs two
                // removals before the list empties.
                if (hasNoListeners()) {
                    openWebSocket();
                }

                mListeners.add(listener);
            }
        }

        @Override
        public void removeListener(AstonClubEventEmitter.Listener listener) {

            synchronized (mListeners) {

                mListeners.remove(listener);

                // This check also passes when the list was already empty, so removing an absent
                // listener still queues another close.
                if (hasNoListeners()) {
                    delayedCloseWebSocket();
                }
            }
        }

        private boolean hasNoListeners() {
            return mListeners.size() == 0;
        }

        public void emitTransactionEvent(String eventName, TransactionEvent eventArgs) {

            synchronized (mListeners) {
                // Listeners run on whichever thread delivers the socket callback, and they run
                // while the lock is held. Add and remove calls from other threads wait until the
                // dispatch finishes.
                for (AstonClubEventEmitter.Listener listener : mListeners) {
                    listener.onTransactionEvent(eventName, eventArgs);
                }
            }
        }

        public void emitCheckinEvent(String eventName, AstonClubEvent eventArgs) {

            synchronized (mListeners) {
                for (AstonClubEventEmitter.Listener listener : mListeners) {
                    listener.onCheckinEvent(eventName, eventArgs);
                }
            }
        }

        @Override
        public void onApiEvent(String eventName, EventArgs data) {

        }

        @Override
        public void onTransactionEvent(String eventName, TransactionEventArgs data) {

            // Copies four identifiers from the library event into a new domain object, so
            // listeners never see the library type.
            TransactionEvent event = new TransactionEvent();
            event.setCustomerId(data.getCustomerId());
            event.setTransactionId(data.getTransactionId());
            event.setCheckinId(data.getCheckinId());
            event.setMerchantId(data.getMerchantId());

            emitTransactionEvent(eventName, event);
        }

        @Override
        public void onCheckinEvent(String eventName, EventArgs data) {

            AstonClubEvent event = new AstonClubEvent();
            event.setCheckinId(data.getCheckinId());
            event.setMerchantId(data.getMerchantId());

            emitCheckinEvent(eventName, event);
        }

        private void openWebSocket() {

            String token = mTokenProvider.getAstonClubAccessToken();
            // With no token, no socket is opened. Nothing retries until the list empties and a
            // listener is added again. A socket still open in its close grace period is kept.
            if (mWebSocketEvents == null && token != null && !token.equals("")) {
                try {
                    mWebSocketEvents = new WebSocketsEventListener(mUrl, mTokenProvider.getAstonClubAccessToken(), this);
                    mWebSocketEvents.connect();

                } catch (Exception e) {
                    // Clearing the field lets the next change from empty to one listener try to
                    // connect again.
                    mWebSocketEvents = null;
                    Log.e(TAG, "Error opening WebSocket: " + e.getMessage());
                }
            }
        }

        private void delayedCloseWebSocket() {

            // Bound to the main Looper, so any thread may schedule the close, the finalizer's too.
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    // Example: the last listener is removed at 0 s and another is added at 3 s.
                    // openWebSocket does nothing because the socket is still set, and at 5 s the
                    // list is not empty, so the socket stays open.
                    if (msg.what == 1 && hasNoListeners()) {
                        closeWebSocket();
                    }
                }
            }.sendEmptyMessageDelayed(1, 1000 * 5);
        }

        private void closeWebSocket() {
            if (mWebSocketEvents != null) {
                // Nulling the field lets a later openWebSocket create a fresh connection instead
                // of reusing the disconnected one.
                mWebSocketEvents.disconnect();
                mWebSocketEvents = null;
            }
        }
    }
}
