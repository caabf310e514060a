/*
 * Creates the NotificationService from a Context and an IntentProvider, both pulled from their
 * providers on each get and passed to ActivityModule.provideNotificationService. The module
 * decides how the two are combined; this factory only gathers them, calls the module and checks
 * the result.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final ActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<IntentProvider> intentProviderProvider;

  /**
   * All three arguments must be non-null; the asserts check this only when assertions are enabled,
   * otherwise a null surfaces at the first get.
   */
  public ActivityModule_ProvideNotificationServiceFactory(ActivityModule module, Provider<Context> contextProvider, Provider<IntentProvider> intentProviderProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert intentProviderProvider != null;
    this.intentProviderProvider = intentProviderProvider;
  }

  @Override
  public NotificationService get() {
    // The context is fetched before the intent provider, and both are fetched again on every call.
    NotificationService provided = module.provideNotificationService(contextProvider.get(), intentProviderProvider.get());
    // A null NotificationService is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationService> create(ActivityModule module, Provider<Context> contextProvider, Provider<IntentProvider> intentProviderProvider) {
    return new ActivityModule_ProvideNotificationServiceFactory(module, contextProvider, intentProviderProvider);
  }
}
