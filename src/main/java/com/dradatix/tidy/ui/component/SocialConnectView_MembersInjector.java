/*
 * Dagger members injector for `SocialConnectView`. It first lets the supertype injector fill any
 * inherited fields. It then sets `mServiceProvider` from a fresh `get()` on its `AndroidOs`
 * provider. A null target throws NullPointerException. The constructor's null checks are
 * assertions, so they only run when assertions are enabled.
 */
package com.dradatix.tidy.ui.component;

import android.widget.RelativeLayout;

import com.dradatix.tidy.domain.AndroidOs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialConnectView_MembersInjector implements MembersInjector<SocialConnectView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<AndroidOs> mServiceProvider;

  public SocialConnectView_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<AndroidOs> mServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(SocialConnectView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection runs first, so this class's own field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mServiceProvider = mServiceProvider.get();
  }

  public static MembersInjector<SocialConnectView> create(
      MembersInjector<RelativeLayout> supertypeInjector,
      Provider<AndroidOs> mServiceProvider) {
    return new SocialConnectView_MembersInjector(supertypeInjector, mServiceProvider);
  }
}
