/*
 * Runs the redemption of a promotion in a full-screen dialog, acting as the PromotionRedeemView of
 * a PromotionRedeemPresenter. The factory packs the promotion text, image, button label, id,
 * requirement list and current location into the arguments; onCreate reads them back,
 * afterCreateView sizes the banners and binds the views, and onStart hands the promotion id and
 * location to the presenter. Button clicks go to the presenter, while the view methods switch
 * between the details, proximity and success layouts or close the dialog. An activity that
 * implements OnCompleteListener is told whether the promotion was redeemed.
 */
package com.dradatix.tidy.fragment.card;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpDialogFragment;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenter;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemView;
import com.dradatix.tidy.provider.model.RedeemFlow;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.util.ViewResizeHelper;

import javax.inject.Inject;

public class PromotionRedeemFragment extends MvpDialogFragment<PromotionRedeemPresenter, PromotionRedeemView> implements PromotionRedeemView {
    /**
     * Both services are set through injectUsing; the feedback service shows the question and
     * failure dialogs.
     */
    @Inject ImageDownloader mImageDownloader;
    @Inject UserFeedbackService mUserFeedbackService;
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_BUTTON_TEXT = "btntext";
    private static final String ARG_PROMOTION_ID = "promoid";
    private static final String ARG_REQUIREMENTS = "reqmts";
    private static final String ARG_CURRENT_LOCATION_NAME = "currentlocationname";
    private static final String ARG_CURRENT_LOCATION_ID = "currentlocationid";
    private static final String ARG_CURRENT_LOCATION_LAT = "currentlocationlat";
    private static final String ARG_CURRENT_LOCATION_LNG = "currentlocationlng";
    private static final int LAYOUT_ID = R.layout.fragment_promotion_redeem;

    private String mTitle, mText, mImage,  mButtonText, mPromotionId, mCurrentLocationName, mCurrentLocationId;
    /**
     * Held as floats; when the keys are absent getFloat gives 0 for each.
     */
    private float mCurrentLocationLat, mCurrentLocationLng;

    private ThemeButton mRedeemButton, mFbCheckinButton;
    private Button mSaveLaterButton, mCollectNowButton;
    private ImageButton mCloseButton;
    private View mDetailsView, mLayoutRedemption, mLayoutSuccess, mLayoutSuccessBanner, mProximityRequirementView;
    private TextView mProximityLocation, mProximityText, mRedeemTitleText;
    /**
     * Handed to the presenter when redeem is pressed; null if the caller passed null.
     */
    private String[] mRequirements;
    /**
     * Set only in onAttach when the activity implements OnCompleteListener; otherwise it stays
     * null, and every call site checks for that.
     */
    private OnCompleteListener mListener;

    /**
     * Receives true from success and false from fail; the two-argument failWithMessage and
     * goToItemCollect dismiss without calling it.
     */
    public interface OnCompleteListener {
        void onComplete(boolean isRedeemed);
    }

    public static PromotionRedeemFragment newInstance(String title, String text, String image, String buttonText, String promotionId, String[] requirements, String currentLocationName, String currentLocationId, float currentLocationLat, float currentLocationLng) {
        PromotionRedeemFragment fragment = new PromotionRedeemFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_BUTTON_TEXT, buttonText);
        args.putString(ARG_PROMOTION_ID, promotionId);
        args.putStringArray(ARG_REQUIREMENTS, requirements);
        args.putString(ARG_CURRENT_LOCATION_NAME, currentLocationName);
        args.putString(ARG_CURRENT_LOCATION_ID, currentLocationId);
        args.putFloat(ARG_CURRENT_LOCATION_LAT, currentLocationLat);
        args.putFloat(ARG_CURRENT_LOCATION_LNG, currentLocationLng);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mText = getArguments().getString(ARG_TEXT);
            mImage = getArguments().getString(ARG_IMAGE);
            mButtonText = getArguments().getString(ARG_BUTTON_TEXT);
            mPromotionId = getArguments().getString(ARG_PROMOTION_ID);
            mRequirements = getArguments().getStringArray(ARG_REQUIREMENTS);
            mCurrentLocationName = getArguments().getString(ARG_CURRENT_LOCATION_NAME);
            mCurrentLocationId = getArguments().getString(ARG_CURRENT_LOCATION_ID);
            mCurrentLocationLat = getArguments().getFloat(ARG_CURRENT_LOCATION_LAT);
            mCurrentLocationLng = getArguments().getFloat(ARG_CURRENT_LOCATION_LNG);
        }
    }

    @Override
    protected void afterCreateView(View view) {
        ImageView bannerImage = (ImageView) view.findViewById(R.id.img_banner);
        View bannerDarken = view.findViewById(R.id.img_banner_darken);
        ImageView bannerSuccessImage = (ImageView) view.findViewById(R.id.img_banner_success);
        View bannerSuccessDarken = view.findViewById(R.id.img_banner_success_darken);
        View titleLayout = view.findViewById(R.id.title_layout);
        mRedeemTitleText = (TextView) view.findViewById(R.id.txt_redeem_title);
        mLayoutSuccessBanner = view.findViewById(R.id.img_banner_success_layout);

        // The four banner views get identical resize calls; the title layout below gets the same
        // call with an added height.
        ViewResizeHelper.resize(bannerImage, getActivity(), 0, 0, 0);
        ViewResizeHelper.resize(bannerDarken, getActivity(), 0, 0, 0);
        ViewResizeHelper.resize(bannerSuccessImage, getActivity(), 0, 0, 0);
        ViewResizeHelper.resize(bannerSuccessDarken, getActivity(), 0, 0, 0);
        // The added height is the success title padding sum plus one h3 text size, truncated to
        // int: for example 40.5 and 24 pixels give 64.
        int additionalHeight = (int) (getActivity().getResources().getDimension(R.dimen.success_title_padding_sum) + getActivity().getResources().getDimension(R.dimen.text_size_h3));
        ViewResizeHelper.resize(titleLayout, getActivity(), 0, 0, additionalHeight);

        ((TextView) view.findViewById(R.id.txt_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.txt_text)).setText(mText);
            // The redeem title repeats the promotion title; askUserCollect later reads its line
            // count.
            mRedeemTitleText.setText(mTitle);

        // The same image is loaded into both the normal and the success banner, so both layouts
        // show it.
        if(mImage != null && !mImage.equals("")) {
            mImageDownloader.downloadIntoView(mImage, bannerImage);
            mImageDownloader.downloadIntoView(mImage, bannerSuccessImage);
        }

        // These references must be looked up before setOnClickListeners attaches to them and
        // before any view method that uses them.
        mRedeemButton = (ThemeButton) view.findViewById(R.id.btn_redeem);
        mRedeemButton.setText(mButtonText);
        mCloseButton = (ImageButton) view.findViewById(R.id.btn_close);
        mDetailsView = view.findViewById(R.id.lay_details);
        mProximityRequirementView = view.findViewById(R.id.lay_requirement_proximity);
        mFbCheckinButton = (ThemeButton) view.findViewById(R.id.btn_proximity_next);
        mProximityLocation = (TextView) view.findViewById(R.id.txt_proximity_location);
        mProximityText = (TextView) view.findViewById(R.id.txt_proximity_text);
        mSaveLaterButton = (Button) view.findViewById(R.id.btn_save_later);
        mCollectNowButton = (Button) view.findViewById(R.id.btn_collect);
        mLayoutRedemption = view.findViewById(R.id.lay_redemption);
        mLayoutSuccess = view.findViewById(R.id.lay_success);

        setOnClickListeners();
    }

    private void setOnClickListeners() {
        mRedeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment does no checking itself; it hands the requirement list to the
                // presenter.
                getPresenter().checkRequirements(mRequirements);
            }
        });
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getPresenter().cancel();
            }
        });
        mFbCheckinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the location name and coordinates from the arguments, not a live location.
                getPresenter().doFacebookCheckInAction(mCurrentLocationName, mCurrentLocationLat, mCurrentLocationLng);
            }
        });
        mSaveLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().saveItemForLater();
            }
        });
        mCollectNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().useItemNow();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so the presenter is given the promotion info again each time the
        // dialog is started.
        getPresenter().setPromotionInfo(mPromotionId, mCurrentLocationName, mCurrentLocationLat, mCurrentLocationLng);
        // Screen tracking is done here by hand with the title as detail, while getScreenName
        // returns null.
        getAnalytics().trackScreen(getString(R.string.promotion_screen_name), mTitle);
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities that do not implement OnCompleteListener are simply not notified.
        if(activity instanceof OnCompleteListener) {
            mListener = (OnCompleteListener) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected PromotionRedeemView getAsView() {
        // The presenter's view is this fragment itself.
        return this;
    }

    @Override
    public void askUser(String question, String okText, String cancelText, UserFeedbackService.OnDialogCompleteListener callback) {
        // The presenter's yes/no question is passed straight to the feedback service along with
        // its callback.
        mUserFeedbackService.showPositiveNegativeDialog(question, okText, cancelText, callback);
    }

    @Override
    public void fail() {
        // Requirements are cleared and the dialog dismissed before the listener hears false.
        getPresenter().clearRequirements();
        dismiss();
        if(mListener != null) mListener.onComplete(false);
    }

    @Override
    public void failWithMessage(String message) {
        // Shows the message first and runs the full fail path, including the listener call, only
        // once the user confirms.
        mUserFeedbackService.showOkDialog(message, new com.dradatix.tidy.domain.interfaces.OnCompleteListener() {
            @Override
            public void complete() {
                fail();
            }
        });
    }

    @Override
    public void failWithMessage(String title, String message) {
        // Unlike the one-argument form, this clears requirements and dismisses but does not notify
        // the listener.
        mUserFeedbackService.showOkDialog(message, title, new com.dradatix.tidy.domain.interfaces.OnCompleteListener() {
            @Override
            public void complete() {
                getPresenter().clearRequirements();
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PromotionDialogTheme);
        Window w = dialog.getWindow();
        // The window is checked for null before the animation is set.
        if(w != null) {
            w.setWindowAnimations(R.style.Animation_Dialog_RightToLeft);
        }

        return dialog;
    }

    @Override
    public void showProximity(String locationName, String message, boolean enableButton) {
        // Swaps the details layout for the proximity requirement layout; the visibility checks let
        // repeated calls only update the texts and button.
        if(mDetailsView.getVisibility() == View.VISIBLE) mDetailsView.setVisibility(View.GONE);
        if(mProximityRequirementView.getVisibility() == View.GONE) mProximityRequirementView.setVisibility(View.VISIBLE);
        // A null location name blanks the heading; otherwise it reads Check-in at followed by the
        // name.
        if(locationName == null) mProximityLocation.setText("");
        else mProximityLocation.setText("Check-in at " + locationName);
        mProximityText.setText(message);
        // The presenter decides whether the check-in button can be pressed.
        mFbCheckinButton.setEnabled(enableButton);
    }

    @Override
    public void success() {
        dismiss();
        if(mListener != null) mListener.onComplete(true);
    }

    @Override
    public void setBusy(boolean busy) {
        // Both action buttons show the busy state together, whichever one started the work.
        mRedeemButton.setBusy(busy);
        mFbCheckinButton.setBusy(busy);
    }

    @Override
    public void askUserCollect() {
        // Replaces the redemption layout with the success layout.
        mLayoutRedemption.setVisibility(View.GONE);
        mLayoutSuccess.setVisibility(View.VISIBLE);

        // Posted so the line count is read after the title has been laid out; before layout a
        // TextView reports 0 lines.
        mRedeemTitleText.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams redeemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int additionLines = mRedeemTitleText.getLineCount() - 1;
                // Clamped so a count of 0 gives no shift rather than a downward one.
                if(additionLines < 0) additionLines = 0;
                // Shift the success banner up by the height of the extra title lines
                redeemLayoutParams.setMargins(0,
                        -((int) getActivity().getResources().getDimension(
                                R.dimen.text_size_h3) * additionLines), 0, 0);
                // The size is truncated before it is multiplied: a title on 3 lines with an h3
                // size of 24.6 gives additionLines 2 and a top margin of -48.
                mLayoutSuccessBanner.setLayoutParams(redeemLayoutParams);
            }
        });
    }

    @Override
    public void goToItemCollect(InventoryItem item) {
        // Builds the follow-up collect dialog for the item and passes on the current location id
        // and name.
        RedeemDialogFragment dialog = new RedeemDialogFragment();
        dialog.setRedeemFlow(new RedeemFlow(item));
        dialog.setLocationIdAndLocationName(mCurrentLocationId, mCurrentLocationName);
        // This dialog is dismissed first, without notifying the listener, and the collect dialog
        // is shown through the same fragment manager with its own toString as the tag.
        dismiss();
        dialog.show(getFragmentManager(), dialog.toString());
    }

}
