/*
 * Lets the user drag the four corners of a quadrilateral over a bitmap and shows the bitmap warped
 * so that its original corners land on them. Touches are mapped through the inverse of the host
 * canvas matrix into bitmap coordinates. ACTION_DOWN picks the corner within reach, and
 * ACTION_MOVE moves it, rebuilds dstQuad and passes both quads to the host. onDraw turns srcQuad
 * to dstQuad into polyMatrix, draws the warped bitmap in bitmap space, and draws the outline and
 * handles in screen space. getSourceBitmap reuses that polyMatrix, so it reflects the corners as
 * of the last draw.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View{
    public EditView host;
    public Bitmap sourceBitmap, canvasBitmap;
    public Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float scale;
    public int bitmapAlpha = 255;
    /**
     * ACTION_MOVE moves only the first true flag, checked in the order top-left, top-right,
     * bottom-right, bottom-left; every ACTION_DOWN sets all four flags anew.
     */
    public boolean dragTopLeft, dragTopRight, dragBottomRight, dragBottomLeft;
    /**
     * Original corners in bitmap pixels, clockwise from top-left; indices 0 to 3 match the drag
     * flags and the x,y pairs in the quad arrays.
     */
    public float[][] srcPoints = new float[4][2];
    public float[] touchBuffer = new float[2];
    public Matrix invertMatrix = new Matrix();
    /**
     * Current, draggable corners, in the same order and coordinate space as srcPoints.
     */
    public float[][] dstPoints = new float[4][2];
    public float bitmapWidth, bitmapHeight;
    public Paint outlinePaint;
    public RectF bounds;
    /**
     * Warp from srcQuad to dstQuad, rebuilt on each onDraw and reused by getSourceBitmap.
     */
    public Matrix polyMatrix = new Matrix();
    public Matrix offsetMatrix = new Matrix();
    public int paddingX;
    public int paddingY;
    public float[] srcQuad;
    public float[] dstQuad;
    /**
     * Top-left of the last crop in bitmap pixels, set by getSourceBitmap so the caller can place
     * the result.
     */
    public int srcLeft = 0, srcTop = 0;

    // Trả về bình phương khoảng cách: (y - f) * dy + dx, với dx đã bình phương
    private static float distance(float y, float f, float dy, float dx) {
        return (y - f) * dy + dx;
    }

    public CropView(Context context, EditView host, Bitmap bitmap) {
        super(context);
        this.host = host;
        this.sourceBitmap = bitmap;
        // Initial screen-to-bitmap mapping; onDraw refreshes it, so later touches use the matrix
        // as of the last draw.
        host.canvasView.canvasMatrix.invert(invertMatrix);

        cornerPaint.setColor(Color.WHITE);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The 2 dp outline is drawn in screen pixels, so it does not thicken with zoom.
        outlinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));

        // Used only for the handle hit radius in onTouchEvent.
        scale = host.getScale();
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);

        srcPoints[0][0] = bounds.left;
        srcPoints[0][1] = bounds.top;

        srcPoints[1][0] = bounds.right;
        srcPoints[1][1] = bounds.top;

        srcPoints[2][0] = bounds.right;
        srcPoints[2][1] = bounds.bottom;

        srcPoints[3][0] = bounds.left;
        srcPoints[3][1] = bounds.bottom;

        // The work bitmap is padded by four times each dimension, and offsetMatrix shifts by half
        // the padding to centre the source; e.g. a 100x80 source gives a 500x400 bitmap and an
        // offset of (200, 160).
        paddingX = sourceBitmap.getWidth() * 4;
        paddingY = sourceBitmap.getHeight() * 4;

        canvasBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() + paddingX, sourceBitmap.getHeight() + paddingY, sourceBitmap.getConfig());

        offsetMatrix.postTranslate(paddingX / 2, paddingY / 2);

        Canvas dstCanvas = new Canvas(canvasBitmap);

        // The destination starts equal to the source, so the first setPolyToPoly gives the
        // identity and the bitmap shows unwarped.
        dstPoints[0][0] = srcPoints[0][0];
        dstPoints[0][1] = srcPoints[0][1];
        dstPoints[1][0] = srcPoints[1][0];
        dstPoints[1][1] = srcPoints[1][1];
        dstPoints[2][0] = srcPoints[2][0];
        dstPoints[2][1] = srcPoints[2][1];
        dstPoints[3][0] = srcPoints[3][0];
        dstPoints[3][1] = srcPoints[3][1];

        // Flattened as x,y pairs in corner order, the layout that setPolyToPoly and the host
        // setters take; srcQuad is not reassigned in this class.
        srcQuad = new float[]{
                srcPoints[0][0], srcPoints[0][1],
                srcPoints[1][0], srcPoints[1][1],
                srcPoints[2][0], srcPoints[2][1],
                srcPoints[3][0], srcPoints[3][1]

        };
        dstQuad = new float[]{
                srcPoints[0][0], srcPoints[0][1],
                srcPoints[1][0], srcPoints[1][1],
                srcPoints[2][0], srcPoints[2][1],
                srcPoints[3][0], srcPoints[3][1]

        };

    }

    public Bitmap getSourceBitmap() {
        // The bounding box takes left from the two left corners, top from the two top corners and
        // so on, truncated to int; e.g. top-left (10.7, 20) and bottom-left (5.2, 90) give left 5.
        int left = (int) Math.min(dstQuad[0], dstQuad[6]);
        int top = (int) Math.min(dstQuad[1], dstQuad[3]);
        int right = (int) Math.max(dstQuad[2], dstQuad[4]);
        int bottom = (int) Math.max(dstQuad[7], dstQuad[5]);

        srcLeft = left;
        srcTop = top;

        // The handles must leave right greater than left and bottom greater than top, because
        // createBitmap rejects a zero or negative size.
        Bitmap croppedBitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);

        Matrix matrix = new Matrix();
        // Shifts the drawing so that the box corner (left, top) lands at (0, 0) of the crop.
        matrix.postTranslate(-left, -top);
        canvas.setMatrix(matrix);

        // polyMatrix is the one built in the last onDraw, so a move that has not yet been drawn is
        // not included.
        canvas.drawBitmap(sourceBitmap, polyMatrix, null);


        return croppedBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        touchBuffer[0] = touchX;
        touchBuffer[1] = touchY;
        // Mapped in place from view pixels into bitmap coordinates, the space of dstPoints.
        invertMatrix.mapPoints(touchBuffer, touchBuffer);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragTopLeft) {
                    dstPoints[0][0] = touchBuffer[0];
                    dstPoints[0][1] = touchBuffer[1];
                } else if (dragTopRight) {
                    dstPoints[1][0] = touchBuffer[0];
                    dstPoints[1][1] = touchBuffer[1];
                } else if (dragBottomRight) {
                    dstPoints[2][0] = touchBuffer[0];
                    dstPoints[2][1] = touchBuffer[1];
                } else if (dragBottomLeft) {
                    dstPoints[3][0] = touchBuffer[0];
                    dstPoints[3][1] = touchBuffer[1];
                }

                // A fresh array is built on each move, so an array handed out earlier by getDst2
                // keeps its old values; the array is rebuilt even when no handle is dragged.
                dstQuad = new float[]{
                        dstPoints[0][0], dstPoints[0][1],
                        dstPoints[1][0], dstPoints[1][1],
                        dstPoints[2][0], dstPoints[2][1],
                        dstPoints[3][0], dstPoints[3][1]

                };
                host.setSrc2(srcQuad);
                host.setDst2(dstQuad);
                break;

            // A corner is hit when its squared distance is below 900 / scale², a radius of 30 /
            // scale in bitmap units; e.g. scale 2 gives a threshold of 225, a radius of 15.
            // Overlapping corners can set several flags, and ACTION_MOVE then takes the first.
            case MotionEvent.ACTION_DOWN:
                float touchX0 = touchBuffer[0];
                float touchY0 = touchBuffer[1];
                float dx0 = (touchX0 - dstPoints[0][0]) * (touchX0 - dstPoints[0][0]);
                float dy0 = touchY0 - dstPoints[0][1];
                dragTopLeft = !(distance(touchY0, dstPoints[0][1], dy0, dx0) >= 900.0f / (scale * scale));

                touchX0 = touchBuffer[0];
                touchY0 = touchBuffer[1];
                dx0 = (touchX0 - dstPoints[1][0]) * (touchX0 - dstPoints[1][0]);
                dy0 = touchY0 - dstPoints[1][1];
                dragTopRight = !(distance(touchY0, dstPoints[1][1], dy0, dx0) >= 900.0f / (scale * scale));

                touchX0 = touchBuffer[0];
                touchY0 = touchBuffer[1];
                dx0 = (touchX0 - dstPoints[2][0]) * (touchX0 - dstPoints[2][0]);
                dy0 = touchY0 - dstPoints[2][1];
                dragBottomRight = !(distance(touchY0, dstPoints[2][1], dy0, dx0) >= 900.0f / (scale * scale));

                touchX0 = touchBuffer[0];
                touchY0 = touchBuffer[1];
                dx0 = (touchX0 - dstPoints[3][0]) * (touchX0 - dstPoints[3][0]);
                dy0 = touchY0 - dstPoints[3][1];
                dragBottomLeft = !(distance(touchY0, dstPoints[3][1], dy0, dx0) >= 900.0f / (scale * scale));

        }
        invalidate();
        return true;
    }

    public int getBitmapAlpha() {
        return bitmapAlpha;
    }

    public float[] getDst2() {
        return dstQuad;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dstQuad != null) {
            // srcQuad.length >> 1 is 4 points, the count at which setPolyToPoly gives a full
            // perspective warp.
            polyMatrix.setPolyToPoly(srcQuad, 0, dstQuad, 0, srcQuad.length >> 1);

            // Draws in bitmap coordinates; refreshing invertMatrix here keeps touch mapping in
            // step with any pan or zoom of the host.
            canvas.setMatrix(host.canvasView.canvasMatrix);
            host.canvasView.canvasMatrix.invert(invertMatrix);

            // The warped bitmap is drawn first, in bitmap coordinates, so the outline and handles
            // stay on top of it.
            Paint alphaPaint = new Paint();

            alphaPaint.setAlpha(bitmapAlpha);

            canvas.drawBitmap(sourceBitmap, polyMatrix, alphaPaint);

            // Back to screen pixels: the corners are mapped by hand below, so the outline stroke
            // and the 10 px handles keep their size at any zoom.
            canvas.setMatrix(null);

            float[] topLeft = new float[]{dstQuad[0], dstQuad[1]};
            float[] topRight = new float[]{dstQuad[2], dstQuad[3]};
            float[] bottomRight = new float[]{dstQuad[4], dstQuad[5]};
            float[] bottomLeft = new float[]{dstQuad[6], dstQuad[7]};

            host.canvasView.canvasMatrix.mapPoints(topLeft);
            host.canvasView.canvasMatrix.mapPoints(topRight);
            host.canvasView.canvasMatrix.mapPoints(bottomRight);
            host.canvasView.canvasMatrix.mapPoints(bottomLeft);

            Path cropPath = new Path();
            cropPath.moveTo(topLeft[0], topLeft[1]);
            cropPath.lineTo(topRight[0], topRight[1]);
            cropPath.lineTo(bottomRight[0], bottomRight[1]);
            cropPath.lineTo(bottomLeft[0], bottomLeft[1]);
            // Closes the outline back at the top-left corner.
            cropPath.lineTo(topLeft[0], topLeft[1]);
            canvas.drawPath(cropPath, outlinePaint);
            canvas.drawCircle(topLeft[0], topLeft[1], 10, cornerPaint);
            canvas.drawCircle(topRight[0], topRight[1], 10, cornerPaint);
            canvas.drawCircle(bottomRight[0], bottomRight[1], 10, cornerPaint);
            canvas.drawCircle(bottomLeft[0], bottomLeft[1], 10, cornerPaint);


        }
    }

    /**
     * Takes effect at the next draw, since it does not invalidate.
     */
    public void setBitmapAlpha(int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
    }
}
