/*
 * Builds AstonTransactionModel objects for Dagger by forwarding to
 * AstonModule.provideAstonTransactionModel. Construction stores the module and providers for the
 * API client, preferences, notification receiver and notification service. Each get() draws one
 * value from each of these, in that order, and calls the module with them. The factory holds no
 * result between calls.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonTransactionModelFactory implements Factory<AstonTransactionModel> {
  private final AstonModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<NotificationReceiver> receiverProvider;
  private final Provider<NotificationService> serviceProvider;

  public AstonModule_ProvideAstonTransactionModelFactory(
      AstonModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationReceiver> receiverProvider,
      Provider<NotificationService> serviceProvider) { 
    // The null checks run only with assertions enabled, so a null provider otherwise shows up
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert receiverProvider != null;
    this.receiverProvider = receiverProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AstonTransactionModel get() {  
    // The providers are resolved on every call, so the model sees whatever each provider hands out
    // at that moment, whether a new or a shared object.
    AstonTransactionModel result = module.provideAstonTransactionModel(tidyApiClientProvider.get(), preferencesProvider.get(), receiverProvider.get(), serviceProvider.get());
    // Rejects a null model with a NullPointerException so that no consumer is given null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static wrapper around the constructor; callers receive the Factory interface type.
   */
  public static Factory<AstonTransactionModel> create(
      AstonModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationReceiver> receiverProvider,
      Provider<NotificationService> serviceProvider) {  
    return new AstonModule_ProvideAstonTransactionModelFactory(module, tidyApiClientProvider, preferencesProvider, receiverProvider, serviceProvider);
  }
}
