/*
 * Opens a URL in the inherited web view, with three request headers attached: an app key, plus the
 * session key and session id read from the injected preferences when loadUrl runs.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Web view that opens its page with the user's Tidy session, whatever the host.
 */
public class AuthenticatedWebViewActivity extends WebViewActivity {
    @Inject Preferences mPreferences;

    /**
     * The URL travels as the Intent data. Uri.parse does not check it, so a malformed string is
     * only found out when it is loaded.
     */
    public static Intent create(Context context, String url) {
        Intent intent = new Intent(context, AuthenticatedWebViewActivity.class);
        intent.setData(Uri.parse(url));
        return intent;
    }

    @Override
    protected void loadUrl(WebView webView, String url) {
        // The headers are read fresh on each load, so a session change in preferences is seen on
        // the next loadUrl call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Tidy-App-Key", "YOUR_APP_KEY");
        hashMap.put("Tidy-Auth-Key", mPreferences.getSessionKey());
        hashMap.put("Tidy-Session-ID", mPreferences.getSessionId());
        webView.loadUrl(url, hashMap);
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }
}
