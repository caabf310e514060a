/*
 * Wires the Aston club screens for one activity: add card, payment, transaction and completed,
 * each as a presenter built on top of its model. Models talk to the TidyApiClient and preference,
 * notification and navigation services, while presenters add user feedback and navigation on top.
 * Every binding is marked PerActivity, so inside a component carrying that scope each one is
 * created once and reused. The set-limit presenter binding aliases the payment presenter instead
 * of building a second object.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModelImpl;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModelImpl;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModelImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenterImpl;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModelImpl;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class AstonModule {

    /**
     * Returns the injected payment presenter itself, so within one activity scope the set-limit
     * presenter and the payment presenter are the same object and share state. This compiles only
     * because AstonPaymentPresenter is assignable to AstonPaymentSetLimitPresenter.
     */
    @Provides
    @PerActivity
    protected AstonPaymentSetLimitPresenter provideAstonPaymentSetLimitPresenter(AstonPaymentPresenter paymentPresenter) {
        return paymentPresenter;

    }

    @Provides
    @PerActivity
    protected AstonPaymentPresenter provideAstonPaymentPresenter(final AstonPaymentModel paymentModel, final UserFeedbackService userFeedbackService, final TidyActivity tidyActivity, final NotificationService notificationService, final Preferences preferences) {
        // The presenter receives the payment model from provideAstonPaymentModel, so both share
        // the activity-scoped model instance.
        return new AstonPaymentPresenterImpl(paymentModel, userFeedbackService, tidyActivity, notificationService, preferences);
    }

    @Provides
    @PerActivity
    protected AstonPaymentModel provideAstonPaymentModel(final TidyApiClient apiClient, final Preferences preferences, final NotificationService notificationService, final Navigator navigator) {
        // Needs the activity-level API client and navigator, so this binding is only resolvable in
        // a component that also supplies those.
        return new AstonPaymentModelImpl(apiClient, preferences, notificationService, navigator);
    }

    @Provides
    @PerActivity
    protected AstonAddCardPresenter provideAstonAddCardPresenter(final AstonAddCardModel addCardModel, final UserFeedbackService userFeedbackService) {
        // Add-card presenter built on the scoped add-card model plus user feedback.
        return new AstonAddCardPresenterImpl(addCardModel, userFeedbackService);
    }

    @Provides
    @PerActivity
    protected AstonAddCardModel provideAstonAddCardModel(final TidyActivity tidyActivity, final TidyApiClient tidyApiClient, final Preferences preferences) {
        // Takes the activity itself in addition to the API client and preferences.
        return new AstonAddCardModelImpl(tidyActivity, tidyApiClient, preferences);
    }

    @Provides
    @PerActivity
    protected AstonTransactionPresenter provideAstonTransactionPresenter(final AstonTransactionModel model, final UserFeedbackService userFeedbackService, final Navigator navigator, final Preferences preferences) {
        // Navigation for transactions is driven from the presenter, with preferences passed
        // alongside the model.
        return new AstonTransactionPresenterImpl(model, userFeedbackService, navigator, preferences);
    }

    @Provides
    @PerActivity
    protected AstonTransactionModel provideAstonTransactionModel(final TidyApiClient tidyApiClient, Preferences preferences, final NotificationReceiver notificationReceiver, final NotificationService notificationService) {
        // The transaction model also receives the NotificationReceiver, which ApplicationModule
        // builds as a new receiver each time it is requested.
        return new AstonTransactionModelImpl(tidyApiClient, preferences, notificationReceiver, notificationService);
    }

    @Provides
    @PerActivity
    protected AstonCompletedPresenter provideAstonCompletedPresenter(final AstonCompletedModel model, final Navigator navigator) {
        // The completed screen's presenter gets navigation, while its model below gets only the
        // API client.
        return new AstonCompletedPresenterImpl(model, navigator);
    }

    @Provides
    @PerActivity
    protected AstonCompletedModel provideAstonCompletedModel(final TidyApiClient tidyApiClient) {
        // The smallest model here: its single dependency is the API client.
        return new AstonCompletedModelImpl(tidyApiClient);
    }

}
