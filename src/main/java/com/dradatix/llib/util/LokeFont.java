package com.dradatix.llib.util;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the application's assets/fonts folder, once per name. A missing font throws
 * a RuntimeException.
 */
public class LokeFont {

    private static final Map<String, Typeface> sFonts = new HashMap<>();

    public static Typeface getFont(String fontName) {
        Typeface typeface = sFonts.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(LokeApplication.currentApplication().getAssets(), "fonts/" + fontName);
            sFonts.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * Applies the font named by the view's typeface attribute, when the XML gives one.
     */
    public static void applyTypeface(TextView view, AttributeSet attrs, int[] styleable, int index) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, styleable);
        String fontName = a.getString(index);
        a.recycle();
        if (fontName != null) {
            view.setTypeface(getFont(fontName));
        }
    }
}
