/*
 * Supplies the LocationProvider from ActivityModule.provideLocationProvider, calling the module on
 * each get and refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.provider.LocationProvider;

import dagger.internal.Factory;

public final class ActivityModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final ActivityModule module;

  public ActivityModule_ProvideLocationProviderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    LocationProvider provided = module.provideLocationProvider();
    // A null LocationProvider is turned into an exception here instead of being handed on to the
    // code that asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationProvider> create(ActivityModule module) {
    return new ActivityModule_ProvideLocationProviderFactory(module);
  }
}
