/*
 * Supplies a MenuLoader by calling the module's provideMenuLoader, which takes no inputs, on each
 * get().
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.presentation.navdrawer.MenuLoader;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideMenuLoaderFactory implements Factory<MenuLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMenuLoaderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuLoader get() {
    MenuLoader provided = module.provideMenuLoader();
    // Non-null is enforced at run time: a null from the module becomes a NullPointerException here
    // rather than a null injected into callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MenuLoader> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMenuLoaderFactory(module);
  }
}
