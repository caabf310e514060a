/*
 * Drives the card list screen: it loads the merchant's locations, chooses a current location (the
 * saved one, the first in the list, or the closest one), then refreshes points and credits, cards
 * and spend options for the view. Each resume fetches the merchant context, and that result fills
 * mLocationList, which setLocation and setCurrentLocationInfo need before they can resolve any id.
 * Cards come back through this class's own onSuccess and onFail, since the presenter is the
 * model's callback, and are filtered by display type before showing. Card actions are dispatched
 * by action type string to dialogs, URLs or navigation.
 */
package com.dradatix.tidy.presentation.promolist;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.fragment.card.DisplayDetailsFragment;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardListPresenterImpl extends BasePresenterImpl<CardListView, CardListModel, CardListPresenter>
        implements AsyncResultCallback<List<CardListModel.Card>>, CardListPresenter {

    private static final String TAG = CardListPresenterImpl.class.getName();
    /**
     * Display types that filterCards lets through; a card whose displayType is not one of these
     * four exact, case-sensitive strings, or is null, is dropped before showCards.
     */
    private static final Set<String> SUPPORTED_CARDS = new HashSet<>(Arrays.asList(new String[] {
            "IMAGE",
            "SOCIAL",
            "MEMBER_BARCODE",
            "VERIFICATION"
    }));

    /**
     * Locations from the last merchant query; null until getMerchantContext succeeds, and
     * setLocation treats null as a cue to fetch the context again instead of applying a choice.
     */
    private List<MerchantQueryResponse.Location> mLocationList;
    private TidyActivity mContext;
    private UserFeedbackService mUserFeedbackService;
    private Navigator mNavigator;
    private EventBus mEventBus;
    private Preferences mPreferences;
    /**
     * The current location's name, id and coordinates are written together, only by
     * setCurrentLocationInfo; a null name is what makes setCurrentLocation choose a location on
     * first load.
     */
    private String mCurrentLocationName;
    private String mCurrentLocationId;
    /**
     * Both coordinates fall to 0 when the chosen location has no coords, and are passed to the
     * redeem dialog as they are.
     */
    private float mCurrentLocationLat;
    private float mCurrentLocationLng;

    public CardListPresenterImpl(CardListModel model,
                                 UserFeedbackService userFeedbackService,
                                 EventBus eventBus,
                                 Navigator navigator,
                                 Preferences preferences,
                                 TidyActivity context) {
        super(model);
        mUserFeedbackService = userFeedbackService;
        mEventBus = eventBus;
        // Bound here and unbound in onDestroy, so the event bus registration lasts exactly as long
        // as the presenter.
        this.mEventBus.bind(this);
        this.mNavigator = navigator;
        this.mPreferences = preferences;
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The merchant context is fetched only while a view is attached, and is fetched again on
        // every resume, which starts the whole load chain.
        if (getView() != null) {
            getMerchantContext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mEventBus.unbind(this);
    }

    @Override
    public void runAction(String actionType, String actionArg, CardListModel.Card card) {
        // Unknown action types match no case and do nothing. REDEEM_PROMO and DISPLAY_DETAILS read
        // fields of card (REDEEM_PROMO also card.action), while the other cases use only
        // actionArg.
        switch (actionType) {
            case "REDEEM_PROMO":
                getView().displayDialog(PromotionRedeemFragment.newInstance(card.title, card.details,
                                                                            card.imageUrl, card.action.buttonText,
                                                                            card.action.arg, card.action.requirements,
                                                                            mCurrentLocationName, mCurrentLocationId,
                                                                            mCurrentLocationLat, mCurrentLocationLng));
                break;
            case "OPEN_URL":
                getView().openUrl(actionArg);
                break;
            case "RESEND_VERIFICATION":
                promptResendVerification(actionArg);
                break;
            case "OK_DIALOG":
                showDialog(actionArg);
                break;
            case "DISPLAY_DETAILS":
                // Without a barcode the short factory is used; otherwise the barcode's code, label
                // and type are passed along as well.
                if (card.barcode == null) {
                    getView().displayDialog(DisplayDetailsFragment.newInstance(card.title, card.details, card.imageUrl));
                } else {
                    getView().displayDialog(DisplayDetailsFragment.newInstance(card.title, card.details, card.imageUrl,
                                                                               card.barcode.code, card.barcode.label,
                                                                               card.barcode.type));
                }
                break;
            case "PROMPT_AUTH":
                getView().showSignUpDialogWithMessage(actionArg);
                break;
        }
    }

    private void showDialog(String actionArg) {
        // The completion listener is empty, so nothing follows when the OK dialog closes.
        mUserFeedbackService.showOkDialog(actionArg, new OnCompleteListener() {
            @Override
            public void complete() {

            }
        });
    }

    private void promptResendVerification(final String email) {
        mUserFeedbackService.showPositiveNegativeDialog("Would you like to resend the verification email?",
                                                        "Resend Notification", "Yes", "Cancel",
                                                        new UserFeedbackService.OnDialogCompleteListener() {
            @Override
            public void onPositive() {
                // Only the positive answer triggers the resend; the email argument is used just in
                // the confirmation alert and is not passed to the model.
                getModel().resendVerificationEmail(new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        mUserFeedbackService.showAlert("Please check your inbox for " + email);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        mUserFeedbackService.showAlert(ex.getMessage());
                    }
                });
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void refreshUserInfoAndPromotions(boolean showLoading, boolean clearHistoryCache) {
        // Points and credits are fetched only for a logged-in user, otherwise the spinner is
        // hidden; cards are refreshed in both cases.
        if (mPreferences.isLogged()) {
            refreshPointsAndCredits();
        } else {
            hideLoading();
        }

        refreshPromotions(showLoading, clearHistoryCache);
    }

    @Override
    public void setTutorialRun() {
        getModel().setTutorialRun();
    }

    @Override
    public void goToSelectLocation() {
        // The navigator gets the current name, and the location the user picks comes back through
        // setLocation.
        mNavigator.goToSelectLocation(mCurrentLocationName, new AsyncResultCallback<MerchantQueryResponse.Location>() {
            @Override
            public void onSuccess(MerchantQueryResponse.Location result) {
                setLocation(result);
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    private void setLocation(MerchantQueryResponse.Location location) {
        // A null location, which autoSelectClosestLocation can pass on, or a detached view ends
        // here with no change.
        if (location == null || getView() == null) {
            return;
        }

        // Three cases: with no list yet the merchant context is fetched again; the find-closest id
        // starts a permission check and, if no permission screen was opened, a closest lookup; any
        // other location is applied only when its name differs from the current one, and then data
        // is reloaded with the history cache cleared.
        if (mLocationList == null) {
            getMerchantContext();
        } else if (location.id.equals(LocationContextActivity.STRING_FIND_CLOSEST_LOCATION)) {
            // True means the user was just sent to the permission screen, so the lookup waits for
            // onActivityResult instead.
            if (!askLocationPermissionIfNotGranted()) {
                getView().setLocationName("Loading");
                autoSelectClosestLocation(mLocationList);
            }
        } else if (mCurrentLocationName == null || !mCurrentLocationName.equals(location.name)) {
            setCurrentLocationInfo(location.id);
            setUserAndLocationInfo(true);
        }
    }

    /**
     * A non-null closest result is saved as the location id before setLocation applies it, so
     * later loads and the redemption calls read it from preferences.
     */
    private void autoSelectClosestLocation(List<MerchantQueryResponse.Location> locations) {
        getModel().autoSelectClosestLocation(locations, new AsyncResultCallback<MerchantQueryResponse.Location>() {
            @Override
            public void onSuccess(MerchantQueryResponse.Location result) {
                if (result != null) {
                    mPreferences.setLocationId(result.id);
                }

                setLocation(result);
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    private void refreshPromotions(boolean showLoading, boolean clearHistoryCache) {
        if (showLoading) {
            showLoading();
        }

        // This presenter is itself the callback, so the result lands in onSuccess or onFail below.
        getModel().getCards(this, clearHistoryCache);
    }

    @Override
    public void onSuccess(List<CardListModel.Card> result) {
        CardListView view = getView();
        if (view != null) {
            // With no view attached the result is dropped; otherwise cards are filtered, shown,
            // and the spinner hidden.
            view.showCards(filterCards(result));
            view.hideLoading();
        }
    }

    @Override
    public void onFail(Exception exception) {
        // The alert is shown even when no view is attached; only hiding the spinner needs the
        // view.
        mUserFeedbackService.showAlert(exception.getMessage());

        CardListView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    private void getMerchantContext() {
        showLoading();
        getModel().getLocationsAndSpendContext(new AsyncResultCallback<MerchantQueryResponse>() {
            @Override
            public void onSuccess(MerchantQueryResponse result) {
                hideLoading();
                mLocationList = result.merchant.locations;
                // More than one location counts as multiple: a list of 1 stores false, a list of 2
                // stores true, and a null list stores false and stops the chain here.
                mPreferences.setHasMultipleLocations(mLocationList != null && mLocationList.size() > 1);
                if (mLocationList != null) {
                    // An expired saved location is replaced by the closest one; otherwise the
                    // saved or first location is restored through setCurrentLocation.
                    if (mPreferences.isLocationExpired()) {
                        autoSelectClosestLocation(mLocationList);
                    } else {
                        setCurrentLocation(mLocationList);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                hideLoading();
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    private void getSpendContext() {
        showLoading();
        getModel().getSpendOptions(new AsyncResultCallback<SpendOptionsQueryResult>() {
            @Override
            public void onSuccess(SpendOptionsQueryResult result) {
                // Spend options are pushed only to an attached view; with no view the spinner is
                // left as is.
                if (getView() != null) {
                    hideLoading();
                    getView().setSpendContext(result.spendOptions);
                }
            }

            @Override
            public void onFail(Exception ex) {
                hideLoading();
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    private void setCurrentLocation(List<MerchantQueryResponse.Location> locationList) {
        if (getView() == null) {
            return;
        }

        // Only the first load chooses a location; once a name is set, the call goes straight to
        // refreshing data for it.
        if (mCurrentLocationName == null) {
            if (locationList == null || locationList.size() == 0) {
                return;
            }

            // True for a list of exactly one location, since an empty list has already returned
            // above.
            boolean isSingleLocation = locationList.size() > 1 ? false : true;
            getView().showImageTitle(isSingleLocation);

            // A null or empty saved id skips the search; otherwise the list is searched by id.
            if (mPreferences.getLocationId() != null && !mPreferences.getLocationId().equals("")) {
                for (MerchantQueryResponse.Location location : locationList) {
                    if (location.id.equals(mPreferences.getLocationId())) {
                        setCurrentLocationInfo(location.id);
                        break;
                    }
                }
            }
            // mCurrentLocationId stays null here if the saved id matched nothing, because
            // setCurrentLocationInfo only writes on a match.
            if (mCurrentLocationId == null) {
                // With no saved choice, or one that matches no location in the list, the first
                // location becomes the saved default.
                mPreferences.setLocationId(locationList.get(0).id);
                setCurrentLocationInfo(locationList.get(0).id);
            }
        }

        // Passes false, keeping the history cache, unlike a user-chosen change in setLocation,
        // which passes true.
        setUserAndLocationInfo(false);
    }

    /**
     * Needs an attached view, which both callers check first, and then starts three separate
     * loads: points and credits, cards, and spend options.
     */
    private void setUserAndLocationInfo(boolean clearHistoryCache) {
        getView().setLocationName(mCurrentLocationName);
        refreshUserInfoAndPromotions(true, clearHistoryCache);
        getSpendContext();
    }

    private List<CardListModel.Card> filterCards(List<CardListModel.Card> unfiltered) {
        ArrayList<CardListModel.Card> filtered = new ArrayList<>();

        // Kept cards stay in their input order.
        for (CardListModel.Card card : unfiltered) {
            if (SUPPORTED_CARDS.contains(card.displayType)) {
                filtered.add(card);
            }
        }

        return filtered;
    }

    @Override
    public boolean askLocationPermissionIfNotGranted() {
        boolean goesToPermissionScreen = false;

        // The permission screen opens only when neither fine nor coarse location is granted;
        // either one alone counts as granted here.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            goesToPermissionScreen = true;

            mNavigator.goToGrantLocationPermission();
        }

        return goesToPermissionScreen;
    }

    @Override
    public void handlePayInStoreButtonClick() {
        mNavigator.goToPayment();
    }

    @Override
    public void handleOrderAheadButtonClick(String url) {
        mNavigator.goToWebView(url, Navigator.WebViewMode.TIDYINTERFACE);
    }

    @Override
    public void goToUpdatePayment() {
        mNavigator.goToUpdatePayment(false, null);
    }

    @Override
    public void goToUpdatePaymentAndPayInStore() {
        // Once the payment update reports success the pay-in-store flow continues; a failure only
        // shows an alert.
        mNavigator.goToUpdatePayment(false, new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handlePayInStoreButtonClick();
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void goToUpdatePaymentAndOrderAhead(final String orderAheadUrl) {
        // Same chain as above, but success continues to the order-ahead web view with the captured
        // URL.
        mNavigator.goToUpdatePayment(false, new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handleOrderAheadButtonClick(orderAheadUrl);
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void goToActiveTransaction() {
        mNavigator.goToTransaction(false);
    }

    private void refreshPointsAndCredits() {
        showLoading();
        getModel().getPointsAndCredits(new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse result) {
                if (getView() != null) {
                    hideLoading();

                    int promoPoints = result.me.points;
                    String promoCredits = result.me.creditsFormatted;

                    // Zero points with null credits counts as nothing to show and calls
                    // showMessageInCreditBar(null); zero points with a credits string still shows
                    // both.
                    if (promoPoints == 0 && promoCredits == null) {
                        getView().showMessageInCreditBar(null);
                    } else {
                        getView().showPointsAndCredits(promoPoints, promoCredits);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                // A failure here only hides the spinner, with no alert, unlike the other loads.
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the location permission screen with permission granted
        if (requestCode == 7839 && resultCode == 1) {
            autoSelectClosestLocation(mLocationList);
        }
    }

    @Override
    public void setCurrentLocationInfo(String locationId) {
        // Without a loaded list no id can be resolved; an id not found in the list likewise leaves
        // every current field unchanged.
        if (mLocationList == null) {
            return;
        }

        for (MerchantQueryResponse.Location location : mLocationList) {
            if (location.id.equals(locationId)) {
                mCurrentLocationName = location.name;
                mCurrentLocationId = location.id;
                // A location without coords resets both values to 0 rather than keeping the
                // previous location's coordinates.
                if (location.coords != null) {
                    mCurrentLocationLng = location.coords.lng;
                    mCurrentLocationLat = location.coords.lat;
                } else {
                    mCurrentLocationLng = 0;
                    mCurrentLocationLat = 0;
                }

                break;
            }
        }
    }

    @Override
    public void goToLanding() {
        mNavigator.goToLandingAndResetHistory();
    }

    /**
     * These two helpers do nothing when the view is detached, which lets the async callbacks above
     * call them after the view has gone.
     */
    private void showLoading() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    private void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }
}
