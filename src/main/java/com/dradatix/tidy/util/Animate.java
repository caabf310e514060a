/*
 * Both methods drive the view's layout-params height with a ValueAnimator, calling requestLayout
 * on each frame. At the end they write a final height that may differ from the animated target.
 * expand measures the view at its parent's width to learn its wrapped height, animates from 0 to
 * that height and finishes at WRAP_CONTENT. collapse animates from the current height.
 */
package com.dradatix.tidy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height animations that open or close a view.
 */
public class Animate {

    /**
     * Shows the view and grows it from 0 to its wrapped height.
     */
    public static void expand(View view, int duration) {
        // An exact parent width with an unspecified height yields the height the view wants at
        // that width. The parent must already be laid out, or the width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Setting height 0 before making the view visible keeps it from appearing at full size
        // before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, duration, 0, view.getMeasuredHeight(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * Shrinks the view to targetHeight; with goneWhenDone it is then set GONE and its height reset.
     */
    public static void collapse(View view, int duration, int targetHeight, boolean goneWhenDone) {
        // With goneWhenDone, the params height from before the animation, for example
        // WRAP_CONTENT, is restored once the view is hidden. Otherwise the view stays at
        // targetHeight.
        int endHeight = goneWhenDone ? view.getLayoutParams().height : targetHeight;
        animateHeight(view, duration, view.getHeight(), targetHeight, endHeight, goneWhenDone);
    }

    private static void animateHeight(final View view, int duration, int from, int to, final int endHeight, final boolean goneWhenDone) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing the params height has no effect until requestLayout.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (goneWhenDone) {
                    view.setVisibility(View.GONE);
                }
                // The final height replaces the last animated value. For expand this is
                // WRAP_CONTENT instead of the measured pixels, so later content changes still
                // resize the view.
                view.getLayoutParams().height = endHeight;
                view.requestLayout();
            }
        });
        animator.start();
    }
}
