/*
 * Receives the menu entries and profile that MenuLoader has loaded or cached.
 */
package com.dradatix.tidy.presentation.navdrawer;

public interface MenuReadyListener {
     void menuItemsReady(MenuLoader.MenuItem[] menuItems, MenuLoader.ProfileInfo me);
}
