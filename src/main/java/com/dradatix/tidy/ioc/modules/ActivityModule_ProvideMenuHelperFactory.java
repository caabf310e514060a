/*
 * Produces a MenuHelper by resolving a Navigator and an analytics handler and passing them to
 * ActivityModule.provideMenuHelper.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.util.MenuHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideMenuHelperFactory implements Factory<MenuHelper> {
  private final ActivityModule module;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<TidyAnalyticHandler> handlerProvider;

  public ActivityModule_ProvideMenuHelperFactory(
      ActivityModule module, 
      Provider<Navigator> navigatorProvider, 
      Provider<TidyAnalyticHandler> handlerProvider) {  
    // These asserts guard the arguments only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MenuHelper get() {  
    // Resolving the Navigator may in turn build its PermissionCheck, MenuLoader, Facebook and
    // Preferences, since provideNavigator asks for all four.
    MenuHelper result = module.provideMenuHelper(navigatorProvider.get(), handlerProvider.get());
    // A null from the module becomes a NullPointerException rather than a null MenuHelper.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MenuHelper> create(
      ActivityModule module, 
      Provider<Navigator> navigatorProvider, 
      Provider<TidyAnalyticHandler> handlerProvider) {  
    return new ActivityModule_ProvideMenuHelperFactory(module, navigatorProvider, handlerProvider);
  }
}
