/*
 * Runs the landing intro screen: a pager of welcome cards, a skip button, and login and signup
 * buttons. Those buttons either start email auth directly or open a popup listing the allowed auth
 * types. setLoginOptions must supply the types before the button container's first layout, when
 * setupAuthViews builds both popups, and only if more than one type is allowed. Popup items carry
 * string tags and are handled by handleItemClick. The intro buttons hide while a popup is up and
 * return on resume or when a popup reports it was hidden.
 */
package com.dradatix.tidy.fragment.landing;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingPresenter.AuthType;
import com.dradatix.tidy.ui.component.BasePopupViewItem;
import com.dradatix.tidy.ui.component.PopupView;
import com.dradatix.tidy.ui.component.WelcomeCardPager;

import java.util.ArrayList;

public class LandingIntroFragment extends LandingFragment
    implements View.OnClickListener, PopupView.OnPopupViewHideListener {

  private RelativeLayout mButtonContainer;
  private TextView mLoginButton;
  private Button mSignupButton;
  private PopupView mLoginPopup;
  private PopupView mSignUpPopup;

  /**
   * Allowed auth types, in the order their popup items are listed; setupAuthViews, onClick and
   * createPopupView read it without a null check.
   */
  private AuthType[] mAuthTypes;
  private String mTermsURL;

  /**
   * Tags set on the popup items; onClick sends any tagged view to handleItemClick, whose checks
   * compare against these.
   */
  private static final String TAG_LOGIN_BUTTON = "login_button";
  private static final String TAG_SIGNUP_BUTTON = "signup_button";
  private static final String TAG_FACEBOOK_BUTTON = "facebook_button";
  private static final String TAG_LOGIN_POPUP = "login_popup";
  private static final String TAG_SIGNUP_POPUP = "signup_popup";

  @Override protected int getLayoutId() {
    return R.layout.fragment_landing_intro;
  }

  @Override protected void injectUsing(ActivityComponent component) {
    component.inject(this);
  }

  @Override protected void afterCreateView(View view) {
    super.afterCreateView(view);
    // The skip button records the deferred login with analytics before asking the presenter to
    // skip login.
    view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getAnalytics().trackDeferredLogin();
        getLandingPresenter().skipLogin();
      }
    });

    final ViewPager pager = (ViewPager) view.findViewById(R.id.pager_welcome_cards);
    LinearLayout dots = (LinearLayout) view.findViewById(R.id.lay_dots);

    Resources res = getResources();

    WelcomeCardPager.WelcomeCardDetails[] cardData =
        new WelcomeCardPager.WelcomeCardDetails[] { new WelcomeCardPager.WelcomeCardDetails(
            res.getString(R.string.welcome_title_1), res.getString(R.string.welcome_text_1),
            res.getString(R.string.welcome_icon_1)),
            new WelcomeCardPager.WelcomeCardDetails(res.getString(R.string.welcome_title_2),
                res.getString(R.string.welcome_text_2), res.getString(R.string.welcome_icon_2)),
            new WelcomeCardPager.WelcomeCardDetails(res.getString(R.string.welcome_title_3),
                res.getString(R.string.welcome_text_3), res.getString(R.string.welcome_icon_3)) };

    new WelcomeCardPager(pager, dots, getChildFragmentManager(), cardData, getLandingActivity());

    hideInitialButtons();

    mButtonContainer = (RelativeLayout) view.findViewById(R.id.button_container);
    mLoginButton = (TextView) view.findViewById(R.id.intro_button_login);
    mSignupButton = (Button) view.findViewById(R.id.intro_button_signup);

    mLoginButton.setOnClickListener(this);
    mSignupButton.setOnClickListener(this);
    showInitialButtons();

    // The popups need the container laid out as their anchor. They are set up on the first layout,
    // and the listener then removes itself.
    final ViewTreeObserver viewTreeObserver = mButtonContainer.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        setupAuthViews(mButtonContainer);
        mButtonContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  /**
   * Has to run before the button container's first layout and before any click, since both paths
   * read the auth types.
   */
  public void setLoginOptions(AuthType[] authTypes, String termsURL) {
    mTermsURL = termsURL;
    mAuthTypes = authTypes;
  }

  private void hideInitialButtons() {
    if (mLoginButton != null) {
      mLoginButton.setVisibility(View.GONE);
    }
    if (mSignupButton != null) {
      mSignupButton.setVisibility(View.GONE);
    }
  }

  /**
   * Called on resume and from onHide, so the buttons reappear after a popup closes; a logged-in
   * user never sees them.
   */
  private void showInitialButtons() {
    if (mLoginButton != null && getLandingPresenter().isUserLoggedIn() == false) {
      mLoginButton.setVisibility(View.VISIBLE);
    }
    if (mSignupButton != null && getLandingPresenter().isUserLoggedIn() == false) {
      mSignupButton.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onResume() {
    super.onResume();
    showInitialButtons();
  }

  @Override public String getScreenName() {
    return null;
  }

  @Override public boolean trackScreen() {
    return false;
  }

  /**
   * Popup items carry tags while the two intro buttons have none, which is how the two kinds of
   * click are told apart here.
   */
  @Override public void onClick(View v) {
    if (v.getTag() != null) {
      handleItemClick(v);
    } else {
      switch (v.getId()) {
        case R.id.intro_button_login:
          hideInitialButtons();
          // With a single auth type setupAuthViews built no popups, so email auth starts straight
          // away instead of showing one.
          if (mAuthTypes.length == 1) {
            getLandingPresenter().authUsing(AuthType.EMAIL);
          } else {
            mLoginPopup.show();
          }
          break;
        case R.id.intro_button_signup:
          hideInitialButtons();
          if (mAuthTypes.length == 1) {
            getLandingPresenter().registerUsing(AuthType.EMAIL);
          } else {
            mSignUpPopup.show();
          }
          break;
      }
    }
  }

  /**
   * The auth call comes first, then open popups are closed and the intro buttons hidden last, so
   * they end hidden even if closing a popup calls onHide. A tagged view matching none of the three
   * tags only closes the popups.
   */
  private void handleItemClick(View v) {
    if (isLoginByEmailButton(v)) {
      getLandingPresenter().authUsing(AuthType.EMAIL);
    } else if (isSignUpByEmailButton(v)) {
      getLandingPresenter().registerUsing(AuthType.EMAIL);
    } else if (isFacebookButton(v)) {
      getLandingPresenter().authUsing(AuthType.FACEBOOK);
    }

    if (mLoginPopup.isShowing()) {
      mLoginPopup.hide();
    }
    if (mSignUpPopup.isShowing()) {
      mSignUpPopup.hide();
    }
    hideInitialButtons();
  }

  /**
   * Items follow the order of mAuthTypes: EMAIL adds a login or signup button depending on the
   * flag, FACEBOOK adds the same button to both popups, and other types add nothing. The terms
   * text always comes last. For example, {EMAIL, FACEBOOK} with login true gives the email login
   * button, the Facebook button, then the terms text.
   */
  private PopupView createPopupView(boolean login, ViewGroup anchor, int layoutId) {
    ArrayList<BasePopupViewItem> items = new ArrayList<>();
    // Used to identify each popup view.
    final String popupId = login ? TAG_LOGIN_POPUP : TAG_SIGNUP_POPUP;
    for (AuthType authType : mAuthTypes) {
      switch (authType) {
        case EMAIL:
          if (login) {
            items.add(BasePopupViewItem.create(getLandingActivity(),
                BasePopupViewItem.ItemType.ThemeButton, getString(R.string.login_email), this,
                TAG_LOGIN_BUTTON));
          } else {
            items.add(BasePopupViewItem.create(getLandingActivity(),
                BasePopupViewItem.ItemType.ThemeButton, getString(R.string.signup_email), this,
                TAG_SIGNUP_BUTTON));
          }
          break;
        case FACEBOOK:
          items.add(BasePopupViewItem.create(getLandingActivity(),
              BasePopupViewItem.ItemType.ThemeFacebookButton,
              getString(R.string.continue_with_facebook), this, TAG_FACEBOOK_BUTTON));
          break;
      }
    }

    String innerText = getString(R.string.terms_text);
    items.add(BasePopupViewItem.create(getLandingActivity(),
        BasePopupViewItem.ItemType.SpannableTextView,
        getString(R.string.terms_and_conditions_privacy_textview), innerText, mTermsURL, this));

    return PopupView.create(getLandingActivity(), items, anchor, layoutId, popupId, this);
  }

  private boolean isSignUpByEmailButton(View view) {
    return view.getTag().equals(TAG_SIGNUP_BUTTON);
  }

  private boolean isLoginByEmailButton(View view) {
    return view.getTag().equals(TAG_LOGIN_BUTTON);
  }

  private boolean isFacebookButton(View view) {
    return view.getTag().equals(TAG_FACEBOOK_BUTTON);
  }

  /**
   * Runs from the first global layout; the null checks keep each popup from being rebuilt if it is
   * called again.
   */
  private void setupAuthViews(ViewGroup anchorView) {
    if (mAuthTypes.length > 1) {
      if (mLoginPopup == null) {
        mLoginPopup = createPopupView(true, anchorView, R.layout.login_popup_view);
      }

      if (mSignUpPopup == null) {
        mSignUpPopup = createPopupView(false, anchorView, R.layout.signup_popup_view);
      }
    }
  }

  /**
   * Check if a {@link PopupView} is being displayed.
   *
   * @return If there is a {@link PopupView} visible.
   */
  public boolean isPopupViewShowing() {
    // && binds tighter than ||, so this reads as: login popup showing, or signup popup non-null
    // and showing.
    return ((mLoginPopup != null) && mLoginPopup.isShowing()) || (mSignUpPopup != null) && mSignUpPopup.isShowing();
  }

  /**
   * Hides any visible {@link PopupView}.
   */
  public void hidePopupView() {
    // The login popup is checked first; the signup popup is hidden only when the login one is not
    // showing.
    if ((mLoginPopup != null) && mLoginPopup.isShowing()) {
      mLoginPopup.hide();
    } else if ((mSignUpPopup != null) && mSignUpPopup.isShowing()) {
      mSignUpPopup.hide();
    }
  }

  /**
   * Called back by the popups, which were created with this fragment as their hide listener.
   */
  @Override public void onHide() {
    showInitialButtons();
  }
}
