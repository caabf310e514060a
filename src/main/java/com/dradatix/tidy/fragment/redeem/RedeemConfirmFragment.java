/*
 * Runs the last step of a redeem: a round button, sized from the screen width, has to be pressed
 * twice, and the second press asks the inventory manager to redeem the item. mStaffConfirmed and
 * mFinished form a three-phase state machine: unconfirmed, staff-confirmed and finished.
 * onConfirmButtonClicked and onBackButtonClicked both branch on that state. The fragment is its
 * own result callback for the redeem request, so onSuccess and onFail below end the flow. The host
 * must set the location, redeem flow and listener before the view is built, because
 * afterCreateView reads them straight away.
 */
package com.dradatix.tidy.fragment.redeem;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ui.image.TidyProgressBar;
import com.dradatix.tidy.util.ViewResizeHelper;

import java.util.List;

import javax.inject.Inject;

public class RedeemConfirmFragment extends RedeemFragment implements View.OnClickListener, AsyncResultCallback<List<InventoryItem>> {

    private static final String TAG = RedeemConfirmFragment.class.getName();

    @Inject
    TidyAnalyticHandler analytics;

    @Inject
    UserFeedbackService mUserFeedbackService;

    @Inject
    InventoryManager mInventoryManager;

    @Inject
    ImageDownloader mImageDownloader;
    private ProgressBar mProgressBar;
    private TextView mButtonText;

    private View mDisableView;

    private TidyProgressBar mTidyProgressBar;
    /**
     * Set only in onSuccess once the redeem succeeds; after that the confirm button closes the
     * dialog and the back button does nothing.
     */
    private boolean mFinished;
    private View mBackButton;
    private View mCloseButton;

    /**
     * Set by the first confirm tap and cleared again by the back button, but only while the redeem
     * has not finished.
     */
    private boolean mStaffConfirmed;

    /**
     * Defaults to false; RedeemLocationConfirmFragment.next sets it to true, and
     * onBackButtonClicked uses it to decide whether back returns to that screen or dismisses the
     * dialog.
     */
    private boolean mHasMultiLocations;

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        TextView labelInformation = (TextView) view.findViewById(R.id.label_information);
        TextView locationText = (TextView) view.findViewById(R.id.location);
        TextView itemType = (TextView) view.findViewById(R.id.item_type);
        mButtonText = (TextView) view.findViewById(R.id.button_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
        mDisableView = view.findViewById(R.id.disable);
        mTidyProgressBar = (TidyProgressBar) view.findViewById(R.id.button_confirm);
        mBackButton = view.findViewById(R.id.redeem_btn_back);
        mCloseButton = view.findViewById(R.id.redeem_close);
        ImageView banner = (ImageView) view.findViewById(R.id.img_banner);

        mTidyProgressBar.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        labelInformation.setText(mRedeemFlow.getTitle());
        locationText.setText(mLocationName);
        // Non-purchased items get an empty label, so the view stays in place but shows nothing.
        itemType.setText(mRedeemFlow.isPurchased() ? "Pre-Paid" : "");

        // using progress bar as a button
        mButtonText.setText(R.string.button_text_push);

        ViewGroup.LayoutParams tidyProgressBarLayoutParams = mTidyProgressBar.getLayoutParams();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getTidyActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Two-fifths of the screen width, with the multiply done first to keep integer precision:
        // 1084 px gives 2168 / 5 = 433, whereas dividing first would give 432.
        int size = displaymetrics.widthPixels * 2 / 5;
        tidyProgressBarLayoutParams.height = size;
        tidyProgressBarLayoutParams.width = size;
        mTidyProgressBar.setLayoutParams(tidyProgressBarLayoutParams);

        ViewResizeHelper.resize(banner, getActivity(), 0, 0, 0);
        ViewResizeHelper.resize(view.findViewById(R.id.img_banner_darken), getActivity(), 0, 0, 0);

        LinearLayout.LayoutParams redeemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View redeemLayout = view.findViewById(R.id.redeem_layout);
        redeemLayoutParams.setMargins(0, -size / 2, 0, 0);
        redeemLayout.setLayoutParams(redeemLayoutParams);


        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        infoLayoutParams.topMargin = (size / 2);
        View infoLayout = view.findViewById(R.id.info_layout);
        infoLayout.setLayoutParams(infoLayoutParams);

        // The banner is filled asynchronously after both banner views have been resized.
        mImageDownloader.downloadIntoView(mRedeemFlow.getImageUrl(), banner);
    }

    public void setHasMultiLocations(boolean hasMultiLocations) {
        mHasMultiLocations = hasMultiLocations;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_confirm;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redeem_btn_back:
                onBackButtonClicked();
                break;
            case R.id.button_confirm:
                onConfirmButtonClicked();
                break;
            case R.id.redeem_close:
                onCloseButtonClicked();
                break;
        }
    }

    /**
     * First tap: play the ring and mark staff-confirmed. Second tap: send the redeem request. Any
     * tap after success: close the dialog.
     */
    public void onConfirmButtonClicked() {
        if (!mStaffConfirmed) {
            mStaffConfirmed = true;
            // Both buttons stay disabled until the ring animation reports success, so a quick
            // second tap cannot reach the redeem branch early.
            mTidyProgressBar.setEnabled(false);
            mBackButton.setEnabled(false);
            mTidyProgressBar.drawRingAnimation(new AsyncCallback() {
                @Override
                public void onSuccess() {
                    mTidyProgressBar.setEnabled(true);
                    mBackButton.setEnabled(true);
                    mButtonText.setText(R.string.button_text_confirm);

                }

                @Override
                public void onFail(Exception ex) {
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });

        } else if (!mFinished) {
            // The progress bar and disabling overlay go up before the request, and onSuccess takes
            // them down again.
            mProgressBar.setVisibility(View.VISIBLE);
            mDisableView.setVisibility(View.VISIBLE);
            mInventoryManager.redeemInventoryItemWithId(mRedeemFlow.getInventoryItemId(), mLocationId, this);
            mButtonText.setVisibility(View.GONE);
            mTidyProgressBar.setEnabled(false);
            mBackButton.setVisibility(View.GONE);

        } else {
            // Reached only after onSuccess has set mFinished and the tick animation has re-enabled
            // the button.
            mListener.OnFragmentClose();
        }

    }

    public void onBackButtonClicked() {
        if (!mStaffConfirmed) {
            if (mHasMultiLocations) {
                // Passes on the current location name and id, so the new location screen shows the
                // same location as before.
                mListener.OnFragmentChanged(new RedeemLocationConfirmFragment(), mLocationName, mLocationId);
            } else {
                mListener.OnDismiss();
            }
        } else if (!mFinished) {
            // Clearing the flag after resetting the text and ring means the next confirm tap plays
            // the ring animation again.
            setUnconfirmed();
            mStaffConfirmed = false;
        }
    }

    public void onCloseButtonClicked() {
        mListener.OnFragmentClose();
    }

    private void setUnconfirmed() {
        mButtonText.setText(R.string.button_text_push);
        // Setting the ring to 0 percent undoes the progress drawn by drawRingAnimation.
        mTidyProgressBar.setProgressPercent(0);
    }

    @Override
    public void onSuccess(List<InventoryItem> result) {
        // Set before the animation starts, so a tap that lands once the button is re-enabled takes
        // the close branch.
        mFinished = true;
        mCloseButton.setVisibility(View.VISIBLE);
        mTidyProgressBar.drawTickAnimation(new AsyncCallback() {
            @Override
            public void onSuccess() {
                mTidyProgressBar.setEnabled(true);
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });

        mProgressBar.setVisibility(View.GONE);
        mDisableView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(Exception ex) {
        // The dialog is closed first, and the error is then handed to the listener, which in
        // RedeemDialogFragment shows it in an OK dialog.
        onCloseButtonClicked();
        mListener.OnFragmentError(ex.getMessage());
    }
}
