/*
 * Edit field styled as an h1 heading, with the text colour plus the h1 size and font; ThemeH1Text
 * reaches the same colour resource through its default.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeH1EditText extends ThemeEditText {

    public ThemeH1EditText(Context context) {
        super(context);
    }

    public ThemeH1EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    /**
     * getDimension returns a pixel value, already scaled for the display density.
     */
    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h1);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h1);
    }
}
