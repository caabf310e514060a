/*
 * Builds a TidyApiClient for the dependency graph by delegating to
 * ActivityModule.providesTidyApiClient with an activity, configuration, preferences, user agent
 * and navigator. One dependency, the Retrofit API factory, is passed as a Dagger Lazy instead of a
 * resolved value, so the module can defer or skip creating it. The providers are captured at
 * construction, resolved on each get() call, and a null result from the module is turned into an
 * immediate NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidesTidyApiClientFactory implements Factory<TidyApiClient> {
  private final ActivityModule module;
  private final Provider<TidyActivity> contextProvider;
  /**
   * Stored as a plain Provider, but get() never calls it directly; it is only ever wrapped in a
   * Lazy before reaching the module.
   */
  private final Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<UserAgentProvider> userAgentProvider;
  private final Provider<Navigator> navigatorProvider;

  public ActivityModule_ProvidesTidyApiClientFactory(
      ActivityModule module,
      Provider<TidyActivity> contextProvider,
      Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Navigator> navigatorProvider) {
    // These checks apply only when Java assertions are enabled; otherwise null providers are
    // accepted here and fail on first use.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiFactoryLazyProvider != null;
    this.apiFactoryLazyProvider = apiFactoryLazyProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TidyApiClient get() {
    // DoubleCheckLazy calls the wrapped provider at most once, on the first Lazy.get(), and caches
    // the result with double-checked locking. A new Lazy is made on every call here, so the cache
    // is per TidyApiClient: two clients built from this factory each trigger their own provider
    // call if both use the API factory.
    TidyApiClient provided = module.providesTidyApiClient(contextProvider.get(), DoubleCheckLazy.create(apiFactoryLazyProvider), configurationProvider.get(), preferencesProvider.get(), userAgentProvider.get(), navigatorProvider.get());
    // A null from a non-nullable provides method is reported here rather than handed to consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyApiClient> create(
      ActivityModule module,
      Provider<TidyActivity> contextProvider,
      Provider<TidyRetrofitApiFactory> apiFactoryLazyProvider,
      Provider<TidyConfiguration> configurationProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<Navigator> navigatorProvider) {
    // Same as the constructor; no providers are resolved yet.
    return new ActivityModule_ProvidesTidyApiClientFactory(module, contextProvider, apiFactoryLazyProvider, configurationProvider, preferencesProvider, userAgentProvider, navigatorProvider);
  }
}
