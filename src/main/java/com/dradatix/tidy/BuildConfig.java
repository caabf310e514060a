package com.dradatix.tidy;

public final class BuildConfig {
    public static final boolean GA_ENABLED = true;
}
