/*
 * Keeps the notification of an open Aston Club check-in current. startMonitoring gets the event
 * emitter from the client factory and registers this object as its listener. stopMonitoring
 * unregisters it and clears the emitter, and a null mEmitter means monitoring is off. Transaction
 * and check-in events both lead to handleEvent, which posts work to the main looper. A closed
 * check-in clears the notification and stops monitoring. Any other event fetches the check-in
 * again and picks the limit notification or the active-transaction notification from its amounts.
 */
package com.dradatix.tidy.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;
import com.dradatix.tidy.domain.util.Format;

/**
 * While monitoring, each Aston Club event of the open check-in refreshes the active-transaction
 * notification (or the limit notification once the limit is used up) with a haptic cue. A closed
 * check-in clears the notification and ends monitoring.
 */
public class BackgroundMonitorImpl implements BackgroundMonitor, AstonClubEventEmitter.Listener {
    /**
     * The full class name is used as the log tag in onError.
     */
    private static final String TAG = BackgroundMonitorImpl.class.getName();

    private final NotificationService mNotificationService;
    private final AstonClubClientFactory mClientFactory;
    private final HapticFeedbackService mHapticFeedbackService;
    /**
     * Bound to the main looper, so each posted event runs on the main thread, whichever thread
     * sent it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while monitoring. startMonitoring sets it, and stopMonitoring sets it back
     * to null.
     */
    private AstonClubEventEmitter mEmitter;

    public BackgroundMonitorImpl(NotificationService notificationService, AstonClubClientFactory clientFactory, HapticFeedbackService hapticFeedbackService) {
        mNotificationService = notificationService;
        mClientFactory = clientFactory;
        mHapticFeedbackService = hapticFeedbackService;
    }

    @Override
    public boolean isMonitoring() {
        return mEmitter != null;
    }

    @Override
    public void startMonitoring() {
        // A second start is a no-op, so the listener is never added twice to the emitter.
        if (mEmitter == null) {
            mEmitter = mClientFactory.getEventEmitter();
            mEmitter.addListener(this);
        }
    }

    @Override
    public void stopMonitoring() {
        // A stop while already stopped does nothing.
        if (mEmitter != null) {
            mEmitter.removeListener(this);
            mEmitter = null;
        }
    }

    @Override
    public void onTransactionEvent(String eventName, TransactionEvent event) {
        handleEvent(eventName, event.getCheckinId());
    }

    @Override
    public void onCheckinEvent(String eventName, AstonClubEvent event) {
        handleEvent(eventName, event.getCheckinId());
    }

    /**
     * Events arrive on the socket thread while the emitter holds its listener list, so they are
     * handled on the main thread, where removing this listener is safe.
     */
    private void handleEvent(final String eventName, final String checkInId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Monitoring may stop between the post and the run, so events that come late are
                // dropped here.
                if (!isMonitoring())
                    return;
                // Compared exactly as given. Any other event name, including one for a closed
                // check-in spelled differently, leads to a fetch.
                if (eventName.equals("checkin.closed")) {
                    mNotificationService.clearNotification(NotificationService.NOTIFICATION_ACTIVE_TRANSACTION);
                    mHapticFeedbackService.vibratePositive();
                    // Stops only after the notification is cleared and the haptic cue has run.
                    stopMonitoring();
                } else {
                    showCheckIn(checkInId);
                }
            }
        });
    }

    private void showCheckIn(String checkInId) {
        // Fetches the whole check-in on every event instead of reading the event itself, so the
        // notification shows the server's current name, number and totals.
        mClientFactory.getClient().getCheckIn(checkInId, new AstonClubClient.ResponseHandler<CheckIn>() {
            @Override
            public void onResult(CheckIn checkIn) {
                // A null result leaves the current notification as it is.
                if (checkIn == null)
                    return;
                // A limit above 0 marks a set limit. For example, limit 50 with 0 or -5 remaining
                // gives the limit notification. Limit 0 always gives the active-transaction
                // notification, whatever the remaining amount.
                if (checkIn.getLimit() > 0 && checkIn.getLimitRemaining() <= 0) {
                    mNotificationService.sendLimitTransactionNotification(checkIn.getName(), "You have reached your limit of " + Format.currency(checkIn.getLimit()));
                    mHapticFeedbackService.vibrateAlert();
                } else {
                    mNotificationService.sendActiveTransactionNotification(checkIn.getNumber(), checkIn.getName(), Format.currency(checkIn.getChargeTotal()));
                    mHapticFeedbackService.vibratePositive();
                }
            }

            @Override
            public void onError(AstonClubException exception) {
                // The failure is only logged. The notification keeps its earlier content, and
                // monitoring goes on.
                Log.e(TAG, "Could not load the check-in: " + exception.getMessage());
            }
        });
    }
}
