/*
 * Supplies the TidyRetrofitApiFactory from ActivityModule.provideTidyRetrofitApiFactory; each get
 * calls the module again, with no caching here.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;

import dagger.internal.Factory;

public final class ActivityModule_ProvideTidyRetrofitApiFactoryFactory implements Factory<TidyRetrofitApiFactory> {
  private final ActivityModule module;

  public ActivityModule_ProvideTidyRetrofitApiFactoryFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyRetrofitApiFactory get() {
    TidyRetrofitApiFactory provided = module.provideTidyRetrofitApiFactory();
    // A null factory is turned into a NullPointerException, so API code always receives a real
    // object or an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyRetrofitApiFactory> create(ActivityModule module) {
    return new ActivityModule_ProvideTidyRetrofitApiFactoryFactory(module);
  }
}
