/*
 * Draws two vector icons into bitmaps: a circle with a shape labelled "Pencil" on top, and a
 * circle with a plus sign cut out and refilled. Every path coordinate is written in a fixed
 * 50-by-50 design space. Each public image method creates a 50-by-50 bitmap, wraps it in a Canvas
 * and calls a private short draw overload. That overload passes the full design box to the long
 * overload. The long overload asks resizingBehaviorApply where the design box lands inside the
 * target frame, then translates and scales the canvas so the fixed coordinates map onto that spot.
 */
package com.dradatix.tidy.ui.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class AvatarIcons {

    /**
     * Draws at native size: the target equals the design box, so resizingBehaviorApply returns it
     * unchanged and the scale applied is 1 on both axes.
     */
    private static void drawEditIcon(Canvas canvas, int fillColor, int strokeColor) {
        drawEditIcon(canvas, new RectF(0, 0, 50, 50), ResizingBehavior.AspectFit, fillColor, strokeColor);
    }

    /**
     * The save/restore pair around the drawing confines the translate and scale to this call, so
     * the caller's canvas matrix is the same afterwards.
     */
    private static void drawEditIcon(Canvas canvas, RectF targetFrame, ResizingBehavior resizing, int fillColor, int strokeColor) {

//Variable Declarations
        int origImageWidth = 50;
        int origImageHeight = 50;

        canvas.save();
        RectF resizedFrame = resizingBehaviorApply(resizing, new RectF(0, 0, origImageWidth, origImageHeight), targetFrame);
        canvas.translate(new PointF(resizedFrame.left, resizedFrame.top).x, new PointF(resizedFrame.left, resizedFrame.top).y);
        // Scales each axis separately, so the paths' x and y values map to left + x * sx and top +
        // y * sy. For a 100-by-60 target with AspectFit the resized frame is 60 by 60, giving 1.2
        // on both axes; Stretch can give unequal factors and distort the icon.
        canvas.scale(resizedFrame.width() / origImageWidth, resizedFrame.height() / origImageHeight);

        // Inset 2 units on the top and left and 2.5 on the right and bottom of the 50-unit box.
        RectF path1Rect = new RectF(2, 2, 47.5f, 47.5f);

//// Ellipse
        Path path1Path = new Path();
        path1Path.addOval(path1Rect, Path.Direction.CW);
        // The background circle is filled first, so the strokeColor path drawn next paints over
        // it.
        Paint paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path1Path, paint);

//// Pencil
        Path pencilPath = new Path();
        pencilPath.moveTo(34.35f, 13.2f);
        pencilPath.cubicTo(33.72f, 13.2f, 33.09f, 13.45f, 32.61f, 13.93f);
        pencilPath.lineTo(32.2f, 14.34f);
        pencilPath.lineTo(35.67f, 17.8f);
        pencilPath.cubicTo(35.67f, 17.81f, 36.08f, 17.39f, 36.08f, 17.39f);
        pencilPath.cubicTo(37.04f, 16.43f, 37.04f, 14.88f, 36.08f, 13.93f);
        pencilPath.cubicTo(35.6f, 13.45f, 34.98f, 13.2f, 34.35f, 13.2f);
        pencilPath.close();
        pencilPath.moveTo(31.43f, 15.23f);
        pencilPath.cubicTo(31.32f, 15.25f, 31.21f, 15.31f, 31.13f, 15.39f);
        pencilPath.lineTo(14.77f, 31.77f);
        pencilPath.cubicTo(14.7f, 31.83f, 14.65f, 31.91f, 14.63f, 31.99f);
        pencilPath.lineTo(13.62f, 35.78f);
        pencilPath.cubicTo(13.52f, 36.15f, 13.86f, 36.49f, 14.23f, 36.39f);
        pencilPath.lineTo(18.01f, 35.38f);
        pencilPath.cubicTo(18.1f, 35.35f, 18.18f, 35.31f, 18.24f, 35.24f);
        pencilPath.lineTo(34.62f, 18.88f);
        pencilPath.cubicTo(34.82f, 18.68f, 34.82f, 18.36f, 34.62f, 18.16f);
        pencilPath.cubicTo(34.43f, 17.96f, 34.11f, 17.95f, 33.91f, 18.15f);
        pencilPath.lineTo(17.62f, 34.44f);
        pencilPath.lineTo(15.57f, 32.39f);
        pencilPath.lineTo(31.86f, 16.1f);
        pencilPath.cubicTo(32.19f, 15.78f, 31.95f, 15.21f, 31.48f, 15.23f);
        pencilPath.cubicTo(31.46f, 15.23f, 31.45f, 15.23f, 31.43f, 15.23f);
        pencilPath.close();

        Paint paint1= new Paint(Paint.ANTI_ALIAS_FLAG);
        pencilPath.setFillType(Path.FillType.EVEN_ODD);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(strokeColor);
        canvas.drawPath(pencilPath, paint1);

        // Undoes the translate and scale applied after the matching save.
        canvas.restore();
    }

    /**
     * Allocates a new 50-by-50 ARGB_8888 bitmap on every call, and the caller owns it. Pixels
     * outside the circle are never drawn and stay transparent.
     */
    public static Bitmap imageOfEditIcon(int fillColor, int strokeColor) {

        Bitmap frame = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        drawEditIcon(canvas, fillColor, strokeColor);
        return frame;
    }

    private static void drawAddIcon(Canvas canvas, int fillColor, int strokeColor) {
        drawAddIcon(canvas, new RectF(0, 0, 50, 50), ResizingBehavior.AspectFit, fillColor, strokeColor);
    }

    /**
     * Uses the same design-space mapping as drawEditIcon, but paints in two passes: a fillColor
     * circle with a plus-shaped hole, then the plus itself in strokeColor.
     */
    private static void drawAddIcon(Canvas canvas, RectF targetFrame, ResizingBehavior resizing, int fillColor, int strokeColor) {

//Variable Declarations
        int origImageWidth = 50;
        int origImageHeight = 50;

        canvas.save();
        RectF resizedFrame = resizingBehaviorApply(resizing, new RectF(0, 0, origImageWidth, origImageHeight), targetFrame);
        canvas.translate(new PointF(resizedFrame.left, resizedFrame.top).x, new PointF(resizedFrame.left, resizedFrame.top).y);
        canvas.scale(resizedFrame.width() / origImageWidth, resizedFrame.height() / origImageHeight);

//// Circle with the plus sign cut out
        Path combinedShapePath = new Path();
        combinedShapePath.moveTo(25.0f, 47.0f);
        combinedShapePath.cubicTo(12.3f, 47.0f, 2, 36.93f, 2, 24.5f);
        combinedShapePath.cubicTo(2, 12.07f, 12.3f, 2, 25.0f, 2);
        combinedShapePath.cubicTo(37.7f, 2, 48, 12.07f, 48, 24.5f);
        combinedShapePath.cubicTo(48, 36.93f, 37.7f, 47.0f, 25.0f, 47.0f);
        combinedShapePath.close();
        combinedShapePath.moveTo(34.9f, 24.33f);
        combinedShapePath.cubicTo(34.9f, 23.95f, 34.76f, 23.62f, 34.48f, 23.35f);
        combinedShapePath.cubicTo(34.19f, 23.07f, 33.86f, 22.93f, 33.47f, 22.93f);
        combinedShapePath.lineTo(26.29f, 22.93f);
        combinedShapePath.lineTo(26.29f, 15.9f);
        combinedShapePath.cubicTo(26.29f, 15.52f, 26.15f, 15.2f, 25.86f, 14.92f);
        combinedShapePath.cubicTo(25.58f, 14.64f, 25.24f, 14.5f, 24.85f, 14.5f);
        combinedShapePath.cubicTo(24.46f, 14.5f, 24.13f, 14.64f, 23.84f, 14.92f);
        combinedShapePath.cubicTo(23.56f, 15.2f, 23.42f, 15.52f, 23.42f, 15.9f);
        combinedShapePath.lineTo(23.42f, 22.93f);
        combinedShapePath.lineTo(16.24f, 22.93f);
        combinedShapePath.cubicTo(15.85f, 22.93f, 15.51f, 23.07f, 15.23f, 23.35f);
        combinedShapePath.cubicTo(14.94f, 23.62f, 14.8f, 23.95f, 14.8f, 24.33f);
        combinedShapePath.cubicTo(14.8f, 24.71f, 14.94f, 25.04f, 15.23f, 25.32f);
        combinedShapePath.cubicTo(15.51f, 25.6f, 15.85f, 25.74f, 16.24f, 25.74f);
        combinedShapePath.lineTo(23.42f, 25.74f);
        combinedShapePath.lineTo(23.42f, 32.76f);
        combinedShapePath.cubicTo(23.42f, 33.14f, 23.56f, 33.47f, 23.84f, 33.75f);
        combinedShapePath.cubicTo(24.13f, 34.03f, 24.46f, 34.17f, 24.85f, 34.17f);
        combinedShapePath.cubicTo(25.24f, 34.17f, 25.58f, 34.03f, 25.86f, 33.75f);
        combinedShapePath.cubicTo(26.15f, 33.47f, 26.29f, 33.14f, 26.29f, 32.76f);
        combinedShapePath.lineTo(26.29f, 25.74f);
        combinedShapePath.lineTo(33.47f, 25.74f);
        combinedShapePath.cubicTo(33.86f, 25.74f, 34.19f, 25.6f, 34.48f, 25.32f);
        combinedShapePath.cubicTo(34.76f, 25.04f, 34.9f, 24.71f, 34.9f, 24.33f);
        combinedShapePath.close();

        Paint paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        combinedShapePath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(combinedShapePath, paint);

//// Plus sign
        Path combinedShape2Path = new Path();
        combinedShape2Path.moveTo(34.9f, 24.33f);
        combinedShape2Path.cubicTo(34.9f, 23.95f, 34.76f, 23.62f, 34.48f, 23.35f);
        combinedShape2Path.cubicTo(34.19f, 23.07f, 33.86f, 22.93f, 33.47f, 22.93f);
        combinedShape2Path.lineTo(26.29f, 22.93f);
        combinedShape2Path.lineTo(26.29f, 15.9f);
        combinedShape2Path.cubicTo(26.29f, 15.52f, 26.15f, 15.2f, 25.86f, 14.92f);
        combinedShape2Path.cubicTo(25.58f, 14.64f, 25.24f, 14.5f, 24.85f, 14.5f);
        combinedShape2Path.cubicTo(24.46f, 14.5f, 24.13f, 14.64f, 23.84f, 14.92f);
        combinedShape2Path.cubicTo(23.56f, 15.2f, 23.42f, 15.52f, 23.42f, 15.9f);
        combinedShape2Path.lineTo(23.42f, 22.93f);
        combinedShape2Path.lineTo(16.24f, 22.93f);
        combinedShape2Path.cubicTo(15.85f, 22.93f, 15.51f, 23.07f, 15.23f, 23.35f);
        combinedShape2Path.cubicTo(14.94f, 23.62f, 14.8f, 23.95f, 14.8f, 24.33f);
        combinedShape2Path.cubicTo(14.8f, 24.71f, 14.94f, 25.04f, 15.23f, 25.32f);
        combinedShape2Path.cubicTo(15.51f, 25.6f, 15.85f, 25.74f, 16.24f, 25.74f);
        combinedShape2Path.lineTo(23.42f, 25.74f);
        combinedShape2Path.lineTo(23.42f, 32.76f);
        combinedShape2Path.cubicTo(23.42f, 33.14f, 23.56f, 33.47f, 23.84f, 33.75f);
        combinedShape2Path.cubicTo(24.13f, 34.03f, 24.46f, 34.17f, 24.85f, 34.17f);
        combinedShape2Path.cubicTo(25.24f, 34.17f, 25.58f, 34.03f, 25.86f, 33.75f);
        combinedShape2Path.cubicTo(26.15f, 33.47f, 26.29f, 33.14f, 26.29f, 32.76f);
        combinedShape2Path.lineTo(26.29f, 25.74f);
        combinedShape2Path.lineTo(33.47f, 25.74f);
        combinedShape2Path.cubicTo(33.86f, 25.74f, 34.19f, 25.6f, 34.48f, 25.32f);
        combinedShape2Path.cubicTo(34.76f, 25.04f, 34.9f, 24.71f, 34.9f, 24.33f);
        combinedShape2Path.close();

        Paint paint1= new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path is one simple closed contour, so even-odd filling gives the same area as the
        // default winding rule here.
        combinedShape2Path.setFillType(Path.FillType.EVEN_ODD);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(strokeColor);
        canvas.drawPath(combinedShape2Path, paint1);

        canvas.restore();
    }

    /**
     * Like imageOfEditIcon, returns a new 50-by-50 bitmap, transparent outside the drawn circle.
     */
    public static Bitmap imageOfAddIcon(int fillColor, int strokeColor) {

        Bitmap frame = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        drawAddIcon(canvas, fillColor, strokeColor);
        return frame;
    }

    /**
     * AspectFit scales the source so it fits wholly inside the target, AspectFill scales it to
     * cover the target, Stretch takes the target as is, and Center keeps the original size. All of
     * them except Stretch are centred on the target.
     */
    public enum ResizingBehavior {
        AspectFit, AspectFill, Stretch, Center
    }

    /**
     * For rect 50x50 and target (0,0,100,60) the ratios are 2 and 1.2. AspectFit uses 1.2 and
     * gives (20,0,80,60). AspectFill uses 2 and gives (0,-20,100,80), overflowing vertically.
     * Center gives (25,5,75,55).
     */
    public static RectF resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target) {
        // Returns the very rect object passed in, not a copy, when target is null or equal to it.
        if (rect.equals(target) || target == null) {
            return rect;
        }

        // Returns target itself, whatever its aspect ratio.
        if (behavior == ResizingBehavior.Stretch) {
            return target;
        }

        PointF ratio = new PointF();
        // Math.abs keeps the ratios positive even if a rectangle has negative width or height.
        ratio.x = Math.abs(target.width() / rect.width());
        ratio.y = Math.abs(target.height() / rect.height());

        float scale = 0;
        switch (behavior) {
            case AspectFit:
                scale = Math.min(ratio.x, ratio.y);
                break;
            case AspectFill:
                scale = Math.max(ratio.x, ratio.y);
                break;
            case Center:
                scale = 1f;
                break;
            default:
                break;
        }

        PointF newSize = new PointF(Math.abs(rect.width() * scale), Math.abs(rect.height() * scale));
        // Starts as a zero-size rectangle at target's centre; insetting by negative half-sizes
        // grows it equally on each side, so the result is centred on target.
        RectF result = new RectF(target.centerX(), target.centerY(), target.centerX(), target.centerY());

        result.inset(-newSize.x / 2, -newSize.y / 2);
        return result;
    }

}
