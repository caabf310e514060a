package com.dradatix.tidy.domain;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;

/**
 * The application context and preferences, shared for the life of the application.
 */
public class GlobalContext {
    private final Context mContext;
    private final Preferences mPreferences;

    public GlobalContext(Context context, Preferences preferences) {
        mContext = context;
        mPreferences = preferences;
    }

    public Context getContext() {
        return mContext;
    }

    public Preferences getPreferences() {
        return mPreferences;
    }
}
