/*
 * Exposes the application object to the graph: get() returns whatever the module's
 * provideTidyApplication yields and throws if that is null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.app.TidyApplication;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideTidyApplicationFactory implements Factory<TidyApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTidyApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyApplication get() {
    // No dependencies are resolved here; the result comes from the module alone, and a null is
    // rejected below rather than injected.
    TidyApplication provided = module.provideTidyApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTidyApplicationFactory(module);
  }
}
