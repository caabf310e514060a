/*
 * Drives redemption of one promotion: checkRequirements queues requirement names and handles them
 * one at a time, each passing check calling checkNextRequirement again, and an empty queue starts
 * redemption on the model. The model answers with a customer promotion whose actions are queued
 * and run the same way; a FACEBOOK_CHECKIN action tracks the user's location until the distance
 * falls under a span, then waits for doFacebookCheckInAction to post the check-in. With no actions
 * left the redemption is finished and the view is told of success or asked to collect an item.
 * setPromotionInfo must come before checkRequirements, since redemption and proximity use the id
 * and coordinates it stores, and the queues, ids and proximity listener are state kept across
 * onStop and onStart.
 */
package com.dradatix.tidy.presentation.promolist;

import android.location.Location;

import com.google.gson.internal.LinkedTreeMap;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.domain.models.tidy.Action;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public class PromotionRedeemPresenterImpl
        extends BasePresenterImpl<PromotionRedeemView, PromotionRedeemModel, PromotionRedeemPresenter>
        implements PromotionRedeemPresenter {

    private static final String TAG = PromotionRedeemPresenterImpl.class.getSimpleName();
    /**
     * Told once per successful finishRedemption.
     */
    private TidyAnalyticHandler mAnalyticHandler;
    /**
     * Requirement names not yet checked, null until checkRequirements; a check removes its name
     * before running, so only a failed Facebook check puts its name back.
     */
    private Queue<String> mRequirements;
    /**
     * Actions still to perform, consumed front to back by checkNextAction; null until
     * startRedemption succeeds with at least one action.
     */
    private Queue<Action> mActions;
    /**
     * Set only by setPromotionInfo; the location fields are the target that proximity tracking
     * measures against and the name shown in the proximity display.
     */
    private String mPromotionId;
    private String mLocationName;
    private float mLocationLat;
    private float mLocationLng;
    /**
     * Set when redemption starts and replaced when it finishes; passed to the model's abandon,
     * check-in and finish calls.
     */
    private String mCustomerPromotionId;
    /**
     * The location whose distance came under the span, stored by the proximity listener and sent
     * with the Facebook check-in.
     */
    private Location mSuccessfulLocation;
    /**
     * The finished redemption result, null until finishRedemption succeeds; useItemNow reads its
     * inventory item.
     */
    private CustomerPromotion mCustomerPromotion;
    /**
     * The proximity check under way, kept so that it starts again when the screen returns; null
     * when there is none.
     */
    private PromotionRedeemModel.LocationUpdateListener mProximityListener;

    public PromotionRedeemPresenterImpl(PromotionRedeemModel model, TidyAnalyticHandler analyticHandler) {
        super(model);
        this.mAnalyticHandler = analyticHandler;

    }

    /**
     * Presenter Lifecycle
     */

    @Override
    public void onStart() {
        super.onStart();
        // Resumes a requirement chain that was halted or re-queued while the screen was away; an
        // empty or never-built queue does nothing here, so redemption is not started a second
        // time.
        if (mRequirements != null && mRequirements.size() > 0) {
            checkNextRequirement();
        }
        // A proximity check that onStop interrupted goes on from here.
        if (mProximityListener != null) {
            getModel().startTrackingLocation(mLocationLat, mLocationLng, mProximityListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop while the screen is hidden, but mProximityListener is kept so
        // onStart can restart the same check.
        getModel().stopTrackingLocation();
    }

    @Override
    public void detachView(boolean changingConfigurations) {
        super.detachView(changingConfigurations);
        // A dismissed dialog's proximity check is not taken up by the next dialog.
        mProximityListener = null;
    }

    /**
     * Removes the head requirement and dispatches its check; each check that passes calls back
     * here, so the queue is walked one entry per call until it is empty and redemption starts. For
     * example [GPS, CONFIRM_BUY] asks for GPS permission, then for confirmation, then calls
     * startRedemption, while a failing check leaves the rest queued.
     */
    private void checkNextRequirement() {
        if (mRequirements.size() == 0) {
            startRedemption();
        } else {
            String requirement = mRequirements.remove();
            switch (requirement) {
                case "FACEBOOK_PUBLISH":
                    checkFacebookPublish();
                    break;
                case "PAYMENTS":
                    checkPayments();
                    break;
                case "PAYMENT_METHOD":
                    checkPaymentMethod();
                    break;
                case "GPS":
                    checkGpsPermissions();
                    break;
                case "PROXIMITY":
                    // Proximity is checked if an action will start a check in
                    checkNextRequirement();
                    break;
                case "CONFIRM_BUY":
                    checkConfirmBuy();
                    break;
                default:
                    // An unknown name stops the chain with later requirements still queued.
                    unsupportedRequirement(requirement);
                    break;
            }
        }
    }

    private void startRedemption() {

        // The model creates the customer promotion for mPromotionId, and its id is kept for the
        // abandon, check-in and finish calls.
        getModel().startRedemption(this.mPromotionId, new AsyncResultCallback<CustomerPromotion>() {
            @Override
            public void onSuccess(final CustomerPromotion customerPromo) {
                mCustomerPromotionId = customerPromo.getCustomerPromotionId();

                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        // With no actions the redemption finishes at once; otherwise the busy
                        // state set by checkRequirements is cleared so the action's own display
                        // can show.
                        if (customerPromo.getActions().size() == 0) {
                            finishRedemption();
                        } else {
                            view.setBusy(false);
                            doActions(customerPromo.getActions());
                        }
                    }
                });
            }

            @Override
            public void onFail(final Exception ex) {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.failWithMessage("Unable to redeem this promotion", ex.getMessage());
                    }
                });
            }
        });
    }

    private void abandonRedemption() {
        // Passes whatever id startRedemption stored, which is null if redemption never started.
        getModel().abandonRedemption(mCustomerPromotionId);
    }

    private void doActions(List<Action> actions) {
        // The deque is a copy, so removing actions leaves the customer promotion's list as it was.
        mActions = new ArrayDeque<>(actions);
        // checkNextAction does not read its location arguments, so null and zeros are passed.
        checkNextAction(null, 0, 0);
    }

    private void unsupportedRequirement(String requirement) {

        // With no view attached nothing is shown and the chain simply stops.
        if (getView() != null) {
            getView().failWithMessage("Please Update Your App", "Unsupported requirement: " + requirement.toLowerCase());
        }
    }

    private void checkFacebookPublish() {
        getModel().checkFacebookPermission(new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // On false the name is re-queued at the tail, so on the next onStart any
                // requirements after it are checked first and Facebook again last.
                if (result) {
                    checkNextRequirement();
                } else {
                    // Put back in the queue
                    mRequirements.add("FACEBOOK_PUBLISH");
                    runOnView(new ViewRun<PromotionRedeemView>() {
                        @Override
                        public void run(PromotionRedeemView view) {
                            view.failWithMessage("Permission Required", "You must authorise Facebook to redeem this promotion.");
                        }
                    });

                }
            }

            @Override
            public void onFail(final Exception ex) {

                // Re-queued on error too, so a later onStart retries the permission.
                mRequirements.add("FACEBOOK_PUBLISH");
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.failWithMessage("Unable to get required Facebook permission: " + ex.getMessage());
                    }
                });
            }
        });
    }

    private void checkPayments() {
        getModel().checkAstonConnected(new AsyncResultCallback<UserQueryResponse.Me>() {
            @Override
            public void onFail(final Exception ex) {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.failWithMessage("Unable to connect payments: " + ex.getMessage());
                    }
                });
            }

            @Override
            public void onSuccess(UserQueryResponse.Me result) {

                // A missing payment method is asked about before phone verification; both prompts
                // halt the chain, and because PAYMENTS was already removed from the queue it is
                // not checked again when onStart resumes the rest.
                if (!result.hasPayments) {
                    runOnView(new ViewRun<PromotionRedeemView>() {
                        @Override
                        public void run(final PromotionRedeemView view) {
                            view.askUser("You'll need to add a payment method",
                                    "Add", "Cancel", new UserFeedbackService.OnDialogCompleteListener() {
                                        @Override
                                        public void onPositive() {
                                            // The chain goes on only from onStart, with whatever
                                            // requirements remain.
                                            getModel().startConnectAstonFlow();
                                        }

                                        @Override
                                        public void onNegative() {
                                            view.fail();
                                        }
                                    });
                        }
                    });
                } else if (!result.isPaymentsVerified) {
                    runOnView(new ViewRun<PromotionRedeemView>() {
                        @Override
                        public void run(final PromotionRedeemView view) {
                            view.askUser("You'll need to verify your phone number",
                                    "Verify", "Cancel", new UserFeedbackService.OnDialogCompleteListener() {
                                        @Override
                                        public void onPositive() {
                                            getModel().verifyPhoneNumber();
                                        }

                                        @Override
                                        public void onNegative() {
                                            view.fail();
                                        }
                                    });
                        }
                    });
                } else {
                    checkNextRequirement();
                }
            }
        });
    }

    private void checkPaymentMethod() {
        getModel().checkPaymentMethodAvailable(new AsyncResultCallback<Boolean>() {
            @Override
            public void onFail(Exception ex) {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.failWithMessage("Unable to get confirm payment method");
                    }
                });
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    checkNextRequirement();
                } else {
                    // False ends the chain with a message and nothing is re-queued.
                    if (getView() != null) {
                        getView().failWithMessage("Missing payment method", "Please add it from the side menu");
                    }
                }
            }
        });
    }

    private void checkGpsPermissions() {
        getModel().requestGpsPermission(new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A refused permission fails without a message; an error passes its own message.
                if (result) {
                    checkNextRequirement();
                } else {
                    runOnView(new ViewRun<PromotionRedeemView>() {
                        @Override
                        public void run(PromotionRedeemView view) {
                            view.fail();
                        }
                    });
                }
            }

            @Override
            public void onFail(final Exception ex) {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.failWithMessage(ex.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Posts the check-in with the location the proximity listener stored, clears busy on both
     * outcomes, and on success moves to the next queued action, so the last action leads to
     * finishRedemption.
     */
    @Override
    public void doFacebookCheckInAction(final String locationName, final float lat, final float lng) {
        if (getView() != null) {
            getView().setBusy(true);
        }

        getModel().doFacebookCheckinAction(mCustomerPromotionId, mSuccessfulLocation, new AsyncCallback() {
            private void notBusy() {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.setBusy(false);
                    }
                });
            }

            @Override
            public void onSuccess() {
                notBusy();
                checkNextAction(locationName, lat, lng);
            }

            @Override
            public void onFail(Exception ex) {
                notBusy();
                failWithMessage("Could not perform facebook check in", ex.getMessage());
            }
        });
    }

    /**
     * Promotion Calls
     */

    @Override
    public void setPromotionInfo(String promotionId, String locationName, float locationLat, float locationLng) {
        // Values are only stored; nothing is validated or fetched here.
        this.mPromotionId = promotionId;
        this.mLocationName = locationName;
        this.mLocationLat = locationLat;
        this.mLocationLng = locationLng;
    }

    @Override
    public void checkRequirements(String[] requirements) {
        if (getView() != null) {
            getView().setBusy(true);
        }
        // The queue is rebuilt on every call, dropping requirements left from an earlier run;
        // ArrayDeque rejects null elements, so a null entry throws NullPointerException, and an
        // empty array starts redemption straight away.
        mRequirements = new ArrayDeque<>(requirements.length);
        mRequirements.addAll(Arrays.asList(requirements));
        checkNextRequirement();
    }

    @Override
    public void saveItemForLater() {
        // For now, we don't need to do anything in particular
        if (getView() != null) {
            getView().success();
        }
    }

    @Override
    public void useItemNow() {
        // Relies on finishRedemption having stored mCustomerPromotion; the field is null before
        // then.
        InventoryItem item = mCustomerPromotion.getInventoryItem();

        if (item == null) {
            failWithMessage("Not Found", "Item not found");
        } else if (getView() != null) {
            getView().goToItemCollect(item);
        }
    }

    @Override
    public void cancel() {
        // The model is told to abandon before the view is failed.
        abandonRedemption();

        if (getView() != null) {
            getView().fail();
        }
    }

    @Override
    public void clearRequirements() {
        // Emptying the queue stops onStart from resuming pending checks; a check already under way
        // still calls checkNextRequirement and, finding the queue empty, starts redemption.
        if (mRequirements != null) {
            mRequirements.clear();
        }
    }

    /**
     * Mirrors checkNextRequirement for actions: each finished action calls back here and an empty
     * queue finishes the redemption. Only FACEBOOK_CHECKIN is handled, and its completion comes
     * back through doFacebookCheckInAction.
     */
    private void checkNextAction(String locationName, float lat, float lng) {
        if (mActions.size() == 0) {
            finishRedemption();
        } else {
            Action action = mActions.remove();
            switch (action.getType()) {
                case "FACEBOOK_CHECKIN":
                    doFacebookCheckin(action.getAttrs());
                    break;
                default:
                    unsupportedAction(action);
                    break;
            }
        }
    }

    /**
     * Shared by callbacks that report a titled failure; the view is checked for null inside the
     * run as well.
     */
    private void failWithMessage(final String title, final String message) {
        runOnView(new ViewRun<PromotionRedeemView>() {
            @Override
            public void run(PromotionRedeemView view) {
                if (view != null) {
                    view.failWithMessage(title, message);
                }
            }
        });
    }

    private void finishRedemption() {
        getModel().finishRedemption(mCustomerPromotionId, new AsyncResultCallback<CustomerPromotion>() {
            private void callViewSuccess() {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.success();
                    }
                });
            }

            private void askUserCollect() {
                runOnView(new ViewRun<PromotionRedeemView>() {
                    @Override
                    public void run(PromotionRedeemView view) {
                        view.setBusy(false);
                        view.askUserCollect();
                    }
                });
            }

            @Override
            public void onSuccess(CustomerPromotion customerPromo) {
                // The result is stored before the view is touched, so useItemNow can read its item
                // later.
                mAnalyticHandler.trackPromotionRedeemed();
                mCustomerPromotion = customerPromo;
                mCustomerPromotionId = customerPromo.getCustomerPromotionId();

                // Any reward type other than ITEM ends in success; an ITEM reward clears busy and
                // asks the user whether to collect now.
                if (!customerPromo.getRewardType().equals("ITEM")) {
                    callViewSuccess();
                } else { // Ask the user to collect it now
                    askUserCollect();
                }

            }

            @Override
            public void onFail(Exception ex) {
                failWithMessage("Unable to redeem promotion", ex.getMessage());
            }
        });
    }

    private void doFacebookCheckin(LinkedTreeMap<String, String> attrs) {
        // Span defaults to 1000 and is compared with the distance the model reports; with Span=250
        // a reading of 300 is too far and 120 succeeds. A non-numeric value throws
        // NumberFormatException from parseInt.
        int requiredSpan = 1000;
        if (attrs.containsKey("Span")) {
            requiredSpan = Integer.parseInt(attrs.get("Span"));
        }

        final int span = requiredSpan;

        // The proximity display starts in its not-arrived state before tracking begins.
        runOnView(new ViewRun<PromotionRedeemView>() {
            @Override
            public void run(PromotionRedeemView view) {
                view.showProximity(mLocationName, "Checking your location...", false);
            }
        });

        // Kept in the field so onStart can restart tracking after onStop; stop clears it once a
        // result is final.
        mProximityListener = new PromotionRedeemModel.LocationUpdateListener() {
            // Guards against updates that arrive after stopTrackingLocation.
            private boolean mStopped;

            @Override
            public void onLocationUpdate(float distance, Location location) {
                // With no view attached an update is dropped without stopping tracking.
                if (!mStopped && getView() != null) {
                    if (distance < 0) { // Error
                        getView().failWithMessage("Unable to get location");
                        stop();
                    } else if (distance < span) { // success
                        stop();
                        // The location is saved before success is shown, so
                        // doFacebookCheckInAction has it to send.
                        mSuccessfulLocation = location;
                        getView().showProximity(mLocationName, "Great! You're here.", true);

                    } else {
                        // Too far keeps tracking, so a later update can still succeed.
                        getView().showProximity(mLocationName, "Oh! You're too far away.", false);
                    }
                }
            }

            private void stop() {
                mStopped = true;
                // Clearing the field stops onStart from restarting a finished check.
                mProximityListener = null;
                getModel().stopTrackingLocation();
            }
        };
        // Distance is measured from the coordinates given to setPromotionInfo, not from anything
        // in the action attributes.
        getModel().startTrackingLocation(mLocationLat, mLocationLng, mProximityListener);
    }

    private void unsupportedAction(Action action) {
        // Stops the action chain with any remaining actions still queued.
        if (getView() != null) {
            getView().failWithMessage("Please Update Your App",
                    "Your application does not support the required action type to redeem this promotion: " + action.getType());
        }
    }

    /**
     * With no view attached no question is asked and the chain stops here; Buy continues with the
     * next requirement and Cancel fails the view.
     */
    private void checkConfirmBuy() {
        if (getView() != null) {
            getView().askUser("Are you sure you wish to buy?",
                    "Buy", "Cancel", new UserFeedbackService.OnDialogCompleteListener() {
                        @Override
                        public void onPositive() {
                            checkNextRequirement();
                        }

                        @Override
                        public void onNegative() {
                            runOnView(new ViewRun<PromotionRedeemView>() {
                                @Override
                                public void run(PromotionRedeemView view) {
                                    view.fail();
                                }
                            });
                        }
                    });
        }
    }
}
