/*
 * Drives the drawer view. loadData asks the model for the menu and receives it back as the
 * MenuReadyListener, then renders the entries, the name and the avatar. A click on an entry goes
 * to MenuHelper together with the location id, which is read from Preferences at the moment of the
 * click.
 */
package com.dradatix.tidy.presentation.navdrawer;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.BasePresenterImpl;
import com.dradatix.tidy.util.MenuHelper;

public class NavigationDrawerPresenterImpl extends BasePresenterImpl<NavigationDrawerView, NavigationDrawerModel, NavigationDrawerPresenter> implements MenuReadyListener, NavigationDrawerPresenter {

    private final String TAG = this.getClass().getSimpleName();

    private Preferences mPreferences;
    private MenuHelper mMenuHelper;

    public NavigationDrawerPresenterImpl(NavigationDrawerModel model, MenuHelper menuHelper, Preferences preferences) {
        super(model);
        mMenuHelper = menuHelper;
        mPreferences = preferences;
    }

    public void loadData() {
        getModel().fetchData(this); //the loaded data is delivered to this.menuItemsReady
    }

    public void handleMenuItemClick(MenuLoader.MenuItem menuItem) {
        mMenuHelper.goToMenuItem(menuItem, mPreferences.getLocationId());
    }

    public void goToProfile() {
        mMenuHelper.goToProfile();
    }

    public void clearData() {
        getModel().clearData();
    }

    /**
     * Menu entries and profile are rendered independently, so a null array skips only the entries.
     * The name is passed on even when both of its parts are null, while the avatar is loaded only
     * when a URL is present.
     */
    @Override
    public void menuItemsReady(MenuLoader.MenuItem[] menuItems, MenuLoader.ProfileInfo me) {
        if (menuItems != null) {
            getView().renderMenuItems(menuItems);
        }

        if (me != null) {

            getView().renderUserName(me.firstName, me.lastName);
            if (me.avatar != null) getView().loadAvatar(me.avatar);
        }
    }
}
