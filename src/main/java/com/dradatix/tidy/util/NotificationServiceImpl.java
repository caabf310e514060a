/*
 * Builds Android notifications for messages and transactions and posts them through the system
 * NotificationManager, which the constructor fetches once. The four sendNotification overloads and
 * updateNotification all pass through makeNotification with a small-icon value of 0, so the
 * message icon is used; overloads without an id draw a random int from the shared Random. The
 * transaction methods build their own notifications around PendingIntents from the IntentProvider.
 * The active-transaction and limit notifications share the NOTIFICATION_ACTIVE_TRANSACTION id, so
 * each replaces the other. Every notification posted here carries FLAG_AUTO_CANCEL, and below
 * Jelly Bean getNotification() stands in for build().
 */
package com.dradatix.tidy.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.presentation.messages.MessagesActivity;

import java.util.Locale;
import java.util.Random;

/**
 * Generate message notification.
 *
 * */
public class NotificationServiceImpl implements NotificationService {

    /**
     * Used for every builder, PendingIntent and resource lookup made by this object.
     */
    private Context context;
    /**
     * Supplies ids for notifications posted without a caller id; two such posts land on the same
     * id only when the same int is drawn twice, and then the later one replaces the earlier.
     */
    private final Random mRandom;
    private final IntentProvider mIntentProvider;
    /**
     * Posts and cancels every notification of this class.
     */
    private NotificationManager notificationManager;

    private static final String TAG = NotificationServiceImpl.class.getSimpleName();

    public NotificationServiceImpl(Context context, IntentProvider provider) {
        this.context = context;
        mRandom = new Random();
        mIntentProvider = provider;

        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Send a new message notification
     * @param intent the activity necessary to instantiate to answer the message.
     * @param contentTitle the title of the message
     * @param text the body of the message
     * @param notificationId the notification ID (the same notification replaces any older ones with the same id).
     */
    @Override
    public void sendNotification(Intent intent, String contentTitle, String text, int notificationId) {
        // A small-icon value of 0 makes makeNotification fall back to the message icon.
        makeNotification(context, intent, contentTitle, text, 0, notificationId);
    }

    @Override
    public void sendNotification(Intent intent, String contentTitle, String text) {
        // A fresh random id means this post normally adds a new entry instead of replacing one,
        // and the caller never learns the id.
        int id = mRandom.nextInt();
        makeNotification(context, intent, contentTitle, text, 0, id);
    }

    @Override
    public void sendNotification(String contentTitle, String text, int notificationId) {
        // A null intent makes makeNotification open MessagesActivity on tap.
        makeNotification(context, null, contentTitle, text, 0, notificationId);
    }

    @Override
    public void sendNotification(String contentTitle, String text) {
        int id = mRandom.nextInt();
        makeNotification(context, null, contentTitle, text, 0, id);
    }

    @Override
    public void sendInteractiveNotification() {
    }

    @Override
    public void sendActiveTransactionNotification(String tableNumber, String merchantName, String lineItemDescription) {
        Log.i(TAG, String.format("Active transaction notification %s #%s - %s", tableNumber, merchantName, lineItemDescription));

        // Request codes 1000 and 1001 keep the open and leave PendingIntents apart;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent.
        PendingIntent activeTransactionPendingIntent = PendingIntent.getActivity(context, 1000, mIntentProvider.getActiveTransactionIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent leaveTransactionPendingIntent = PendingIntent.getActivity(context, 1001, mIntentProvider.getLeaveTransactionIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is built as "#" + tableNumber + " - " + merchantName, so "12" and "Cafe" give
        // "#12 - Cafe"; the Leave action fires the leave PendingIntent.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle("#" + tableNumber + " - " + merchantName)
                .setContentText(lineItemDescription)
                .setContentIntent(activeTransactionPendingIntent)
                .addAction(R.drawable.icon_cross, "Leave", leaveTransactionPendingIntent)
                .setSmallIcon(R.drawable.ic_attach_money_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher));

        Notification notification;
        // build() exists from Jelly Bean (API 16); older releases only have getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // OR keeps the flags the builder already set and adds auto-cancel, so a tap dismisses the
        // notification.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;

        // A fixed id means a newer active-transaction notification replaces the shown one, and a
        // limit notification posted under the same id replaces it too.
        notificationManager.notify(NOTIFICATION_ACTIVE_TRANSACTION, notification);
    }

    @Override
    public void updateNotification(Intent messageIntent, String title, String shortMessage, int notificationId) {
        // Reusing the id of an earlier post replaces that notification in place.
        makeNotification(context, messageIntent, title, shortMessage, 0, notificationId);
    }

    @Override
    public void setStickyNotification() {
    }

    @Override
    public void sendLimitTransactionNotification(String merchantName, String messageText) {
        // With request code 0 and no flags, a matching PendingIntent that already exists is
        // returned as is, keeping its old extras.
        PendingIntent setLimitPendingIntent = PendingIntent.getActivity(context, 0,mIntentProvider.createSetLimitTransactionIntent(), 0);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(merchantName)
                .setContentText(messageText)
                .setContentIntent(setLimitPendingIntent)
                .setSmallIcon(R.drawable.ic_attach_money_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher));

        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // Assignment replaces every flag the builder set, then sets auto-cancel and insistent
        // together.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        // The id is the same one sendActiveTransactionNotification uses, so this notification and
        // that one replace each other.
        notificationManager.notify(NOTIFICATION_ACTIVE_TRANSACTION, notification);

    }

    @Override
    public void clearNotification(int notificationId) {
        // Only ids the caller chose can be targeted here; notifications posted under random ids go
        // away through clearAllNotifications or a tap.
        notificationManager.cancel(notificationId);
    }

    @Override
    public void clearAllNotifications() {
        // Removes every notification this app has posted, including the fixed-id transaction one.
        notificationManager.cancelAll();
    }

    @Override
    public void sendNewTransactionNotification(float spendAmount, int points) {
        // The request code 1000 and intent source match the active-transaction notification, so
        // both can resolve to one PendingIntent whose extras are refreshed here.
        PendingIntent activeTransactionPendingIntent = PendingIntent.getActivity(context, 1000, mIntentProvider.getActiveTransactionIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

        // Two decimals in the device locale: 12.5f gives "for a $12.50 purchase", or "$12,50"
        // where the comma is the decimal separator.
        String amountStr = String.format(Locale.getDefault(), "for a $%1$.2f purchase", spendAmount);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle("You earned " + points + " points")
                .setContentText(amountStr)
                .setContentIntent(activeTransactionPendingIntent)
                .setSmallIcon(R.drawable.ic_attach_money_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher));

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        // A random id per call keeps each earned-points notification as its own entry.
        notificationManager.notify(mRandom.nextInt(), notification);
    }


    /**
     * Shared builder for the generic message notifications. A null title or text is left unset,
     * and defaults is a small-icon drawable id, with 0 meaning the message icon. The id serves
     * both as the notification id and as the PendingIntent request code, so posts with the same id
     * replace each other and share a PendingIntent whose extras FLAG_UPDATE_CURRENT overwrites.
     */
    private
    void makeNotification(Context context, Intent messageIntent, String contentTitle, String text, int defaults, int id) {
        Notification.Builder builder = new Notification.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher));

        if (contentTitle != null)
            builder.setContentTitle(contentTitle);

        if (text != null)
            builder.setContentText(text);

        // default icon with message
        if (defaults == 0)
            builder.setSmallIcon(R.drawable.ic_message_white_24dp);
        else
            builder.setSmallIcon(defaults);

        // Without a caller intent the tap still does something, because the else branch points it
        // at MessagesActivity.
        if (messageIntent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        else  {
            // if intent is null, default action to message center
            PendingIntent messagePendingIntent = PendingIntent.getActivity(context, id, new Intent(context, MessagesActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(messagePendingIntent);
        }

        Notification n ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            n = builder.build();
        } else {
            n = builder.getNotification();
        }

        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting with an id already shown updates that entry instead of adding one.
        notificationManager.notify(id, n);
    }


}
