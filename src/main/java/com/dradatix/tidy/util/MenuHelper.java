/*
 * Turns a navigation drawer menu item into a navigator call, chosen by the item's action string
 * and, for some actions, its key-value params. Web view items also report the item title to
 * analytics as a screen, but only when a URL was found and navigation happened. goToProfile passes
 * straight through to the navigator.
 */
package com.dradatix.tidy.util;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;

public class MenuHelper {
    private static final String TAG = MenuHelper.class.getSimpleName();

    private Navigator mNavigator;
    private TidyAnalyticHandler mAnalytics;

    public MenuHelper(Navigator navigator, TidyAnalyticHandler analytics) {
        mNavigator = navigator;
        mAnalytics = analytics;
    }

    public void goToMenuItem(MenuLoader.MenuItem menuItem, String locationId) {
        // Fields are read straight off the item. params may be null, and each branch that uses
        // them checks for that first.
        String action = menuItem.action;
        String title = menuItem.title;
        MenuLoader.Param[] params = menuItem.params;

        // The action must not be null, since switching on a null String throws
        // NullPointerException. An action that matches no case does nothing.
        switch (action) {
            case "APP_TOUR":
                mNavigator.goToPromoListWithTutorial();
                break;
            case "CARD_LIST":
                // Only a "tutorial" param equal to "true" navigates, and the break leaves only the
                // loop. An item without params does nothing, as in the webview branch.
                if (params != null && params.length != 0) {
                    for (MenuLoader.Param param : params) {
                        if (param.key.equals("tutorial") && param.value.equals("true")) {
                            mNavigator.goToPromoListWithTutorial();
                            break;
                        }
                    }
                }
                break;
            case "HISTORY":
                mNavigator.goToSpendHistoryListActivity();
                break;
            case "PAYMENT":
                mNavigator.goToPaymentMethodListActivity();
                break;
            case "PROFILE":
                mNavigator.goToProfile();
                break;
            case "REGISTER":
                mNavigator.goToLandingAndResetHistory();
                break;
            case "SETTINGS":
                mNavigator.goToSettings();
                break;
            case "VOUCHERS":
                mNavigator.goToVoucherActivity();
                break;
            case "WEBVIEW":
                if (params != null)
                    loadWebViewFromParam(params, title);
                break;
            case "SUPPORT":
                mNavigator.goToFeedback("Support");
                break;
            // Contact needs a location id; with none, the item is ignored.
            case "CONTACT":
                if (locationId != null)
                    mNavigator.goToContact(locationId);
                break;
            case "SAVED_OFFERS":
                mNavigator.goToSavedOffers();
                break;
        }
    }

    public void goToProfile() {
        mNavigator.goToProfile();
    }

    /**
     * Reads url and mode from the params in one pass, so a later param overrides an earlier one.
     * For example, url=a, TidyInterface, TidySession opens a with TIDYSESSION. Only a mode key's
     * presence counts, not its value.
     */
    private void loadWebViewFromParam(MenuLoader.Param[] paramArray, String title) {
        String url = null;
        Navigator.WebViewMode mode = Navigator.WebViewMode.DEFAULT;
        for (MenuLoader.Param p : paramArray) {
            if (p.key.equals("url")) {
                url = p.value;
            }
            if (p.key.equals("TidySession")) {
                mode = Navigator.WebViewMode.TIDYSESSION;
            }
            if (p.key.equals("TidyInterface")) {
                mode = Navigator.WebViewMode.TIDYINTERFACE;
            }
        }

        // An absent or empty url opens nothing and tracks nothing.
        if(url != null && !url.equals("")) {
            mNavigator.goToWebView(url, mode);
            mAnalytics.trackScreen(title);
        }
    }
}
