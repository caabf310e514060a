package com.dradatix.tidy.domain.interfaces;

import android.content.Intent;

public interface NotificationService {
    /**
     * Fixed id, so clearNotification or updateNotification with 1000 targets the
     * active-transaction notification rather than posting a new one.
     */
    int NOTIFICATION_ACTIVE_TRANSACTION = 1000;

    void sendNotification(final Intent notificationIntent, final String title, final String message);
    void sendNotification(final String title, final String message);
    void sendNotification(final Intent notificationIntent, final String title, final String message, final int id);
    void sendNotification(final String title, final String message, final int id);
    void sendLimitTransactionNotification(final String cardNumber, final String contactNumber);
    void sendActiveTransactionNotification( final String iconURI,final String amount,final String discount);
    void sendNewTransactionNotification( final float serviceFee,final int remainingTransaction);
    void sendInteractiveNotification();
    void setStickyNotification();
    void clearAllNotifications();
    void clearNotification(final int id);
    void updateNotification(final Intent notificationIntent, final String title, final String message, final int id);

}
