/*
 * Hands out the Facebook CallbackManager made by ActivityModule.provideFacebookCallbackManager;
 * each get calls the module again, and any sharing of one instance is up to the module.
 */
package com.dradatix.tidy.ioc.modules;

import com.facebook.CallbackManager;

import dagger.internal.Factory;

public final class ActivityModule_ProvideFacebookCallbackManagerFactory implements Factory<CallbackManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideFacebookCallbackManagerFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    CallbackManager provided = module.provideFacebookCallbackManager();
    // A null CallbackManager is refused here, so dependents always get a real object or an
    // exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CallbackManager> create(ActivityModule module) {
    return new ActivityModule_ProvideFacebookCallbackManagerFactory(module);
  }
}
