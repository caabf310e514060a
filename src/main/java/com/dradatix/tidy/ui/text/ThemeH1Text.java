/*
 * Heading text at h1 size and font in the default text colour; ThemeH2Text, ThemeH3Text and
 * ThemeH4Text extend it.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeH1Text extends ThemeTextView {

    public ThemeH1Text(Context context) {
        super(context);
    }

    public ThemeH1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The H2, H3 and H4 subclasses replace this with the primary text colour.
     */
    @Override
    protected int getTextColor(Context context) {
        return getDefaultTextColor(context);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h1);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h1);
    }
}
