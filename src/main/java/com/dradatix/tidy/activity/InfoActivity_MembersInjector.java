/*
 * Dagger members injector for InfoActivity. It runs the TidyFragmentActivity supertype injector
 * first, then sets mNavigator from its provider. create wraps the constructor, whose asserts check
 * both arguments only when Java assertions are enabled.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final MembersInjector<TidyFragmentActivity> supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;

  public InfoActivity_MembersInjector(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    // Injecting into null fails right away with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static MembersInjector<InfoActivity> create(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider) {
    return new InfoActivity_MembersInjector(supertypeInjector, mNavigatorProvider);
  }
}
