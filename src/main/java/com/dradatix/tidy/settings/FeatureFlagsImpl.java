/*
 * Answers feature questions from boolean resources, reading them on every call so the values
 * follow the context's resource configuration. Facebook and email sign-in are always on.
 */
package com.dradatix.tidy.settings;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.FeatureFlags;

public class FeatureFlagsImpl implements FeatureFlags {

    private Context mContext;

    public FeatureFlagsImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isAstonIntegrated() {
        return mContext.getResources().getBoolean(R.bool.astonclub_integrated);
    }

    @Override
    public boolean hasAstonPayButton() {
        // Tied to the integration flag, so the pay button is reported exactly when the integration
        // resource is true.
        return isAstonIntegrated();
    }

    @Override
    public boolean hasAstonAuthentication() {
        return mContext.getResources().getBoolean(R.bool.astonclub_login);
    }

    @Override
    public boolean isRequireLimit() {
        return mContext.getResources().getBoolean(R.bool.astonclub_limitrequired);
    }

    @Override
    public boolean hasFacebookAuthentication() {
        return true;
    }

    @Override
    public boolean hasEmailAuthentication() {
        return true;
    }
}
