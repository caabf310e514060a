/*
 * Builds a GlobalContext for injection. get() first pulls a Preferences from its provider, then
 * passes it to the module's provideGlobalContext and returns the result, which must not be null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlobalContextFactory implements Factory<GlobalContext> {
  private final ApplicationModule module;
  private final Provider<Preferences> preferencesProvider;

  public ApplicationModule_ProvideGlobalContextFactory(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails at the first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GlobalContext get() {
    GlobalContext provided = module.provideGlobalContext(preferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GlobalContext> create(ApplicationModule module, Provider<Preferences> preferencesProvider) {
    return new ApplicationModule_ProvideGlobalContextFactory(module, preferencesProvider);
  }
}
