/*
 * Subclass of TidyConfigurationImpl with a private constructor. getInstance_ makes a fresh object
 * holding the given context on every call, so callers never share one instance.
 */
package com.dradatix.tidy.util;

import android.content.Context;

/**
 * The bean for TidyConfigurationImpl, one per getInstance_ call.
 */
public final class TidyConfigurationImpl_
    extends TidyConfigurationImpl
{

    private Context context_;

    private TidyConfigurationImpl_(Context context) {
        context_ = context;
    }

    public static TidyConfigurationImpl_ getInstance_(Context context) {
        return new TidyConfigurationImpl_(context);
    }
}
