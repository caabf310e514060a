/*
 * Hands out the AndroidOs object from ActivityModule; nothing is cached here, so whether each get
 * returns the same instance depends on provideAndroidOs.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AndroidOs;

import dagger.internal.Factory;

public final class ActivityModule_ProvideAndroidOsFactory implements Factory<AndroidOs> {
  private final ActivityModule module;

  public ActivityModule_ProvideAndroidOsFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AndroidOs get() {
    AndroidOs provided = module.provideAndroidOs();
    // A null from provideAndroidOs ends in a NullPointerException here, so consumers of AndroidOs
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AndroidOs> create(ActivityModule module) {
    return new ActivityModule_ProvideAndroidOsFactory(module);
  }
}
