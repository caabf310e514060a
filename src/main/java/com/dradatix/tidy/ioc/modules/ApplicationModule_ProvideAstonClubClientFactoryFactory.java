/*
 * Produces the AstonClubClientFactory by gathering four inputs (configuration, token provider,
 * user-agent provider and preferences) from their providers and passing them in that order to
 * ApplicationModule.provideAstonClubClientFactory. Each get repeats the whole fetch and build;
 * this class caches nothing, so reuse of one instance depends on the module or on how this factory
 * is wrapped.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAstonClubClientFactoryFactory implements Factory<AstonClubClientFactory> {
  private final ApplicationModule module;
  private final Provider<TidyConfiguration> configurationProvider;
  private final Provider<AstonClubTokenProvider> tokenProviderProvider;
  private final Provider<UserAgentProvider> userAgentProviderProvider;
  private final Provider<Preferences> preferencesProvider;

  /**
   * The parameter order here matches create; every provider must be non-null, which the asserts
   * check only when assertions are enabled.
   */
  public ApplicationModule_ProvideAstonClubClientFactoryFactory(ApplicationModule module, Provider<TidyConfiguration> configurationProvider, Provider<AstonClubTokenProvider> tokenProviderProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert tokenProviderProvider != null;
    this.tokenProviderProvider = tokenProviderProvider;
    assert userAgentProviderProvider != null;
    this.userAgentProviderProvider = userAgentProviderProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonClubClientFactory get() {
    // The four providers are called left to right, configuration first and preferences last; an
    // exception in any of them stops the build before the module method runs.
    AstonClubClientFactory provided = module.provideAstonClubClientFactory(configurationProvider.get(), tokenProviderProvider.get(), userAgentProviderProvider.get(), preferencesProvider.get());
    // A null client factory is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same five arguments in the same order.
   */
  public static Factory<AstonClubClientFactory> create(ApplicationModule module, Provider<TidyConfiguration> configurationProvider, Provider<AstonClubTokenProvider> tokenProviderProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideAstonClubClientFactoryFactory(module, configurationProvider, tokenProviderProvider, userAgentProviderProvider, preferencesProvider);
  }
}
