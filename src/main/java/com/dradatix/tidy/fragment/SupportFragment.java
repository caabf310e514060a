/*
 * Support request form. The user types a message, and the send button fetches the user's details,
 * appends the app version and contact details, and submits the result through SupportManager.
 * Alerts go through UserFeedbackService. On success the completion listener runs, or the host
 * activity finishes. A progress dialog is shown when sending starts and is dismissed on every
 * outcome. From API 21 a layout listener pads the view's bottom by the area hidden below the
 * visible frame, and a text watcher recolors the send button.
 */
package com.dradatix.tidy.fragment;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

public class SupportFragment extends TidyFragment implements
        TextWatcher, View.OnClickListener {

    private static final String TAG = SupportFragment.class.getSimpleName();

    private EditText mEditText;
    private TextView mSendButton;
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroyView can remove it; stays null below API 21.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * Optional; when null, a successful send finishes the host activity instead.
     */
    private OnCompleteListener mListener;
    /**
     * When null, sendComment falls back to "Android Support: " as the subject.
     */
    private String mSubject;

    @Inject
    SupportManager mSupportManager;

    @Inject
    UserFeedbackService mUserFeedbackService;

    /**
     * Subject and listener are set through init and held only in fields, not in an arguments
     * bundle.
     */
    public static SupportFragment create(String subject, OnCompleteListener completeListener) {
        SupportFragment frag = new SupportFragment();
        frag.init(subject, completeListener);
        return frag;
    }

    public SupportFragment() {
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SupportFragment init(String subject, OnCompleteListener completeListener) {
        mSubject = subject;
        mListener = completeListener;
        return this;
    }

    @Override
    protected void afterCreateView(final View view) {

        // Runs from TidyFragment.onCreateView after injection, so the injected managers are
        // available here.
        mEditText = (EditText) view.findViewById(R.id.support_fragment_edit_text);
        mSendButton = (TextView) view.findViewById(R.id.btn_send);
        mEditText.addTextChangedListener(this);
        mSendButton.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= 21) {
            // Pads the view by the height hidden below the visible display frame (e.g. by the keyboard)
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);

                    // Moves the frame to the origin while keeping its size. Example: a 1920-pixel
                    // root with a visible frame from 72 to 1100 gives a height of 1028 and a
                    // bottom padding of 892.
                    r.offsetTo(0, 0);
                    int screenHeight = view.getRootView().getHeight();
                    int heightDifference = screenHeight - (r.bottom - r.top);
                    // Sets left, top and right padding to 0, replacing any padding from the
                    // layout.
                    view.setPadding(0, 0, 0, heightDifference);
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }

        //Create a progress indicator
        mProgressDialog = new ProgressDialog(getActivity());
        // The dialog is created once per view and shown from getUserDetails.
        mProgressDialog.setTitle("Sending...");
    }

    @Override
    public void onDestroyView() {
        // The listener sits in the window's tree, which outlives this view.
        if (mLayoutListener != null) {
            // Removed before super.onDestroyView, while getView still returns the view.
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    /** Fetches the current user's details and appends them to the comment before sending it. */
    private void getUserDetails() {
        // Shown before the async lookup; each success, failure or empty-text path below dismisses
        // it.
        mProgressDialog.show();
        mSupportManager.getUserInfo(new AsyncResultCallback<UserQueryResponse>() {

            String mUserAppVersion = " Customer's app version: 5.3.0";
            // Fallback text used when the lookup fails; replaced on success.
            String mAppendDetails = " Sorry user details are unavailable, all details will return empty values";

            @Override
            public void onSuccess(UserQueryResponse result) {

                // A null result only dismisses the dialog; nothing is sent and no alert is shown.
                if (result == null) {
                    mProgressDialog.dismiss();
                } else {
                    String userPhoneNumber = result.me.phoneNumber;
                    String userFirstName = result.me.firstName;
                    String userLastName = result.me.lastName;
                    String userEmail = result.me.emailAddress;
                    // Builds the version, name, email and phone lines; the text starts with a
                    // space so it follows the message directly.
                    mAppendDetails = mUserAppVersion + " Customer's Name: " + userFirstName
                            + " " + userLastName + "\nCustomer's Email: " + userEmail
                            + "\nCustomer's Phone Number: " + userPhoneNumber;
                    sendComment(mAppendDetails);
                }
            }

            @Override
            public void onFail(Exception ex) {
                // On failure, the appended text is the fallback sentence followed by the version
                // line.
                mAppendDetails += mUserAppVersion;
                sendComment(mAppendDetails);
            }
        });
    }

    /** Sends the user's feedback with the given details appended as a support request. */
    private void sendComment(String appendDetails) {

        String text = mEditText.getText().toString();

        // Checked only after the user lookup returns, and only for exactly empty text, so
        // whitespace-only input is sent.
        if (text.equals("")) {
            // Rejects an empty message
            mUserFeedbackService.showAlert(getString(R.string.toast_invalid_text_on_support_button_clicked));
            mProgressDialog.dismiss();
        } else {
            // Details are concatenated straight onto the message; the leading space in each detail
            // string separates them.
            text += appendDetails;
            final String subject = mSubject == null ? "Android Support: " : mSubject;

            mSupportManager.sendSupportRequest(subject, text, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    mProgressDialog.dismiss();
                    // getString needs an attached fragment, so the confirmation is skipped once
                    // the fragment is detached.
                    if (isAdded()) {
                        mUserFeedbackService.showAlert(getString(R.string.message_sent));
                    }

                    if (mListener != null) {
                        mListener.complete();
                    }
                    else if (getActivity() != null) {
                        // Without a listener, the screen is closed by finishing the host activity,
                        // if the fragment is still attached to one.
                        getActivity().finish();
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    mProgressDialog.dismiss();
                    // The exception's message is shown as is.
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_support;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {

        // Only the send button starts the lookup-then-send sequence.
        if (v == mSendButton) {
            getUserDetails();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /** Changes the send button's text color depending on whether any text has been typed. */
    @Override
    public void afterTextChanged(Editable s) {
        // Color is only a hint; tapping send with no text still reaches sendComment, which rejects
        // it.
        if (s.length() > 0) {
            // Colors are resolved through FacebookSdk's application context, so that SDK must
            // already be initialised.
            mSendButton.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.secondary));
        } else {

            mSendButton.setTextColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.neutral_mid));
        }
    }
}
