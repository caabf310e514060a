/*
 * Produces the IntentProvider binding from the application object. get() resolves a
 * TidyApplication through its provider and passes it to the module's provideIntentProvider,
 * rejecting a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.IntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIntentProviderFactory implements Factory<IntentProvider> {
  private final ApplicationModule module;
  private final Provider<TidyApplication> applicationProvider;

  public ApplicationModule_ProvideIntentProviderFactory(ApplicationModule module, Provider<TidyApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IntentProvider get() {
    // The application is fetched again on every get(); whether it is the same instance depends on
    // how the supplied provider is scoped, not on this factory.
    IntentProvider provided = module.provideIntentProvider(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IntentProvider> create(ApplicationModule module, Provider<TidyApplication> applicationProvider) {
    return new ApplicationModule_ProvideIntentProviderFactory(module, applicationProvider);
  }
}
