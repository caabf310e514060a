/*
 * Fetches the drawer's menu entries and the user's name and avatar in one API query, keeps them in
 * memory and hands them to a MenuReadyListener. loadMenu either sends the query with this object
 * as the callback or, once a result is cached, answers at once from the cache. onSuccess fills the
 * cache and then notifies the listener. clearMenuCache empties both cached fields so that the next
 * loadMenu queries again, and the nested static classes are the shapes the response is read into.
 */
package com.dradatix.tidy.presentation.navdrawer;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

public class MenuLoader implements AsyncResultCallback<MenuLoader.NavigationDrawerQueryResponse> {

    /**
     * Null until a query succeeds, and whether it is null decides if loadMenu goes to the API. A
     * successful response whose menuItems is null leaves it null, so the next load queries again.
     */
    private MenuItem[] mCachedMenu;
    private ProfileInfo mMe;
    /**
     * Replaced on every loadMenu call, so if a second call comes before the first query answers,
     * the responses reach only the listener passed most recently.
     */
    private MenuReadyListener mMenuReadyListener;

    public void loadMenu(TidyApiClient tidyApiClient, MenuReadyListener menuReadyListener) {
        mMenuReadyListener = menuReadyListener;

        if (mCachedMenu == null) {
            /// Query data from API
            tidyApiClient.executeQuery(NavigationDrawerQueryResponse.createQuery(),
                                        NavigationDrawerQueryResponse.class,
                                        this);
        } else mMenuReadyListener.menuItemsReady(mCachedMenu, mMe);
    }

    public void clearMenuCache() {
        mCachedMenu = null; // Clear menu cache to force a refresh on subsequent load
        mMe = null;
    }

    /**
     * Builds a fresh ProfileInfo and copies only the non-null name and avatar fields into it.
     * After any successful response mMe is therefore non-null, even when the response had no me
     * object, and a field that is absent stays null.
     */
    private void loadCachedMenu(NavigationDrawerQueryResponse navigationDrawerQueryResponse) {
        mCachedMenu = navigationDrawerQueryResponse.menuItems;

        mMe = new ProfileInfo();
        if (navigationDrawerQueryResponse.me != null) {
            if (navigationDrawerQueryResponse.me.firstName != null) mMe.firstName = navigationDrawerQueryResponse.me.firstName;
            if (navigationDrawerQueryResponse.me.lastName != null)  mMe.lastName = navigationDrawerQueryResponse.me.lastName;
            if (navigationDrawerQueryResponse.me.avatar != null) mMe.avatar = navigationDrawerQueryResponse.me.avatar;
        }
        mMenuReadyListener.menuItemsReady(mCachedMenu, mMe);
    }

    @Override
    public void onSuccess(NavigationDrawerQueryResponse navigationDrawerQueryResponse) {
        loadCachedMenu(navigationDrawerQueryResponse);
    }

    @Override
    public void onFail(Exception e) {
    }

    /** Data structures used for de/serialization **/

    public static class MenuItem {
        public String title;
        public String iconUrl;
        public String action;
        public Param[] params;
    }

    public static class Param {
        public String key;
        public String value;

        public static final String URL_PARAM = "url";
        public static final String TIDY_SESSION_PARAM = "TidySession";
        public static final String TIDY_INTERFACE_PARAM = "TidyInterface";

        public String tidySessionParam;
        public String tidyInterfaceParam;
        public String url;
    }

    public static class NavigationDrawerQueryResponse {
        public MenuItem[] menuItems;
        public ProfileInfo me;
        public static String createQuery(){
            return "{ menuItems { title, iconUrl, action, params { key value } }  me {firstName, lastName, avatar} }";
        }
    }
    public static class ProfileInfo {
        String firstName;
        String lastName;
        String avatar;
    }
    public static class MenuAction {
        public static final String PROFILE = "PROFILE";
        public static final String REGISTER = "REGISTER";
        public static final String SAVED_OFFERS = "SAVED_OFFERS";
        public static final String HISTORY = "HISTORY";
        public static final String CARD_LIST = "CARD_LIST";
        public static final String VOUCHERS = "VOUCHERS";
        public static final String CONTACT = "CONTACT";
        public static final String SUPPORT = "SUPPORT";
        public static final String SETTINGS = "SETTINGS";
        public static final String APP_TOUR = "APP_TOUR";
        public static final String WEBVIEW = "WEBVIEW";
        public static final String PAYMENT = "PAYMENT";
    }

}
