/*
 * Produces a Navigator by resolving a PermissionCheck, MenuLoader, Facebook and Preferences and
 * passing them, in that order, to ActivityModule.provideNavigator, which adds the module's
 * activity. Only the providers are held, so each get() resolves the four inputs again and calls
 * the module once more. A null result is rejected with a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ActivityModule module;
  private final Provider<PermissionCheck> permissionCheckProvider;
  private final Provider<MenuLoader> menuLoaderProvider;
  private final Provider<Facebook> facebookProvider;
  private final Provider<Preferences> preferencesProvider;

  public ActivityModule_ProvideNavigatorFactory(
      ActivityModule module, 
      Provider<PermissionCheck> permissionCheckProvider, 
      Provider<MenuLoader> menuLoaderProvider, 
      Provider<Facebook> facebookProvider, 
      Provider<Preferences> preferencesProvider) {  
    // Null checks use assert and run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert permissionCheckProvider != null;
    this.permissionCheckProvider = permissionCheckProvider;
    assert menuLoaderProvider != null;
    this.menuLoaderProvider = menuLoaderProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Navigator get() {  
    // The argument order must match provideNavigator's parameters: PermissionCheck, MenuLoader,
    // Facebook, then Preferences.
    Navigator result = module.provideNavigator(permissionCheckProvider.get(), menuLoaderProvider.get(), facebookProvider.get(), preferencesProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creator with the same five arguments and the same effect as the constructor.
   */
  public static Factory<Navigator> create(
      ActivityModule module, 
      Provider<PermissionCheck> permissionCheckProvider, 
      Provider<MenuLoader> menuLoaderProvider, 
      Provider<Facebook> facebookProvider, 
      Provider<Preferences> preferencesProvider) {  
    return new ActivityModule_ProvideNavigatorFactory(module, permissionCheckProvider, menuLoaderProvider, facebookProvider, preferencesProvider);
  }
}
