/*
 * Small body text with the text colour, the small_text_size dimension and the b4 font, applied by
 * ThemeTextView when the view is built.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeB4Text extends ThemeTextView {

    public ThemeB4Text(Context context) {
        super(context);
    }

    public ThemeB4Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.small_text_size);
    }

    /**
     * If the font lookup throws a RuntimeException, ThemeTextView logs it and the view keeps its
     * previous typeface.
     */
    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b4);
    }
}
