/*
 * Builds a UserConnectServiceProvider for the dependency graph by delegating to
 * ActivityModule.provideUserConnectProvider. The constructor or the static create() captures the
 * module and four providers, and nothing is resolved until get() is called. Each get() call pulls
 * one value from every provider, in parameter order, hands them to the module method and rejects a
 * null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserConnectProviderFactory implements Factory<UserConnectServiceProvider> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<Facebook> facebookProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Navigator> navigatorProvider;

  public ActivityModule_ProvideUserConnectProviderFactory(
      ActivityModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Facebook> facebookProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider) {
    // Java assert statements run only when assertions are enabled, so with them off a null
    // provider is stored silently and fails later inside get().
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public UserConnectServiceProvider get() {
    // Every get() asks each provider again, so whether the API client, Facebook, preferences and
    // navigator are shared between calls depends on how those providers are scoped, not on this
    // class.
    UserConnectServiceProvider provided = module.provideUserConnectProvider(tidyApiClientProvider.get(), facebookProvider.get(), preferencesProvider.get(), navigatorProvider.get());
    // The module method is not declared nullable, so a null result fails here at the injection
    // point instead of propagating to the object that receives it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserConnectServiceProvider> create(
      ActivityModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<Facebook> facebookProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Navigator> navigatorProvider) {
    // Equivalent to calling the constructor directly.
    return new ActivityModule_ProvideUserConnectProviderFactory(module, tidyApiClientProvider, facebookProvider, preferencesProvider, navigatorProvider);
  }
}
