/*
 * Base class for popup dialogs that show an icon, a title, a message and positive/negative
 * buttons. A caller fills iconResourceId, title, message and the optional listeners on a fragment,
 * then passes it to showDialog. Once a subclass has bound the view fields, afterViews copies that
 * state into them. By default both button handlers just dismiss the dialog.
 */
package com.dradatix.tidy.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.fragment.TidyAADialogFragment;
import com.dradatix.tidy.util.ActivityHelper;

abstract public class TidyPopupDialogFragment extends TidyAADialogFragment {
    private static final String TAG = TidyPopupDialogFragment.class.getName();

    protected ImageView imageIcon;

    protected int iconResourceId;
    protected String title;
    protected String message;

    protected TextView labelTitle;
    protected TextView labelMessage;

    protected Button buttonPositive;
    protected Button buttonNegative;

    protected View.OnClickListener positiveListener;
    protected View.OnClickListener negativeListener;

    /**
     * Does nothing when the activity is null or when ActivityHelper does not report it as running,
     * so in those cases the dialog is silently dropped.
     */
    public static void showDialog(Activity currentActivity, DialogFragment fragment) {
        if (currentActivity != null) {
            if (ActivityHelper.isActivityRunning(currentActivity, currentActivity.getLocalClassName())) {
                FragmentManager fragmentManager = currentActivity.getFragmentManager();
                fragment.show(fragmentManager, fragment.getTag());
            }
        }
        return;
    }

    /**
     * imageIcon, labelTitle, labelMessage and buttonPositive must already be set before this runs.
     * The positive button keeps its existing click handling when no positiveListener was given,
     * and the negative button is wired only if the layout has one.
     */
    protected void afterViews() {

        imageIcon.setImageResource(iconResourceId);

        labelTitle.setText(title);
        labelMessage.setText(message);

        if (positiveListener != null) {
            buttonPositive.setOnClickListener(positiveListener);
        }

        if (buttonNegative != null) {
            buttonNegative.setOnClickListener(negativeListener);
        }
    }

    private void onButton() {
        getDialog().dismiss();
    }

    protected void onPositive() {
        onButton();
    }

    protected void onNegative() {
        onButton();
    }

}
