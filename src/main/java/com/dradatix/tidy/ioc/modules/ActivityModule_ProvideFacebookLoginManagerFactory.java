/*
 * Supplies the Facebook LoginManager from ActivityModule.provideFacebookLoginManager, calling the
 * module on each get and refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;

public final class ActivityModule_ProvideFacebookLoginManagerFactory implements Factory<LoginManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFacebookLoginManagerFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginManager get() {
    LoginManager provided = module.provideFacebookLoginManager();
    // Because the provider method is not marked nullable, a null here means broken wiring and is
    // thrown immediately.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginManager> create(ActivityModule module) {
    return new ActivityModule_ProvideFacebookLoginManagerFactory(module);
  }
}
