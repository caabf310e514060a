/*
 * Shows form errors as a coloured banner of text rows placed in an activity's root layout, sliding
 * it down on show and up again after a delay. setError and setErrors replace the banner's rows.
 * show then attaches the banner, starts the slide-in, disables the submit button and schedules the
 * hide. One Handler holds the pending hide steps, so each show cancels those of the one before.
 */
package com.dradatix.tidy.ui.component.form.Error;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.text.ThemeB3Text;
import com.dradatix.tidy.util.Graphics;

import java.util.ArrayList;

public class PopDownErrorView extends BaseErrorView implements ErrorView {
    private Context mContext;
    /**
     * Assigned inside createView while the super constructor runs; it holds the same LinearLayout
     * the base class stores.
     */
    private View mErrorView;
    private int mRootLayoutId;
    private ViewGroup mParent;
    private Button mSubmitButton;
    // Bound to the constructing thread's Looper, normally the main thread.
    private final Handler mHandler = new Handler();

    /**
     * The context must be an Activity, because the parent is looked up with findViewById on it;
     * rootLayout is the id of that parent.
     */
    public PopDownErrorView(final Context context, Button submitButton, int rootLayout) {
        super(context);
        this.mContext = context;
        this.mRootLayoutId = rootLayout;
        this.mParent = (ViewGroup) ((Activity) mContext).findViewById(mRootLayoutId);
        mSubmitButton = submitButton;
        //If parent is relative layout,display as top fixed viewgroup
        if (mParent instanceof RelativeLayout) {
            ((RelativeLayout.LayoutParams) mErrorView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    @Override
    public void setError(String error) {
        // Rows are replaced, not appended, so the banner shows only the latest message.
        if (this.mErrorView != null && mErrorView instanceof ViewGroup) {
            ((ViewGroup) this.mErrorView).removeAllViews();
            ((ViewGroup) this.mErrorView).addView(addErrorView(error));
        }
    }

    @Override
    public void show() {
        //Remove errors if existing
        removeErrorsIfExistent();
        // Re-adding works only because the banner was detached just before; addView throws for a
        // view that still has a parent.
        this.mParent.addView(mErrorView);
        this.mErrorView.bringToFront();
        // Needed because an earlier hide leaves the banner GONE.
        this.mErrorView.setVisibility(View.VISIBLE);

        Animation popDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down_in);
        this.mErrorView.startAnimation(popDown);
        // Stays disabled until the delayed hide re-enables it, blocking resubmission while the
        // banner is up.
        if (mSubmitButton != null) {
            mSubmitButton.setEnabled(false);
        }
        hideErrors();
    }

    private void removeErrorsIfExistent() {
        // Scans the parent's children for the banner; a view can sit in one parent only once, so
        // at most one removal happens.
        for (int i = 0; i < mParent.getChildCount(); i++) {
            // Removing the banner also restarts the hide cycle.
            if (mParent.getChildAt(i) == mErrorView) {
                hideErrors();
                mParent.removeView(mParent.getChildAt(i));
            }
        }
    }


    @Override
    public void setErrors(ArrayList<String> errors) {
        if (this.mErrorView != null && this.mErrorView instanceof ViewGroup) {
            ((ViewGroup) this.mErrorView).removeAllViews();
            for (String error : errors) {
                ((ViewGroup) this.mErrorView).addView(addErrorView(error));
            }
        }
    }

    @Override
    protected View createView(Context context) {
        // Assigns the subclass field directly because this runs from the base constructor.
        // RelativeLayout params are used so the constructor can add ALIGN_PARENT_TOP when the
        // parent is a RelativeLayout.
        mErrorView = new LinearLayout(context);
        ((LinearLayout) mErrorView).setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams errorViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mErrorView.setLayoutParams(errorViewParams);
        Resources res = context.getResources();
        mErrorView.setBackgroundColor(res.getColor(R.color.error));
        // Left padding is 15 and the other three sides 8, each passed through getDpAsPx and
        // truncated to int.
        int leftPadding = (int) Graphics.getDpAsPx(15, res);
        int paddingUnit = (int) Graphics.getDpAsPx(8, res);
        mErrorView.setPadding(leftPadding, paddingUnit, paddingUnit, paddingUnit);
        mErrorView.setFocusable(false);
        return mErrorView;
    }

    /**
     * Creates a Text view containing error message
     */
    private TextView addErrorView(String error) {
        // Each message row spans the banner's width and wraps its height, in white on the error
        // background.
        LinearLayout.LayoutParams errorParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ThemeB3Text errorText = new ThemeB3Text(mContext);
        errorText.setTextColor(mContext.getResources().getColor(android.R.color.white));
        errorText.setText(error);
        errorText.setGravity(Gravity.START);
        errorText.setLayoutParams(errorParams);
        errorText.setFocusable(false);
        return errorText;
    }

    private void hideErrors() {
        // A new show drops the callbacks of the earlier one, so the hide runs 3800 ms after the last show.
        mHandler.removeCallbacksAndMessages(null);
        // Example: show at 0 ms and again at 2000 ms. The second call cancels the first pair, so
        // the slide-out starts at 5000 ms and the banner goes GONE at 5800 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slide the popup out after 3000ms
                hideAnimatePopup();
            }
        }, 3000L);
        // The banner stays attached after this step; the next show detaches and re-adds it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hide the popup once the slide out has finished
                mErrorView.setVisibility(View.GONE);
                if (mSubmitButton != null) {
                    mSubmitButton.setEnabled(true);
                }
            }
        }, 3800L);
    }

    private void hideAnimatePopup() {
        if (mErrorView != null) {
            Animation popBackIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_out_longer);
            mErrorView.startAnimation(popBackIn);
        }
    }
}
