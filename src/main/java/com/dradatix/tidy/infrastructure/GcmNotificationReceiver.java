/*
 * Turns GCM push payloads into local notifications and listener callbacks, and fetches the device
 * registration token off the main thread. parseMessage branches on the "type" key: "notification"
 * messages become a system notification unless the title matches the earned-purchase pattern. Any
 * other message with an "event" key goes to every push listener, and a SPEND event also raises a
 * transaction notification and tells the check-in listeners. Both listener lists are plain
 * ArrayLists with no locking.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GcmNotificationReceiver implements NotificationReceiver {

    private static final String TAG = GcmNotificationReceiver.class.getName();
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private List<OnCheckInChangedListener> mCheckInListeners = new ArrayList<>();
    private List<PushNotificationListener> mPushListeners = new ArrayList<>();

    private Context mContext;
    private final NotificationService mNotificationService;

    public GcmNotificationReceiver(Context context, NotificationService notificationService) {

        mContext = context;
        mNotificationService = notificationService;
    }

    private void sendNotification(String title, String text) {

        Log.d(TAG, "Received GCM notification: " + title);
        mNotificationService.sendNotification(title, text);
    }

    /**
     * When points is zero or negative nothing is shown, and the amount is only logged.
     */
    private void sendSpendNotification(final float spendAmount, final int points) {

        Log.d(TAG, "Received GCM spend event: " + spendAmount);
        if (points > 0) {
            mNotificationService.sendNewTransactionNotification(spendAmount, points);
        }
    }

    @Override
    public void getToken(final AsyncResultCallback<String> listener) {

        // The token lookup does blocking I/O, so it runs in doInBackground, and onPostExecute
        // hands the result back on the main thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                String token;
                InstanceID instanceID = InstanceID.getInstance(mContext);

                // If getToken throws IOException the token stays null, and onSuccess still
                // receives that null, so callers must check it.
                token = null;
                try {
                    token = instanceID.getToken(SENDER_ID, "GCM", null);
                } catch (IOException ex) {
                    Log.e(TAG, ex.getMessage());
                }

                return token;
            }

            @Override
            protected void onPostExecute(String token) {

                listener.onSuccess(token);
            }
        }.execute();
    }

    @Override
    public void addPushListener(PushNotificationListener listener) {

        mPushListeners.add(listener);
    }

    @Override
    public void removePushListener(PushNotificationListener listener) {

        mPushListeners.remove(listener);
    }

    @Override
    public void parseMessage(String from, Bundle data) {

        String messageType = data.getString("type");
        if (messageType != null && messageType.equals("notification")) {

            String title = data.getString("title");
            // Example: the title "You earned 10 points on your purchase" is skipped. A null title
            // fails the first test and is still sent as a notification.
            if (title == null || !title.startsWith("You earned") || !title.endsWith("purchase")) {
                sendNotification(data.getString("title"), data.getString("message"));
            }

        } else {

            String event = data.getString("event");
            if (event != null) {

                // Push listeners see every event, including SPEND, before the switch below handles
                // it.
                for (PushNotificationListener listener : mPushListeners) {
                    listener.onPushNotification(event, data);
                }

                switch (event) {
                    case "SPEND":
                        String points = data.getString("points");
                        String spendAmount = data.getString("spendAmount");
                        // spendAmount is parsed before points. If either value is missing or not
                        // numeric, parsing throws, and the check-in listeners below are not
                        // called.
                        sendSpendNotification(Float.parseFloat(spendAmount), Integer.parseInt(points));

                        for (OnCheckInChangedListener listener : mCheckInListeners) {
                            listener.onCheckInChanged();
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void addCheckInListener(OnCheckInChangedListener listener) {

        // Null and duplicate registrations are ignored, so each listener is called at most once
        // per SPEND event.
        if (listener != null && !mCheckInListeners.contains(listener)) {
            mCheckInListeners.add(listener);
        }
    }

    @Override
    public void removeCheckInListener(OnCheckInChangedListener listener) {

        if (listener != null && mCheckInListeners.contains(listener)) {
            mCheckInListeners.remove(listener);
        }
    }
}
