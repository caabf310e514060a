/*
 * Adds four headers to every request made through the RestAdapter it is attached to: the user
 * agent, the app key from configuration, and the session key and session ID from preferences.
 */
package com.dradatix.tidy.infrastructure.rest;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;

import retrofit.RequestInterceptor;

public class TidyRetrofitInterceptor implements RequestInterceptor {
    private final TidyConfiguration mConfiguration;
    private final Preferences mPreferences;
    private final UserAgentProvider mUserAgentProvider;
    private static final String HEADER_TIDY_APP_KEY = "Tidy-App-Key";
    private static final String HEADER_TIDY_AUTH_KEY = "Tidy-Auth-Key";
    private static final String HEADER_TIDY_SESSION_ID = "Tidy-Session-ID";
    private static final String HEADER_USER_AGENT = "User-Agent";

    public TidyRetrofitInterceptor(TidyConfiguration tidyConfiguration, Preferences preferences, UserAgentProvider userAgentProvider) {
        mPreferences = preferences;
        mConfiguration = tidyConfiguration;
        mUserAgentProvider = userAgentProvider;
    }

    /**
     * Runs once per request and reads each value fresh. After Preferences store a new session key
     * and ID, the next call sends them without rebuilding the adapter. Before login the getters
     * are called all the same, and whatever they return is sent.
     */
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader(HEADER_USER_AGENT, mUserAgentProvider.provideUserAgent());

        request.addHeader(HEADER_TIDY_APP_KEY, mConfiguration.getTidyAppKey());

        request.addHeader(HEADER_TIDY_AUTH_KEY, mPreferences.getSessionKey());
        request.addHeader(HEADER_TIDY_SESSION_ID, mPreferences.getSessionId());
    }
}
