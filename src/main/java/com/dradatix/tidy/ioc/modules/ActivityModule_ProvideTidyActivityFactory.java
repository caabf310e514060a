/*
 * Supplies the TidyActivity kept by ActivityModule, calling provideTidyActivity on every get and
 * refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;

import dagger.internal.Factory;

public final class ActivityModule_ProvideTidyActivityFactory implements Factory<TidyActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideTidyActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyActivity get() {
    TidyActivity provided = module.provideTidyActivity();
    // A null activity is treated as a wiring error and thrown rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideTidyActivityFactory(module);
  }
}
