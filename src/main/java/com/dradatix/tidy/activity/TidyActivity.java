/*
 * Base activity that builds a per-activity injection component, injects itself, and then assembles
 * the screen from flags the subclass supplies: an optional navigation drawer around the content
 * layout, a toolbar and a loading overlay. onCreate sets the order: injection comes first because
 * the drawer setup uses the lazily injected presenter, the preferences and the image downloader.
 * Next the content is set, wrapped in a drawer when a drawer or notification button is wanted. The
 * toolbar is looked up last, inside the installed content. The drawer presenter reports back
 * through the inner NavigationDrawerView, which fills the menu container and header. The toolbar
 * buttons route by navigation mode to the drawer, finish, back or the messages screen.
 */
package com.dradatix.tidy.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.android.ActivityResultEmitter;
import com.dradatix.tidy.domain.android.ActivityResultListener;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.ioc.ApplicationComponentProvider;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.ioc.components.DaggerActivityComponent;
import com.dradatix.tidy.ioc.modules.ActivityModule;
import com.dradatix.tidy.presentation.messages.MessagesActivity;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenter;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerView;
import com.dradatix.tidy.ui.component.TidyToolbar;
import com.dradatix.tidy.ui.image.Avatar;

import javax.inject.Inject;

import dagger.Lazy;

public abstract class TidyActivity extends Activity implements ActivityResultEmitter, ActivityComponentProvider, ApplicationComponentProvider {

    private static final String TAG = TidyActivity.class.getName();
    /**
     * Resource name looked up at runtime in initialiseMenuHeader; if the package has no drawable
     * of this name, the header keeps the background its layout gives it.
     */
    private static final String BACKGROUND_NAV_HEADER = "profile_bg";
    public static final String BACKGROUND_RESOURCE_TYPE = "drawable";

    /**
     * Picks both the left toolbar icon in setNavigationMode and the left button's behaviour in
     * leftMenuButton: MENU opens the drawer when one exists, CLOSE finishes, NONE does nothing,
     * and BACK and DOWN both go through onBackPressed.
     */
    public enum NavigationMode {
        MENU,
        BACK,
        CLOSE,
        DOWN,
        NONE;
    }

    @Inject TidyAnalyticHandler mAnalytics;

    private TidyToolbar mToolbar;
    private RelativeLayout mNavHeader;
    private LinearLayout mNavMenuItems;
    private DrawerLayout mDrawerLayout;
    private ImageView mAvatar;
    /**
     * Stays MENU unless setNavigationMode runs while a toolbar is present, because that method
     * stores the mode only when mToolbar is non-null.
     */
    private NavigationMode mNavigationMode = NavigationMode.MENU;
    @Inject UserFeedbackService mUserFeedbackService;
    private ActivityComponent activityComponent;
    private ActivityModule activityModule;
    private ActivityResultListener resultListener;
    private View mLoadingOverlay;

    /**
     * Lazy, so the presenter is created only when a drawer is actually built; activities that
     * never build a drawer never call get().
     */
    @Inject Lazy<NavigationDrawerPresenter> mNavigationDrawerPresenterLazy;
    /**
     * Null until initialiseNavigationDrawer runs; the drawer's click handlers and the reload in
     * onResume read this field.
     */
    private NavigationDrawerPresenter mNavigationDrawerPresenter;

    @Inject ImageDownloader mImageDownloader;

    @Inject Preferences mPreferences;
    @Inject Navigator mNavigator;

    private ObjectAnimator mLoadingAnimator;
    /**
     * Set through setReloadNavigationDrawerOnResume and cleared after the single reload in
     * onResume.
     */
    private boolean mNeedReload;

    /**
     * Read once, by initializeToolbar during onCreate; override it to start with a different left
     * button.
     */
    protected NavigationMode getInitialNavigationMode() {
        return NavigationMode.MENU;
    }

    /**
     * When true, onCreate stores the R.id.loading_overlay view and the show/hide methods animate
     * it; when false those methods do nothing.
     */
    protected boolean hasLoadingOverlay() {
        return false;
    }

    /**
     * Inject any dependencies that this activity class needs using the supplied component object
     * @param daggerComponent - The component to inject dependencies from
     */
    protected abstract void injectUsing(ActivityComponent daggerComponent);


    /**
     * Return whether or not this activity should try and add a Toolbar to the
     * Activity
     * @return
     */
    protected abstract boolean hasToolbar();

    /**
     * Return whether or not this activity should try and add a Side Navigation drawer to the
     * Activity
     * @return
     */
    protected abstract boolean hasNavigationDrawer();

    /**
     * Return whether or not this activity should try and add a Notification Drawer to the
     * Activity
     * @return
     */
    protected abstract boolean hasNotificationButton();

    /**
     * Whether or not the analytics should be sent when this activity is shown
     * @return
     */
    public abstract boolean trackScreen();

    /**
     * Get the screen name, of it should track
     * @return
     */
    public abstract String getScreenName();

    /**
     * Get the layout resource id that this activity should inflate. Override as required.
     * If overridden to return 0 then no view will be inflated
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Set what to do when the top left action button is pressed (Can differ by activity)
     * @param view
     */
    public void leftMenuButton(View view) {
        // All three conditions must hold: MENU mode with no drawer built falls to the else branch
        // and ends in onBackPressed. The side-navigation screen is reported to analytics each time
        // the drawer opens this way.
        if (hasNavigationDrawer() && mDrawerLayout != null && getNavigationMode() == NavigationMode.MENU) {
            mDrawerLayout.openDrawer(Gravity.START);
            getAnalytics().trackScreen(getString(R.string.side_navigation_track_name));
        } else {
            if (getNavigationMode() == NavigationMode.NONE) {
                Log.d(TAG, "No action for left menu button");
            } else if (getNavigationMode() == NavigationMode.CLOSE) {
                finish();
            }
            else {
                // Reached for BACK and DOWN, and also for MENU when no drawer exists.
                onBackPressed();
            }
        }
    }

    /**
     * Set what to do when the top right button is pressed (Can differ by activity)
     * @param view
     */
    public void rightMenuButton(View view) {
        // The messages screen opens only for activities that declare a notification button; for
        // the rest the tap is ignored.
        if (hasNotificationButton()) {
            MessagesActivity.start(this);
        }
    }

    public ApplicationComponent getApplicationComponent() {
        // The cast throws ClassCastException if the running Application is not a TidyApplication.
        return ((TidyApplication)getApplication()).getApplicationComponent();
    }

    /**
     * Created once and reused, so every build of the activity component for this instance gets the
     * same module.
     */
    protected ActivityModule getActivityModule() {
        if (activityModule == null) {
            activityModule = new ActivityModule(this);
        }
        return this.activityModule;
    }

    /**
     * Built on first request, normally from onCreate; later calls return the same component, so
     * everything asking this activity shares one graph per activity instance.
     */
    public ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.initializeInjector();
        }
        return this.activityComponent;
    }

    @Override
    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    protected void showToast(String message) {
        mUserFeedbackService.showAlert(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the framework's own handling, with this activity passed as the source.
        if (resultListener != null) {
            resultListener.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any layout work, since initialiseNavigationDrawer and its click
        // handlers use the injected presenter, downloader and preferences.
        this.injectUsing(getActivityComponent());

        // We only want to add content view if the layout id is valid
        int layoutId = getLayoutId();
        // A zero id skips setting content here; the toolbar and overlay lookups below then search
        // whatever content, if any, is already set.
        if (layoutId != 0) {
            // Should add a navigation drawer, which a notification button needs as well
            if (hasNavigationDrawer() || hasNotificationButton()) {
                // Building the drawer also starts the presenter's first data load, so menu and
                // header data start loading before the toolbar is looked up.
                initialiseNavigationDrawer(layoutId); // Navigation drawer automatically sets the content view
            }
            // no navigation so simply set the content view
            else {
                // Inflated with a null parent, so the root view is attached only by
                // setContentView.
                View primaryView = getLayoutInflater().inflate(layoutId, null);
                setContentView(primaryView);
            }
        }

        if (hasToolbar()) {
            // Has to follow the content view, because initializeToolbar finds R.id.menubar inside
            // it before applying getInitialNavigationMode.
            initializeToolbar();
        }
        if (hasNotificationButton()) {
            // The drawer is built here only if it does not exist yet; with a layout it was built
            // above, before the toolbar was looked up in it.
            initializeNotificationDrawer();
        }

        if(hasLoadingOverlay()){
            // Kept for showLoadingOverlay and hideLoadingOverlay, which animate this view.
            mLoadingOverlay = findViewById(R.id.loading_overlay);
        }
    }

    @Override
    public void onBackPressed() {
        // Normal back navigation happens only on the card list and landing screens, or when this
        // activity was started for a result; every other screen goes to the promo list instead.
        if(this instanceof CardListActivity || this instanceof LandingActivity || getCallingActivity() != null){
            super.onBackPressed();
        } else {
            mNavigator.goToPromoList(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot: the drawer data is cleared and reloaded once, then the flag is reset so later
        // resumes skip the reload.
        if(mNeedReload){
            mNavigationDrawerPresenter.clearData();
            mNavigationDrawerPresenter.loadData();
            mNeedReload = false;
        }
    }

    /**
     * Fades the overlay's alpha from its current value up to 1. A fade still in progress is ended
     * first, which runs its end listener before the new fade starts, so the GONE from a pending
     * hide lands before this show makes the overlay visible.
     */
    protected void showLoadingOverlay() {
        if(hasLoadingOverlay()) {
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at the start so the fade-in can be seen from its first frame.
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
            }
            mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingOverlay, View.ALPHA, 1.0f);
            mLoadingAnimator.addListener(listener);
            mLoadingAnimator.start();
        }
    }

    /**
     * Fades alpha to 0 and sets GONE only when the animation ends, so the overlay stays visible
     * while it fades and stops taking layout space afterwards. As in showLoadingOverlay, a running
     * fade is ended before this one starts.
     */
    protected void hideLoadingOverlay() {
        if(hasLoadingOverlay()) {
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mLoadingOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
            }
            mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingOverlay, View.ALPHA, 0f);
            mLoadingAnimator.addListener(listener);
            mLoadingAnimator.start();
        }
    }

    /**
     * Builds the drawer shell, header and avatar placeholder, starts the presenter, then puts the
     * primary layout inside the drawer and makes the drawer the content view. The header's click
     * handler reads mNavigationDrawerPresenter only when clicked, so registering it before the
     * presenter is assigned is fine.
     */
    protected void initialiseNavigationDrawer(int primaryLayoutId) {
        LayoutInflater inflater = getLayoutInflater();
        mDrawerLayout = (DrawerLayout) inflater.inflate(R.layout.drawer_navigation, null);

        LinearLayout navContainer = (LinearLayout) mDrawerLayout.findViewById(R.id.main_navigation_container);
        mNavMenuItems = (LinearLayout) mDrawerLayout.findViewById(R.id.lay_menu);
        mNavHeader = (RelativeLayout) mDrawerLayout.findViewById(R.id.main_header_navigation);

        initialiseMenuHeader();

        mAvatar = (ImageView) mNavHeader.findViewById(R.id.image_avatar);
                mAvatar.setImageBitmap(Avatar.imageOfAvatarPlaceholder(
                getResources().getColor(android.R.color.white),
                getResources().getColor(R.color.primary),
                this));
        // Obtain the lazily injected navigation drawer presenter
        mNavigationDrawerPresenter = mNavigationDrawerPresenterLazy.get();

        // Attach the view and ask it to load its data
        mNavigationDrawerPresenter.attachView(new TidyNavigationDrawerView());
        // loadData may call back into TidyNavigationDrawerView, which writes into mNavMenuItems,
        // mNavHeader and mAvatar; all three are assigned above.
        mNavigationDrawerPresenter.loadData();

        // Inflate the primary content view provided the layout is valid, and attach the drawer layout
        // to it
        View primaryView = inflater.inflate(primaryLayoutId, null);
        // The content is added as the last child, so it would be drawn over the navigation
        // container; bringToFront moves that container to the end of the child list so it is drawn
        // on top.
        mDrawerLayout.addView(primaryView);
        navContainer.bringToFront();

        this.setContentView(mDrawerLayout);
        mDrawerLayout.requestLayout();
    }

    protected void setTitleText(String titleText) {
        if (hasToolbar() && mToolbar != null) {
            // A null or empty title shows the logo image with no text, while a non-empty title
            // clears the image by passing 0.
            if (titleText != null && !titleText.equals("")) {
                mToolbar.setTitleText(titleText);
                mToolbar.setTitleImage(0);
            } else {
                mToolbar.setTitleText(null);
                mToolbar.setTitleImage(R.drawable.logo_nav);
            }
        }
    }

    /**
     * Nothing reloads immediately; the flag is read on the next onResume.
     */
    public void setReloadNavigationDrawerOnResume(boolean isReload) {
        mNeedReload = isReload;
    }

    protected void setToolBarImageTitleVisible(Boolean isVisible){
        if(isVisible){
            mToolbar.getImageTitle().setVisibility(View.VISIBLE);
        } else {
            mToolbar.getImageTitle().setVisibility(View.GONE);
        }
    }

    protected void setNavigationMode(NavigationMode mode) {
        // Without a toolbar the whole call is ignored, including storing the mode, so
        // leftMenuButton keeps acting on the previous mode.
        if (hasToolbar() && mToolbar != null) {
            mNavigationMode = mode;
            switch (mode) {
                case MENU:
                    mToolbar.setLeftButtonImage(R.drawable.ic_hamburger);
                    break;
                case DOWN:
                    mToolbar.setLeftButtonImage(R.drawable.ic_arrow_down);
                    break;
                case BACK:
                    mToolbar.setLeftButtonImage(R.drawable.ic_arrow_back);
                    break;
                case CLOSE:
                    mToolbar.setLeftButtonImage(R.drawable.ic_dismiss);
                    break;
                case NONE:
                    mToolbar.setLeftButtonImage(null);
                    break;
            }
        }
    }

    protected NavigationMode getNavigationMode() {
        return mNavigationMode;
    }

    protected DrawerLayout getDrawerLayout(){
        return mDrawerLayout;
    }

    /**
     * Replaces the whole menu on every call, and does nothing before a drawer exists because only
     * initialiseNavigationDrawer sets mNavMenuItems.
     */
    public void renderMenuItems(final MenuLoader.MenuItem[] menuItems) {
        if (mNavMenuItems != null) {
            mNavMenuItems.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);

            for (int i=0;i<menuItems.length;i++) {
                mNavMenuItems.addView(createMenuItemView(menuItems[i], inflater));
            }
        }
    }

    private View createMenuItemView(final MenuLoader.MenuItem item, LayoutInflater inflater) {
        View container = inflater.inflate(R.layout.drawer_menu_item, null);
        ImageView icon = (ImageView) container.findViewById(R.id.img_icon);
        TextView label = (TextView) container.findViewById(R.id.txt_label);
        // Only http or https URLs, as judged by URLUtil.isNetworkUrl, are downloaded; for null or
        // other URLs the icon keeps what the item layout gives it.
        boolean hasNetworkIcon = (item.iconUrl != null && URLUtil.isNetworkUrl(item.iconUrl));

        if (hasNetworkIcon) {
            mImageDownloader.downloadIntoView(item.iconUrl, icon);
        }
        label.setText(item.title);

        // On click the presenter handles the item first, then the drawer closes, then the activity
        // finishes unless finishOnNavigateAway is overridden to return false.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationDrawerPresenter.handleMenuItemClick(item);
                mDrawerLayout.closeDrawer(Gravity.START);
                if (finishOnNavigateAway()) {
                    TidyActivity.this.finish();
                }
            }
        });

        return container;
    }

    /**
     * Override to return false for screens that should stay on the back stack after navigating
     * from the drawer.
     */
    protected boolean finishOnNavigateAway() {
        return true;
    }

    /**
     * Does nothing if the header has no avatar view.
     */
    public void renderProfilePhoto(Bitmap photo, RelativeLayout navHeader) {
        ImageView profilePhoto = (ImageView) navHeader.findViewById(R.id.image_avatar);
        if (profilePhoto != null) {
            profilePhoto.setImageBitmap(photo);
        }
    }

    public void renderUserDetails(String firstname, String surname, RelativeLayout navHeader) {
        TextView textName = (TextView) navHeader.findViewById(R.id.text_profile_name);
        if (textName != null) {
            // The name is shown only when logged in and at least one part is non-null. For
            // example, firstname "Ana" with surname null builds "Ana " and trims it to "Ana". In
            // every other case the label is cleared.
            if (mPreferences.isLogged() && (firstname != null || surname != null)) {
                // Either part of the name may be missing
                String fullName = (firstname != null ? firstname : "") + " " + (surname != null ? surname : "");
                textName.setText(fullName.trim());
            } else {
                textName.setText("");
            }
        }
    }

    /**
     * Create a new Dagger component using the
     * {@link ApplicationComponent} from the
     * <code>ApplicationComponentProvider</code>.
     * <p>
     * The Dagger component will be used to perform member injection into the target activity.
     */
    private void initializeInjector() {
        // Combines the application-wide component with this activity's module; called only from
        // getActivityComponent, on first use.
        this.activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(this.getActivityModule())
                .build();
    }

    private void initializeToolbar() {
        // Null if the content has no R.id.menubar view, in which case the title and navigation
        // mode setters that check mToolbar skip their work.
        mToolbar = (TidyToolbar) findViewById(R.id.menubar);
        setNavigationMode(getInitialNavigationMode());
    }

    public TidyToolbar getToolbar(){
        return mToolbar;
    }

    private void initialiseMenuHeader() {
        // getIdentifier returns 0 when no resource with this name and type exists.
        int id = getResources().getIdentifier(BACKGROUND_NAV_HEADER, BACKGROUND_RESOURCE_TYPE, getPackageName());
        if (id != 0) {
            ImageView imageBg = (ImageView) mDrawerLayout.findViewById(R.id.img_headerNavigation);
            imageBg.setImageDrawable(getResources().getDrawable(id));
        }

        // Logged-in users go to their profile, with the same drawer close and optional finish as
        // menu items; other users get a sign-up prompt.
        mNavHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPreferences.isLogged()) {
                    mNavigationDrawerPresenter.goToProfile();
                    mDrawerLayout.closeDrawer(Gravity.START);
                    if (finishOnNavigateAway()) {
                        finish();
                    }
                } else {
                    showSignUpDialog(getString(R.string.be_a_member));
                }
            }
        });
    }

    /**
     * The check stops a second drawer being built when onCreate already built one for a non-zero
     * layout id.
     */
    private void initializeNotificationDrawer() {
        if (mDrawerLayout == null) {
            initialiseNavigationDrawer(getLayoutId());
        }
    }

    protected void showSignUpDialog(String msg) {
        // Confirming resets the navigation history to the landing screen; declining just dismisses
        // the dialog.
        mUserFeedbackService.showPositiveNegativeDialog(msg, "OK", "Not Now",
                new UserFeedbackService.OnDialogCompleteListener() {
                    @Override
                    public void onPositive() {
                        mNavigator.goToLandingAndResetHistory();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, so the screen is reported each time it becomes visible, including on
        // return from another activity.
        if (trackScreen()) {
            getAnalytics().trackScreen(getScreenName());
        }
    }

    protected TidyAnalyticHandler getAnalytics(){
        return mAnalytics;
    }

    /**
     * Passes presenter callbacks to the activity's render methods, always aimed at the header and
     * avatar built in initialiseNavigationDrawer.
     */
    private class TidyNavigationDrawerView implements NavigationDrawerView {
        @Override
        public void renderMenuItems(MenuLoader.MenuItem[] menu) {
            TidyActivity.this.renderMenuItems(menu);
        }

        @Override
        public void renderUserProfilePhoto(Bitmap bitmap) {
            TidyActivity.this.renderProfilePhoto(bitmap, mNavHeader);
        }

        @Override
        public void renderUserName(String firstname, String surname) {
            TidyActivity.this.renderUserDetails(firstname, surname, mNavHeader);
        }

        @Override
        public void loadAvatar(String avatarUrl) {
            // The circle-cropped download replaces the placeholder bitmap set in
            // initialiseNavigationDrawer.
            mImageDownloader.downloadIntoViewCircleCrop(avatarUrl, mAvatar);
        }
    }
}
