/*
 * Carries out the app's Navigator requests by starting activities from the single TidyActivity it
 * was built with. Screens that return an answer are handled by first installing an
 * ActivityResultListener on that activity. That listener filters incoming results by request code
 * and turns them into AsyncResultCallback calls. Two private goToActivity overloads do most
 * launches: the class-based one applies the caller's flags as given, while the intent-based one
 * treats flags only as an on/off switch. The location permission prompt keeps a flag so that
 * repeated calls do not show more than one dialog.
 */
package com.dradatix.tidy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCompletedTransactionActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.ContactActivity;
import com.dradatix.tidy.activity.InfoActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.SpendHistoryListActivity;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyActivity;
import com.dradatix.tidy.presentation.profile.ProfileActivity;
import com.mytidyapp.bluedottriggers.PermissionRequestActivity;

public class NavigatorImpl implements Navigator {
    /**
     * Every launch, dialog, string lookup and result listener goes through this activity, so each
     * navigator serves only this one activity.
     */
    private TidyActivity mActivity;
    private MenuLoader mMenuLoader;
    private Facebook mFacebook;
    private Preferences mPreferences;
    private PermissionCheck mPermissionCheck;

    /**
     * Request code passed to LocationContextActivity.start and matched in goToSelectLocation's
     * result listener; both sides must use the same value.
     */
    private final static int LOCATION_CODE = 3789;
    /**
     * True while the permission dialog from goToGrantLocationPermission is on screen. It is set
     * after show and cleared by either button.
     */
    private boolean isPermissionRequestDialogShown;

    public NavigatorImpl(TidyActivity activity, PermissionCheck permissionCheck, MenuLoader menuLoader, Facebook facebook, Preferences preferences) {
        mActivity = activity;
        this.mPermissionCheck = permissionCheck;
        mMenuLoader = menuLoader;
        mFacebook = facebook;
        mPreferences = preferences;
    }

    @Override
    public void goToLanding(boolean finishCurrent) {
        // The current activity is finished after the new one is started, and only when asked.
        goToActivity(mActivity, LandingActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (finishCurrent)
            mActivity.finish();
    }

    @Override
    public void goToLandingAndResetHistory() {
        // User data, the Facebook session and the cached menu are cleared before the landing
        // screen is started on an emptied task.
        mPreferences.clearAllUser();
        mFacebook.logOutFacebook();
        mMenuLoader.clearMenuCache();
        goToActivity(mActivity, LandingActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Finishes unconditionally, unlike goToLanding.
        mActivity.finish();
    }

    @Override
    public void goToPromoList(boolean finishCurrent) {
        // Skips the launch when ActivityHelper reports CardListActivity on top of the running
        // task. Below API level M that check is always false, so the launch always happens. The
        // current activity is still finished when asked.
        if (!ActivityHelper.isActivityRunning(mActivity, CardListActivity.class.getName()))
            goToActivity(mActivity, CardListActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (finishCurrent)
            mActivity.finish();
    }

    @Override
    public void goToPromoListWithTutorial() {
        // Already on the card list, so an intent carrying only the tutorial action is sent. Flag
        // value 1 is just a non-zero switch for the intent overload, giving NEW_TASK | CLEAR_TOP.
        if (mActivity instanceof CardListActivity) {
            Intent intent = new Intent(CardListActivity.ACTION_TUTORIAL);
            goToActivity(mActivity, intent, 1);
        } else {
            goToActivity(mActivity, CardListActivity.getTutorialIntent(mActivity), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    @Override
    public void goToPromoListWithTutorial(boolean finishCurrent) {
        // Uses the same running check as goToPromoList, but the launch carries the tutorial
        // intent.
        if (!ActivityHelper.isActivityRunning(mActivity, CardListActivity.class.getName()))
            goToActivity(mActivity, CardListActivity.getTutorialIntent(mActivity), Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (finishCurrent)
            mActivity.finish();
    }



    @Override
    public void goToTransaction(boolean promoListOnBack) {
        AstonClubCurrentTransactionActivity.start(mActivity, promoListOnBack);
    }

    @Override
    public void goToPayment() {
        AstonClubPaymentActivity.start(mActivity);
    }

    @Override
    public void goToPaymentMethodListActivity() {
        Intent intent = new Intent(mActivity, PaymentMethodListActivity.class);
        // From within the payment list itself, flags 0 starts the intent as built; from elsewhere
        // it gets NEW_TASK | CLEAR_TOP.
        if (mActivity instanceof PaymentMethodListActivity)
            goToActivity(mActivity, intent, 0);
        else
            goToActivity(mActivity, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void goToSavedOffers() {
        // Opens the info screen on its offers section. The intent overload applies NEW_TASK |
        // CLEAR_TOP.
        Intent intent = InfoActivity.getIntent(mActivity, InfoActivity.Section.OFFERS);
        goToActivity(mActivity, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void goToAddCard(boolean hasCard) {
        AstonClubAddCardActivity.start(mActivity, hasCard);
    }

    @Override
    public void goToAddCard(final AsyncResultCallback<Boolean> callback) {
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // Reports only request code REQUEST_ADD_CARD. Success means a result Intent came back,
                // whatever the resultCode.
                if (callback != null && requestCode == AstonClubAddCardActivity.REQUEST_ADD_CARD)
                    callback.onSuccess(data != null);
            }
        });
        AstonClubAddCardActivity.startForResult(mActivity);
    }

    @Override
    public void goToFeedback(String subject) {
        SupportActivity.start(mActivity, subject);
    }

    @Override
    public void goToFeedback(String subject, String title) {
        SupportActivity.start(mActivity, subject, title);
    }

    @Override
    public void goToTransactionComplete(String locationId, String locationName, int earnedPoints, String firstName) {
        AstonClubCompletedTransactionActivity.start(mActivity, locationId, locationName, earnedPoints, firstName);
    }

    @Override
    public void goToSettings() {
        // The settings, profile, voucher, history and contact methods start nothing when the
        // current activity already is that screen.
        if (!(mActivity instanceof SettingsActivity))
            mActivity.startActivity(new Intent(mActivity, SettingsActivity.class));
    }

    @Override
    public void goToProfile() {
        // Set even when already on the profile screen, so the activity is asked to reload its
        // navigation drawer on resume.
        mActivity.setReloadNavigationDrawerOnResume(true);
        if (!(mActivity instanceof ProfileActivity))
            ProfileActivity.start(mActivity);
    }

    @Override
    public void goToVoucherActivity() {
        if (!(mActivity instanceof VoucherActivity))
            VoucherActivity.start(mActivity);
    }

    @Override
    public void goToSpendHistoryListActivity() {
        if (!(mActivity instanceof SpendHistoryListActivity))
            SpendHistoryListActivity.start(mActivity);
    }

    @Override
    public void goToContact(String locationId) {
        if (!(mActivity instanceof ContactActivity))
            ContactActivity.start(mActivity, locationId);
    }

    @Override
    public void goToManagePayment(boolean allowDelete, boolean returnOnSelectCard) {
        PaymentMethodListActivity.start(mActivity, allowDelete, returnOnSelectCard);
    }

    @Override
    public void goToGrantLocationPermission() {
        // Both texts are resource strings with the merchant noun filled in, and no callback is
        // passed.
        goToGrantLocationPermission(stringBasedOnMerchantNoun(R.string.turn_on_location), stringBasedOnMerchantNoun(R.string.find_a_store), null);
    }

    @Override
    public void goToGrantLocationPermission(String message, String title, final AsyncResultCallback<Boolean> callback) {
        // With every permission already granted, no dialog is shown and the callback hears true at
        // once.
        if (!mPermissionCheck.isAllPermissionAllowed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Asks for the permission first, then installs the listener that waits
                            // for the permission screen's result.
                            PermissionRequestActivity.requestLocationPermissions(mActivity);
                            isPermissionRequestDialogShown = false;
                            mActivity.setResultListener(new ActivityResultListener() {
                                @Override
                                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                                    // The listener removes itself before reporting. It reports
                                    // resultCode == 1 as true and any other code as false.
                                    if (requestCode == 7839) {
                                        mActivity.setResultListener(null);
                                        if (callback != null)
                                            callback.onSuccess(resultCode == 1);
                                    }
                                }
                            });

                        }
                    })
                    .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining reports false and lets a later call show the dialog again.
                            isPermissionRequestDialogShown = false;
                            if (callback != null)
                                callback.onSuccess(false);
                        }
                    });
            // While a dialog is up, a further call builds its dialog but does not show it. The
            // visible dialog's buttons answer only the callback they were built with.
            if(isPermissionRequestDialogShown == false){
                builder.show();
                isPermissionRequestDialogShown = true;
            }
        } else if (callback != null)
            callback.onSuccess(true);
    }

    @Override
    public void goToSelectLocation(String currentLocationName, final AsyncResultCallback<MerchantQueryResponse.Location> callback) {

        // callback must be non-null. Only a result with request code LOCATION_CODE and a data
        // intent is reported, whatever the resultCode. It arrives as a Location holding just the
        // id and name taken from the extras.
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode == LOCATION_CODE && data != null) {
                    MerchantQueryResponse.Location location = new MerchantQueryResponse.Location();
                    location.id = data.getStringExtra(LocationContextActivity.SELECTED_LOCATION);
                    location.name = data.getStringExtra(LocationContextActivity.CURRENT_LOCATION_NAME);
                    callback.onSuccess(location);
                }
            }
        });

        LocationContextActivity.start(mActivity, currentLocationName, LOCATION_CODE);
    }

    // The caller's flags are applied as given, so CLEAR_TASK empties the back stack
    private void goToActivity(Context context, Class<? extends Activity> cls, int flags) {
        // With flags 0 the new intent gets no flags.
        Intent intent = new Intent(context, cls);
        if (flags != 0)
            intent.setFlags(flags);
        context.startActivity(intent);
    }

    private void goToActivity(Context context, Intent intent, int flags) {
        // A non-zero flags value applies the fixed NEW_TASK | CLEAR_TOP flags. setFlags replaces
        // the intent's existing flags rather than adding to them.
        if (flags != 0)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * This method will redirect user to webview based on used WebViewMode. If "DEFAULT" is selected
     * user will be sent to general webview. If "TIDYSESSION" is selected user will be sent to
     * AuthenticatedWebViewActivity webview. If "TIDYINTERFACE" is selected user will be sent to
     * PaymentWebViewActivity webview.
     *
     * @param url    String containing the URL to be opened
     * @param mode WebViewMode that indicates which WebView Activity to use
     * */
    @Override
    public void goToWebView(final String url, WebViewMode mode) {
        Intent intent = null;

        // A null mode, or any other value, leaves intent null and starts nothing.
        if(mode == WebViewMode.DEFAULT) {
            intent = WebViewActivity.create(mActivity, url);
        } else if(mode == WebViewMode.TIDYSESSION) {
            intent = AuthenticatedWebViewActivity.create(mActivity, url);
        } else if(mode == WebViewMode.TIDYINTERFACE) {
            intent = PaymentWebViewActivity.create(mActivity, url);
        }

        if(intent != null) {
            // Every web view therefore opens with NEW_TASK | CLEAR_TOP.
            goToActivity(mActivity, intent, 1);
        }
    }

    @Override
    public void goToUpdatePayment(boolean addPaymentMethod, final AsyncResultCallback<Boolean> callback) {
        // The listener matches the request code against PhoneVerifyActivity.RESULT_VERIFIED. It
        // reports true only when a data intent carries IS_VERIFIED_KEY set to true; a missing
        // intent or extra gives false.
        mActivity.setResultListener(new ActivityResultListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode == PhoneVerifyActivity.RESULT_VERIFIED) {
                    boolean result = data != null && data.getBooleanExtra(PhoneVerifyActivity.IS_VERIFIED_KEY, false);
                    if (callback != null)
                        callback.onSuccess(result);
                }
            }
        });
        PhoneVerifyActivity.startForResult(mActivity, addPaymentMethod);
    }

    private String stringBasedOnMerchantNoun(int stringId){
        // Looks up the store noun and passes it as the format argument of the given string
        // resource.
        return mActivity.getString(stringId, mActivity.getString(R.string.store_noun));
    }
}
