/*
 * Immutable description of a tooltip, filled in through Builder: anchor view, side, pointer size
 * and colour, and content view. The constructor builds the pointer view once, as a coloured
 * triangle. ToolTipLayout reads the package-private getters to add both views and position them
 * against the anchor.
 */
package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;

/**
 * A content view shown above (Gravity.TOP) or below (Gravity.BOTTOM) its anchor, with a triangular
 * pointer of the given size and colour aiming at the anchor. Shown by ToolTipLayout.
 */
public class ToolTip {

    private final View mAnchor;
    private final int mGravity;
    private final int mPointerSize;
    private final View mContentView;
    private final View mPointerView;

    private ToolTip(Builder builder) {
        mAnchor = builder.mAnchor;
        mGravity = builder.mGravity;
        mPointerSize = builder.mPointerSize;
        mContentView = builder.mContentView;

        // The pointer is twice as wide as it is tall, its tip towards the anchor.
        boolean below = isBelow();
        // The path lives in a 2x1 box that PathShape stretches to the view's bounds, and
        // ToolTipLayout sets those bounds to 2*size by size. Below: (0,1),(1,0),(2,1), with the
        // apex at the top centre pointing up at the anchor. Above: (0,0),(1,1),(2,0), with the
        // apex at the bottom.
        Path path = new Path();
        path.moveTo(0, below ? 1 : 0);
        path.lineTo(1, below ? 0 : 1);
        path.lineTo(2, below ? 1 : 0);
        path.close();
        ShapeDrawable pointer = new ShapeDrawable(new PathShape(path, 2, 1));
        pointer.getPaint().setColor(builder.mColor);
        mPointerView = new View(builder.mContext);
        mPointerView.setBackground(pointer);
    }

    View getAnchor() {
        return mAnchor;
    }

    /**
     * Any gravity other than BOTTOM, including TOP, places the tooltip above.
     */
    boolean isBelow() {
        return mGravity == Gravity.BOTTOM;
    }

    int getPointerSize() {
        return mPointerSize;
    }

    View getContentView() {
        return mContentView;
    }

    View getPointerView() {
        return mPointerView;
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchor;
        /**
         * The tooltip sits below the anchor unless gravity is set.
         */
        private int mGravity = Gravity.BOTTOM;
        /**
         * Left at 0, the ARGB value is fully transparent, so the pointer does not show.
         */
        private int mColor;
        /**
         * With 0, the pointer view has no area and the content touches the anchor.
         */
        private int mPointerSize;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder anchor(View anchor) {
            mAnchor = anchor;
            return this;
        }

        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder pointerSize(int pointerSize) {
            mPointerSize = pointerSize;
            return this;
        }

        public Builder contentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        /**
         * Nothing is checked here. ToolTipLayout calls methods on both the anchor and the content
         * view, so both must be set before the tooltip is added.
         */
        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
