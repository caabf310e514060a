/*
 * Fills the presenter field of an MvpFragment from a provider. The TidyFragment members are
 * injected first, through the supertype injector it is built with.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.fragment.TidyFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
    implements MembersInjector<MvpFragment<TPresenter, TView>> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<TPresenter> mPresenterProvider;

  public MvpFragment_MembersInjector(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<TPresenter> mPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpFragment<TPresenter, TView> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: inherited fields first, then the presenter, matching the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // A fresh provider lookup on each injection; whether the instance is shared is decided by the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
      MembersInjector<MvpFragment<TPresenter, TView>> create(
          MembersInjector<TidyFragment> supertypeInjector,
          Provider<TPresenter> mPresenterProvider) {
    return new MvpFragment_MembersInjector<TPresenter, TView>(supertypeInjector, mPresenterProvider);
  }
}
