/*
 * Base for the themed text views: each constructor takes a colour, a pixel size and a font name
 * from the subclass and applies them. The attribute constructor then lets an XML android:textColor
 * replace the colour.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.dradatix.llib.ui.LokeTextView;
import com.dradatix.llib.util.LokeFont;
import com.dradatix.tidy.R;

/**
 * TextView that applies the font, size and coloring supplied by its subclass.
 */
public abstract class ThemeTextView extends LokeTextView {

    private final int DEFAULT_COLOR_RES = R.color.text;

    private final static String TAG = ThemeTextView.class.getName();

    public ThemeTextView(Context context) {
        super(context);
        // This runs inside the constructor, so subclass overrides are called before subclass
        // fields are initialised and must not use them.
        applyTheme(context);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme(context);
        // This comes after applyTheme, so an explicit textColor in XML replaces the themed colour.
        parseColorAttr(context, attrs);
    }

    private void parseColorAttr(Context context, AttributeSet attrs) {
        int[] attrsArray = {
                android.R.attr.textColor,
        };

        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // Integer.MAX_VALUE marks the attribute as absent and leaves the themed colour in place.
        int color = ta.getColor(0, Integer.MAX_VALUE);
        if(color != Integer.MAX_VALUE){
            setTextColor(color);
        }
        // This returns the TypedArray to the framework; it must not be used afterwards.
        ta.recycle();
    }

    private void applyTheme(Context context) {
        //color
        setTextColor(getTextColor(context));

        //font size
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        //font
        try{
            setTypeface(LokeFont.getFont(getFontName(context)));
        }catch (RuntimeException rtEx){
            Log.e(TAG, rtEx.getMessage());
        }
    }

    protected abstract int getTextColor(Context context);

    protected abstract float getTextSize(Context context);

    protected abstract String getFontName(Context context);

    protected int getDefaultTextColor(Context context) {
        return context.getResources().getColor(DEFAULT_COLOR_RES);
    }
}
