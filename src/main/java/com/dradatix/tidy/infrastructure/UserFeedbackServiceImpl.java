/*
 * Gives the UserFeedbackService interface haptic feedback, modal dialogs and toasts, all bound to
 * one Activity. Dialog overloads pass their fixed button labels and null titles to
 * showOkDialog(message, title, listener) or to the five-argument showPositiveNegativeDialog. Those
 * two, and showAlert, show nothing unless the activity is neither finishing nor destroyed, and a
 * dialog that is not shown never calls its listener.
 */
package com.dradatix.tidy.infrastructure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

public class UserFeedbackServiceImpl implements UserFeedbackService {

    private final Activity mActivity;
    private final HapticFeedbackService mHapticFeedback;

    public UserFeedbackServiceImpl(Activity context, HapticFeedbackService hapticFeedback) {

        mActivity = context;
        mHapticFeedback = hapticFeedback;
    }

    @Override
    public void vibratePositive() {
        // Each vibration call passes straight to the injected haptic service.
        mHapticFeedback.vibratePositive();
    }

    @Override
    public void vibrateNegative() {
        mHapticFeedback.vibrateNegative();
    }

    @Override
    public void vibrateAlert() {
        mHapticFeedback.vibrateAlert();
    }

    // region Dialog

    @Override
    public void showOkDialog(String message, String title, final OnCompleteListener listener) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The listener is optional here, and clicking OK still dismisses the dialog.
                if (listener != null) {
                    listener.complete();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message)
                .setPositiveButton("OK", dialogClickListener);

        // Only null skips the title; an empty string is still set as the title.
        if (title != null) {
            builder.setTitle(title);
        }

        if (isActivityActive()) {
            AlertDialog dialog = builder.show();
            // Touches outside the dialog do not dismiss it. A back press can still cancel it, and
            // then the click listener is not called.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void showOkDialog(String message, final OnCompleteListener listener) {
        showOkDialog(message, null, listener);
    }

    @Override
    public void showYesNoDialog(String message, String title, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, title, "Yes", "No", listener);
    }

    @Override
    public void showYesNoDialog(String message, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, null, "Yes", "No", listener);
    }

    @Override
    public void showOkCancelDialog(String message, String title, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, title, "OK", "Cancel", listener);
    }

    @Override
    public void showOkCancelDialog(String message, OnDialogCompleteListener listener) {
        showPositiveNegativeDialog(message, null, "OK", "Cancel", listener);
    }

    @Override
    public void showPositiveNegativeDialog(String message, String positiveButtonName, String negativeButtonName,
                                           final OnDialogCompleteListener listener) {
        // This overload takes the button names in the second and third places, while the
        // five-argument overload takes the title second. The title is passed here as null.
        showPositiveNegativeDialog(message, null, positiveButtonName, negativeButtonName, listener);
    }

    @Override
    public void showPositiveNegativeDialog(String message, String title, String positiveButtonName, String negativeButtonName,
                                           final OnDialogCompleteListener listener) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is BUTTON_POSITIVE or BUTTON_NEGATIVE for these two buttons. The listener
                // is used without a null check, so it must be non-null.
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onPositive();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        listener.onNegative();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        builder
                .setMessage(message)
                .setPositiveButton(positiveButtonName, dialogClickListener)
                .setNegativeButton(negativeButtonName, dialogClickListener);

        if (title != null) {
            builder.setTitle(title);
        }

        // When the activity is finishing or destroyed nothing is shown, and neither onPositive nor
        // onNegative is ever called.
        if (isActivityActive()) {
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    // endregion

    // region Alert

    @Override
    public void showAlert(String message) {

        ConnectivityManager cm = ((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any active network counts as connected, whether or not it is carrying traffic yet.
        boolean isConnected = activeNetwork != null;
        if(!isConnected) {
            // With no network the caller's text is replaced, so showAlert(null) while offline
            // still shows the internet-issue message.
            message = mActivity.getResources().getString(R.string.error_internet_issue);
        }

        // A null or empty message shows nothing, and so does a finishing or destroyed activity.
        if (message != null && !message.equals("") && isActivityActive()) {
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
        }
    }

    // endregion

    private boolean isActivityActive() {

        // Activity.isDestroyed requires API level 17 or later.
        return mActivity != null
                && !mActivity.isFinishing()
                && !mActivity.isDestroyed();
    }
}
