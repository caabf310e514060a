/*
 * A ThemeButton drawn on the square primary background. Its text size override returns the same
 * dimension as ThemeButton, so the background is the only visible change, and subclasses can
 * override either.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonSquare extends ThemeButton {

    public ThemeButtonSquare(Context context) {
        super(context);
    }

    public ThemeButtonSquare(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary_square);
    }

    @Override
     protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.text_size_h4);
    }

}
