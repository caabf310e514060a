/*
 * Builds the Facebook object by first pulling a CallbackManager and a LoginManager from their
 * providers and passing both to ActivityModule.provideFacebook. It sees its two inputs only
 * through Provider interfaces, so it gets whatever those providers return at the moment get runs.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.Facebook;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideFacebookFactory implements Factory<Facebook> {
  private final ActivityModule module;
  private final Provider<CallbackManager> callbackManagerProvider;
  private final Provider<LoginManager> loginManagerProvider;

  /**
   * All three arguments must be non-null; the asserts catch a null only when assertions are
   * enabled.
   */
  public ActivityModule_ProvideFacebookFactory(ActivityModule module, Provider<CallbackManager> callbackManagerProvider, Provider<LoginManager> loginManagerProvider) {
    assert module != null;
    this.module = module;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public Facebook get() {
    // Both inputs are fetched anew on every get, callback manager first and login manager second,
    // before provideFacebook runs.
    Facebook provided = module.provideFacebook(callbackManagerProvider.get(), loginManagerProvider.get());
    // A null Facebook object is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Facebook> create(ActivityModule module, Provider<CallbackManager> callbackManagerProvider, Provider<LoginManager> loginManagerProvider) {
    return new ActivityModule_ProvideFacebookFactory(module, callbackManagerProvider, loginManagerProvider);
  }
}
