/*
 * A square button in Facebook colours, with the body font and smaller text, and the Facebook icon
 * painted on top near its left edge. Each constructor turns the icon into a bitmap once, after
 * super returns, because the parent's theming runs first and does not need it.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dradatix.tidy.R;

public class ThemeFacebookButtonSquare extends ThemeButtonSquare{
    Paint paint = new Paint();
    Bitmap mBitmap;


    public ThemeFacebookButtonSquare(Context context) {
        super(context);
        mBitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.icon_facebook));
    }

    public ThemeFacebookButtonSquare(Context context, AttributeSet attrs) {

        super(context, attrs);
        mBitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.icon_facebook));
    }


    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_facebook);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.text_size_b2 );
    }

    @Override
    protected String getButtonFont(Context context) {
        return context.getResources().getString(R.string.body_font_name);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.facebook_text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super so the icon sits over the background and label. x is 15 dp converted
        // to pixels for the screen density, and y centres the icon with integer division, e.g. a
        // 49 px canvas and a 24 px icon give 12.
        canvas.drawBitmap(
                mBitmap,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()),
                (canvas.getHeight() - mBitmap.getHeight()) / 2,
                paint
        );
    }

    public static Bitmap drawableToBitmap (Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Returns the drawable's own bitmap, not a copy.
            bitmap = bitmapDrawable.getBitmap();
            return bitmap;
        }

        // Other drawables are rendered at their intrinsic size; one with no intrinsic size reports
        // -1, which makes createBitmap throw.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
