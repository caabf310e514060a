/*
 * Static helpers that build the preferences wrapper and the REST client for the modules, each call
 * making a new object.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.rest.TidyRestClient_;
import com.dradatix.tidy.util.PreferencesImpl;
import com.dradatix.tidy.util.TidyPreferences_;

/**
 * Builds the AndroidAnnotations-generated services for the modules.
 */
public class AndroidAnnotationsServiceProvider {

    public static Preferences getTidyPreferences(Context context) {
        // Wraps TidyPreferences_ in PreferencesImpl so callers see only the Preferences interface.
        return new PreferencesImpl(new TidyPreferences_(context));
    }

    public static TidyRestClient_ createTidyRestClient(TidyActivity context) {
        // Takes a TidyActivity rather than a plain Context, so this client can be built only where
        // such an activity is at hand.
        return new TidyRestClient_(context);
    }
}
