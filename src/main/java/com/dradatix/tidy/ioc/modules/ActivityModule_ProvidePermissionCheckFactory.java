/*
 * Supplies the PermissionCheck from ActivityModule.providePermissionCheck, calling the module on
 * each get and refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

public final class ActivityModule_ProvidePermissionCheckFactory implements Factory<PermissionCheck> {
  private final ActivityModule module;

  public ActivityModule_ProvidePermissionCheckFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionCheck get() {
    PermissionCheck provided = module.providePermissionCheck();
    // A null PermissionCheck is turned into an exception, so callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PermissionCheck> create(ActivityModule module) {
    return new ActivityModule_ProvidePermissionCheckFactory(module);
  }
}
