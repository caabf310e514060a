/*
 * Supplies the PhoneNumberUtil from ActivityModule.providePhoneNumberUtil, calling the module on
 * each get and refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Factory;

public final class ActivityModule_ProvidePhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final ActivityModule module;

  public ActivityModule_ProvidePhoneNumberUtilFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PhoneNumberUtil get() {
    PhoneNumberUtil provided = module.providePhoneNumberUtil();
    // A null PhoneNumberUtil is treated as a wiring error and thrown at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PhoneNumberUtil> create(ActivityModule module) {
    return new ActivityModule_ProvidePhoneNumberUtilFactory(module);
  }
}
