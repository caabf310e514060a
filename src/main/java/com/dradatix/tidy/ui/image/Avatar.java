/*
 * Produces a placeholder avatar bitmap. It loads the drawable named by
 * BACKGROUND_AVATAR_PLACEHOLDER when the app has one, and otherwise draws a filled, stroked oval
 * and a closed path into a 100 by 100 bitmap. Drawing happens in a fixed 100 by 100 design space
 * that resizingBehaviorApply maps onto a target frame. The canvas is then translated and scaled so
 * the path coordinates land inside that frame. resizingBehaviorApply is public and works on any
 * pair of rectangles.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class Avatar {

	public enum ResizingBehavior {
		AspectFit, /// The content is proportionally resized to fit into the target rectangle.
		AspectFill, /// The content is proportionally resized to completely fill the target rectangle.
		Stretch, /// The content is stretched to match the entire target rectangle.
		Center, /// The content is centered in the target rectangle, but it is NOT resized.
	}

	/**
	 * Drawable resource name that imageOfAvatarPlaceholder looks up at runtime.
	 */
	private static final String BACKGROUND_AVATAR_PLACEHOLDER = "avatar_placeholder";

	/**
	 * Draws at natural size: the target equals the design frame, so resizingBehaviorApply returns
	 * it unchanged and the scale is 1.
	 */
	private static void drawAvatarPlaceholder(Canvas canvas, int fill, int stroke) {
		drawAvatarPlaceholder(canvas, new RectF(0, 0, 100, 100), ResizingBehavior.AspectFit, fill, stroke);
	}

	private static void drawAvatarPlaceholder(Canvas canvas, RectF targetFrame, ResizingBehavior resizing, int fill, int stroke) {
		// This outer save pairs with the final restore, so the translate and scale do not leak to
		// the caller's canvas.
		canvas.save();
		RectF resizedFrame = resizingBehaviorApply(resizing, new RectF(0, 0, 100, 100), targetFrame);
		canvas.translate(new PointF(resizedFrame.left, resizedFrame.top).x, new PointF(resizedFrame.left, resizedFrame.top).y);
		// Divides by the design size to get the factor from design units to pixels on each axis. A
		// 50 by 50 frame gives 0.5, which also halves the 1.5 stroke widths.
		canvas.scale(resizedFrame.width() / 100, resizedFrame.height() / 100);

		RectF ovalPath = new RectF(2.74F, 2.74F, 97.26F, 97.26F);
		Path ovalPathPath = new Path();
		ovalPathPath.addOval(ovalPath, Path.Direction.CW);
		Paint ovalPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ovalPathPaint.setStyle(Paint.Style.FILL);
		ovalPathPaint.setColor(fill);
		canvas.drawPath(ovalPathPath, ovalPathPaint);

		Paint ovalPathStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ovalPathStrokePaint.setStrokeWidth(1.5F);
		ovalPathStrokePaint.setStrokeMiter(10F);
		canvas.save();
		ovalPathStrokePaint.setStyle(Paint.Style.STROKE);
		ovalPathStrokePaint.setColor(stroke);
		// The same oval path is filled with fill and then outlined with stroke, so the outline
		// lies over the fill's edge.
		canvas.drawPath(ovalPathPath, ovalPathStrokePaint);
		canvas.restore();

		// A closed path in design units, filled and stroked like the oval and drawn after it so it
		// sits on top.
		Path silhouettePath = new Path();
		silhouettePath.moveTo(15.83F, 82.55F);
		silhouettePath.cubicTo(16.87F, 78.66F, 19.94F, 75.52F, 23.88F, 74.6F);
		silhouettePath.cubicTo(30.01F, 73.18F, 33.88F, 71.68F, 40.15F, 69.44F);
		silhouettePath.cubicTo(41.44F, 68.98F, 42.4F, 67.89F, 42.7F, 66.52F);
		silhouettePath.lineTo(43.73F, 61.86F);
		silhouettePath.cubicTo(44.01F, 60.58F, 43.75F, 59.34F, 43.02F, 58.53F);
		silhouettePath.cubicTo(40.35F, 55.54F, 37.73F, 51.03F, 36.96F, 46.69F);
		silhouettePath.lineTo(36.55F, 46.5F);
		silhouettePath.cubicTo(34.57F, 45.57F, 31.99F, 41.56F, 35.06F, 38.48F);
		silhouettePath.lineTo(35.32F, 38.22F);
		silhouettePath.cubicTo(35.32F, 30.8F, 34.16F, 25.42F, 36.35F, 22.36F);
		silhouettePath.cubicTo(37.85F, 20.24F, 38.81F, 19.41F, 41.0F, 18.29F);
		silhouettePath.cubicTo(43.92F, 16.95F, 47.01F, 16.6F, 50.14F, 16.6F);
		silhouettePath.cubicTo(53.67F, 16.56F, 56.74F, 17.13F, 59.27F, 18.29F);
		silhouettePath.cubicTo(61.46F, 19.41F, 62.41F, 20.24F, 63.92F, 22.36F);
		silhouettePath.cubicTo(66.11F, 25.42F, 64.95F, 30.82F, 64.95F, 38.22F);
		silhouettePath.lineTo(65.21F, 38.48F);
		silhouettePath.cubicTo(68.28F, 41.56F, 65.7F, 45.57F, 63.72F, 46.5F);
		silhouettePath.lineTo(63.31F, 46.69F);
		silhouettePath.cubicTo(62.54F, 51.03F, 59.91F, 55.55F, 57.25F, 58.53F);
		silhouettePath.cubicTo(56.52F, 59.34F, 56.26F, 60.58F, 56.54F, 61.86F);
		silhouettePath.lineTo(57.57F, 66.52F);
		silhouettePath.cubicTo(57.87F, 67.89F, 58.82F, 68.98F, 60.12F, 69.44F);
		silhouettePath.cubicTo(66.39F, 71.68F, 70.26F, 73.18F, 76.39F, 74.6F);
		silhouettePath.cubicTo(80.33F, 75.52F, 83.4F, 78.11F, 84.44F, 82.0F);
		silhouettePath.cubicTo(65.63F, 101.9F, 34.66F, 102.48F, 15.83F, 82.55F);
		silhouettePath.close();
		Paint silhouettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With EVEN_ODD, areas the path encloses an even number of times stay unfilled.
		silhouettePath.setFillType(Path.FillType.EVEN_ODD);
		silhouettePaint.setStyle(Paint.Style.FILL);
		silhouettePaint.setColor(fill);
		canvas.drawPath(silhouettePath, silhouettePaint);

		Paint silhouetteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		silhouetteStrokePaint.setStrokeWidth(1.5F);
		canvas.save();
		silhouetteStrokePaint.setStyle(Paint.Style.STROKE);
		silhouetteStrokePaint.setColor(stroke);
		canvas.drawPath(silhouettePath, silhouetteStrokePaint);
		canvas.restore();

		canvas.restore();
	}


	/** Load the 'Background-Avatar-Placeholder' image asset, or draw it if the drawable is missing.
	 */
	public static Bitmap imageOfAvatarPlaceholder(int fill, int stroke, Context context) {
		// getIdentifier returns 0 when no drawable of that name exists, and only then is the
		// placeholder drawn. When the drawable is found, fill and stroke have no effect.
		int id = context.getResources().getIdentifier(BACKGROUND_AVATAR_PLACEHOLDER, "drawable", context.getPackageName());
		Bitmap bitmap = null;
		if(id != 0) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		}
		else {
			// At 100 by 100 pixels the bitmap matches the design space, so no scaling is applied.
			bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawAvatarPlaceholder(canvas, fill, stroke);
		}
		return bitmap;
	}

	/**
	 * Places a rectangle with rect's proportions over target according to behavior. rect comes
	 * back unchanged when it equals target or target is null (RectF.equals is false for null), and
	 * Stretch returns target itself. Otherwise each axis gets target size over rect size;
	 * AspectFill takes the larger ratio, AspectFit the smaller, and Center uses 1.
	 */
	public static RectF resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target) {
		if (rect.equals(target) || target == null) {
			return rect;
		}

		if (behavior == ResizingBehavior.Stretch) {
			return target;
		}

		PointF ratio = new PointF();
		ratio.x = Math.abs(target.width() / rect.width());
		ratio.y = Math.abs(target.height() / rect.height());

		float scale = 0;

		switch (behavior) {
		case AspectFill:
			scale = Math.max(ratio.x, ratio.y);
			break;
		case AspectFit:
			scale = Math.min(ratio.x, ratio.y);
			break;
		case Center:
			scale = 1;
			break;
		default:
			break;
		}

		// The scaled size is centered on target's center by insetting a zero-size rect at that
		// point by negative half sizes. Example: rect 100 by 100 and target (0,0,200,100) give
		// ratios 2 and 1. AspectFit then yields (50,0,150,100) and AspectFill yields
		// (0,-50,200,150).
		PointF newSize = new PointF(Math.abs(rect.width() * scale), Math.abs(rect.height() * scale));

		RectF result = new RectF(target.centerX(), target.centerY(), target.centerX(), target.centerY());
		result.inset(-newSize.x / 2, -newSize.y / 2);

		return result;
	}

}
