/*
 * Builds the NotificationService binding on top of an IntentProvider. get() obtains an
 * IntentProvider from its provider, passes it to the module's provideNotificationService and
 * returns the result, which must not be null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ApplicationModule module;
  /**
   * Source of the IntentProvider argument, queried on every get().
   */
  private final Provider<IntentProvider> intentProviderProvider;

  public ApplicationModule_ProvideNotificationServiceFactory(ApplicationModule module, Provider<IntentProvider> intentProviderProvider) {
    assert module != null;
    this.module = module;
    assert intentProviderProvider != null;
    this.intentProviderProvider = intentProviderProvider;
  }

  @Override
  public NotificationService get() {
    // The IntentProvider is resolved first, so any exception from building it propagates out of
    // this get() before the module is called.
    NotificationService provided = module.provideNotificationService(intentProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(ApplicationModule module, Provider<IntentProvider> intentProviderProvider) {
    return new ApplicationModule_ProvideNotificationServiceFactory(module, intentProviderProvider);
  }
}
