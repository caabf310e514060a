/*
 * Presenter for the payment methods screen. It reloads the card list on every resume and after
 * each change, keeps the chosen card id in a field and saves the default in Preferences. Deletions
 * go to the model together with the current check-in state. A shared checkout callback reports any
 * check-out, and the delete callbacks either refresh the list or show the first error. Each view
 * call is guarded by a null check.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.Iterator;
import java.util.List;

public class PaymentMethodManagePresenterImpl extends BasePresenterImpl<PaymentMethodManageView, PaymentMethodManageModel, PaymentMethodManagePresenter> implements PaymentMethodManagePresenter {

    private Navigator mNavigator;
    private Preferences mPreferences;
    private UserFeedbackService mUserFeedbackService;

    private String mSelectedPaymentMethodId;
    /**
     * Set from the last successful load and read by addPayment; both stay false until a load
     * succeeds.
     */
    private boolean mHasPayments;
    private boolean mIsPaymentsVerified;
    /**
     * Lets only the first failure in a deleteCardList batch hide the loading indicator and show an
     * alert. It is reset when each batch starts.
     */
    private boolean isExceptionReported;

    public PaymentMethodManagePresenterImpl(PaymentMethodManageModel model, Navigator navigator, Preferences preferences, UserFeedbackService userFeedbackService) {
        super(model);
        mNavigator = navigator;
        mPreferences = preferences;
        mUserFeedbackService = userFeedbackService;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPaymentMethods();
    }

    public void getPaymentMethods(){
        showLoading("Loading...");

        getModel().getPaymentMethods(new AsyncResultCallback<UserQueryResponse.Me>() {
            @Override
            public void onSuccess(UserQueryResponse.Me response) {
                mHasPayments = response.hasPayments;
                mIsPaymentsVerified = response.isPaymentsVerified;
                hideLoading();
                // Without payments no default is chosen, but the list is still shown, so the
                // last card deleted leaves the screen.
                if (mHasPayments){
                    // Use the default card from preferences, otherwise fall back to the first payment method
                    if (!mPreferences.getDefaultCardId().equals(""))
                        mSelectedPaymentMethodId = mPreferences.getDefaultCardId();
                    else if (response.paymentMethods != null && response.paymentMethods.size() > 0) {
                        // The first card becomes the saved default, so later loads pick it up
                        // through the Preferences branch.
                        mSelectedPaymentMethodId = response.paymentMethods.get(0).id;
                        mPreferences.setDefaultCardId(mSelectedPaymentMethodId);
                    }
                }
                if (getView() != null)
                    getView().renderCreditCards(response.paymentMethods, mSelectedPaymentMethodId);
            }

            @Override
            public void onFail(Exception exception) {
                hideLoading();
                mUserFeedbackService.showAlert(exception.getMessage());
            }
        });
    }

    /**
     * An account that has payments and is verified goes to the add-card screen, which is told
     * whether cards already exist. Otherwise the payment update flow opens. For example,
     * paymentCount 0 with verified payments calls goToAddCard(false).
     */
    @Override
    public void addPayment(int paymentCount) {
        if (mHasPayments && mIsPaymentsVerified) mNavigator.goToAddCard(paymentCount > 0);
        else mNavigator.goToUpdatePayment(true, null);
    }

    /**
     * When selecting in order to return, the view finishes the selection first and the choice is
     * kept only in memory. Otherwise the choice is saved as the default. Both paths reload the
     * list.
     */
    @Override
    public void setDefaultCard(String cardId, boolean returnOnSelectCard) {
        if (returnOnSelectCard && getView() != null) getView().completeSelectCard();
        setDefaultCardById(cardId, returnOnSelectCard);
    }

    /**
     * refresh is true, so a successful removal reaches onSuccess. If the deleted card was the
     * default, clearing the stored value makes the next load pick the first remaining card.
     */
    @Override
    public void deleteCard(final String cardId) {
        showLoading("Deleting...");
        getModel().deleteCard(cardId, mPreferences.hasActiveCheckIn(), true, new AsyncCallback() {
            @Override
            public void onSuccess() {
                if (cardId.equals(mPreferences.getDefaultCardId()))
                    mPreferences.setDefaultCardId("");
                deleteCardOnSuccess();
            }

            @Override
            public void onFail(Exception exception) {
                hideLoading();
                mUserFeedbackService.showAlert(exception.getMessage());
            }
        }, checkout);
    }

    @Override
    public void deleteCardList(final List<String> deleteList) {
        isExceptionReported = false;
        showLoading("Deleting...");
        for(final Iterator<String> iterator = deleteList.iterator(); iterator.hasNext();) {
            final String cardId = iterator.next();
            // Each id starts its own model call right away, and only the last id gets refresh
            // true. For ids a and b, a is sent with refresh false and b with true, so only b's
            // removal can reach onSuccess.
            getModel().deleteCard(cardId, mPreferences.hasActiveCheckIn(), !iterator.hasNext(), new AsyncCallback() {
                @Override
                public void onSuccess() {
                    // The default is cleared if it is among the ids in deleteList, this card's
                    // included, so the check comes before its removal.
                    if (deleteList.contains(mPreferences.getDefaultCardId()))
                        mPreferences.setDefaultCardId("");
                    iterator.remove();
                    if(!iterator.hasNext()) {
                        deleteCardOnSuccess();
                    }
                }

                @Override
                public void onFail(Exception exception) {
                    if(!isExceptionReported) {
                        hideLoading();
                        mUserFeedbackService.showAlert(exception.getMessage());
                        isExceptionReported = true;
                    }
                }
            }, checkout);
        }
    }

    /**
     * Shared by every deletion. A completed check-out shows the view's message, and a failure
     * raises an alert without touching the loading indicator.
     */
    private AsyncCallback checkout = new AsyncCallback() {
        @Override
        public void onSuccess() {
            if (getView() != null)
                getView().showCheckOutMessage();
        }

        @Override
        public void onFail(Exception exception) {
            mUserFeedbackService.showAlert(exception.getMessage());
        }
    };

    /**
     * Hides the indicator, then reloads, which shows it again until the new list arrives.
     */
    private void deleteCardOnSuccess() {
        hideLoading();
        getPaymentMethods();
    }

    private void setDefaultCardById(String cardId, boolean returnOnSelectCard){
        mSelectedPaymentMethodId = cardId;
        if (!returnOnSelectCard)
            mPreferences.setDefaultCardId(mSelectedPaymentMethodId);
        getPaymentMethods();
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
