/*
 * Produces a PaymentMethodManageModel by asking the API client and preferences providers for
 * values and passing them to PaymentModule.providePaymentManageModel. Each get() call repeats this
 * work, because the class stores only the module and the two providers.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentManageModelFactory
    implements Factory<PaymentMethodManageModel> {
  private final PaymentModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Preferences> preferencesProvider;

  public PaymentModule_ProvidePaymentManageModelFactory(
      PaymentModule module,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider) {
    // Runs only with assertions on. A null here otherwise surfaces as a NullPointerException
    // inside get().
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PaymentMethodManageModel get() {
    // The API client is requested first, then preferences. If the first request throws, the second
    // is skipped.
    PaymentMethodManageModel provided =
        module.providePaymentManageModel(apiClientProvider.get(), preferencesProvider.get());
    // Converts a null model into a NullPointerException before it can be injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface type.
   */
  public static Factory<PaymentMethodManageModel> create(
      PaymentModule module,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider) {
    return new PaymentModule_ProvidePaymentManageModelFactory(
        module, apiClientProvider, preferencesProvider);
  }
}
