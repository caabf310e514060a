/*
 * Operations the drawer presenter calls to show the menu entries, the user's name and the avatar.
 * loadAvatar takes a URL, while renderUserProfilePhoto takes a bitmap that is already decoded.
 */
package com.dradatix.tidy.presentation.navdrawer;

import android.graphics.Bitmap;

import com.dradatix.tidy.presentation.BaseView;

/**
 *
 * The surface area upon which presenter can effectively manipulate.
 */
public interface NavigationDrawerView extends BaseView<NavigationDrawerPresenter, NavigationDrawerView> {

    void renderMenuItems(MenuLoader.MenuItem[] menuItems);

    void renderUserName(String firstName, String lastName);

    void renderUserProfilePhoto(Bitmap photo);

    void loadAvatar(String avatarUrl);

}
