/*
 * Sends screen views and events to Google Analytics through one tracker built from the app_tracker
 * XML configuration. The constructor creates that tracker and stores it in the map under
 * APP_TRACKER, so every later lookup finds it. The public track methods map app actions to fixed
 * category, label and action strings and pass them to the private trackEvent. Every send first
 * checks the GA_ENABLED build flag, so a build with that flag off sends nothing.
 */
package com.dradatix.tidy.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dradatix.tidy.BuildConfig;
import com.dradatix.tidy.R;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.presentation.promolist.CardListModel;

import java.util.HashMap;
import java.util.Map;

public class TidyAnalyticHandler {

    @SuppressWarnings("unused")
    private static final String TAG = TidyAnalyticHandler.class.getName();
    private TidyApplication mApp;
    private enum TrackerName{
        APP_TRACKER
    }

    /**
     * Keyed by TrackerName, which has only APP_TRACKER, and filled once in afterInject.
     */
    private Map<TrackerName, Tracker> trackers = new HashMap<>();


    public TidyAnalyticHandler(TidyApplication app){
        mApp = app;
        afterInject();
    }

    private void afterInject(){
        Tracker tracker =GoogleAnalytics.getInstance(mApp).newTracker(R.xml.app_tracker);
        trackers.put(TrackerName.APP_TRACKER, tracker);
    }

    public void trackScreen(String activityName){
        // Returns without sending when analytics is off for this build or no screen name is given.
        if(!BuildConfig.GA_ENABLED || activityName==null)return;

        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.setScreenName(activityName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackScreen(String activityName, String screenTitle){
        if(!BuildConfig.GA_ENABLED || activityName==null)return;
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.setScreenName(activityName);
        tracker.setTitle(screenTitle);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * The second argument goes to setLabel and the third to setAction. Every call site shown
     * passes 1 as the value.
     */
    private void trackEvent(String category, String label, String action, long value){
        if(!BuildConfig.GA_ENABLED)return;
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    private void trackEvent(String category){
        if(!BuildConfig.GA_ENABLED)return;
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .build());
    }

    public void trackDeferredLogin() {
        trackEvent("Registration", "Skip Registration", "Tap Skip button", 1);
    }

    public void trackApplyVoucherSuccess() {
        trackEvent("Voucher", "Voucher", "Redeemed", 1);
    }

    public void trackApplyVoucherFailed() {
        trackEvent("Voucher", "Voucher", "Failed", 1);
    }

    public void trackFindNearestLocation() {
        trackEvent("Choose Location", "Automatically Choose Location", "Tap Find my closest", 1);
    }

    public void trackChooseLocationFromList() {
        trackEvent("Choose Location", "Manually Choose Location", "Tap a location from list", 1);
    }

    public void trackPromotionTapped(CardListModel.Card card) {
        // Only cards with displayType IMAGE are tracked. A card with a barcode is logged as a
        // coupon and returns before the action switch, and any other card is logged by its action
        // type. OPEN_URL cards carry the URL argument in the label. Action types other than the
        // three cases send no event.
        if (card.displayType.equals("IMAGE")) {
            // Redcat
            if (card.barcode != null) {
                final String category = "Promotion";
                final String label = "Redcat Coupon ";
                final String action = "Tapped to view";
                trackEvent(category, label, action, 1);
                return;
            }

            switch (card.action.type) {
                case "REDEEM_PROMO":
                    trackEvent("Promotion", "Redeem Item", "Tapped to view", 1);
                    break;

                case "OPEN_URL":
                    trackEvent("Promotion", "Web URL Card - " + card.action.arg, "Tapped to view", 1);
                    break;

                case "DISPLAY_DETAILS":
                    trackEvent("Promotion", "Information Card", "Tapped to view", 1);
                    break;
            }
        }
    }

    public void trackPromotionRedeemed() {
        trackEvent("Promotion",  "Redeem Item", "Redeemed ", 1);
    }
}
