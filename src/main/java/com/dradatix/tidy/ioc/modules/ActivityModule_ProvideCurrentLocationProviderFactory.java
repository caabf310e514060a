/*
 * Supplies the CurrentLocationProvider binding by asking
 * ActivityModule.provideCurrentLocationProvider each time get is called, with no caching of its
 * own.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;

import dagger.internal.Factory;

public final class ActivityModule_ProvideCurrentLocationProviderFactory implements Factory<CurrentLocationProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideCurrentLocationProviderFactory(ActivityModule module) {
    // The module must not be null; the assert checks this only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CurrentLocationProvider get() {
    CurrentLocationProvider provided = module.provideCurrentLocationProvider();
    // A null result is turned into a NullPointerException here rather than reaching the code that
    // asked for a location provider.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrentLocationProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideCurrentLocationProviderFactory(module);
  }
}
