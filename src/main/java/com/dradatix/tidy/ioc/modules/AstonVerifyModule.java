package com.dradatix.tidy.ioc.modules;

import dagger.Module;

/**
 * Takes part in the activity component's builder; it provides nothing.
 */
@Module
public class AstonVerifyModule {
}
