/*
 * Hosts a SupportFragment under a title, taking an optional subject and title from the launching
 * intent. The start overloads fill missing values with null. onCreate falls back to "Support" when
 * no title came, and passes the subject, possibly null, to the fragment.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class SupportActivity extends TidyFragmentActivity {

    private static final String DEFAULT_TITLE = "Support";
    private static final String EXTRA_TITLE = "SupportFragment.TITLE";
    private static final String EXTRA_SUBJECT = "SupportFragment.SUBJECT";

    /**
     * An intent with no extras; launching with it gives the "Support" title and a null subject.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SupportActivity.class);
    }

    public static void start(Context context) {
        start(context, null, null);
    }

    public static void start(Context context, String subject) {
        start(context, subject, null);
    }

    public static void start(Context context, String subject, String title) {
        Intent intent = getIntent(context);
        // putExtra stores null values too. getStringExtra then returns null, which onCreate treats
        // as absent.
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String subject = intent.getStringExtra(EXTRA_SUBJECT);
        String title = intent.getStringExtra(EXTRA_TITLE);

        // A null title becomes "Support"; an empty string is kept as it is.
        if (title == null) {
            title = DEFAULT_TITLE;
        }

        setTitleText(title);
        setNavigationMode(NavigationMode.BACK);

        loadFragment(SupportFragment.create(subject, null), false);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }
}
