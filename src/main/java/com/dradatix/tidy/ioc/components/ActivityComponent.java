/*
 * Declares, under the @PerActivity annotation, which objects can have their dependencies filled at
 * activity scope. There is one inject overload for each activity, fragment, view, provider,
 * setting, REST interceptor and domain class, plus two accessors that return the current activity,
 * once typed as TidyActivity and once as the platform Activity. An object passes itself to its
 * matching inject method and can rely on its injected members only after that call returns. The
 * interface keeps no state; whatever implements it decides what each object receives.
 */
package com.dradatix.tidy.ioc.components;

import android.app.Activity;

import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.CustomRegistrationActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.SpendHistoryListActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.fragment.TidyDialogFragment;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.fragment.card.DisplayDetailsFragment;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment;
import com.dradatix.tidy.fragment.profile.ContactFragment;
import com.dradatix.tidy.fragment.profile.SavedOffersFragment;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.fragment.redeem.RedeemLocationConfirmFragment;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.messages.MessagesActivity;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyActivity;
import com.dradatix.tidy.presentation.profile.ProfileActivity;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.rest.TidyRestInterceptor;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.ui.component.InternationalPhoneNumberInputView;
import com.dradatix.tidy.ui.component.SocialConnectView;

@PerActivity
public interface ActivityComponent {
	/**
	 * Java picks among these overloads by the argument's declared type at compile time. A
	 * reference typed as TidyFragment comes here even when the object's own class has an overload
	 * further down, so callers should pass a reference of the most specific listed type.
	 */
	void inject(TidyFragment fragment);
	void inject(TidyDialogFragment dialog);
	void inject(TidyActivity activity);
	void inject(AuthenticatedWebViewActivity activity);
	void inject(LandingActivity activity);
	void inject(SettingsActivity activity);
	void inject(LocationContextActivity activity);
	void inject(AstonClubAddCardActivity activity);
	void inject(AstonClubLeaveActivity activity);
	void inject(AstonClubCurrentTransactionActivity activity);
	void inject(AstonClubPaymentActivity activity);
	void inject(PaymentMethodListActivity activity);
	void inject(PaymentWebViewActivity activity);
	void inject(CardListActivity activity);
	void inject(VoucherActivity activity);
	void inject(SpendHistoryListActivity activity);
	void inject(SetLimitFragment fragment);
	void inject(ActiveTransactionFragment fragment);
	void inject(CompletedTransactionFragment fragment);
	void inject(DisplayDetailsFragment fragment);
	void inject(PromotionRedeemFragment fragment);
	void inject(CustomRegistrationActivity activity);
	/**
	 * Not every target is a screen: Facebook, FacebookConnectSetting, TidyRestInterceptor and the
	 * two providers further down are plain objects that also take their dependencies through this
	 * activity-scoped interface.
	 */
	void inject(Facebook facebook);
	void inject(ContactFragment fragment);
	void inject(SavedOffersFragment fragment);
	void inject(FacebookConnectSetting connectSetting);
	void inject(TidyRestInterceptor interceptor);
	void inject(SocialConnectView socialConnectView);
	void inject(MessagesActivity messagesActivity);
	void inject(ProfileActivity profileActivity);
	void inject(SupportFragment supportFragment);
	void inject(RedeemConfirmFragment redeemFragment);
	void inject(RedeemLocationConfirmFragment redeemLocationConfirmFragment);
	void inject(RedeemDialogFragment redeemDialogFragment);
	void inject(LocationProvider locationProvider);
	void inject(SettingsProvider settingsProvider);
	void inject(InternationalPhoneNumberInputView internationalPhoneNumberInputView);
	void inject(PhoneVerifyActivity phoneVerifyActivity);

	/**
	 * One accessor returns the activity as TidyActivity for app-specific calls, and the other
	 * returns it as the platform Activity for APIs that need the base type.
	 */
	TidyActivity getTidyActivity();
	Activity getActivity();
}
