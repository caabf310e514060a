/*
 * Supplies a SpendHistoryModel from the order history module. get() takes a TidyApiClient from its
 * provider, passes it to the module's provideOrderHistoryModel and returns the result, which must
 * not be null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The bound type is SpendHistoryModel even though the module method is named for order history, so
 * injection points must request SpendHistoryModel.
 */
public final class OrderHistoryModule_ProvideOrderHistoryModelFactory implements Factory<SpendHistoryModel> {
  private final OrderHistoryModule module;
  private final Provider<TidyApiClient> apiClientProvider;

  public OrderHistoryModule_ProvideOrderHistoryModelFactory(OrderHistoryModule module, Provider<TidyApiClient> apiClientProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public SpendHistoryModel get() {
    SpendHistoryModel provided = module.provideOrderHistoryModel(apiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SpendHistoryModel> create(OrderHistoryModule module, Provider<TidyApiClient> apiClientProvider) {
    return new OrderHistoryModule_ProvideOrderHistoryModelFactory(module, apiClientProvider);
  }
}
