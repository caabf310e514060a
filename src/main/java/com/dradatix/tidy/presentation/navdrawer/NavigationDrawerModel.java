/*
 * Model contract for the drawer: fetchData delivers the menu to a listener, and clearData drops
 * the cached menu state.
 */
package com.dradatix.tidy.presentation.navdrawer;

import com.dradatix.tidy.presentation.BaseModel;

public interface NavigationDrawerModel extends BaseModel<NavigationDrawerPresenter, NavigationDrawerModel> {
    void fetchData(MenuReadyListener menuReadyListener);

    void clearData();
}
