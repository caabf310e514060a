/*
 * Groups the ways the app answers the user: vibrations, one-button dialogs ending in
 * OnCompleteListener, two-button dialogs ending in OnDialogCompleteListener, and a plain alert.
 */
package com.dradatix.tidy.domain.interfaces;

/**
 * Vibration, dialogs and short alerts for the user.
 */
public interface UserFeedbackService {
    void vibratePositive();
    void vibrateNegative();
    void vibrateAlert();
    void showOkDialog(String message, String title, OnCompleteListener listener);
    void showOkDialog(String message, OnCompleteListener listener);
    void showYesNoDialog(String message, String title, OnDialogCompleteListener listener);
    void showYesNoDialog(String message, OnDialogCompleteListener listener);
    void showOkCancelDialog(String message, String title, OnDialogCompleteListener listener);
    void showOkCancelDialog(String message, OnDialogCompleteListener listener);
    /**
     * Button labels are passed in here, unlike the Yes/No and OK/Cancel variants, whose labels the
     * method names fix.
     */
    void showPositiveNegativeDialog(String message, String positiveButtonName, String negativeButtonName, OnDialogCompleteListener listener);
    void showPositiveNegativeDialog(String message, String title, String positiveButtonName, String negativeButtonName, OnDialogCompleteListener listener);
    void showAlert(String message);

    /**
     * Outcome of a two-button dialog: onPositive for Yes, OK or the named positive button,
     * onNegative for the other button.
     */
    interface OnDialogCompleteListener {
        void onPositive();
        void onNegative();
    }
}
