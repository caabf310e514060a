/*
 * Sets a view's height to a 16:9 box spanning the screen width left after two spacings, plus a
 * fixed extra height, using the default display's metrics.
 */
package com.dradatix.tidy.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewResizeHelper {

    @SuppressWarnings("deprecation")
    public static void resize(View view, Context context, int spacing1, int spacing2, int showHeight) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // widthPixels is in pixels, so both spacings and showHeight must be pixels too.
        int width = displaymetrics.widthPixels;

        // 16:9 height for the width left after spacing, plus extra height
        int rest = width - spacing1 - spacing2;
        // The view must already have layout params; only their height is changed.
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        // Integer division truncates: width 1080 with spacings 16 and 16 gives rest 1048, 1048 × 9
        // / 16 = 589, plus showHeight 100 gives 689.
        layout.height = (rest * 9) / 16 + showHeight;
        view.setLayoutParams(layout);
    }
}
