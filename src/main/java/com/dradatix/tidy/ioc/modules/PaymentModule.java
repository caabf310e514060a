/*
 * Binds the payment-method management screen: a model built from the API client and preferences,
 * and a presenter built from that model plus a navigator, preferences and a feedback service. The
 * presenter's model argument is resolved from the model binding in this module, so requesting the
 * presenter also builds or reuses the model within the same @PerActivity scope.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModelImpl;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class PaymentModule {
  @Provides
  @PerActivity
  PaymentMethodManagePresenter providePaymentManagePresenter(PaymentMethodManageModel model,
                                                             Navigator navigator,
                                                             Preferences preferences,
                                                             UserFeedbackService userFeedbackService) {
    // The arguments are forwarded in the order the implementation's constructor expects. Navigator
    // and Preferences are distinct types, so a mix-up there would not compile.
    return new PaymentMethodManagePresenterImpl(model, navigator, preferences, userFeedbackService);
  }

  @Provides
  @PerActivity
  PaymentMethodManageModel providePaymentManageModel(TidyApiClient apiClient, Preferences preferences) {
    // Preferences goes to both the model and the presenter. Whether they share one instance
    // depends on how Preferences is bound elsewhere.
    return new PaymentMethodManageModelImpl(apiClient, preferences);
  }
}
