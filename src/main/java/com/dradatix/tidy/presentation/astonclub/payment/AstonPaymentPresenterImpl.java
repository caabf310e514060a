/*
 * Drives the payment flow that ends in a check-in at the stored location. checkPaymentInfo queries
 * the wallet, records the location name and whether any spend option needs a limit, then either
 * asks for phone verification or picks a payment method. firstStep then requests a limit from the
 * view or checks in directly. Adding a card, finishing verification or moving the check-in to
 * another card restarts the chain through checkPaymentInfo. The selected method, limit flag and
 * set-limit view live in fields shared across these asynchronous callbacks. Calls on getView() are
 * skipped while no view is attached.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import android.content.Intent;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.List;

public class AstonPaymentPresenterImpl
    extends BasePresenterImpl<AstonPaymentView, AstonPaymentModel, AstonPaymentPresenter>
    implements AstonPaymentPresenter {

  private static final String TAG = AstonPaymentPresenterImpl.class.getName();
  /**
   * Smallest accepted limit, in whole units before the check-in scales it by 100.
   */
  private static final int MIN_LIMIT = 10;
  /**
   * Request code that marks a card-selection result in onActivityResult.
   */
  private static final int CARD_SELECT_REQUEST = 7667;

  private final TidyActivity mTidyActivity;
  private final NotificationService mNotificationService;
  private final Preferences mPreferences;
  /**
   * Set while the limit step is on screen; setLimit clears it after an accepted limit.
   */
  private AstonPaymentSetLimitView mSetLimitView;

  /**
   * Whole-unit limit from setLimit; stays 0 when no limit was requested.
   */
  private int mLimit;
  private String mLocationName;

  private final UserFeedbackService mUserFeedbackService;
  private String mCheckInPaymentMethodId;
  private boolean mRequiresLimit;
  private UserQueryResponse.PaymentMethod mSelectedPaymentMethod;

  public AstonPaymentPresenterImpl(AstonPaymentModel model,
      UserFeedbackService userFeedbackService, TidyActivity tidyActivity, NotificationService notificationService, Preferences preferences) {
    super(model);

    mUserFeedbackService = userFeedbackService;
    mTidyActivity = tidyActivity;
    mNotificationService = notificationService;
    mPreferences = preferences;
  }

  @Override
  public boolean onBackPressed() {
    return true;
  }

  @Override
  public void checkPaymentInfo() {
    getModel().checkWallet(new AsyncResultCallback<CheckInQueryResponse>() {
      @Override
      public void onSuccess(CheckInQueryResponse result) {
        // If no location matches the stored id, the name keeps its earlier value, which is null on
        // the first run.
        for (MerchantQueryResponse.Location location : result.merchant.locations) {
          if (location.id.equals(mPreferences.getLocationId())) {
            mLocationName = location.name;
            break;
          }
        }
        // One spend option with a limit is enough to make the limit step required.
        for (SpendOptionsQueryResult.SpendOption so : result.spendOptions) {
          if (so.hasLimit) {
            mRequiresLimit = true;
            break;
          }
        }

        mPreferences.setMerchantLimit(mRequiresLimit);
        mPreferences.setAstonToken(result.session.astonAccessToken);

        if (getView() != null) {
          getView().setTitle(mLocationName);
          // Without any payment method the flow ends as a failure; with one, unverified accounts
          // go through SMS verification first.
          if (result.me.hasPayments) {
            getView().setNavMode(TidyActivity.NavigationMode.BACK);
            showLoading();
            if (result.me.isPaymentsVerified) {
              loadData(result.me.paymentMethods);
            } else {
              verifyAccount();
            }
          } else {
            getView().onActivityFail("You must add a payment method.");
          }
        }
      }

      @Override
      public void onFail(Exception ex) {
        onFailed(ex);
      }
    });
  }

  private void loadData(List<UserQueryResponse.PaymentMethod> paymentMethods) {
    setSelectedPaymentMethod(paymentMethods, mPreferences.getDefaultCardId());
  }

  /**
   * Picks the method matching the given id; a null or empty list starts adding a card instead and
   * stops here.
   */
  private void setSelectedPaymentMethod(List<UserQueryResponse.PaymentMethod> paymentMethods, String selectedPaymentMethodId) {
    if (paymentMethods == null || paymentMethods.size() == 0) {
      addCreditCard();
      return;
    }

    for (UserQueryResponse.PaymentMethod pm : paymentMethods) {
      if (pm.id.equals(selectedPaymentMethodId)) {
        mSelectedPaymentMethod = pm;
        break;
      }
    }

    if (mSelectedPaymentMethod == null) {
      //Default to first item in list if selection is not available
      mSelectedPaymentMethod = paymentMethods.get(0);
    }
    // This id, not the object, is what doCheckIn sends.
    mCheckInPaymentMethodId = mSelectedPaymentMethod.id;

    firstStep();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results without data from other requests just finish the activity; a card selection with
    // data either re-renders the set-limit screen when a limit is needed or moves the existing
    // check-in to that card.
    if (data == null && requestCode != CARD_SELECT_REQUEST && getView() != null) {
      getView().onActivitySuccess();
    } else if (requestCode == CARD_SELECT_REQUEST && data != null) {
      String selectedCardId = data.getStringExtra("SELECTED_CARD_ID");
      if (mRequiresLimit) {
        refreshCardListInSetLimitView(selectedCardId);

      } else {
        updateCheckIn(selectedCardId);
      }
    }
  }

  /**
   * Because setSelectedPaymentMethod ends in firstStep, this also reissues the limit notification
   * and limit request before rendering the card.
   */
  private void refreshCardListInSetLimitView(final String selectedPaymentMethodId) {
    showLoading();
    getModel().getPaymentMethods(new AsyncResultCallback<List<UserQueryResponse.PaymentMethod>>() {
      @Override
      public void onSuccess(List<UserQueryResponse.PaymentMethod> result) {
        setSelectedPaymentMethod(result, selectedPaymentMethodId);
        setLimitedPaymentMethod();
        hideLoading();
      }

      @Override
      public void onFail(Exception ex) {
        hideLoading();
        onFailed(ex);
      }
    });
  }

  private void updateCheckIn(String selectedCardId) {
    showLoading();
    getModel().updateCheckIn(selectedCardId, new AsyncCallback() {
      @Override
      public void onSuccess() {
        // Rerunning checkPaymentInfo rebuilds the flow from fresh server data after the card
        // change.
        checkPaymentInfo();
        hideLoading();
      }

      @Override
      public void onFail(Exception ex) {
        hideLoading();
        onFailed(ex);
      }
    });
  }

  private void verifyAccount() {
    showLoading("Verifying...");
    getModel().doSmsVerification(new AsyncResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean result) {
        // A false result means verification was not completed; true restarts checkPaymentInfo,
        // which re-reads the verification state.
        if (!result) {
          onFailed(new Exception("Phone number must be verified to continue"));
        } else {
          checkPaymentInfo();
        }
      }

      @Override
      public void onFail(Exception ex) {
        onFailed(ex);
      }
    });
  }

  private void firstStep() {
    hideLoading();

    // All existing notifications are cleared before the limit notice is posted.
    if (mRequiresLimit) {
      mNotificationService.clearAllNotifications();
      mNotificationService.sendLimitTransactionNotification(mLocationName, mTidyActivity.getString(R.string.hands_free_service_limit));
      runStepRequestLimit();
    } else {
      doCheckIn();
    }
  }

  private void runStepRequestLimit() {
    if (getView() != null) {
      mSetLimitView = getView().doRequestLimit();
    }
  }

  /**
   * Accepts limits of MIN_LIMIT or more: 9 is flagged as under the minimum and returns false,
   * while 10 passes.
   */
  @Override
  public boolean checkLimit(int limit) {
    boolean under = limit < MIN_LIMIT;
    if (mSetLimitView != null) {
      mSetLimitView.showUnderMinimum(under);
    }
    return !under;
  }

  @Override
  public void setLimit(int limit) {
    // A rejected limit only shows an alert and keeps the set-limit view reference.
    if (!checkLimit(limit)) {
      mUserFeedbackService.showAlert("Limit must be at least " + Format.currency(MIN_LIMIT));
    } else {
      mLimit = limit;
      mSetLimitView = null;
      doCheckIn();
    }
  }

  @Override
  public void addCreditCard() {
    getModel().doAddCreditCard(new AsyncResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean result) {
        if (result) {
          //successful response (true) => retry
          checkPaymentInfo();
        } else if (getView() != null) {
          //cancelled (false)
          getView().onActivitySuccess();
        }
      }

      @Override
      public void onFail(Exception ex) {
        mUserFeedbackService.showAlert(ex.getMessage());
      }
    });
  }

  private void doCheckIn() {
    showLoading("Starting transaction...");
    // Scales the whole-unit limit by 100, so 25 becomes 2500; without a limit step this sends 0.
    int safeLimit = mLimit * 100;
    getModel().doCheckIn(mCheckInPaymentMethodId, safeLimit, new AsyncCallback() {
      @Override
      public void onSuccess() {
        // On success the transaction screen opens before the activity is told it succeeded.
        getModel().goToActiveTransaction();
        if (getView() != null) {
          getView().onActivitySuccess();
        }
        mUserFeedbackService.vibratePositive();
      }

      @Override
      public void onFail(Exception ex) {
        onFailed(ex);
      }
    });
  }

  @Override
  public void startStep(int stepId) {
    // Rendering needs both a selected method and a set-limit view, so this step must follow
    // setSelectedPaymentMethod and doRequestLimit.
    if (stepId == AstonPaymentSteps.STEP_SET_LIMIT) {
      setLimitedPaymentMethod();
    }
  }

  private void setLimitedPaymentMethod() {
    mSetLimitView.renderCreditCards(mSelectedPaymentMethod.id, mSelectedPaymentMethod.name,
        mSelectedPaymentMethod.type, mSelectedPaymentMethod.surcharge);
  }

  /**
   * Failures are reported only through the view's failure message; with no view they are dropped.
   */
  private void onFailed(Exception ex) {
    if (getView() != null) {
      getView().onActivityFail(ex.getMessage());
    }
  }

  private void showLoading() {
    if (getView() != null) {
      getView().showLoading();
    }
  }

  private void showLoading(String message) {
    if (getView() != null) {
      getView().showLoading(message);
    }
  }

  private void hideLoading() {
    if (getView() != null) {
      getView().hideLoading();
    }
  }
}
