/*
 * Builds a LandingModel on demand by pulling six dependencies from their providers and passing
 * them to LandingModule.provideModel. The constructor only stores the module and the providers,
 * and all the work happens in get(). This class keeps no instance of its own, so each get() call
 * asks every provider again and runs the module method again. create is a static alternative to
 * the constructor and takes the same arguments in the same order.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingModule_ProvideModelFactory implements Factory<LandingModel> {
  private final LandingModule module;
  private final Provider<Preferences> preferencesProvider;
  /**
   * Supplies the Activity that is passed as the second argument of provideModel.
   */
  private final Provider<Activity> contextProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<NotificationReceiver> notificationReceiverProvider;
  private final Provider<UserConnectServiceProvider> userConnectServiceProviderProvider;

  public LandingModule_ProvideModelFactory(
      LandingModule module,
      Provider<Preferences> preferencesProvider,
      Provider<Activity> contextProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<NotificationReceiver> notificationReceiverProvider,
      Provider<UserConnectServiceProvider> userConnectServiceProviderProvider) {
    // These asserts run only when Java assertions are enabled. When they are off, a null argument
    // is stored silently and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert notificationReceiverProvider != null;
    this.notificationReceiverProvider = notificationReceiverProvider;
    assert userConnectServiceProviderProvider != null;
    this.userConnectServiceProviderProvider = userConnectServiceProviderProvider;
  }

  @Override
  public LandingModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // of them throws, the later ones are not called and no model is built.
    LandingModel provided =
        module.provideModel(
            preferencesProvider.get(),
            contextProvider.get(),
            apiClientProvider.get(),
            authenticatorProvider.get(),
            notificationReceiverProvider.get(),
            userConnectServiceProviderProvider.get());
    // A null from the module method becomes an immediate NullPointerException here, so it is never
    // handed to the code that injected the model.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the instance typed only as Factory<LandingModel>, so callers depend on that interface
   * rather than on this class.
   */
  public static Factory<LandingModel> create(
      LandingModule module,
      Provider<Preferences> preferencesProvider,
      Provider<Activity> contextProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<NotificationReceiver> notificationReceiverProvider,
      Provider<UserConnectServiceProvider> userConnectServiceProviderProvider) {
    return new LandingModule_ProvideModelFactory(
        module,
        preferencesProvider,
        contextProvider,
        apiClientProvider,
        authenticatorProvider,
        notificationReceiverProvider,
        userConnectServiceProviderProvider);
  }
}
