/*
 * Receives push messages, supplies the push token, and lets screens register for raw push events
 * or check-in changes.
 */
package com.dradatix.tidy.domain.interfaces;

import android.os.Bundle;

public interface NotificationReceiver {
    /**
     * Carries no data; listeners learn only that a change happened.
     */
    public interface OnCheckInChangedListener {
        void onCheckInChanged();
    }

    public interface PushNotificationListener {
        void onPushNotification(String message, Bundle bundle);
    }

    void getToken(AsyncResultCallback<String> listener);

    /**
     * Takes the sender of a push message together with its Bundle extras.
     */
    void parseMessage(String from, Bundle data);

    /**
     * Each add call has a matching remove, so a screen can unregister its listener.
     */
    void addPushListener(PushNotificationListener listener);
    void removePushListener(PushNotificationListener listener);

    void addCheckInListener(OnCheckInChangedListener listener);
    void removeCheckInListener(OnCheckInChangedListener listener);
}
