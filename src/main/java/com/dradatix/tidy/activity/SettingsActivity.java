/*
 * Settings screen that lists entries from SettingsProvider and shows a login/logout button and a
 * terms-and-conditions link. init runs on every resume, so the button's text, background and
 * colour follow the current login state each time the screen returns. The terms link starts hidden
 * and appears only after a merchant query returns a non-empty URL; tapping it opens that URL in a
 * browser. The button calls logOut whatever its label.
 */
package com.dradatix.tidy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

public class SettingsActivity extends TidyAAActivity implements View.OnClickListener {

    private static final String TAG = SettingsActivity.class.getName();
    UserConnectServiceProvider mConnectProvider;
    SettingsProvider mSettingsProvider;
    Preferences mPreferences;
    TidyApiClient mTidyApiClient;
    private String mTermsAndConditionURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume calls init, and init needs the injected fields, so they must be set by then.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume rather than once in onCreate, so coming back after a login or
        // logout refreshes the button.
        init();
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
        return false;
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
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    public void init() {
        final ListView settingsListView = (ListView) findViewById(R.id.list_view_settings);
        // The adapter is replaced on every resume with whatever the provider returns.
        settingsListView.setAdapter(mSettingsProvider.getSettingsAdapter());

        final Button button = (Button) findViewById(R.id.settings_button);
        final View termsAndConditionView = findViewById(R.id.terms_and_conditions_view);
        // One login check drives the text, background and text colour. Logged in gives logout text
        // on bg_rounded_lgrey with neutral text; logged out gives login text on bg_button_primary
        // with primary text.
        final boolean hasLoggedIn = mPreferences.isLogged();

        final int buttonTextRes = hasLoggedIn ?
                R.string.button_logout_text : R.string.button_login_text;

        Drawable drawable;
        if (hasLoggedIn) {
            drawable = getResources().getDrawable(R.drawable.bg_rounded_lgrey);
        } else {
            drawable = getResources().getDrawable(R.drawable.bg_button_primary);
        }

        final int textColorRes = hasLoggedIn ?
                R.color.neutral_button_text : R.color.primary_text_color;

        button.setText(buttonTextRes);
        button.setBackground(drawable);
        button.setTextColor(getResources().getColor(textColorRes));

        button.setOnClickListener(this);
        termsAndConditionView.setOnClickListener(this);
        // Reset to hidden on each init, so an old link does not show while the query runs.
        termsAndConditionView.setVisibility(View.GONE);

        mTidyApiClient.executeQuery(MerchantQueryResponse.createTermsAndConditionsURLQuery(), MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
            @Override
            public void onSuccess(MerchantQueryResponse merchantQueryResponse) {
                // With no merchant or no settings, the view keeps the GONE set above and the
                // stored URL keeps its earlier value.
                if (merchantQueryResponse.merchant == null || merchantQueryResponse.merchant.settings == null) {
                    return;
                }

                mTermsAndConditionURL = merchantQueryResponse.merchant.settings.termsAndConditionsURL;
                // Shown only for a URL that is non-null and non-empty; for example, "" gives GONE.
                termsAndConditionView.setVisibility(mTermsAndConditionURL != null && !mTermsAndConditionURL.equals("")
                        ? View.VISIBLE
                        : View.GONE);
            }

            @Override
            public void onFail(Exception e) {
                termsAndConditionView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_button: {
                // Runs logOut whichever label the button shows, the login label included.
                mConnectProvider.logOut();
            }
            break;
            case R.id.terms_and_conditions_view: {
                // The view is GONE, and so cannot be clicked, unless the query stored a non-empty
                // URL, so the URL is set whenever this runs.
                final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTermsAndConditionURL));
                startActivity(browserIntent);
            }

            break;
        }
    }
}
