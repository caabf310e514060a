/*
 * Runs a step-by-step help tour over its parent view. Each step dims the parent's whole area
 * except a rounded hole over one target view, and anchors a text tooltip to that view.
 * highlightViews queues the items and calls next, which pops one, passes it to highlightView and
 * then labels the buttons by what remains. Taps on the overlay or the right button dismiss the
 * tooltip and advance, while the left button fades the overlay out. Paints and child views are
 * built lazily on the first highlightView call, and the parent must be a ViewGroup whose size sets
 * the dimmed bitmap.
 */
package com.dradatix.tidy.ui.help;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.control.ToolTip;
import com.dradatix.tidy.ui.control.ToolTipLayout;
import com.dradatix.tidy.util.Graphics;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * An overlay that provides tooltips on a screen to highlight functionality.
 */
public class HelpOverlay extends FrameLayout implements View.OnClickListener {

    /**
     * Items still to show, in order. It is null until highlightViews is called, and next treats
     * null like an empty queue.
     */
    private Queue<HighLightView> mShowQueue;

    /**
     * Reused output buffers for getGlobalVisibleRect: mRect receives the visible bounds and mPoint
     * the global offset of the view's top-left corner.
     */
    private Rect mRect = new Rect();
    private Point mPoint = new Point();

    private ToolTipLayout mToolTipLayout;

    private Paint mDarkenPaint;
    private Paint mClearPaint;

    /**
     * Set by init so that the lazy setup in highlightView runs only once.
     */
    private boolean mIsInit;
    
    private Button mLeftButton;
    private Button mRightButton;

    public HelpOverlay(Context context) {
        super(context);
    }

    public HelpOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelpOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the paints and child views on first use, since the constructors do none of this. The
     * overlay is left GONE so that show can detect the first step and fade in.
     */
    private void init(Context context) {
        mIsInit = true;

        mDarkenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 128 of 255 dims everything under the overlay to about half brightness.
        mDarkenPaint.setColor(Color.argb(128, 0, 0, 0));
        mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mClearPaint.setColor(Color.WHITE);
        // CLEAR mode makes the pixels it draws fully transparent, so drawing with this paint cuts
        // a hole in the dimmed bitmap. Its color does not affect the result.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // The tooltip layout is added before the button row, so the buttons are drawn on top of
        // it.
        createTooltip(context);
        createButtons(context);

        setVisibility(View.GONE);
    }

    private void createTooltip(Context context) {
        mToolTipLayout = new ToolTipLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mToolTipLayout.setLayoutParams(params);
        addView(mToolTipLayout);
    }
    
    /**
     * Returns the eight values RoundRectShape expects, an x and a y radius for each of the four
     * corners, all equal to px.
     */
    private float[] getRadii(float px) {
        return new float[] {
                px, px, 
                px, px, 
                px, px, 
                px, px 
           };
    }

    private void createButtons(Context context) {
        RelativeLayout buttonLayout = new RelativeLayout(context);

        ShapeDrawable dr = new ShapeDrawable(new RoundRectShape(getRadii(Graphics.getDpAsPx(3, getResources())), null, null));
        dr.getPaint().setColor(Color.argb(64, 0, 0, 0));
        dr.getPaint().setStyle(Paint.Style.FILL);

        int margins = (int) Graphics.getDpAsPx(15, getResources());

        mRightButton = new Button(context, null, R.style.ThemeBorderlessButton);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(margins, margins, margins, margins);
        // Only the horizontal side is fixed here; highlightView adds the top or bottom rule on
        // each step.
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRightButton.setLayoutParams(rightParams);
        mRightButton.setText(R.string.btn_done);
        mRightButton.setTextColor(Color.WHITE);
        mRightButton.setOnClickListener(this);
        buttonLayout.addView(mRightButton);

        mLeftButton = new Button(context, null, R.style.ThemeBorderlessButton);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        leftParams.setMargins(margins, margins, margins, margins);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mLeftButton.setLayoutParams(leftParams);
        mLeftButton.setText(R.string.btn_cancel);
        mLeftButton.setTextColor(Color.WHITE);
        mLeftButton.setOnClickListener(this);
        // Cancel stays hidden until next finds more items queued after the current one.
        mLeftButton.setVisibility(View.GONE);
        buttonLayout.addView(mLeftButton);

        addView(buttonLayout);
    }

    /**
     * Shows one step: it finds where the target view sits, picks the tooltip gravity and button
     * placement, paints the dimmed background with a hole, adds the tooltip, then fades in if
     * needed. Button text and visibility are reset to the single-step state here, and next
     * overrides them afterwards.
     */
    public void highlightView(HighLightView highLightView) {
        if (!mIsInit) {
            init(getContext());
        }
        mRightButton.setText(R.string.btn_done);
        mLeftButton.setVisibility(View.GONE);

        final View view = highLightView.getHighlightView();

        // A tap on the overlay itself advances like the right button; onClick clears this listener
        // again.
        setOnClickListener(this);

        // Returns false when no part of the view is visible. In that case no background or tooltip
        // is set up, but show still runs.
        boolean success = view.getGlobalVisibleRect(mRect, mPoint);

        if(success) {
            // y is the view's top in global coordinates even when that top is clipped, while x is
            // the left edge of the visible part.
            int y = mPoint.y;
            int x = mRect.left;
            final ViewGroup root = (ViewGroup) getParent();
            int height = root.getHeight();
            int viewBottom = mRect.bottom;
            int bottomSpace = height - viewBottom;
            // BOTTOM when there is more room below the view than above its top. Example: a parent
            // height of 1000 with view top 200 and bottom 300 gives 700 below against 200 above,
            // so BOTTOM with a ratio of 0.7.
            int gravity = bottomSpace > y ? Gravity.BOTTOM : Gravity.TOP;
            float ratio = (float) bottomSpace / height;

            boolean smallToolTip = false;
            // The button row moves to the top when space below is tight: under half the height for
            // BOTTOM, or under a fifth for TOP. A view with top 800 and bottom 900 in a 1000
            // parent gives TOP with a ratio of 0.1, so the buttons go to the top.
            if(gravity == Gravity.BOTTOM && ratio < 0.5 || gravity == Gravity.TOP && ratio < 0.2) {
                smallToolTip = true;
            }

            int alignRule = smallToolTip ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM;

            // Keeps the visible size but moves the rect to the view's unclipped top, minus
            // getStatusBarHeight, to shift the hole from screen coordinates toward the overlay's.
            mRect.offsetTo(x, y - getStatusBarHeight());

            RectF rectF = new RectF(mRect.left, mRect.top, mRect.right, mRect.bottom);

            final Bitmap viewBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(viewBitmap);

            viewBitmap.eraseColor(Color.TRANSPARENT);
            // Dims the whole bitmap first, then clears a rounded rectangle over the target using
            // the item's radius on both corner axes.
            canvas.drawPaint(mDarkenPaint);
            canvas.drawRoundRect(rectF, highLightView.getHighlightRadius(), highLightView.getHighlightRadius(), mClearPaint);

            setBackground(new BitmapDrawable(getResources(), viewBitmap));

            int tooltipPointerSize = getResources().getDimensionPixelSize(R.dimen.tooltip_pointer_size);

            String text = highLightView.getHighlightText();
            
            View contentView = getTooltipContent(text);

            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftButton.getLayoutParams();
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mRightButton.getLayoutParams();
            
            // Both vertical rules are removed before the chosen one is added, so a rule left from
            // an earlier step never conflicts with the new one.
            leftParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rightParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            leftParams.addRule(alignRule);
            rightParams.addRule(alignRule);

            mLeftButton.setLayoutParams(leftParams);
            mRightButton.setLayoutParams(rightParams);

            // The tooltip is anchored to the target view itself rather than to the computed rect.
            ToolTip t = new ToolTip.Builder(getContext())
                    .anchor(highLightView.getHighlightView()).gravity(gravity).color(Color.WHITE)
                    .pointerSize(tooltipPointerSize).contentView(contentView).build();
            mToolTipLayout.addTooltip(t, false);

        }

        show();
    }
    
    /**
     * Wraps the text in a FrameLayout so the TextView's 15 dp side margins take effect. Padding of
     * 30 dp surrounds the text on all sides.
     */
    private View getTooltipContent(String text) {
        int stdMargin = (int) Graphics.getDpAsPx(15, getResources());
        int stdPadding = (int) Graphics.getDpAsPx(30, getResources());
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getResources().getDrawable(R.drawable.bg_tooltip));
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(stdMargin, 0, stdMargin, 0);
        textView.setPadding(stdPadding, stdPadding, stdPadding, stdPadding);
        textView.setLayoutParams(params);
        frame.addView(textView);
        return frame;
    }

    public void highlightViews(List<HighLightView> views) {
        // Copies the items, so later changes to the caller's list do not affect the tour;
        // ArrayDeque rejects null elements. A new call replaces any queue left from an earlier
        // tour.
        mShowQueue = new ArrayDeque<HighLightView>(views);

        next();
    }

    public void highlightViews(HighLightView[] views) {
        highlightViews(Arrays.asList(views));
    }

    /**
     * Returns the top of the window's visible display frame before Lollipop, and 0 otherwise. The
     * older branch casts the context, so it must be an Activity there.
     */
    private int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Activity a = (Activity) getContext();
            Rect rectangle = new Rect();
            Window window = a.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            result = rectangle.top;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so the overlay ignores taps until highlightView sets the listener again
        // for the next item.
        setOnClickListener(null);

        // Cancel fades out without emptying the queue. Any other click, from the right button or
        // the overlay, dismisses the current tooltip and moves on, and next hides the overlay once
        // the queue is empty.
        if(v == mLeftButton) {
            hide();
        } else {
            mToolTipLayout.dismiss(true);
            next();
        }
    }

    private void show() {
        // Fades in only on the first step; later steps just swap the background and tooltip.
        if(getVisibility() != View.VISIBLE) {
            ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f); 
            fadeInAnim.start();
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the fade ends, the background bitmap is dropped and the overlay is made GONE so the
     * next show fades in again. Alpha is then put back to 1.
     */
    private void hide() {
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        fadeOutAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setBackground(null);
                setVisibility(View.GONE);
                setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        fadeOutAnim.start();
    }

    /**
     * Runs after highlightView so that its labels win. While items remain queued, the right button
     * reads Next > and Cancel is shown; the last item gets Done with Cancel hidden. With three
     * items, steps one and two read Next > and step three reads Done.
     */
    private void next() {
        if(mShowQueue != null && mShowQueue.size() != 0) {
            HighLightView view = mShowQueue.remove();
            highlightView(view);
            boolean hasMore = mShowQueue.size() > 0;
            mRightButton.setText(hasMore ? "Next >" : "Done");
            mLeftButton.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        }
        else {
            hide();
        }
    }
}
