/*
 * Draws a 270-degree stroked arc whose start angle comes from the uptime clock. While running, it
 * asks for another frame after each draw, so the arc turns once per TURN_MS. start and stop only
 * flip the flag; stop takes effect when the next draw finds the flag false and requests no further
 * frame.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.util.Graphics;

/**
 * Indeterminate spinner: an open ring turning once a second while started. It starts running.
 */
public class ProgressBar extends View {

    /**
     * Length of one full turn; the angle is the uptime's remainder within this period.
     */
    private static final long TURN_MS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mRunning = true;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(Graphics.getDpAsPx(3, getResources()));
        mPaint.setColor(getResources().getColor(R.color.primary));
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void stop() {
        mRunning = false;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the ring's outer
        // edge inside the view.
        float inset = mPaint.getStrokeWidth() / 2;
        // The right and bottom edges use the smaller side, so in a non-square view the ring sits
        // in the top-left square.
        float size = Math.min(getWidth(), getHeight()) - inset;
        mRect.set(inset, inset, size, size);
        // Example: uptime 12250 ms gives 12250 % 1000 = 250, so 360 * 250 / 1000 = 90 degrees.
        float angle = 360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS;
        canvas.drawArc(mRect, angle, 270, false, mPaint);
        if (mRunning) {
            // Without this request the arc would be drawn once and stand still.
            postInvalidateOnAnimation();
        }
    }
}
