/*
 * Injects the PhoneNumberUtil dependency into an InternationalPhoneNumberInputView: the parent
 * type's injector runs first, then the field is filled from the provider.
 */
package com.dradatix.tidy.ui.component;

import android.widget.RelativeLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternationalPhoneNumberInputView_MembersInjector implements MembersInjector<InternationalPhoneNumberInputView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<PhoneNumberUtil> mNumberUtilProvider;

  public InternationalPhoneNumberInputView_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<PhoneNumberUtil> mNumberUtilProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNumberUtilProvider != null;
    this.mNumberUtilProvider = mNumberUtilProvider;
  }

  @Override
  public void injectMembers(InternationalPhoneNumberInputView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so whether views share one instance depends on the
    // provider's scope.
    instance.mNumberUtil = mNumberUtilProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<InternationalPhoneNumberInputView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<PhoneNumberUtil> mNumberUtilProvider) {
    return new InternationalPhoneNumberInputView_MembersInjector(
        supertypeInjector, mNumberUtilProvider);
  }
}
