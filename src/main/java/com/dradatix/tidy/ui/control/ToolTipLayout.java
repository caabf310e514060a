/*
 * Keeps a list of tooltips and adds each one's pointer and content as children. In onLayout it
 * replaces the FrameLayout positions: the pointer is centred on the anchor's horizontal centre
 * just above or below it, and the content is stacked beyond the pointer and clamped into the
 * layout's width. Anchor positions are converted from window coordinates to this layout's own, so
 * anchors can sit anywhere in the window. Tooltips stay until dismiss removes them.
 */
package com.dradatix.tidy.ui.control;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen layer that places each ToolTip's content next to its anchor, with the pointer
 * between them.
 */
public class ToolTipLayout extends FrameLayout {

    private final List<ToolTip> mToolTips = new ArrayList<>();
    /**
     * Scratch arrays reused on every layout pass for window coordinates.
     */
    private final int[] mOrigin = new int[2];
    private final int[] mAnchorLocation = new int[2];

    public ToolTipLayout(Context context) {
        super(context);
    }

    public void addTooltip(ToolTip toolTip, boolean animate) {
        mToolTips.add(toolTip);
        int size = toolTip.getPointerSize();
        // The box is twice as wide as it is tall, matching the triangle's 2x1 path.
        addView(toolTip.getPointerView(), new LayoutParams(size * 2, size));
        // At MATCH_PARENT the content's measured width is the layout's width. For example, in a
        // 1080 px layout without padding, onLayout computes min(centerX - 540, 0) and then max(0,
        // ...), which gives left 0.
        addView(toolTip.getContentView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both views start at alpha 0 and fade to 1 with the animator's default duration.
        if (animate) {
            toolTip.getPointerView().setAlpha(0);
            toolTip.getContentView().setAlpha(0);
            toolTip.getPointerView().animate().alpha(1);
            toolTip.getContentView().animate().alpha(1);
        }
    }

    /**
     * Removes every tooltip shown, after fading it out when animate is set.
     */
    public void dismiss(boolean animate) {
        // The loop runs over a copy because remove changes mToolTips, either right away or later
        // from an end action.
        for (final ToolTip toolTip : new ArrayList<>(mToolTips)) {
            if (animate) {
                toolTip.getPointerView().animate().alpha(0);
                // Only the content fade's end action removes the pair, so both views go together
                // when the content fade ends.
                toolTip.getContentView().animate().alpha(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        remove(toolTip);
                    }
                });
            } else {
                remove(toolTip);
            }
        }
    }

    private void remove(ToolTip toolTip) {
        mToolTips.remove(toolTip);
        removeView(toolTip.getPointerView());
        removeView(toolTip.getContentView());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super places the children first; the loop then moves each tooltip's views to their final
        // places.
        super.onLayout(changed, left, top, right, bottom);
        // Subtracting this origin turns an anchor's window coordinates into coordinates inside
        // this layout.
        getLocationInWindow(mOrigin);
        for (ToolTip toolTip : mToolTips) {
            View anchor = toolTip.getAnchor();
            View pointer = toolTip.getPointerView();
            View content = toolTip.getContentView();
            int size = toolTip.getPointerSize();
            anchor.getLocationInWindow(mAnchorLocation);
            // Example: anchor at window x 300 with width 100, layout at window x 0, gives centerX
            // 350.
            int centerX = mAnchorLocation[0] - mOrigin[0] + anchor.getWidth() / 2;
            int anchorTop = mAnchorLocation[1] - mOrigin[1];

            // Below, the pointer starts at the anchor's bottom edge; above, it ends at the
            // anchor's top edge. For example, anchorTop 500, height 40 and size 20 give 540 below
            // or 480 above.
            int pointerTop = toolTip.isBelow() ? anchorTop + anchor.getHeight() : anchorTop - size;
            // The pointer spans 2*size, centred on centerX, matching its layout params.
            pointer.layout(centerX - size, pointerTop, centerX + size, pointerTop + size);

            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            // The content is centred on the anchor, then clamped so its right edge stays within
            // getWidth() and its left edge at 0 or more. When the content is wider than the
            // layout, 0 wins.
            int contentLeft = Math.max(0, Math.min(centerX - width / 2, getWidth() - width));
            // Below, the content starts where the pointer ends; above, it ends where the pointer
            // starts.
            int contentTop = toolTip.isBelow() ? pointerTop + size : pointerTop - height;
            content.layout(contentLeft, contentTop, contentLeft + width, contentTop + height);
        }
    }
}
