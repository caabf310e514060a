/*
 * Wraps a field's view in a TextInputLayout, which shows the field's hint as a floating label. The
 * TextInputLayout sits inside a full-width vertical LinearLayout. WrapperView is a separate
 * subclass so fields can keep a typed reference to the wrapper.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatix.tidy.util.Graphics;

public class LabelWrapper {

    public static WrapperView wrapLabel(Context context, View field) {

        // Sort size spaces.
        int spaceInDp = 5;
        // 5dp is converted to pixels for the label's left and right padding.
        int spaceInPx = (int) Graphics.getDpAsPx(spaceInDp, context.getResources());

        // Set up wrapper view.
        WrapperView wrapper = new WrapperView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(params);
        wrapper.setOrientation(LinearLayout.VERTICAL);

        // Set up label and add field to wrapper.
        TextInputLayout label = new TextInputLayout(context);
        // The field view must not already have a parent, or Android's addView throws.
        label.addView(field);

        label.setPadding(spaceInPx, 0, spaceInPx, 0);
        wrapper.addView(label);

        // Return wrapper.
        return wrapper;
    }

    public static class WrapperView extends LinearLayout {

        public WrapperView(Context context) {
            super(context);
        }
    }

}
