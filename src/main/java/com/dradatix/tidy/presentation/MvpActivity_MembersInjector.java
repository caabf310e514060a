/*
 * Injects an MvpActivity. The supertype injector fills the TidyActivity members first, then
 * mPresenter is set from its provider, with one get() for each injected instance.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.activity.TidyActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivity_MembersInjector<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
    implements MembersInjector<MvpActivity<TPresenter, TView>> {
  private final MembersInjector<TidyActivity> supertypeInjector;
  private final Provider<TPresenter> mPresenterProvider;

  public MvpActivity_MembersInjector(
      MembersInjector<TidyActivity> supertypeInjector,
      Provider<TPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpActivity<TPresenter, TView> instance) {
    // A null target is rejected explicitly, whereas the constructor's asserts act only when
    // assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, the same order in which Java
    // initialises a class hierarchy. mPresenter has package access, so this class in the same
    // package can write it directly.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
      MembersInjector<MvpActivity<TPresenter, TView>> create(
          MembersInjector<TidyActivity> supertypeInjector,
          Provider<TPresenter> mPresenterProvider) {
    return new MvpActivity_MembersInjector<TPresenter, TView>(supertypeInjector, mPresenterProvider);
  }
}
