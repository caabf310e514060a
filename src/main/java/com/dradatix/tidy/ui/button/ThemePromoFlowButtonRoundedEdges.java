/*
 * A ThemeButtonSquare that only switches to the medium button text size, so it keeps the square
 * primary background and matches ThemeDialogButtonSquare's styling.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemePromoFlowButtonRoundedEdges extends ThemeButtonSquare {

    public ThemePromoFlowButtonRoundedEdges(Context context) {
        super(context);
    }

    public ThemePromoFlowButtonRoundedEdges(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.button_text_size_medium);
    }

}
