/*
 * Hosts two toggle tabs, About and Saved Offers, which swap the shown fragment and the title so
 * that one tab is selected at a time. The starting tab comes from the INITIAL_FRAGMENT extra that
 * getIntent and start write, and init applies it by checking that toggle and calling
 * onCheckedChanged directly. mToggleLast remembers the selected toggle. Choosing the other toggle
 * unchecks the old one and loads the matching fragment, while choosing the selected one loads
 * nothing.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.dradatix.llib.ui.LokeToggleButton;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.fragment.profile.ContactFragment;
import com.dradatix.tidy.fragment.profile.SavedOffersFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

public class InfoActivity extends TidyFragmentActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = InfoActivity.class.getName();

    private static final String EXTRA_INITIAL = "INITIAL_FRAGMENT";

    @Inject
    Navigator mNavigator;

    private LokeToggleButton mToggleAbout;
    private LokeToggleButton mToggleOffers;

    /**
     * The toggle selected last; it is null until the first selection, which decides the flag
     * passed to loadFragment.
     */
    private LokeToggleButton mToggleLast;

    /**
     * The string value of a section is what travels in the intent extra and what init compares
     * against.
     */
    public enum Section {
        ABOUT("ABOUT"),
        OFFERS("OFFERS");

        private String val;

        Section(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }


    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToggleAbout = (LokeToggleButton) findViewById(R.id.toggleAbout);
        mToggleOffers = (LokeToggleButton) findViewById(R.id.toggleOffers);

        setNavigationMode(NavigationMode.BACK);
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

    public void init() {
        mToggleAbout.setOnCheckListener(this);
        mToggleOffers.setOnCheckListener(this);

        String initialVal = getIntent().getStringExtra(EXTRA_INITIAL);
        LokeToggleButton initial = null;

        // An extra that matches neither value leaves initial null, so no tab is selected and no
        // fragment is loaded.
        if (initialVal.equals(Section.ABOUT.getVal())) {
            initial = mToggleAbout;
        } else if (initialVal.equals(Section.OFFERS.getVal())) {
            initial = mToggleOffers;
        }

        if (initial != null) {
            initial.setChecked(true);
            // Called directly after setChecked so the initial title and fragment are loaded here.
            onCheckedChanged(initial, true);
        }
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {

            // False only on the very first selection, so the first fragment goes to loadFragment
            // with false and every later one with true.
            boolean allowed = (mToggleLast != null);

            if (mToggleLast == compoundButton) {
                // The already selected toggle stays checked and its fragment is not reloaded.
                compoundButton.setChecked(true);
            } else {
                if (mToggleLast != null) {
                    mToggleLast.setChecked(false);
                }

                mToggleLast = (LokeToggleButton) compoundButton;

                if (compoundButton == mToggleAbout) {
                    setTitleText("About");
                    loadFragment(new ContactFragment(), allowed);
                } else {
                    setTitleText("Saved Offers");
                    loadFragment(new SavedOffersFragment(), allowed);
                }
            }
        }
    }

    /**
     * Builds the launch intent carrying the section's value for init to read.
     */
    public static Intent getIntent(Context context, Section section) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(EXTRA_INITIAL, section.getVal());
        return intent;
    }

    public static void start(Context context, Section section) {
        context.startActivity(getIntent(context, section));
    }

}
