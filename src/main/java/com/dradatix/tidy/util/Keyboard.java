/*
 * Pairs focus changes with the input method. Focus is requested before showing so the keyboard
 * attaches to this field, and cleared before hiding through the field's window token.
 */
package com.dradatix.tidy.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Moves focus to or from a text field together with the soft keyboard.
 */
public class Keyboard {

    public static void getFocusAndShowKeyboard(EditText view, Activity activity) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void loseFocusAndHideKeyboard(EditText view, Activity activity) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token exists only while the view is attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
