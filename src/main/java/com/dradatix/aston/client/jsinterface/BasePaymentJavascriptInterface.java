/*
 * Declares the calls a WebView page may make through the bridge, each marked @JavascriptInterface
 * so script can reach it. Only getOS has a body here, returning the fixed string Android.
 */
package com.dradatix.aston.client.jsinterface;

import android.webkit.JavascriptInterface;

abstract class BasePaymentJavascriptInterface {

    @JavascriptInterface
    public abstract String getFirstName();

    @JavascriptInterface
    public abstract String getLastName();

    @JavascriptInterface
    public abstract String getEmail();

    @JavascriptInterface
    public abstract String getPhone();

    @JavascriptInterface
    public abstract void paymentJSON(String orderJSON, String callbackId);

    @JavascriptInterface
    public abstract void complete();

    @JavascriptInterface
    public String getOS() {
        return "Android";
    }

    @JavascriptInterface
    public abstract void close();
}
