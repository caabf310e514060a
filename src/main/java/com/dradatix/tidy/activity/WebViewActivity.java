/*
 * Displays the URL carried as the launching intent's data. On the first onStart the activity
 * builds a WebView for that URL. Image links ending in .jpg or .png are wrapped in an HTML page.
 * Links ending in .pdf are handed to another app through ACTION_VIEW, and this screen closes.
 * Other links load with JavaScript on, behind a loading overlay that is hidden at full progress.
 * HTTPS links to the configured API host also get session headers from mPreferences. Back steps
 * through the web history before leaving the screen.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.HashMap;

public class WebViewActivity extends TidyActivity {
    /**
     * Makes onStart build the web view once per instance, not again each time the screen returns
     * to the foreground.
     */
    private boolean mIsWebViewLoaded;
    private WebView mWebView;

    /**
     * The URL travels as the intent's data, which loadWebViewFromIntent reads back.
     */
    public static Intent create(Context context, String linkUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(Uri.parse(linkUrl));
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages visited inside the view before closing the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.CLOSE);
        // A blank title so the toolbar shows no page name.
        setTitleText(" ");
    }

    @Override
    protected NavigationMode getInitialNavigationMode() {
        return  NavigationMode.CLOSE;
    }

    @Override
    protected boolean hasLoadingOverlay() {
        return true;
    }

    protected WebView createWebView(Uri data) {

        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this view instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        final String url = data.toString();

        // Images are embedded in an HTML page, PDFs go to an external viewer, anything else is loaded directly
        if (url.endsWith(".jpg") || url.endsWith(".png")) {
            // Matching is case sensitive and looks at the end of the raw string, so "photo.JPG",
            // or a ".png" link followed by a query, falls through to the last branch. The URL is
            // HTML-escaped before it goes into the src attribute.
            String html = "<html><body ><img id=\"resizeImage\" src=\"" + TextUtils.htmlEncode(url) + "\" width=\"100%\" alt=\"\" align=\"middle\" /></body></html>";
            // No loading overlay is shown for this branch.
            webView.loadData(html, "text/html; charset=UTF-8", null);

        } else if (url.endsWith(".pdf")) {
            // The new WebView is replaced by createPdfView's result, which is null in this class,
            // so loadWebViewFromIntent finishes the activity.
            webView = createPdfView(data);
        } else  {
            // The overlay is shown before loading and is hidden only when onProgressChanged
            // reports 100.
            showLoadingOverlay();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        hideLoadingOverlay();
                    }
                }
            });
            loadUrl(webView, url);
        }
        return webView;
    }

    protected void loadUrl(WebView webView, String url) {
        // Requests to the app's own API carry the session headers
        if (isApiUrl(url)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Tidy-App-Key", "YOUR_APP_KEY");
            hashMap.put("Tidy-Auth-Key", mPreferences.getSessionKey());
            hashMap.put("Tidy-Session-ID", mPreferences.getSessionId());
            webView.loadUrl(url, hashMap);
        } else {
            webView.loadUrl(url);
        }
    }

    private static boolean isApiUrl(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && System.getProperty("tidy.web.host", "api.tidy.example").equalsIgnoreCase(uri.getHost());
    }

    protected WebView createPdfView(Uri data) {
        // Lets another app handle the PDF, since this activity shows nothing itself.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, data);
        startActivity(browserIntent);
        return null; // no screen to be shown
    }

    protected void loadWebViewFromIntent() {
        final Intent intent = getIntent();
        final Uri data = intent.getData();
        // Without data there is nothing to show, so the screen closes at once.
        if (data == null) {
            finish();
            return;
        }
        FrameLayout frame = (FrameLayout) findViewById(R.id.fragment_container);
        mWebView = createWebView(data);
        if (mWebView == null) {
            //finish Activity when required
            finish();
        } else {
            frame.addView(mWebView);
            // Runs only after the view is in the frame.
            onAddWebView(frame);
        }
    }

    protected void onAddWebView(FrameLayout frame) {
        // hook for subclasses to adjust the frame after the web view is added
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set after loading, so a later onStart, such as after returning from another
        // app, keeps the current page. It is also set when the activity is finishing.
        if (!mIsWebViewLoaded) {
            loadWebViewFromIntent();
            mIsWebViewLoaded = true;
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.fragment_container, the frame that the web view is added
        // to.
        return R.layout.activity_toolbar_fragment;
    }
}
