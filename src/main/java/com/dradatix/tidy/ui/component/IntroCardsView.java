/*
 * Runs a swipeable intro of three stacked cards. A touch handler reads each horizontal drag, and a
 * drag of 40 pixels or more moves one card. A left swipe slides the card for the current step off
 * to the left and then advances `welcomeStep`. A right swipe first steps back and then slides that
 * card back to its start offset. The `animating` flag blocks new swipes until the shared listener
 * clears it when the animation ends. The cards and their start offsets are set from outside this
 * class before any touch arrives.
 */
package com.dradatix.tidy.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class IntroCardsView extends RelativeLayout {

    private enum SwipeDirection {
        LEFT, RIGHT
    }

    private static final String TAG = IntroCardsView.class.getName();
    private static final int MAX_INTRO_STEPS = 2;
    /**
     * Minimum X change in pixels between the oldest historical sample and the current point of one
     * move event before it counts as a swipe.
     */
    private static final float SWIPE_THRESHOLD = 40.0f;

    ImageView imageWelcome1;
    ImageView imageWelcome2;
    ImageView imageWelcome3;

    float welcome1StartX;
    float welcome2StartX;
    float welcome3StartX;
    /**
     * Index of the next card a left swipe would move, from 0 to MAX_INTRO_STEPS.
     */
    int welcomeStep = 0;
    boolean animating = false;

    public IntroCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void introLayoutTouch(View view, MotionEvent event) {
        // Only move events that carry history are measured, and touches during an animation are
        // ignored.
        if (!animating && event.getAction() == MotionEvent.ACTION_MOVE && event.getHistorySize() > 0) {
            float fromX = event.getHistoricalX(0);
            float toX = event.getX();
            float xposChange = toX - fromX;

            if (Math.abs(xposChange) >= SWIPE_THRESHOLD) {
                if (xposChange < 0) {
                    // From step 2, 2 + 1 > 2, so the third card can never be swiped away and stays
                    // as the final card.
                    if (welcomeStep + 1 <= MAX_INTRO_STEPS) {
                        animateCard(welcomeStep, SwipeDirection.LEFT);
                        welcomeStep++;
                    }
                } else {
                    // At step 0 a right swipe does nothing. At step 2 the step becomes 1 and card
                    // 1 is brought back.
                    if (welcomeStep - 1 >= 0) {
                        welcomeStep = Math.max(0, welcomeStep - 1);
                        animateCard(welcomeStep, SwipeDirection.RIGHT);
                    }
                }
            }
        }
    }

    private View getCardForStep(int step) {
        switch (step) {
            case 0:
                return imageWelcome1;
            case 1:
                return imageWelcome2;
            case 2:
                return imageWelcome3;
        }
        // Steps outside 0..2 give null. The guards in `introLayoutTouch` keep animated steps
        // inside that range.
        return null;
    }

    private float getStartXForStep(int step) {
        switch (step) {
            case 0:
                return welcome1StartX;
            case 1:
                return welcome2StartX;
            case 2:
                return welcome3StartX;
        }
        return 0.0f;
    }

    AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
            animating = false;
        }
    };

    private void animateCard(int step, SwipeDirection dir) {
        View card = getCardForStep(step);
        // For a left swipe, the card moves past its own width. For example, a 300 px card ends at
        // translationX -450.
        animating = true;
        if (dir == SwipeDirection.LEFT) {
            card.animate().translationX(-card.getWidth() * 1.5f).setListener(listenerAdapter).start();
        } else {
            card.animate().translationX(getStartXForStep(step)).setListener(listenerAdapter).start();
        }
    }

}
