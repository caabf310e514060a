/*
 * Shows a payment page in a WebView and bridges it to the app through a JavaScript interface
 * registered as _tidyInterface. createWebView shows the loading overlay, fetches the current
 * user's details into fields, and only then loads the URL. The inner interface class hands those
 * fields to the page when asked. doPayment runs a payment mutation with the default card id and
 * the order, then reports the nonce or the error through the page's callback. complete() reveals a
 * Done button added by onAddWebView, and tapping it closes the activity.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dradatix.aston.client.jsinterface.AstonClubPaymentInterface;
import com.dradatix.aston.client.jsinterface.Order;
import com.dradatix.aston.client.jsinterface.PaymentInterface;
import com.dradatix.aston.client.jsinterface.PaymentJavascriptInterface;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.PreOrderPaymentMutation;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.ui.web.WebViewFactory;
import com.dradatix.tidy.util.Graphics;

public class PaymentWebViewActivity extends WebViewActivity implements View.OnClickListener,
        AstonClubPaymentInterface.PaymentListener {

    private static final String TAG = PaymentWebViewActivity.class.getName();
    Preferences mPreferences;
    TidyApiClient mApiClient;
    private Button mButton;
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mPhone;

    /**
     * The payment URL travels as the intent's data URI, not as an extra.
     */
    public static Intent create(Context context, String url) {
        Intent intent = new Intent(context, PaymentWebViewActivity.class);
        intent.setData(Uri.parse(url));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mApiClient and mPreferences, which createWebView's user query and doPayment both
        // use.
        getActivityComponent().inject(this);

        setNavigationMode(NavigationMode.CLOSE);
    }

    @Override
    protected WebView createWebView(Uri uri) {
        String url = uri.toString();

        WebView webView = new WebView(this);

        // The overlay stays up until the page reports 100% progress, or until the user query
        // fails.
        showLoadingOverlay();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress == 100) {
                    hideLoadingOverlay();
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        PaymentInterface paymentInterface = new TidyAstonClubPaymentInterface();
        PaymentJavascriptInterface paymentJavascriptInterface
                = new PaymentJavascriptInterface(paymentInterface, webView);

        // The URL is loaded into the returned jsWebView, while the method returns webView itself.
        WebView jsWebView = WebViewFactory.createJavascriptInterfaceView(webView, null, paymentJavascriptInterface, "_tidyInterface");

        // The page is loaded only once the user's details are known to the JS interface
        mApiClient.executeQuery(UserQueryResponse.createUserInfoQuery(), UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse userQueryResponse) {
                // The JS interface getters read these fields; until this callback runs they are
                // null.
                mFirstName = userQueryResponse.me.firstName;
                mLastName = userQueryResponse.me.lastName;
                mEmail = userQueryResponse.me.emailAddress;
                mPhone = userQueryResponse.me.phoneNumber;

                loadUrl(jsWebView, url);
            }

            @Override
            public void onFail(Exception e) {
                // On failure the URL is never loaded; the overlay goes and the error is shown.
                Log.d(TAG, "onFail: " + e.getMessage());
                hideLoadingOverlay();
                showToast(e.getMessage());
            }
        });

        return webView;
    }

    @Override
    protected void onAddWebView(FrameLayout frame) {
        super.onAddWebView(frame);
        mButton = new ThemeButton(this);
        mButton.setText(R.string.btn_done);

        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        // 10 dp is converted to pixels for the screen density and used as the margin on all four
        // sides.
        int padding = (int) Graphics.getDpAsPx(10, getResources());
        layoutParams.setMargins(padding, padding, padding, padding);

        mButton.setLayoutParams(layoutParams);
        // Hidden until the page calls complete().
        mButton.setVisibility(View.GONE);
        mButton.setOnClickListener(this);

        frame.addView(mButton);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void doPayment(Order order, PaymentInterface.Callback callback) {
        // The card is the default card id from preferences, and the order is sent as its
        // toString() form.
        mApiClient.executeQuery(PreOrderPaymentMutation.createDoPaymentMutation(mPreferences.getDefaultCardId(), order.toString()), PreOrderPaymentMutation.class, new AsyncResultCallback<PreOrderPaymentMutation>() {
            @Override
            public void onSuccess(PreOrderPaymentMutation preOrderPaymentMutation) {
                // A response that carries an error counts as a failure even though the request
                // itself succeeded. The error's message becomes the exception text.
                if (preOrderPaymentMutation.authorizePaymentV2.error != null) {
                    callback.onFail(new Exception(preOrderPaymentMutation.authorizePaymentV2.error.message));
                    return;
                }

                callback.onSuccess(preOrderPaymentMutation.authorizePaymentV2.nonce);
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(e);
            }
        });
    }

    private class TidyAstonClubPaymentInterface extends AstonClubPaymentInterface {
        /**
         * Log tag for the page-facing methods; inside this class it hides the outer TAG.
         */
        private final String TAG = TidyAstonClubPaymentInterface.class.getSimpleName();

        TidyAstonClubPaymentInterface() {
            // Passes the enclosing activity, which implements
            // AstonClubPaymentInterface.PaymentListener, to the superclass.
            super(PaymentWebViewActivity.this);
        }

        /**
         * Like the other getters, returns null if the page asks before the user query has
         * succeeded.
         */
        @Override
        public String getFirstName() {
            Log.d(TAG, "getFirstName " + mFirstName);

            return mFirstName;
        }

        @Override
        public String getLastName() {
            Log.d(TAG, "getLastName " + mLastName);

            return mLastName;
        }

        @Override
        public String getEmail() {
            Log.d(TAG, "getEmail " + mEmail);

            return mEmail;
        }

        @Override
        public String getPhone() {
            Log.d(TAG, "getPhone "+mPhone);

            return mPhone;
        }

        @Override
        public String getOS() {
            return "android";
        }

        @Override
        public void payment(Order order, PaymentInterface.Callback callback) {
            super.payment(order, callback);
        }

        @Override
        public void complete() {
            Log.d(TAG, "complete");
            // Methods called from page JavaScript run off the UI thread, and views may only be
            // changed on it, so the change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mButton.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void close() {
            // Lets the page close the activity directly, without the Done button.
            finish();
        }
    }
}
