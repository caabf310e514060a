/*
 * Supplies a TidyConfiguration built from an Android Context. get() takes a Context from its
 * provider, passes it to the module's providesTidyConfiguration and returns the result, which must
 * not be null.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.TidyConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesTidyConfigurationFactory implements Factory<TidyConfiguration> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesTidyConfigurationFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TidyConfiguration get() {
    // Nothing is cached here: each get() asks for a Context again and calls the module again, so
    // any single-instance behaviour has to come from the provider that wraps this factory.
    TidyConfiguration provided = module.providesTidyConfiguration(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyConfiguration> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesTidyConfigurationFactory(module, contextProvider);
  }
}
