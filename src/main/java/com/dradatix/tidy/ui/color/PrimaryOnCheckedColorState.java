/*
 * Wraps one drawable in a StateListDrawable whose single entry matches every state. On each state
 * change it recolours that drawable with an SRC_IN colour filter, so the shape keeps its alpha but
 * takes the checked or unchecked colour.
 */
package com.dradatix.tidy.ui.color;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Shows a drawable tinted with the checked colour while checked and the unchecked colour otherwise.
 */
public class PrimaryOnCheckedColorState extends StateListDrawable {

    private final int mUncheckedColor;
    private final int mCheckedColor;

    public PrimaryOnCheckedColorState(Drawable drawable, int uncheckedColor, int checkedColor) {
        mUncheckedColor = uncheckedColor;
        mCheckedColor = checkedColor;
        // An empty state set matches any state. mutate stops the colour filter from reaching other
        // users of the drawable's shared state.
        addState(new int[]{}, drawable.mutate());
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean checked = false;
        for (int state : states) {
            if (state == android.R.attr.state_checked) {
                checked = true;
            }
        }
        setColorFilter(checked ? mCheckedColor : mUncheckedColor, PorterDuff.Mode.SRC_IN);
        super.onStateChange(states);
        // Returning true makes the framework redraw even though super finds no new entry to switch
        // to.
        return true;
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
