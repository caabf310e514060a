/*
 * Robolectric tests of the app's background work: start-up crash reporting, push bundles handed to
 * the push service, push-token upload after sign-in, zone monitoring with hands-free,
 * background-monitor shutdown, and transaction notifications. Posted notifications are read back
 * through the shadow NotificationManager from notifications(), and target() resolves each pending
 * intent to the activity class it opens. Time-based behaviour is driven by idling the main looper
 * for simulated durations rather than by waiting in real time.
 */
package com.dradatix.tidy.jobs;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.dradatix.tidy.JobTest;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.presentation.messages.MessagesActivity;
import com.dradatix.tidy.receiver.TidyGcmService;
import com.dradatix.tidy.util.NotificationServiceImpl;
import com.facebook.FacebookSdk;
import com.google.android.gms.iid.InstanceID;
import com.mytidyapp.bluedottriggers.ZoneEventService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.java.com.mindscapehq.android.raygun4android.RaygunClient;
import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessageDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B0-B7 that run behind the screens: start-up, push, push token, zones, keep-alive, local notifications. */
public class BackgroundJobsTest extends JobTest {

    @Test
    public void applicationStartsItsSdksAndTagsCrashReports() throws Exception {
        // The application under test is a TidyApplication, so the Facebook SDK is expected to hold
        // this same instance as its context.
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, FacebookSdk.getApplicationContext());

        // The exception goes uncaught on its own thread, so it reaches the uncaught-exception
        // handling that the crash client is expected to record.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        // join returns only after the thread has ended, so the handler has run before the last
        // report is read.
        crash.join();
        RaygunMessageDetails report = RaygunClient.getLastMessage().getDetails();
        assertEquals("crash", report.getError().getMessage());
        // Tags are compared as an ordered list: package name first, then the app name.
        assertEquals(List.of(app.getPackageName(), app.getString(R.string.app_name)), report.getTags());
    }

    @Test
    public void pushMessagesPostNotifications() {
        TidyGcmService service = Robolectric.buildService(TidyGcmService.class).create().get();
        service.onMessageReceived("sender", bundle("type", "notification", "title", "Hello", "message", "New offers"));
        // This bundle has a title but no message key; the expected set below has no entry for it,
        // so it leaves no notification in the manager's list.
        service.onMessageReceived("sender", bundle("type", "notification", "title", "You earned 5 points for a purchase"));
        // A SPEND event is expected to become title "You earned 3 points" and text "for a $12.50
        // purchase", built from the points and spendAmount values.
        service.onMessageReceived("sender", bundle("event", "SPEND", "spendAmount", "12.50", "points", "3"));

        // Each key joins title and text with " / ", so two notifications with the same pair would
        // collapse into one map entry.
        Map<String, Notification> posted = new HashMap<>();
        for (Notification n : notifications().getAllNotifications()) {
            posted.put(n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT), n);
        }
        assertEquals(Set.of("Hello / New offers", "You earned 3 points / for a $12.50 purchase"), posted.keySet());
        assertEquals(MessagesActivity.class.getName(), target(posted.get("Hello / New offers").contentIntent));
    }

    @Test
    public void pushTokenIsSentAfterLogin() throws Exception {
        signIn();
        Robolectric.buildActivity(LandingActivity.class).setup();
        // The token is fetched with the same sender id and scope, so it must match whatever the
        // app uploaded.
        String token = InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
        waitFor("the push token on the server and in the preferences",
                () -> token.equals(state().pushToken(CUSTOMER)) && token.equals(prefs().getGcmToken()));
    }

    @Test
    public void zoneMonitoringStaysOffAndHandsFreeIsReset() throws Exception {
        // Hands-free starts on, and both location permissions are granted, so the reset below
        // cannot come from a missing permission.
        signIn().setHandsFree(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(CardListActivity.class).setup();
        assertFalse(prefs().isHandsFreeEnabled());
        assertFalse(ZoneEventService.isMonitoring());
    }

    /**
     * Trace: 4 minutes in the background, back in front, 2 more minutes, so the app never spends 5
     * minutes in a row in the background and monitoring survives; the second stop then lasts a
     * full 5 minutes and monitoring ends.
     */
    @Test
    public void monitoringStopsFiveMinutesAfterTheAppGoesToTheBackground() throws Exception {
        signIn();
        BackgroundMonitor monitor = component().getBackgroundMonitor();
        monitor.startMonitoring();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();

        screen.pause().stop();
        // idleFor moves the looper clock forward and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(monitor.isMonitoring());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(monitor.isMonitoring());
    }

    @Test
    public void transactionNotificationsOpenTheAstonScreens() {
        NotificationServiceImpl service = new NotificationServiceImpl(RuntimeEnvironment.getApplication(),
                component().getIntentProvider());
        service.sendActiveTransactionNotification("12", "The Wharf", "$8.50");
        // The active-transaction notification is posted under id 1000.
        Notification active = notifications().getNotification(1000);
        assertEquals("#12 - The Wharf", active.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AstonClubCurrentTransactionActivity.class.getName(), target(active.contentIntent));
        assertEquals("Leave", active.actions[0].title.toString());
        assertEquals(AstonClubLeaveActivity.class.getName(), target(active.actions[0].actionIntent));

        service.sendLimitTransactionNotification("The Wharf", "You have reached your limit");
        // The limit notification reuses id 1000 and replaces the active one, which the count of 1
        // confirms.
        assertEquals(AstonClubPaymentActivity.class.getName(), target(notifications().getNotification(1000).contentIntent));
        assertEquals(1, notifications().getAllNotifications().size());
    }

    private static ApplicationComponent component() {
        return ((TidyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Reads the explicit component of the intent wrapped by the pending intent; an intent without
     * a component would throw here.
     */
    private static String target(PendingIntent intent) {
        return shadowOf(intent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Arguments come as key, value pairs; an odd count overruns the array at i + 1, and no
     * arguments give an empty bundle.
     */
    private static Bundle bundle(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b;
    }
}
