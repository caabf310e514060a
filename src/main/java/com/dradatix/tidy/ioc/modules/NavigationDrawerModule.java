/*
 * Declares Dagger bindings for the navigation drawer: a model built from a MenuLoader and the API
 * client, and a presenter built from that model, a MenuHelper and preferences. Dagger fills the
 * presenter's model parameter from the first binding, so resolving the presenter resolves the
 * model first. Both methods carry @PerActivity, which ties each result to that annotation's scope.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerModel;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerModelImpl;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenter;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenterImpl;
import com.dradatix.tidy.util.MenuHelper;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class NavigationDrawerModule {

  @Provides
  @PerActivity
  NavigationDrawerModel provideNavigationDrawerModel(MenuLoader menuLoader, TidyApiClient apiClient) {
    return new NavigationDrawerModelImpl(menuLoader, apiClient);
  }

  @Provides
  @PerActivity
  NavigationDrawerPresenter provideNavigationDrawerPresenter(NavigationDrawerModel model,
                                                             MenuHelper menuHelper,
                                                             Preferences preferences) {
    // The presenter receives the NavigationDrawerModel interface rather than the implementation.
    // Changing the model binding therefore changes what the presenter gets without touching this
    // method.
    return new NavigationDrawerPresenterImpl(model, menuHelper,preferences);
  }
}
