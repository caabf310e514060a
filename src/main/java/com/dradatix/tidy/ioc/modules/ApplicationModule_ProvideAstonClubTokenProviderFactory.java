/*
 * Supplies the AstonClubTokenProvider by fetching Preferences from its provider and passing it to
 * ApplicationModule.provideAstonClubTokenProvider each time get is called.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAstonClubTokenProviderFactory implements Factory<AstonClubTokenProvider> {
  private final ApplicationModule module;
  private final Provider<Preferences> preferencesProvider;

  /**
   * Both arguments are required; the asserts check this only when assertions are enabled.
   */
  public ApplicationModule_ProvideAstonClubTokenProviderFactory(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonClubTokenProvider get() {
    // Preferences are fetched before the module is asked, so a failure in the preferences binding
    // surfaces here.
    AstonClubTokenProvider provided = module.provideAstonClubTokenProvider(preferencesProvider.get());
    // A null token provider is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonClubTokenProvider> create(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideAstonClubTokenProviderFactory(module, preferencesProvider);
  }
}
