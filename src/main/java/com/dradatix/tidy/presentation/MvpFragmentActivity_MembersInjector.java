/*
 * Fills the presenter field of an MvpFragmentActivity from a provider, after first handing the
 * same instance to the TidyFragmentActivity injector so that inherited members are set too.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.activity.TidyFragmentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragmentActivity_MembersInjector<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
    implements MembersInjector<MvpFragmentActivity<TPresenter, TView>> {
  private final MembersInjector<TidyFragmentActivity> supertypeInjector;
  private final Provider<TPresenter> mPresenterProvider;

  public MvpFragmentActivity_MembersInjector(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<TPresenter> mPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpFragmentActivity<TPresenter, TView> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the presenter, so the base class is complete by the
    // time the subclass field is set.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call; whether each call yields the same presenter
    // depends on the provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
      MembersInjector<MvpFragmentActivity<TPresenter, TView>> create(
          MembersInjector<TidyFragmentActivity> supertypeInjector,
          Provider<TPresenter> mPresenterProvider) {
    return new MvpFragmentActivity_MembersInjector<TPresenter, TView>(supertypeInjector, mPresenterProvider);
  }
}
