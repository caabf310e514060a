/*
 * Supplies Preferences built from an Android Context. get() takes a Context from its provider and
 * returns the module's providePreferences result, rejecting null.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The Context is fetched on each call and no instance is kept, so two get() calls invoke
    // providePreferences twice unless a caching provider wraps this factory.
    Preferences provided = module.providePreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Preferences> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, contextProvider);
  }
}
