/*
 * Sets text colour, pixel size and typeface from the three abstract getters as soon as the view is
 * built. When the view is inflated from XML, an android:textColor attribute then overrides the
 * theme colour. The getters run inside this constructor, before any subclass field initialisers,
 * so they must work from the Context alone.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.dradatix.llib.ui.LokeEditText;
import com.dradatix.llib.util.LokeFont;

/**
 * EditText that applies the font, size and coloring supplied by its subclass (the twin of
 * ThemeTextView).
 */
public abstract class ThemeEditText extends LokeEditText {

    private final static String TAG = ThemeEditText.class.getName();

    public ThemeEditText(Context context) {
        super(context);
        applyTheme(context);
    }

    public ThemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme(context);
        // Running after applyTheme lets the XML colour win over the subclass colour.
        parseColorAttr(context, attrs);
    }

    private void parseColorAttr(Context context, AttributeSet attrs) {
        int[] attrsArray = {
                android.R.attr.textColor,
        };

        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // Integer.MAX_VALUE marks the attribute as absent, so only a textColor that is actually
        // set replaces the theme colour.
        int color = ta.getColor(0, Integer.MAX_VALUE);
        if(color != Integer.MAX_VALUE){
            setTextColor(color);
        }
        // The TypedArray is recycled once read.
        ta.recycle();
    }

    private void applyTheme(Context context) {
        setTextColor(getTextColor(context));
        // COMPLEX_UNIT_PX means getTextSize must return pixels, not sp or dp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        try{
            setTypeface(LokeFont.getFont(getFontName(context)));
        }catch (RuntimeException rtEx){
            Log.e(TAG, rtEx.getMessage());
        }
    }

    protected abstract int getTextColor(Context context);

    protected abstract float getTextSize(Context context);

    protected abstract String getFontName(Context context);
}
