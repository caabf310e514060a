/*
 * Supplies a TidyAnalyticHandler by handing each get() to the module's provideTidyAnalyticHandler,
 * which takes no inputs.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideTidyAnalyticHandlerFactory implements Factory<TidyAnalyticHandler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTidyAnalyticHandlerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TidyAnalyticHandler get() {
    TidyAnalyticHandler provided = module.provideTidyAnalyticHandler();
    // A null return is treated as a wiring error and thrown as a NullPointerException, since the
    // provides method is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TidyAnalyticHandler> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTidyAnalyticHandlerFactory(module);
  }
}
