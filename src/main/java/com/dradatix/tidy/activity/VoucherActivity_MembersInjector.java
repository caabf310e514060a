/*
 * Dagger members injector for VoucherActivity. injectMembers fills the fields of the MvpActivity
 * base, typed with the voucher-apply presenter and view, through the supertype injector first. It
 * then sets mUserFeedbackService from its provider, calling get once per injection. Constructor
 * asserts are checked only with assertions enabled. A null target throws before any injection, and
 * create is a static factory.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherActivity_MembersInjector implements MembersInjector<VoucherActivity> {
  /**
   * Must match the generic parameters VoucherActivity passes to MvpActivity, or the base class's
   * injected fields would not be filled.
   */
  private final MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public VoucherActivity_MembersInjector(
      MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(VoucherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<VoucherActivity> create(
      MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new VoucherActivity_MembersInjector(supertypeInjector, mUserFeedbackServiceProvider);
  }
}
