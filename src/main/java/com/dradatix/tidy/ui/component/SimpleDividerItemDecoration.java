/*
 * Paints a 1 dp neutral-coloured strip along the bottom of every attached child. It draws over the
 * items so the strip stays visible, and spans the RecyclerView's width inside its left and right
 * padding.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.util.Graphics;

/**
 * Draws a thin line under each row of a RecyclerView.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final float mHeight;

    public SimpleDividerItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.neutral_mid));
        // One density-independent pixel, for example 2 px at density 2.0.
        mHeight = Graphics.getDpAsPx(1, context.getResources());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line with a row while it moves. The strip fills the
            // row's last mHeight pixels rather than sitting below the row.
            float bottom = child.getBottom() + child.getTranslationY();
            c.drawRect(left, bottom - mHeight, right, bottom, mPaint);
        }
    }
}
