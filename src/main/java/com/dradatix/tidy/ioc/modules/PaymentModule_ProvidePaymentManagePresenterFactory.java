/*
 * Produces a PaymentMethodManagePresenter by collecting four dependencies from their providers and
 * passing them to PaymentModule.providePaymentManagePresenter. The model arrives through a
 * provider, so the supplied provider decides how and when the model is built, for example a
 * PaymentMethodManageModel factory. The constructor just stores references, and get() does all the
 * work on each call without caching the presenter.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentManagePresenterFactory
    implements Factory<PaymentMethodManagePresenter> {
  private final PaymentModule module;
  /**
   * Queried afresh on each get(), so repeated calls receive whatever this provider returns each
   * time.
   */
  private final Provider<PaymentMethodManageModel> modelProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;

  public PaymentModule_ProvidePaymentManagePresenterFactory(
      PaymentModule module,
      Provider<PaymentMethodManageModel> modelProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider) {
    // Only enforced when assertions are enabled. A null provider otherwise goes unnoticed until
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
  }

  @Override
  public PaymentMethodManagePresenter get() {
    // Providers are queried in argument order: model, navigator, preferences, feedback service.
    // The first one that throws aborts the call, and the later ones are not reached.
    PaymentMethodManagePresenter provided =
        module.providePaymentManagePresenter(
            modelProvider.get(),
            navigatorProvider.get(),
            preferencesProvider.get(),
            userFeedbackServiceProvider.get());
    // A null presenter is rejected right away with a NullPointerException carrying a fixed
    // message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the module and four providers in the same order as the constructor and simply forwards
   * them.
   */
  public static Factory<PaymentMethodManagePresenter> create(
      PaymentModule module,
      Provider<PaymentMethodManageModel> modelProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider) {
    return new PaymentModule_ProvidePaymentManagePresenterFactory(
        module, modelProvider, navigatorProvider, preferencesProvider, userFeedbackServiceProvider);
  }
}
