/*
 * Builds an AstonPaymentModel by passing an API client, preferences, a notification service and a
 * navigator to AstonModule.provideAstonPaymentModel. The constructor or create() stores the module
 * and four providers without resolving them. Each get() pulls one value from every provider in
 * parameter order, calls the module, and throws a NullPointerException if the module returns null.
 * The payment presenter binding consumes this model, and the set-limit presenter binding reuses
 * that presenter.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonPaymentModelFactory implements Factory<AstonPaymentModel> {
  private final AstonModule module;
  /**
   * Resolved on every get() call; sharing depends on how the API client binding is scoped.
   */
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<Navigator> navigatorProvider;

  public AstonModule_ProvideAstonPaymentModelFactory(
      AstonModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Navigator> navigatorProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // when get() calls it.
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AstonPaymentModel get() {
    // Order of resolution is API client, preferences, notification service, navigator; a provider
    // that throws stops the remaining ones from being called.
    AstonPaymentModel provided = module.provideAstonPaymentModel(tidyApiClientProvider.get(), preferencesProvider.get(), notificationServiceProvider.get(), navigatorProvider.get());
    // Turns a null from the non-nullable module method into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonPaymentModel> create(
      AstonModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Navigator> navigatorProvider) {
    // Same as the constructor; providers stay unresolved until get().
    return new AstonModule_ProvideAstonPaymentModelFactory(module, tidyApiClientProvider, preferencesProvider, notificationServiceProvider, navigatorProvider);
  }
}
