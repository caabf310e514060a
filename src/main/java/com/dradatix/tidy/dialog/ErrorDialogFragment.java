/*
 * Shows a popup error dialog with a fixed title and error icon. showErrorDialog builds the
 * fragment through instance, then hands it to TidyPopupDialogFragment.showDialog, which displays
 * it only for a running activity. The caller supplies only the message text.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.app.DialogFragment;

import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.R;
import com.dradatix.tidy.app.TidyApplication;

public class ErrorDialogFragment extends ConfirmDialogFragment {
    private static final String TAG = ErrorDialogFragment.class.getName();

    /**
     * Colour applied to the title label once the views exist.
     */
    int COLOR_TITLE;

    public static void showErrorDialog(Activity currentActivity, String message) {
        DialogFragment dialogFragment = instance(message);
        TidyPopupDialogFragment.showDialog(currentActivity, dialogFragment);
        return;
    }

    public static DialogFragment instance(String message) {
        LokeApplication currentApplication = TidyApplication.currentApplication();
        ErrorDialogFragment_ dialogFragment = new ErrorDialogFragment_();
        // The title is read from the application's resources, so building the fragment does not
        // need it to be attached to an activity.
        dialogFragment.title = currentApplication.getResources().getString(R.string.error_title);
        dialogFragment.message = message;
        dialogFragment.iconResourceId = R.drawable.icon_error;
        return dialogFragment;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        labelTitle.setTextColor(COLOR_TITLE);
    }
}
