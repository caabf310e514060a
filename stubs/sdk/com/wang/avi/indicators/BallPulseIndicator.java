// Stand-in for AVLoadingIndicatorView's BallPulseIndicator: a Drawable of three balls in its colour, pulsing one after another.
package com.wang.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class BallPulseIndicator extends Drawable implements Animatable {
    private static final float SPACING = 4;
    private static final int[] DELAYS = {120, 240, 360};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mScales = {1, 1, 1};
    private final List<ValueAnimator> mAnimators = new ArrayList<>();

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = (Math.min(bounds.width(), bounds.height()) - SPACING * 2) / 6;
        float step = radius * 2 + SPACING;
        for (int i = 0; i < mScales.length; i++) {
            canvas.save();
            canvas.translate(bounds.exactCenterX() + step * (i - 1), bounds.exactCenterY());
            canvas.scale(mScales[i], mScales[i]);
            canvas.drawCircle(0, 0, radius, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        for (int i = 0; i < mScales.length; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0.3f, 1);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(DELAYS[i]);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScales[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            animator.start();
            mAnimators.add(animator);
        }
    }

    @Override
    public void stop() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
    }

    @Override
    public boolean isRunning() {
        return !mAnimators.isEmpty();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
