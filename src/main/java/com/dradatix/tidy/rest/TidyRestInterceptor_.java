package com.dradatix.tidy.rest;

import android.content.Context;

/**
 * Bean factory for TidyRestInterceptor. Each call builds a new instance on the given context, so
 * an activity context reaches the injection.
 */
public final class TidyRestInterceptor_
    extends TidyRestInterceptor
{

    private TidyRestInterceptor_(Context context) {
        super(context);
    }

    public static TidyRestInterceptor_ getInstance_(Context context) {
        return new TidyRestInterceptor_(context);
    }
}
