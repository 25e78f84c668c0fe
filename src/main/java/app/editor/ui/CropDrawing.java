package app.editor.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class CropDrawing {

	/**
	 * Draws a drawable centered on a specific point.
	 */
	public static void drawCentered(Canvas canvas, Drawable drawable, int drawableSize, float x, float y) {
		// Integer halving: with a size of 25, the drawable spans from x-12 to x+13.
		int halfSize = drawableSize/2;
		int left = (int)(x)-halfSize;
		int top = (int)(y)-halfSize;
		int right = left+drawableSize;
		int bottom = top+drawableSize;
		drawable.setBounds(left,top,right,bottom);
		drawable.draw(canvas);
	}

	/**
	 * Draws the handles on the crop rectangle.
	 *
	 * @param canvas	Canvas to draw on.
	 * @param handleDrawable	Drawable for the handle.
	 * @param handleSize Size of the handle.
	 * @param rectF		The rectangle of the crop region.
	 * @param corners	True when drawn handles only on the corners. False when drawing side/center handles.
	 * @param cornerMode Edge flags of the active handle, or 0 to draw every handle.
	 */
	public static void drawHandles(Canvas canvas, Drawable handleDrawable, int handleSize,
								   RectF rectF, boolean corners, int cornerMode) {
		// Edge flags are 1 left, 2 top, 4 right and 8 bottom, so corners are 3 top-left, 6
		// top-right, 9 bottom-left and 12 bottom-right.
		boolean allHandles = (cornerMode == 0);
		if (corners) {
			// Corners need an exact match, so a single edge flag draws no corner handle.
			if (cornerMode == 3 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.left, rectF.top);
			}
			if (cornerMode == 6 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.right, rectF.top);
			}
			if (cornerMode == 9 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.left, rectF.bottom);
			}
			if (cornerMode == 12 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.right, rectF.bottom);
			}
		} else {
			// Sides test single bits, so a corner mode such as 3 draws both the top and the left
			// handle.
			if ((cornerMode & 2) != 0 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.centerX(), rectF.top);
			}
			if ((cornerMode & 8) != 0 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.centerX(), rectF.bottom);
			}
			if ((cornerMode & 1) != 0 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.left, rectF.centerY());
			}
			if ((cornerMode & 4) != 0 || allHandles) {
				drawCentered(canvas, handleDrawable, handleSize, rectF.right, rectF.centerY());
			}
		}
	}

	/**
	 * Draws the grid lines for the crop rectangle.
	 *
	 * @param canvas		Canvas to draw on.
	 * @param rectF			The rectangle of the crop region.
	 */
	public static void drawGridLines(Canvas canvas, RectF rectF) {
		Paint strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.argb(0x80,0xff,0xff,0xff));
		strokePaint.setStrokeWidth(2f);
		// Two lines in each direction split the rectangle into thirds; for example, width 300 from
		// left 0 gives x = 100 and x = 200.
		float thirdX = rectF.width()/3f;
		float thirdY = rectF.height()/3f;
		float left = rectF.left+thirdX;
		float top = rectF.top+thirdY;
		for (int i = 0; i < 2; ++i) {
			canvas.drawLine(left,rectF.top,left,rectF.bottom, strokePaint);
			left += thirdX;
		}
		for (int i = 0; i < 2; ++i) {
			canvas.drawLine(rectF.left,top,rectF.right,top, strokePaint);
			top += thirdY;
		}
	}

	/**
	 * Draws a dim overlay, outside the crop rectangle.
	 *
	 * @param canvas		Canvas to draw on.
	 * @param rectF			The rectangle of the crop region.
	 */
	public static void drawDimOverlay(Canvas canvas, RectF rectF) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The four strips cover everything outside rectF without overlapping, in black at about 53
		// percent alpha.
		Paint dimPaint = new Paint();
		dimPaint.setStyle(Paint.Style.FILL);
		dimPaint.setColor(0x88000000);
		// draw the four dim rects
		// top
		RectF dimRectF = new RectF();
		dimRectF.set(0f,0f,(float)width, rectF.top);
		canvas.drawRect(dimRectF, dimPaint);
		// left
		dimRectF.set(0f, rectF.top, rectF.left, (float)height);
		canvas.drawRect(dimRectF, dimPaint);
		// bottom
		dimRectF.set(rectF.left,rectF.bottom,(float)width,(float)height);
		canvas.drawRect(dimRectF, dimPaint);
		// right
		dimRectF.set(rectF.right,rectF.top,(float)width,rectF.bottom);
		canvas.drawRect(dimRectF, dimPaint);
	}
}
