/*
 * Custom View that draws either a circular progress ring or a filled disc with a growing tick,
 * inside a square sized from the screen width. mIsComplete, set by drawRing and drawTick, decides
 * which of the two onDraw paints. The ring animation raises mProgressPercent in steps of 5 and
 * redraws until 100. The tick animation raises mCompletePercent until it passes mScale * 1.7. Each
 * animation reschedules itself through a Handler and calls the AsyncCallback once finished.
 */
package com.dradatix.tidy.ui.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;

import java.util.Stack;

public class TidyProgressBar extends View {

    /**
     * Ring fill in percent; values from 0 to 100 sweep from 0 to 360 degrees.
     */
    private float mProgressPercent = 0;
    /**
     * Tick progress in pixels relative to mScale; the drawing is complete once it exceeds mScale *
     * 1.7.
     */
    private float mCompletePercent = 0;
    private boolean mIsComplete;
    private RectF mRectF;
    /**
     * Side length in pixels of the square the ring and tick are drawn in.
     */
    private float mScale;

    public TidyProgressBar(Context context) {
        this(context, null);
    }

    public TidyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. mRectF sits at the
     * view's top-left corner and is fixed here, whatever size the view is later given.
     */
    private void init() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Computed in integer arithmetic: a 1080-pixel-wide screen gives 2160 / 5 = 432, with any
        // remainder dropped before conversion to float.
        mScale = (displaymetrics.widthPixels * 2) / 5;
        mRectF = new RectF(0, 0, mScale, mScale);
    }

    /**
     * Stores the value and only schedules a redraw in ring mode; the ring changes on the next
     * onDraw.
     */
    public void setProgressPercent(float progressPercent) {
        this.mProgressPercent = progressPercent;
        drawRing();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mIsComplete) {
            drawComplete(canvas, mRectF, getResources().getColor(R.color.secondary), mCompletePercent);
        } else {
            drawProgressRing(canvas, mRectF, getResources().getColor(R.color.primary), getResources().getColor(R.color.secondary), mProgressPercent);
        }
    }

    /**
     * Each step posts the next on a new Handler bound to the calling thread's Looper, so the
     * animation must start on a thread that has one, normally the UI thread. callback must be
     * non-null.
     */
    public void drawRingAnimation(final AsyncCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawRing();
                if (mProgressPercent < 100.f) {
                    drawRingAnimation(callback);
                } else {
                    callback.onSuccess();
                }
                // Runs after the next step is posted but before it executes, so that step sees the
                // new value. Starting from 0, steps redraw at 0, 5, ... 100, and the step that
                // sees 100 calls onSuccess instead of posting again.
                mProgressPercent = mProgressPercent + 5.f;
            }
        }, 5);
    }

    public void drawTickAnimation(final AsyncCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawTick();
                if (mCompletePercent <= mScale * 1.7f) {
                    drawTickAnimation(callback);
                } else {
                    callback.onSuccess();
                }
                // Grows by one seventeenth of mScale per step. From 0, the value passes mScale *
                // 1.7 after 29 increments, and the step that sees it calls onSuccess.
                mCompletePercent = mCompletePercent + mScale / 17.f;
            }
        }, 5);
    }


    /**
     * Only switches mode and requests a redraw; the picture is produced later in onDraw from
     * mCompletePercent.
     */
    public void drawTick() {
        mIsComplete = true;
        invalidate();
    }

    public void drawRing() {
        mIsComplete = false;
        invalidate();
    }

    /**
     * Paints a disc in primaryColor, a thin primaryColor outline 8 px inside frame, then a
     * secondaryColor arc on that outline. The arc starts at the top and runs clockwise by value *
     * 3.6 degrees.
     */
    void drawProgressRing(Canvas canvas, RectF frame, int primaryColor, int secondaryColor, float value) {
        //// Variable Declarations
        float strokeWidth = mScale / 28.f;

        //// FilledRing Drawing
        float filledRingInset = strokeWidth / 2 + 8;
        // For value 25, progress is 0 and the sweep below is 90 degrees, a quarter ring.
        float progress = -value * 3.6f + 90;

        // The extra half-stroke inset makes the disc edge meet the inner edge of the full-width
        // progress arc centred on the 8 px outline.
        RectF filledRingRect = new RectF(frame.left + filledRingInset, frame.top + filledRingInset, frame.right - filledRingInset, frame.bottom - filledRingInset);
        Path filledRingPath = new Path();
        filledRingPath.addOval(filledRingRect, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(primaryColor);
        canvas.drawPath(filledRingPath, paint);

        //// Outside Drawing
        RectF ovalRect = new RectF(frame.left + 8, frame.top + 8, frame.right - 8, frame.bottom - 8);
        Path ovalPath = new Path();
        ovalPath.addOval(ovalRect, Path.Direction.CW);
        Paint paint_border = new Paint();
        paint_border.setStrokeWidth(strokeWidth / 2);
        paint_border.setStrokeMiter(10);
        canvas.save();

        paint_border.setStyle(Paint.Style.STROKE);
        paint_border.setColor(primaryColor);
        canvas.drawPath(ovalPath, paint_border);
        canvas.restore();

        //// ProgressBorder Drawing
        RectF progressBorderRect = new RectF(frame.left + 8, frame.top + 8, frame.right - 8, frame.bottom - 8);
        Path progressBorderPath = new Path();
        // For values from 0 to 100, progress is at most 90, the conditional term is 0 and the
        // sweep equals value * 3.6. For value -10, progress is 126, the term adds 360 * ceil(36 /
        // 360) = 360, and the sweep is 324.
        progressBorderPath.addArc(progressBorderRect, -90, (-progress < -90 ? 360 * (float) Math.ceil((progress - 90) / 360) : 0) + (90 - progress));

        Paint paint_progress = new Paint();
        paint_progress.setStrokeWidth(strokeWidth);
        paint_progress.setStrokeCap(Paint.Cap.ROUND);
        paint_progress.setStrokeMiter(10);
        canvas.save();
        paint_progress.setStyle(Paint.Style.STROKE);
        paint_progress.setColor(secondaryColor);
        canvas.drawPath(progressBorderPath, paint_progress);
        canvas.restore();
    }

    /**
     * animate comes from mCompletePercent. The disc fades in over the whole range, the short
     * stroke grows first, and the long stroke starts growing halfway through.
     */
    void drawComplete(Canvas canvas, RectF frame, int successColor, float animate) {

        Stack<Matrix> currentTransformation = new Stack<>();
        currentTransformation.push(new Matrix());

        //// Variable Declarations
        float successOpacity = animate / (mScale * 1.7f);
        // At animate = 0.85 * mScale the opacity is 0.5; from 1.7 * mScale on it is clamped to 1.
        float shortTickWidth = animate * 0.2f;
        // Positive only once animate exceeds mScale * 0.85; at 1.7 * mScale it reaches 0.34 *
        // mScale.
        float longTickWidth = (animate - mScale * 0.85f) * 0.4f;

        if (successOpacity > 1) {
            successOpacity = 1;
        }
        //// Success Drawing
        canvas.saveLayerAlpha(null, (int) (successOpacity * 255), Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.MATRIX_SAVE_FLAG);
        // The layer alpha affects only this disc, because the restore below composites the layer
        // before the tick strokes are drawn, so the ticks appear at full opacity.
        RectF successOvalRect = new RectF(frame.left + 8, frame.top + 8, frame.right - 8, frame.bottom - 8);
        Path successOvalPath = new Path();
        successOvalPath.addOval(successOvalRect, Path.Direction.CW);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(successColor);
        canvas.drawPath(successOvalPath, paint);
        canvas.restore();

        //// LongTick Drawing
        if (longTickWidth > 0) {
            // 0.17 * mScale equals 0.85 * mScale * 0.2, so the short stroke keeps the length it
            // had when the long one appears.
            shortTickWidth = mScale * 0.17f;
            canvas.save();
            // With the frame mScale wide, the short stroke rotated 45 degrees from (0.325, 0.546)
            // of the frame ends near this point. The long stroke, rotated -45 degrees, rises to
            // the right from where the short one ends.
            canvas.translate(frame.left + frame.width() * 0.44613f, frame.top + frame.height() * 0.66667f);
            canvas.rotate(-45);
            currentTransformation.peek().postRotate(-45);
            // Each stroke is a 5 px thick bar lying just above its rotated x-axis, with 2 px
            // rounded corners, growing in length along that axis.
            RectF longTickRect = new RectF(0, -5, longTickWidth, 0);
            Path longTickPath = new Path();
            longTickPath.addRoundRect(longTickRect, 2, 2, Path.Direction.CW);
            Paint longTick_paint = new Paint();
            longTick_paint.setStrokeWidth(4.5f);
            longTick_paint.setStyle(Paint.Style.FILL);
            longTick_paint.setColor(Color.WHITE);
            canvas.drawPath(longTickPath, longTick_paint);
            canvas.restore();
        }

        //// ShortTick Drawing
        {
            canvas.save();
            canvas.translate(frame.left + frame.width() * 0.325f, frame.top + frame.height() * 0.54578f);
            canvas.rotate(45);
            currentTransformation.peek().postRotate(45);
            RectF shortTickRect = new RectF(0, -5, shortTickWidth, 0);
            Path shortTickPath = new Path();
            shortTickPath.addRoundRect(shortTickRect, 2, 2, Path.Direction.CW);
            Paint shortTick_paint = new Paint();
            shortTick_paint.setStrokeWidth(4.5f);
            shortTick_paint.setStyle(Paint.Style.FILL);
            shortTick_paint.setColor(Color.WHITE);
            canvas.drawPath(shortTickPath, shortTick_paint);
            canvas.restore();
        }
    }
}
