/*
 * Posts, updates and clears system notifications. The overloads without an id leave the id to the
 * implementation. The id overloads let a later updateNotification or clearNotification target the
 * same notification.
 */
package com.dradatix.tidy.domain.interfaces;

import android.content.Intent;

public interface NotificationService {
    /**
     * Fixed id for the active-transaction notification, usable with clearNotification or
     * updateNotification.
     */
    int NOTIFICATION_ACTIVE_TRANSACTION = 1000;

    void sendNotification(final Intent notificationIntent, final String title, final String message);
    void sendNotification(final String title, final String message);
    void sendNotification(final Intent notificationIntent, final String title, final String message, final int id);
    void sendNotification(final String title, final String message, final int id);
    void sendLimitTransactionNotification(final String merchantName, final String messageText);
    void sendActiveTransactionNotification( final String tableNumber,final String merchantName,final String lineItemDescription);
    void sendNewTransactionNotification( final float spendAmount,final int points);
    void sendInteractiveNotification();
    void setStickyNotification();
    void clearAllNotifications();
    void clearNotification(final int id);
    void updateNotification(final Intent notificationIntent, final String title, final String message, final int id);

}
