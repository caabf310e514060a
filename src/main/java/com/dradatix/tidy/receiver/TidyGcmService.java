/*
 * Receives push messages from Google Cloud Messaging and forwards each sender id and payload
 * bundle to the notification receiver held by the application's dependency component.
 */
package com.dradatix.tidy.receiver;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;

/**
 * Handle GCM messages for Tidy
 */
public class TidyGcmService extends GcmListenerService {

    /**
     * Looked up on each message rather than cached; the application object must be a
     * TidyApplication or the cast throws.
     */
    private NotificationReceiver getReceiver() {
        TidyApplication app = (TidyApplication) getApplication();
        return app.getApplicationComponent().getPushNotificationReceiver();
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        getReceiver().parseMessage(from, data);
    }

}
