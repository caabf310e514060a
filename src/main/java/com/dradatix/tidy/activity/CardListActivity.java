/*
 * Home screen that shows the promotion cards and the spend-option bar, acting as the passive view
 * for CardListPresenter. The presenter pushes data in through the CardListView methods: cards,
 * points and credits, spend options, location name and loading state. Taps on cards, the credit
 * bar, the location bar and spend buttons become presenter calls. A few flags coordinate the
 * asynchronous parts: the tutorial starts only once cards exist and spend options have been set,
 * and card taps are ignored during a user pull-to-refresh. onStart also decides whether hands-free
 * zone monitoring runs, and a zone change can start the in-store payment flow.
 */
package com.dradatix.tidy.activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.promotion.CardAdapter;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.presentation.promolist.CardListPresenter;
import com.dradatix.tidy.presentation.promolist.CardListView;
import com.dradatix.tidy.ui.component.PromoListRecyclerView;
import com.dradatix.tidy.ui.component.SpendContext;
import com.dradatix.tidy.ui.help.HelpOverlay;
import com.dradatix.tidy.ui.help.HighLightView;
import com.dradatix.tidy.util.PermissionCheck;

import java.util.List;

public class CardListActivity
        extends MvpActivity<CardListPresenter, CardListView>
        implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        CardAdapter.OnItemClickListener,
        PromotionRedeemFragment.OnCompleteListener,
        CardListView,
        SpendContext.OnSpendOptionListItemClickListener {

    /**
     * Intent action that startActivity intercepts: an intent carrying it replays the tutorial on
     * this screen instead of launching anything.
     */
    public static final String ACTION_TUTORIAL = "RUN_TUTORIAL";
    /**
     * Boolean extra that getTutorialIntent sets and onCreate reads to arm the tutorial for the
     * next resume.
     */
    public static final String EXTRA_TUTORIAL = "CardListActivity:Tutorial";
    private static final String TAG = CardListActivity.class.getName();
    /*====================================================================================
     * attribute.
     *====================================================================================
     */
    ImageDownloader mImageDownloader;
    /**
     * The injected fields are package-private because CardListActivity_MembersInjector assigns
     * them directly; they stay null until it runs.
     */
    Preferences mPreferences;
    ZoneMonitor mZoneMonitor;
    PermissionCheck mPermissionCheck;
    TidyAnalyticHandler mAnalytics;
    /**
     * Set from the intent extra; the layout listener in onResume clears it at the moment the
     * tutorial is shown.
     */
    private boolean mShowTutorialOnResume;
    /**
     * Becomes true on the first setSpendContext call, even with an empty list, and gates the
     * tutorial together with a non-null card adapter.
     */
    private boolean mSpendOptionsShown;
    private SpendContext mSpendContext;
    private TextView mPointsText;
    private TextView mDollarsText;
    private View mCreditBar;
    private TextView mCreditBarMessage;
    private View mDashView;
    private SwipeRefreshLayout mSwipeRefresh;
    private PromoListRecyclerView mPromoRecyclerView;
    /**
     * Null until the first showCards call, which is why onResume and the tutorial gate check it.
     */
    private CardAdapter mCardAdapter;
    /**
     * True from a user pull (onRefresh) until hideLoading, and while it is true onItemClicked
     * ignores taps. showLoading does not set it, so loads started by the presenter leave the cards
     * tappable.
     */
    private boolean mIsRefreshing;
    private HelpOverlay mHelpOverlay;
    /**
     * Taken from the toolbar and may be null, so every use is guarded.
     */
    private View mLocationBar;

    /*====================================================================================
     * Activity Life cycle.
     *====================================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpendContext = (SpendContext) findViewById(R.id.spend_context);
        // The points, dollars, dash and message views are looked up inside the credit bar
        // container, which also receives the click handled under credits_context in onClick.
        View creditBar = findViewById(R.id.credits_context);
        mPointsText = (TextView) creditBar.findViewById(R.id.text_points);
        mDollarsText = (TextView) creditBar.findViewById(R.id.text_dollars);
        mCreditBar = creditBar.findViewById(R.id.lay_credits);
        mCreditBarMessage = (TextView) creditBar.findViewById(R.id.txt_message);
        mDashView = creditBar.findViewById(R.id.view_dash);
        mLocationBar = getToolbar().getLocationContextView();
        creditBar.setOnClickListener(this);
        getToolbar().getImageTitle().setVisibility(View.GONE);
        mSpendContext.setOnClickListener(this);

        // Logged-out users get no spend bar and no right toolbar button, and the credit bar shows
        // the not-authenticated message instead of points. Tapping the credit bar then leads to
        // the landing screen.
        if (!mPreferences.isLogged()) {
            mSpendContext.setVisibility(View.GONE);
            showMessageInCreditBar(getString(R.string.not_authenticated_text));
            getToolbar().getRightButton().setVisibility(View.GONE);

        }

        if (mLocationBar != null) {
            mLocationBar.setVisibility(View.VISIBLE);
            mLocationBar.setOnClickListener(this);
        }

        initSwipeRefresh();
        initPromoListRecyclerView();
        mHelpOverlay = (HelpOverlay) findViewById(R.id.overlay_help);
        // Defaults to false, so a plain start intent never runs the tutorial.
        mShowTutorialOnResume = getIntent().getBooleanExtra(EXTRA_TUTORIAL, false);

        getPresenter().askLocationPermissionIfNotGranted();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tutorial waits until the cards and spend options are shown and laid out, so that its
        // first step finds its view on screen. The flag is cleared before the overlay is shown, so
        // the tutorial runs once per time it is set.
        if (mShowTutorialOnResume) {
            mPromoRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mShowTutorialOnResume && mCardAdapter != null && mSpendOptionsShown) {
                        mShowTutorialOnResume = false;
                        mPromoRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        showInAppTutorial();
                    }
                }
            });
        }

        // Registers a fresh one-shot listener so that, when the spend bar next lays out, the list
        // footer is resized to the bar's current height; this only happens once showCards has
        // created an adapter.
        if (mSpendContext!=null && mCardAdapter!=null) {
            ensureLastCardScrollable(mSpendContext, mCardAdapter);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void startActivity(Intent intent) {
        String action = intent.getAction();
        // Intents with ACTION_TUTORIAL never reach the system; every other intent goes through the
        // normal super call.
        if (action != null && intent.getAction().equals(ACTION_TUTORIAL)) {
            showInAppTutorial();

        } else {
            super.startActivity(intent);
        }
    }

    private void showInAppTutorial() {

        HighLightView[] helpViews;
        // With several locations the highlight order is location bar, spend bar, card list, then
        // the left toolbar control; with one location the first step is dropped.
        if (mPreferences.hasMultipleLocations()) {
            helpViews = new HighLightView[]{
                    getToolbar().getLocationHighlight(),
                    mSpendContext,
                    mPromoRecyclerView,
                    getToolbar().getLeftHighlight(),
            };
        } else {
            helpViews = new HighLightView[]{
                    mSpendContext,
                    mPromoRecyclerView,
                    getToolbar().getLeftHighlight(),
            };
        }
        mHelpOverlay.highlightViews(helpViews);
        getPresenter().setTutorialRun();
    }

    /*====================================================================================
     * Override.
     *====================================================================================
     */

    @Override
    protected boolean finishOnNavigateAway() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    protected boolean hasNotificationButton() {
        return true;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    /*====================================================================================
     * Configuration.
     *====================================================================================
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_promo_list;
    }

    /*====================================================================================
     * Declaration.
     *====================================================================================
     */
    private void initSwipeRefresh() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(
                R.color.secondary, R.color.primary);
    }

    private void initPromoListRecyclerView() {
        mPromoRecyclerView = (PromoListRecyclerView) findViewById(R.id.recycler_promo_card_list);
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        mPromoRecyclerView.setHasFixedSize(true);
        mPromoRecyclerView.setLayoutManager(getPromoListLayoutManager());
    }

    private LinearLayoutManager getPromoListLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /*====================================================================================
     * interface.
     *====================================================================================
     */

    @Override
    public void showCards(List<CardListModel.Card> promotionList) {
        // The spend bar's height is passed to the adapter only while the bar is visible, and a
        // GONE bar counts as 0. getHeight is also 0 before the bar has been laid out, so the call
        // below sends the height again after the next layout.
        int spendHeight = mSpendContext.getVisibility() == View.VISIBLE ? mSpendContext.getHeight() : 0;
        mCardAdapter = new CardAdapter(this, promotionList, spendHeight, mImageDownloader, this);
        ensureLastCardScrollable(mSpendContext, mCardAdapter);
        mPromoRecyclerView.setAdapter(mCardAdapter);
        // Called after setAdapter so the restore applies to the new adapter's items.
        mPromoRecyclerView.restoreScrollPosition();
    }

    /**
     * Adds a layout listener that fires once: on the view's next layout it passes the view's
     * measured height to adapter.createFooterOnRefresh and then unregisters itself. This gives the
     * adapter the laid-out height instead of the possibly unmeasured value it was built with.
     */
    private void ensureLastCardScrollable(final View view, final CardAdapter adapter) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adapter.createFooterOnRefresh(view.getHeight());
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    @Override
    public void showLoading() {
        // The state is changed only when it differs, so repeated calls do nothing.
        if (!mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // The pull-to-refresh flag is cleared first, so card taps are accepted again even if the
        // spinner had already stopped.
        mIsRefreshing = false;
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClicked(CardListModel.Card card) {
        // Cards without an action, and any tap during a user refresh, do nothing and are not
        // tracked.
        if (card.action != null && !mIsRefreshing) {
            mAnalytics.trackPromotionTapped(card);
            getPresenter().runAction(card.action.type, card.action.arg, card);
        }
    }

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        getPresenter().refreshUserInfoAndPromotions(false, true);
    }

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, CardListActivity.class);
    }

    public static Intent getTutorialIntent(Context context) {
        Intent intent = new Intent(context, CardListActivity.class);
        // onCreate reads the extra once; onResume then holds the tutorial back until cards and
        // spend options are in place.
        intent.putExtra(EXTRA_TUTORIAL, true);
        return intent;
    }

    /**
     * Zone monitoring starts only when the permission check passes, the hands-free preference is
     * on and the zone configuration check succeeds. If any of these fails it calls
     * setHandsFree(false), so the preference is switched off. onStart calls this, so it is
     * re-evaluated each time the screen becomes visible.
     */
    public void checkHandsFree() {
        if (mPermissionCheck.isAllPermissionAllowed()
                && mPreferences.isHandsFreeEnabled()
                && mZoneMonitor.checkConfig()) {
            mZoneMonitor.startMonitoring();

        } else {
            mPreferences.setHandsFree(false);
        }
    }

    @Override
    public void onZoneChanged(final String zoneId) {
        Log.d(TAG, zoneId);
        // While a check-in is active, zone changes are only logged.
        if (!mPreferences.hasActiveCheckIn()) {
            // The callback may arrive off the main thread, so runOnUiThread moves the presenter
            // calls, which update views, onto it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPresenter().setCurrentLocationInfo(zoneId);

                    // Every zone change updates the location info, but auto check-in starts only
                    // when the zone differs from getLastMerchantIdInHandsFree. Re-entering that
                    // same zone therefore does not trigger it again.
                    if (!zoneId.equals(mPreferences.getLastMerchantIdInHandsFree())) {
                        Log.d(TAG, "run: auto check in");
                        getPresenter().handlePayInStoreButtonClick();
                    }
                }
            });
        }
    }

    @Override
    public void displayDialog(DialogFragment dialog) {
        dialog.show(getFragmentManager(), "DialogFragment");
    }

    @Override
    public void openUrl(String url) {
        startActivity(WebViewActivity.create(this, url));
    }

    @Override
    public void onComplete(boolean successful) {
        if (successful) {
            getPresenter().refreshUserInfoAndPromotions(false, true);
        }
    }

    @Override
    public void showImageTitle(boolean showImageTitle) {
        // The location bar and the image title are mutually exclusive: showing one hides the
        // other.
        setToolBarImageTitleVisible(showImageTitle);
        if (mLocationBar != null) {
            if (showImageTitle)
                mLocationBar.setVisibility(View.GONE);
            else
                mLocationBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLocationName(String locationName) {
        if (mLocationBar != null) {
            TextView locationText = (TextView) mLocationBar.findViewById(R.id.txt_location);
            locationText.setText(locationName);
        }
    }

    @Override
    public void showPointsAndCredits(int points, String credits) {
        // Null or empty credits hide the dollar amount and its dash separator, and points are
        // shown either way.
        if (credits == null || credits.equals("")) {
            mDollarsText.setVisibility(View.GONE);
            mDashView.setVisibility(View.GONE);

        } else {
            mCreditBar.setVisibility(View.VISIBLE);
            mCreditBarMessage.setVisibility(View.GONE);
            mDollarsText.setText(credits);
            mDollarsText.setVisibility(View.VISIBLE);
            mDashView.setVisibility(View.VISIBLE);
        }
        // The points layout always replaces the message here, undoing showMessageInCreditBar.
        mCreditBar.setVisibility(View.VISIBLE);
        mCreditBarMessage.setVisibility(View.GONE);
        String prefix = getString(R.string.prefix_points);
        // Builds "<points> <prefix> points" and drops the prefix and its space when the prefix
        // string is empty. For example, 250 with prefix "Gold" gives "250 Gold points", and 250
        // with an empty prefix gives "250 points".
        mPointsText.setText("" + points + " " + (prefix.equals("") ? "" : prefix + " ") + "points");
    }

    @Override
    public void showMessageInCreditBar(String message) {
        // Hides the points layout and shows the message, falling back to no_points_text when the
        // message is null.
        mCreditBar.setVisibility(View.GONE);
        mCreditBarMessage.setVisibility(View.VISIBLE);
        if (message == null)
            message = getString(R.string.no_points_text);
        mCreditBarMessage.setText(message);
    }

    @Override
    public void setSpendContext(List<SpendOptionsQueryResult.SpendOption> spendOptions) {
        // A null list and an empty list both hide the bar.
        if (spendOptions != null && spendOptions.size() != 0) {
            mSpendContext.setVisibility(View.VISIBLE);
            mSpendContext.setButtons(spendOptions);
        } else {
            mSpendContext.setVisibility(View.GONE);
        }
        // Set in both branches, so the tutorial can start even when there are no spend options.
        mSpendOptionsShown = true;
    }

    @Override
    public void showSignUpDialogWithMessage(String message) {
        showSignUpDialog(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkHandsFree();
    }

    @Override
    public String getScreenName() {
            return getString(R.string.home_screen_name);

    }

    @Override
    public boolean trackScreen() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any id other than these four do nothing.
        switch (view.getId()) {
            case R.id.credits_context:
                if (!mPreferences.isLogged()) {
                    getPresenter().goToLanding();
                }
                break;
            case R.id.context_bar:
                getPresenter().goToSelectLocation();
                break;
            case R.id.order_button:
                // Order buttons carry their action as a space-separated string tag.
                doActionForSpendByTag((String) view.getTag());
                break;
            case R.id.notify_user_docket_number: {
                getPresenter().goToActiveTransaction();
                break;
            }
        }

    }

    /**
     * Maps the tag's first space-separated word to an action code, then runs the matching
     * presenter call. The order-ahead actions read the second word as their argument, so their
     * tags need at least two words. For example, "ORDER_AHEAD abc" gives code 5 and calls
     * handleOrderAheadButtonClick("abc"). An unknown first word gives -1, which matches no case,
     * so nothing happens; the tag must be non-null for split.
     */
    private void doActionForSpendByTag(String tag) {
        int actionCode = 0;
        String[] tags = tag.split(" ");
        switch (tags[0]) {
            case "LIST_OPTIONS":
                actionCode = 0;
                break;
            case "CONNECT":
                actionCode = 1;
                break;
            case "CONNECT_IN_STORE":
                actionCode = 2;
                break;
            case "CONNECT_ORDER_AHEAD":
                actionCode = 3;
                break;
            case "IN_STORE":
                actionCode = 4;
                break;
            case "ORDER_AHEAD":
                actionCode = 5;
                break;
            case "VIEW_ACTIVE":
                actionCode = 6;
                break;
            default:
                actionCode = -1;
        }
        switch (actionCode) {
            case 0:
                // LIST_OPTIONS opens the menu. The other actions close it after calling the
                // presenter, except VIEW_ACTIVE, which leaves it as it is.
                mSpendContext.showSpendContextMenuListWindow();
                break;
            case 1:
                getPresenter().goToUpdatePayment();
                mSpendContext.hideSpendContextMenuListWindow();
                break;
            case 2:
                getPresenter().goToUpdatePaymentAndPayInStore();
                mSpendContext.hideSpendContextMenuListWindow();
                break;
            case 3:
                getPresenter().goToUpdatePaymentAndOrderAhead(tags[1]);
                mSpendContext.hideSpendContextMenuListWindow();
                break;
            case 4:
                getPresenter().handlePayInStoreButtonClick();
                mSpendContext.hideSpendContextMenuListWindow();
                break;
            case 5:
                getPresenter().handleOrderAheadButtonClick(tags[1]);
                mSpendContext.hideSpendContextMenuListWindow();
                break;
            case 6:
                getPresenter().goToActiveTransaction();
                break;
        }
    }

    @Override
    public void onSpendButtonClicked(String tag) {
        // Spend menu items use the same tag format as order buttons.
        doActionForSpendByTag(tag);
    }
}
