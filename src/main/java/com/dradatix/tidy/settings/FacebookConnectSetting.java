/*
 * A toggleable setting that mirrors, and changes, whether the user has Facebook connected through
 * the injected UserConnectServiceProvider. The constructor casts its context to
 * ActivityComponentProvider, so the context must implement it. Injection must fill mProvider
 * before isEnabled or toggleSetting is used.
 */
package com.dradatix.tidy.settings;

import android.content.Context;

import com.facebook.AccessToken;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import javax.inject.Inject;

public class FacebookConnectSetting extends Setting {

    @Inject
    UserConnectServiceProvider mProvider;

    public FacebookConnectSetting(Context context) {
        ((ActivityComponentProvider) context).getActivityComponent().inject(this);
    }

    @Override
    public boolean isEnabled() {
        return mProvider.isFacebookConnected();
    }

    @Override
    public void toggleSetting(TidyActivity activity, final SettingsToggleListener listener) {

        // Reports the provider's result back to the optional listener; on failure it passes the
        // exception message, which may be null.
        AsyncCallback callback = new AsyncCallback() {
            public void onSuccess() {
                if (listener != null)
                    listener.onToggleFinished();
            }

            public void onFail(Exception e) {
                if (listener != null)
                    listener.onToggleFailed(e.getMessage());
            }
        };

        if (mProvider.isFacebookConnected()) {
            mProvider.removeLoginService(ExternalService.FACEBOOK, callback);
            // The SDK token is cleared right away, without waiting for the removal callback.
            AccessToken.setCurrentAccessToken(null);
        } else {
            mProvider.addFacebookService(callback);
        }

    }
}
