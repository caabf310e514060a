/*
 * Supplies the ImageDownloader from ActivityModule.provideImageDownloader, calling the module on
 * each get and refusing a null result.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;

import dagger.internal.Factory;

public final class ActivityModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {
  private final ActivityModule module;

  public ActivityModule_ProvideImageDownloaderFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageDownloader get() {
    ImageDownloader provided = module.provideImageDownloader();
    // A null downloader is stopped here, so consumers can use the injected object without their
    // own null check.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageDownloader> create(ActivityModule module) {
    return new ActivityModule_ProvideImageDownloaderFactory(module);
  }
}
