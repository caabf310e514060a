/*
 * Turns CardListModule.provideCardListModel into a Dagger Factory. The constructor keeps the
 * module and providers for the API client, preferences and current-location source. get() passes
 * their values to the module and rejects a null result. No instance is cached in this class.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.promolist.CardListModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListModule_ProvideCardListModelFactory implements Factory<CardListModel> {
  private final CardListModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<CurrentLocationProvider> currentLocationProviderProvider;

  public CardListModule_ProvideCardListModelFactory(
      CardListModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CurrentLocationProvider> currentLocationProviderProvider) { 
    // These null checks apply only when assertions are enabled; otherwise a missing provider fails
    // at the first get().
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert currentLocationProviderProvider != null;
    this.currentLocationProviderProvider = currentLocationProviderProvider;
  }

  @Override
  public CardListModel get() {  
    // Each get() asks all three providers again and builds a new result through the module.
    CardListModel result = module.provideCardListModel(tidyApiClientProvider.get(), preferencesProvider.get(), currentLocationProviderProvider.get());
    // Guards the contract that a @Provides method not marked nullable returns an object.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Factory-typed entry point with the same four arguments as the constructor.
   */
  public static Factory<CardListModel> create(
      CardListModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CurrentLocationProvider> currentLocationProviderProvider) {  
    return new CardListModule_ProvideCardListModelFactory(module, tidyApiClientProvider, preferencesProvider, currentLocationProviderProvider);
  }
}
