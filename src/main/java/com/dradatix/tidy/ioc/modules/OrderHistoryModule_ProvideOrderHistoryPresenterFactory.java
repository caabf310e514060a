/*
 * Produces a SpendHistoryPresenter by fetching a model and a UserFeedbackService from their
 * providers and passing both to OrderHistoryModule.provideOrderHistoryPresenter. No presenter is
 * kept: each get() call runs both lookups and the module method again.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryModel;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryModule_ProvideOrderHistoryPresenterFactory
    implements Factory<SpendHistoryPresenter> {
  private final OrderHistoryModule module;
  private final Provider<SpendHistoryModel> modelProvider;
  private final Provider<UserFeedbackService> serviceProvider;

  public OrderHistoryModule_ProvideOrderHistoryPresenterFactory(
      OrderHistoryModule module,
      Provider<SpendHistoryModel> modelProvider,
      Provider<UserFeedbackService> serviceProvider) {
    // Evaluated only under enabled assertions. Without them, a null is stored and fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SpendHistoryPresenter get() {
    // The model is requested before the feedback service. An exception from the model provider
    // means the service provider is never consulted.
    SpendHistoryPresenter provided =
        module.provideOrderHistoryPresenter(modelProvider.get(), serviceProvider.get());
    // Refuses a null presenter with an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static Factory<SpendHistoryPresenter> create(
      OrderHistoryModule module,
      Provider<SpendHistoryModel> modelProvider,
      Provider<UserFeedbackService> serviceProvider) {
    return new OrderHistoryModule_ProvideOrderHistoryPresenterFactory(
        module, modelProvider, serviceProvider);
  }
}
