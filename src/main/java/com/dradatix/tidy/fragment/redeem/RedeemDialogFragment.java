/*
 * Shows the redeem flow as a full-screen dialog with a transparent background. The flow's
 * fragments are swapped inside a child container. The caller sets the redeem flow, the location
 * and the optional dismiss listener before the view is created, because afterCreateView loads the
 * first fragment straight away. The first fragment is either the location confirmation or the
 * confirm screen, chosen from stored preferences. As each fragment's listener, the dialog swaps
 * fragments, closes, dismisses or reports errors on their behalf.
 */
package com.dradatix.tidy.fragment.redeem;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.fragment.TidyDialogFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.model.RedeemFlow;

import javax.inject.Inject;

public class RedeemDialogFragment extends TidyDialogFragment implements RedeemFragment.RedeemFragmentListener {

    private static final String TAG = RedeemDialogFragment.class.getName();

    @Inject
    Preferences mPreferences;

    @Inject
    UserFeedbackService mUserFeedbackService;
    /**
     * Passed unchanged to every child fragment loaded below.
     */
    private RedeemFlow mRedeemFlow;

    private RedeemDialogListener redeemDialogListener;
    private String mLocationId;
    private String mLocationName;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        loadFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window animation is also set in onCreateDialog; here it is applied again once the
        // dialog exists, guarded against a missing dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.Animation_Dialog_RightToLeft);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied in onStart, after the dialog window has been created, so the window fills
            // the screen and the transparent background lets the fragment layout draw the whole
            // surface.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PromotionDialogTheme);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.Animation_Dialog_RightToLeft);
        }

        return dialog;
    }

    /**
     * close tells the outer listener before dismissing; OnDismiss below dismisses without telling
     * it.
     */
    public void close() {
        if (redeemDialogListener != null) {
            redeemDialogListener.OnDialogDismiss();
        }
        dismiss();
    }

    private void loadFragment() {
        RedeemFragment fragment;
        // With several locations the user confirms the location first; otherwise the flow starts
        // at the confirm screen, whose mHasMultiLocations stays false.
        if (mPreferences.hasMultipleLocations()) {
            fragment = new RedeemLocationConfirmFragment();
        } else {
            fragment = new RedeemConfirmFragment();
        }

        loadFragment(fragment, mLocationName, mLocationId);
    }

    /**
     * The fragment gets its data before the transaction is committed, because its afterCreateView
     * reads these fields as soon as it is built.
     */
    private void loadFragment(RedeemFragment frag, String locationName, String locationId) {
        frag.setLocationId(locationId);
        frag.setLocationName(locationName);
        frag.setRedeemFragmentListener(this);
        frag.setRedeemFlow(mRedeemFlow);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes whatever fragment the container held, so only one step of the flow is
        // attached at a time.
        ft.replace(R.id.redeem_layout_frag, frag);

        ft.commit();
    }

    public void setRedeemFlow(RedeemFlow redeemFlow) {
        mRedeemFlow = redeemFlow;
    }

    @Override
    public void OnFragmentClose() {
        close();
    }

    @Override
    public void OnFragmentChanged(RedeemFragment fragment, String location, String locationId) {
        loadFragment(fragment, location, locationId);
    }

    @Override
    public void OnDismiss() {
        dismiss();
    }

    @Override
    public void OnFragmentError(String err) {
        // The error is only logged and shown; this method does not dismiss the dialog.
        Log.e(TAG, "ERROR: " + err);
        mUserFeedbackService.showOkDialog(err, null);
    }

    public void setRedeemDialogListener(RedeemDialogListener redeemDialogListener) {
        this.redeemDialogListener = redeemDialogListener;
    }

    /**
     * Note the argument order: the id comes first, then the name.
     */
    public void setLocationIdAndLocationName(String locationId, String locationName) {
        this.mLocationId = locationId;

        this.mLocationName = locationName;

    }

    public interface RedeemDialogListener {
        public void OnDialogDismiss();
    }
}
