/*
 * Presenter contract for the navigation drawer: loading the menu, reacting to entry clicks,
 * opening the profile and clearing cached menu data.
 */
package com.dradatix.tidy.presentation.navdrawer;

import com.dradatix.tidy.presentation.BasePresenter;

public interface NavigationDrawerPresenter extends BasePresenter<NavigationDrawerView, NavigationDrawerModel, NavigationDrawerPresenter> {
    void loadData();

    void handleMenuItemClick(MenuLoader.MenuItem menuItem);

    void goToProfile();

    void clearData();
}
