/*
 * Bridge object that a WebView page calls. Each getter and action forwards straight to the
 * PaymentInterface given at construction. paymentJSON parses the page's order JSON with Gson and
 * starts a payment. It then replies by running window._tidyCallback in the page with the page's
 * callbackId, passing either an Error or an object holding the nonce. Replies are posted to the
 * WebView so that loadUrl runs on the view's thread.
 */
package com.dradatix.aston.client.jsinterface;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PaymentJavascriptInterface extends BasePaymentJavascriptInterface {
    private Gson mGson;
    private PaymentInterface mPaymentInterface;
    private final WebView mWebView;

    /**
     * A null paymentInterface is rejected at once, since every bridge method dereferences it.
     */
    public PaymentJavascriptInterface(PaymentInterface paymentInterface, WebView webView) {
        if (paymentInterface == null) {
            throw new NullPointerException("paymentInterface cannot be null");
        }
        this.mPaymentInterface = paymentInterface;
        this.mWebView = webView;
        this.mGson = new GsonBuilder().create();
    }

    @Override
    @JavascriptInterface
    public String getFirstName() {
        return this.mPaymentInterface.getFirstName();
    }

    @Override
    @JavascriptInterface
    public String getLastName() {
        return this.mPaymentInterface.getLastName();
    }

    @Override
    @JavascriptInterface
    public String getEmail() {
        return this.mPaymentInterface.getEmail();
    }

    @Override
    @JavascriptInterface
    public String getPhone() {
        return this.mPaymentInterface.getPhone();
    }

    @Override
    @JavascriptInterface
    public void complete() {
        this.mPaymentInterface.complete();
    }

    @Override
    @JavascriptInterface
    public String getOS() {
        return this.mPaymentInterface.getOS();
    }

    @Override
    @JavascriptInterface
    public void close() {
        this.mPaymentInterface.close();
    }

    @Override
    @JavascriptInterface
    public void paymentJSON(String orderJSON, final String callbackId) {
        // Gson maps JSON field names onto Order's public fields; fields missing from the JSON stay
        // null, or 0 for an item's quantity.
        Order order = this.mGson.fromJson(orderJSON, Order.class);
        this.mPaymentInterface.payment(order, new PaymentInterface.Callback() {
            @Override
            public void onSuccess(String token) {
                // The token is JSON-encoded, so a token abc gives {"nonce": "abc"} and a null
                // token gives {"nonce": null}.
                execCallback(callbackId, "{\"nonce\": " + mGson.toJson(token) + "}");
            }

            @Override
            public void onFail(Exception e) {
                execErrorCallback(callbackId, e);
            }
        });
    }

    protected void execErrorCallback(String callbackId, Exception error) {
        // The message is written as an escaped JSON string literal so it cannot break out of the script
        String js = "javascript:window._tidyCallback(" + mGson.toJson(callbackId) + ", new Error(" + mGson.toJson(error.getMessage()) + "), null);";
        execJavascript(js);
    }

    protected void execCallback(String callbackId, String value) {
        // value goes in as raw script, so callers must pass already-encoded JSON; only callbackId
        // is quoted here.
        String js = "javascript:window._tidyCallback(" + mGson.toJson(callbackId) + ", null, " + value + ");";
        execJavascript(js);
    }

    protected void execJavascript(final String javascript) {
        // Bridge methods are called off the UI thread, so the script run is queued on the
        // WebView's own thread.
        this.mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(javascript);
            }
        });
    }
}
