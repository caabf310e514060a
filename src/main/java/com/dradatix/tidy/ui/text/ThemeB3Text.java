/*
 * Base body text at b3 size and font, coloured with ThemeTextView's default text colour;
 * ThemeB1Text and ThemeB2Text extend it but replace all three values.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeB3Text extends ThemeTextView {

    public ThemeB3Text(Context context) {
        super(context);
    }

    public ThemeB3Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Delegates to getDefaultTextColor, which reads R.color.text.
     */
    @Override
    protected int getTextColor(Context context) {
        return getDefaultTextColor(context);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_b3);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b3);
    }
}
