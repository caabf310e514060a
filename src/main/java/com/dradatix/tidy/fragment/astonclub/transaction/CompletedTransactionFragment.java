/*
 * Shows the closing screen after a transaction: it thanks the user by first name, shows the points
 * earned, and offers a rating bar, a comments button and a done button. newInstance stores the
 * name and points in the fragment arguments, and afterCreateView reads them back into the texts.
 * Clicks and rating changes go to the presenter, which calls onComplete to finish the activity.
 */
package com.dradatix.tidy.fragment.astonclub.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedView;
import com.dradatix.tidy.ui.text.ThemeB2Text;
import com.dradatix.tidy.ui.text.ThemeSecondaryH1Text;

public class CompletedTransactionFragment extends MvpFragment<AstonCompletedPresenter, AstonCompletedView>
        implements View.OnClickListener, RatingBar.OnRatingBarChangeListener, AstonCompletedView {
    public static final String EXTRA_EARNED_POINTS = "EARNED_POINTS";
    public static final String EXTRA_USER_FIRST_NAME = "EXTRA_USER_FIRST_NAME";
    private ThemeB2Text mCommentsButton;
    private Button mDoneButton;
    private RatingBar mRatingBar;

    /**
     * The points and name travel in the arguments Bundle, so they are restored if the system
     * recreates the fragment.
     */
    public static CompletedTransactionFragment newInstance(int earnedPoints, String userFirstName) {
        CompletedTransactionFragment fragment = new CompletedTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_EARNED_POINTS, earnedPoints);
        bundle.putString(EXTRA_USER_FIRST_NAME, userFirstName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void afterCreateView(View view) {
        super.afterCreateView(view);
        // Without arguments, the screen shows "Thanks !" and "+0". With them, 25 points show as
        // "+25", and -3 would show as "+-3" because the plus sign is always prepended.
        String userFirstName = "";
        String earnedPoints = "+0";
        Bundle bundle = getArguments();
        if (bundle != null) {
            userFirstName = bundle.getString(EXTRA_USER_FIRST_NAME, "");
            earnedPoints = "+" + bundle.getInt(EXTRA_EARNED_POINTS, 0);
        }

        TextView textThanks = (TextView) view.findViewById(R.id.text_thanks);
        mDoneButton = (Button) view.findViewById(R.id.btn_done);
        mCommentsButton = (ThemeB2Text) view.findViewById(R.id.btn_comments);
        mRatingBar = (RatingBar) view.findViewById(R.id.rating);
        ThemeSecondaryH1Text earnedPointsText = (ThemeSecondaryH1Text) view.findViewById(R.id.earned_points);

        mCommentsButton.setOnClickListener(this);
        mDoneButton.setOnClickListener(this);
        mRatingBar.setOnRatingBarChangeListener(this);

        textThanks.setText("Thanks " + userFirstName + "!");
        earnedPointsText.setText(earnedPoints);
    }

    public String getScreenName(){
        return null;
    }
    public boolean trackScreen(){
        return false;
    }
    @Override public void onComplete() {
        getActivity().finish();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_astonclub_transactioncomplete;
    }

    @Override protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override protected AstonCompletedView getAsView(View view) {
        return this;
    }

    @Override public void onClick(View v) {
        if (v == mDoneButton) {
            getPresenter().done();
        } else if (v == mCommentsButton) {
            getPresenter().addComments();
        }
    }

    /**
     * The presenter is told first, then the bar is set to the whole-number value.
     */
    private void setRating(int rating) {
        getPresenter().setRating(rating);
        mRatingBar.setRating(rating);
    }

    /**
     * Forwards the location id to the presenter, so it needs the presenter to be set up before it
     * is called.
     */
    public void setLocation(String locationId){
        getPresenter().setLocation(locationId);
    }

    @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast drops any fraction, so 3.5 stars becomes 3, and the bar is set back to 3.
        setRating((int) rating);
    }
}
