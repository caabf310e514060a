/*
 * Thin model that forwards to a MenuLoader and passes along the API client it was built with, so
 * all caching lives in the loader.
 */
package com.dradatix.tidy.presentation.navdrawer;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;

public class NavigationDrawerModelImpl implements NavigationDrawerModel {

    private MenuLoader mMenuLoader;
    private TidyApiClient mTidyApiClient;

    public NavigationDrawerModelImpl(MenuLoader menuLoader, TidyApiClient tidyApiClient) {
        mMenuLoader = menuLoader;
        mTidyApiClient = tidyApiClient;
    }

    /**
     * Load the menu items from API backend or in-memory cache
     */
    public void fetchData(MenuReadyListener menuReadyListener) {
        mMenuLoader.loadMenu(mTidyApiClient, menuReadyListener);
    }

    public void clearData() {
        // Only the loader's cache is cleared, so the next fetchData queries the API.
        mMenuLoader.clearMenuCache();
    }

}
