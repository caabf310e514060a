/*
 * Adds the user agent, the app key, the session key and the session id as headers to each outgoing
 * RestTemplate request. Its three injected dependencies are filled in the constructor through the
 * activity component of the given context, so intercept relies on that injection having run.
 */
package com.dradatix.tidy.rest;

import android.content.Context;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.ioc.ActivityComponentProvider;

import org.androidannotations.annotations.EBean;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Adds the same four headers as TidyRetrofitInterceptor to every RestTemplate request. The context
 * must implement ActivityComponentProvider.
 */
@EBean
public class TidyRestInterceptor implements ClientHttpRequestInterceptor {
    /**
     * The header names the server expects.
     */
    private static final String HEADER_TIDY_APP_KEY = "Tidy-App-Key";
    private static final String HEADER_TIDY_AUTH_KEY = "Tidy-Auth-Key";
    private static final String HEADER_TIDY_SESSION_ID = "Tidy-Session-ID";
    private static final String HEADER_USER_AGENT = "User-Agent";

    /**
     * These are filled only by the constructor's injection call.
     */
    @Inject Preferences mPreferences;
    @Inject TidyConfiguration mConfiguration;
    @Inject UserAgentProvider mUserAgentProvider;

    /**
     * A context that is not an ActivityComponentProvider makes the cast throw ClassCastException.
     */
    public TidyRestInterceptor(Context context) {
        ((ActivityComponentProvider) context).getActivityComponent().inject(this);
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        HttpHeaders headers = request.getHeaders();
        // set replaces any value already present, so these four headers always carry the current
        // values.
        headers.set(HEADER_USER_AGENT, mUserAgentProvider.provideUserAgent());
        headers.set(HEADER_TIDY_APP_KEY, mConfiguration.getTidyAppKey());
        // The session key and session id are read on each request, so a new login applies at once.
        headers.set(HEADER_TIDY_AUTH_KEY, mPreferences.getSessionKey());
        headers.set(HEADER_TIDY_SESSION_ID, mPreferences.getSessionId());
        // Passes control on to the rest of the chain and returns its response unchanged.
        return execution.execute(request, body);
    }
}
