/*
 * A square theme button whose only change is the medium button text size, used in place of the h4
 * size its parent returns.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeDialogButtonSquare extends ThemeButtonSquare {

    public ThemeDialogButtonSquare(Context context) {
        super(context);
    }

    public ThemeDialogButtonSquare(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.button_text_size_medium);
    }
}
