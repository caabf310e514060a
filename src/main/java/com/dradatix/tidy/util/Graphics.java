/*
 * Converts density-independent pixels to pixels with the display's density, for example 3 dp at
 * density 2.0 is 6 px.
 */
package com.dradatix.tidy.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for drawing.
 */
public class Graphics {

    public static float getDpAsPx(float dp, Resources res) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
