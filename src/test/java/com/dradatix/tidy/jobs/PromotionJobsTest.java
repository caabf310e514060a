/*
 * Drives the promotions home screen and the screens it opens (store picker, location permission,
 * card dialogs, saved offers) under Robolectric against the test server. Most tests sign in, grant
 * location permissions on the shadow application, set a location id in prefs, then build a screen
 * and poll with waitFor. Location fixes are handed over by feedLocation once the app has
 * registered a listener, and settle runs a second of fake main-looper time so dialogs and posted
 * work show up before assertions. Results from screens opened for a result are handed back with
 * returnResult, and api() reads or changes server state as the signed-in customer using session
 * headers taken from prefs.
 */
package com.dradatix.tidy.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.JobTest;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.InfoActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.activity.LocationServicesActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment;
import com.dradatix.tidy.ui.component.PromoListRecyclerView;
import com.google.gson.Gson;
import com.mytidyapp.bluedottriggers.PermissionRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8-J15: the promotions home, its tutorial, store choice, location permission, card actions and saved offers. */
public class PromotionJobsTest extends JobTest {

    @Test
    public void homeShowsCardsPointsAndSpendOptionsAndPullToRefreshReloads() throws Exception {
        CardListActivity a = home();
        // Card titles in adapter order for loc-wharf, including a verify-email card.
        assertEquals(List.of("Your member card", "Please verify your email", "Free flat white", "Welcome bonus",
                "See our menu", "Double points Tuesday", "Follow us"), titles(a));
        // Points and credit show together, and the order button's tag is set only once spend
        // options have loaded.
        waitFor("points, credit and spend options", () -> screen(a).contains("240 points\n$5.00")
                && a.findViewById(R.id.order_button).getTag() != null);
        assertEquals("Wharf Street", text(a, R.id.txt_location));
        // Tapping Order reveals both spend options.
        tap(a.getWindow().getDecorView(), "Order");
        assertTrue(screen(a).contains("Pay in store") && screen(a).contains("Order ahead"));

        // Redeeming WELCOME10 straight on the server moves points from 240 to 250, and onRefresh,
        // the pull-to-refresh callback, must show the new total.
        api("POST", "/codes/WELCOME10/redemptions");
        a.onRefresh();
        waitFor("refreshed points", () -> screen(a).contains("250 points"));
    }

    @Test
    public void runTutorialShowsHelpOverlayTipsAndMarksTutorialRun() throws Exception {
        CardListActivity a = home();
        // The flag is cleared after home() so the tour below is what sets it again.
        prefs().setHasRunTutorial(false);
        // find skips GONE views, so this waits until the drawer's tour entry is actually shown.
        waitFor("the drawer menu", () -> find(a.getWindow().getDecorView(), "App tour") != null);
        tap(a.getWindow().getDecorView(), "App tour");
        View overlay = a.findViewById(R.id.overlay_help);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(textOf(overlay).contains("Choose your location here"));
        TextView tip = (TextView) find(overlay, "Choose your location here");
        // The tip bubble's background is a GradientDrawable filled white.
        assertEquals(Color.WHITE, ((GradientDrawable) tip.getBackground()).getColor().getDefaultColor());
        // Next advances the overlay from the location tip to the points tip.
        tap(overlay, "Next >");
        assertTrue(textOf(overlay).contains("Your points and credit"));
        assertTrue(prefs().hasRunTutorial());
    }

    @Test
    public void firstSignInOpensTheListWithTheTutorial() throws Exception {
        signIn();
        prefs().setHasRunTutorial(false);
        grantLocation();
        // With a session and the flag cleared, the landing screen starts the card list, which is
        // built from that very intent.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        waitFor("the card list", () -> shadowOf(landing).peekNextStartedActivity() != null);
        CardListActivity a = Robolectric.buildActivity(CardListActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        // The card list asks for a location here, and the first tip is only awaited once a fix has
        // been given.
        feedLocation(-33.8612, 151.2122);
        View overlay = a.findViewById(R.id.overlay_help);
        waitFor("the first tip", () -> textOf(overlay).contains("Choose your location here"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(prefs().hasRunTutorial());
    }

    @Test
    public void chooseStoreFromListThenFindClosestStore() throws Exception {
        CardListActivity a = home();
        LocationContextActivity picker = pickStore(a);
        // The picker leaves out the store currently selected.
        assertFalse(textOf(picker.findViewById(R.id.list_locations)).contains("Wharf Street"));
        tap(picker.getWindow().getDecorView(), "Circular Quay");
        returnResult(a, picker);
        assertEquals("loc-quay", prefs().getLocationId());
        // loc-quay's cards do not include the loc-wharf only Double points Tuesday card.
        waitFor("the Circular Quay cards", () -> !titles(a).contains("Double points Tuesday"));
        assertEquals("Circular Quay", text(a, R.id.txt_location));

        picker = pickStore(a);
        // Find closest closes the picker; the card list then asks for a location, and the fix fed
        // below picks loc-manly.
        click(picker, R.id.find_closest_location);
        returnResult(a, picker);
        feedLocation(-33.7970, 151.2879);
        waitFor("the closest store", () -> "loc-manly".equals(prefs().getLocationId()));
        waitFor("the Manly Beach name", () -> text(a, R.id.txt_location).equals("Manly Beach"));
    }

    @Test
    public void grantLocationPermissionThenSelectsClosestStore() throws Exception {
        signIn();
        // Location was not granted, so opening the list asks to turn it on.
        CardListActivity a = open("loc-wharf");
        assertTrue(dialogText().contains("Turn on location to find your store"));
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PermissionRequestActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The permission screen is started with request code 7839.
        assertEquals(7839, ask.requestCode);
        // Permissions are granted before the permission screen is built, and only its result code
        // is handed back, with no data.
        grantLocation();
        Activity permission = Robolectric.buildActivity(PermissionRequestActivity.class, ask.intent).setup().get();
        shadowOf(a).receiveResult(ask.intent, shadowOf(permission).getResultCode(), null);
        feedLocation(-33.8612, 151.2122);
        waitFor("the closest store", () -> "loc-quay".equals(prefs().getLocationId()));
    }

    @Test
    public void redeemPromotionPutsItsItemInTheInventory() throws Exception {
        CardListActivity a = home();
        tapCard(a, "Free flat white");
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.btn_redeem).performClick();
        // settle lets the purchase confirmation appear.
        settle();
        assertTrue(dialogText().contains("Are you sure you wish to buy?"));
        press(DialogInterface.BUTTON_POSITIVE);
        // After buying, the dialog shows a success layout with a save-for-later choice.
        waitFor("the collect choice", () -> promo.findViewById(R.id.lay_success).getVisibility() == View.VISIBLE);
        promo.findViewById(R.id.btn_save_later).performClick();
        settle();
        assertFalse(promo.isShowing());
        assertTrue(String.valueOf(api("GET", "/inventory")).contains("title=Free flat white"));
        // Points fall from 240 to 140, so the flat white costs 100 points.
        waitFor("the points after buying", () -> screen(a).contains("140 points"));
    }

    @Test
    public void cardActionsShowDialogDetailsAndOpenUrl() throws Exception {
        CardListActivity a = home();
        tapCard(a, "Double points Tuesday");
        assertTrue(dialogText().contains("Double points apply to every purchase on Tuesdays at Wharf Street."));
        // The info card only opens an alert; the positive button closes it.
        press(DialogInterface.BUTTON_POSITIVE);

        tapCard(a, "Your member card");
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("Show this at the counter to collect points.\nMember 100200300"));
        // The barcode is drawn after the dialog opens, so the test waits for a drawable.
        waitFor("the barcode", () -> ((ImageView) details.findViewById(R.id.img_barcode)).getDrawable() != null);
        details.findViewById(R.id.btn_close).performClick();
        settle();

        tapCard(a, "See our menu");
        Intent web = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The menu card opens the web view screen with the server's image address as the intent
        // data.
        assertEquals(tidy.baseUrl() + "/images/menu.png", web.getDataString());
    }

    @Test
    public void resendVerificationCardResendsTheEmail() throws Exception {
        CardListActivity a = home();
        tapCard(a, "Please verify your email");
        assertTrue(dialogText().contains("Would you like to resend the verification email?"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the inbox message", () -> "Please check your inbox for jane@example.com".equals(ShadowToast.getTextOfLatestToast()));
        // The server counted exactly one verification email.
        assertEquals(1, state().verificationEmails(CUSTOMER));
    }

    @Test
    public void promptAuthCardOffersSignUp() throws Exception {
        // No signIn here, so the list shows the join card used below.
        grantLocation();
        CardListActivity a = open("loc-wharf");
        tapCard(a, "Join Harbour Rewards");
        assertTrue(dialogText().contains("Sign up to collect points and redeem offers."));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent landing = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", landing);
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
    }

    @Test
    public void savedOffersListsTheInventory() throws Exception {
        InfoActivity info = savedOffers();
        assertTrue(textOf(info.getWindow().getDecorView()).contains("Saved Offers"));
        assertTrue(textOf(info.findViewById(R.id.listview_inventory)).contains("Free muffin"));
    }

    @Test
    public void claimSavedOfferNeedsTwoStaffTaps() throws Exception {
        InfoActivity info = savedOffers();
        // Tapping an inventory row opens a redeem dialog naming the store.
        tap(info.findViewById(R.id.listview_inventory), "Free muffin");
        View redeem = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(textOf(redeem).contains("Wharf Street"));
        redeem.findViewById(R.id.btn_yes).performClick();
        settle();
        redeem.findViewById(R.id.button_confirm).performClick();
        settle();
        // The first confirm only arms the button, relabelled "Confirm", and the item is still in
        // the inventory.
        assertEquals("Confirm", ((TextView) redeem.findViewById(R.id.button_text)).getText().toString());
        assertTrue(String.valueOf(api("GET", "/inventory")).contains("Free muffin"));
        redeem.findViewById(R.id.button_confirm).performClick();
        // The second confirm claims the item; Gson parses the empty list and String.valueOf prints
        // it as "[]".
        waitFor("the claim", () -> String.valueOf(api("GET", "/inventory")).equals("[]"));
    }

    @Test
    public void redeemWithUnknownRequirementAsksToUpdateApp() throws Exception {
        CardListActivity a = home();
        // The fragment is shown with a requirement of "NFC" that the app does not support.
        a.displayDialog(PromotionRedeemFragment.newInstance("Tap to pay", "Needs a new phone", null, "Go", "promo-coffee",
                new String[]{"NFC"}, "Wharf Street", "loc-wharf", -33.8611f, 151.2101f));
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_redeem).performClick();
        settle();
        // The message names the requirement in lower case.
        assertTrue(dialogText(), dialogText().contains("Please Update Your App\nUnsupported requirement: nfc"));
    }

    @Test
    public void checkInPromotionRefusesFartherThanTheSpanThenFinishesAtTheStore() throws Exception {
        signIn();
        grantLocation();
        CardListActivity a = open("loc-manly");
        tapCard(a, "Beach check-in");
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.btn_redeem).performClick();
        // At this fix the check-in is refused and next stays disabled.
        feedLocation(-33.7969, 151.2900);
        assertEquals("Oh! You're too far away.", ((TextView) promo.findViewById(R.id.txt_proximity_text)).getText().toString());
        assertFalse(promo.findViewById(R.id.btn_proximity_next).isEnabled());
        // A fix 0.0019 degrees further west at the same latitude is accepted.
        feedLocation(-33.7969, 151.2881);
        assertEquals("Great! You're here.", ((TextView) promo.findViewById(R.id.txt_proximity_text)).getText().toString());
        promo.findViewById(R.id.btn_proximity_next).performClick();
        waitFor("the finished check-in", () -> !promo.isShowing());
        // Finishing the check-in adds points that show on the home screen.
        waitFor("the bonus points", () -> screen(a).contains("260 points"));
    }

    // ---- helpers

    private CardListActivity home() throws Exception {
        signIn();
        grantLocation();
        return open("loc-wharf");
    }


    private static CardListActivity open(String locationId) {
        // The location id goes in before the screen is built, since setup creates it in that call.
        prefs().setLocationId(locationId);
        CardListActivity a = Robolectric.buildActivity(CardListActivity.class).setup().get();
        // Only the adapter being set is awaited, not any particular card.
        waitFor("the cards", () -> ((RecyclerView) a.findViewById(R.id.recycler_promo_card_list)).getAdapter() != null);
        return a;
    }

    private InfoActivity savedOffers() throws Exception {
        signIn();
        prefs().setLocationId("loc-wharf");
        // Redeeming FREEMUFFIN on the server puts an item in the inventory before the screen
        // opens.
        api("POST", "/codes/FREEMUFFIN/redemptions");
        Intent intent = InfoActivity.getIntent(RuntimeEnvironment.getApplication(), InfoActivity.Section.OFFERS);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        waitFor("the saved offers", () -> info.findViewById(R.id.listview_inventory).getVisibility() == View.VISIBLE);
        // One more settle after the list shows lets its rows bind.
        settle();
        return info;
    }

    private static LocationContextActivity pickStore(CardListActivity a) {
        click(a, R.id.context_bar);
        // Peeks rather than consumes, so returnResult can take the same intent later.
        Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
        LocationContextActivity picker = Robolectric.buildActivity(LocationContextActivity.class, intent).setup().get();
        waitFor("the stores", () -> ((AdapterView<?>) picker.findViewById(R.id.list_locations)).getAdapter() != null);
        // The settle after the adapter appears lets rows be laid out for tap.
        settle();
        return picker;
    }

    private static void returnResult(CardListActivity a, Activity picker) {
        // Consumes the picker intent and hands the picker's result code and data back to the card
        // list.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private static void tapCard(CardListActivity a, String title) {
        RecyclerView list = a.findViewById(R.id.recycler_promo_card_list);
        // Adapter position 0 comes before the first titled card, so "Your member card" at index 0
        // is position 1; a missing title gives -1 + 1 = 0 and fails the next line.
        int position = titles(a).indexOf(title) + 1;
        assertTrue("no card " + title, position > 0);
        // Scrolling makes the RecyclerView bind a view holder for the position, or the lookup
        // below would return null.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void grantLocation() {
        // Both fine and coarse permissions are granted together.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Waits until the app asks for a location fix and hands it one. */
    private static void feedLocation(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Until the app registers a listener, a simulated fix would reach no one.
        waitFor("a location request", () -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        // The fix is stamped with the current wall time and elapsed time, so it reads as new.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        settle();
    }

    /** Runs the main looper's due work and animation frames for a second of fake time. */
    private static void settle() {
        // idleFor runs tasks due within the next second of fake time, covering delayed posts that
        // a plain idle would leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    private static String screen(Activity a) {
        return textOf(a.getWindow().getDecorView());
    }


    private static View find(View v, String text) {
        // A GONE view hides its whole subtree, while INVISIBLE views are still searched.
        if (v.getVisibility() == View.GONE) {
            return null;
        }
        // Matches the exact full text; the first hit in depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text: its nearest clickable ancestor, or its row in a list. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            // List rows react through the list's item listener, not their own, so they are clicked
            // through performItemClick with their position and id.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            // Climbing stops at the first view with a click listener; the cast assumes one is
            // reached before the view root.
            v = (View) parent;
        }
        v.performClick();
        settle();
    }

    /** Calls the stand-in server as the signed-in customer, for set-up and for reading its state. */
    private Object api(String method, String path) {
        try {
            // Wrapping checked exceptions in AssertionError lets api be called inside waitFor
            // lambdas.
            return call(method, path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Object call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(tidy.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Tidy-App-Key", "YOUR_TIDY_APP_KEY");
        c.setRequestProperty("User-Agent", "Tidy-Android/1.0 (test)");
        // Session id and key come from prefs, so signIn must have run first.
        c.setRequestProperty("Tidy-Session-ID", prefs().getSessionId());
        c.setRequestProperty("Tidy-Auth-Key", prefs().getSessionKey());
        if (method.equals("POST")) {
            // A POST always sends an empty JSON object as its body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
        }
        // Gson parses into plain maps, lists and doubles, so String.valueOf of an item prints
        // "title=..." as the inventory checks expect.
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Object.class);
    }

    @Test
    public void storeListWithNoCurrentStoreShowsEveryStoreAndAFailedRefreshStopsSpinning() throws Exception {
        signIn();
        LocationContextActivity picker = Robolectric.buildActivity(LocationContextActivity.class).setup().get();
        AdapterView<?> list = picker.findViewById(R.id.list_locations);
        waitFor("the stores", () -> list.getAdapter() != null);
        // With no current store there is nothing to leave out, so all three stores are listed.
        assertEquals(3, list.getAdapter().getCount());

        SwipeRefreshLayout swipe = picker.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        // Stopping the server makes the refresh fail, and the spinner must still stop.
        tidy.stop();
        picker.onRefresh();
        waitFor("the spinner to stop", () -> !swipe.isRefreshing());
    }

    @Test
    public void locationSettingsOpenOnceAndTheScreenClosesOnReturn() {
        ActivityController<LocationServicesActivity> screen = Robolectric.buildActivity(LocationServicesActivity.class).setup();
        Intent settings = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Going through pause, stop and restart must not ask for settings a second time.
        screen.pause().stop().restart();
        shadowOf(screen.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        // Returning from settings, even cancelled, closes the screen.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void findClosestStoreWithNoFixInTimeFallsBackToTheFirstStore() throws Exception {
        signIn();
        grantLocation();
        CardListActivity a = open("loc-manly");
        LocationContextActivity picker = pickStore(a);
        click(picker, R.id.find_closest_location);
        returnResult(a, picker);
        // Five seconds of fake time pass with no fix fed, so the picker falls back to the first
        // store, loc-wharf.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the first store", () -> "loc-wharf".equals(prefs().getLocationId()));
        waitFor("the Wharf Street name", () -> text(a, R.id.txt_location).equals("Wharf Street"));
    }

    @Test
    public void tutorialHighlightsTheWholeListWhileOneRowIsLaidOut() throws Exception {
        PromoListRecyclerView list = home().findViewById(R.id.recycler_promo_card_list);
        // One pixel below the top padding leaves room for the first row alone.
        int height = list.getPaddingTop() + 1;
        waitFor("a row", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, height);
            return list.getChildCount() > 0;
        });
        assertEquals(1, list.getChildCount());
        // While only one row is laid out, the tutorial highlights the whole list.
        assertSame(list, list.getHighlightView());
    }

    @Test
    public void checkInPromotionKeepsCheckingTheLocationAfterTheAppReturns() throws Exception {
        signIn();
        grantLocation();
        prefs().setLocationId("loc-manly");
        ActivityController<CardListActivity> app = Robolectric.buildActivity(CardListActivity.class).setup();
        waitFor("the cards", () -> ((RecyclerView) app.get().findViewById(R.id.recycler_promo_card_list)).getAdapter() != null);
        tapCard(app.get(), "Beach check-in");
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.btn_redeem).performClick();
        feedLocation(-33.7969, 151.2900);
        // After pause, stop, restart and resume, the dialog must still act on the next fix.
        app.pause().stop().restart().resume();
        feedLocation(-33.7969, 151.2881);
        assertEquals("Great! You're here.", ((TextView) promo.findViewById(R.id.txt_proximity_text)).getText().toString());
    }
}
