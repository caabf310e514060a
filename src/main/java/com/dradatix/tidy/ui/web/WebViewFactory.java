package com.dradatix.tidy.ui.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prepares a WebView whose page script can call into a Java object.
 */
public class WebViewFactory {

    /**
     * Enables JavaScript and DOM storage and exposes jsInterface to the page under interfaceName.
     * A non-null webViewClient replaces the view's client.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static WebView createJavascriptInterfaceView(WebView webView, WebViewClient webViewClient, Object jsInterface, String interfaceName) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        webView.addJavascriptInterface(jsInterface, interfaceName);
        return webView;
    }
}
