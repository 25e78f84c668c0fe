package app.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The sticker a tool (eraser, skew) works on: its canvas matrix, its bitmap, and the skew's
 * source and target corners (x,y pairs of top-left, top-right, bottom-right, bottom-left).
 */
public class EditView {
    public final CanvasView canvasView;
    public float[] src2;
    public float[] dst2;

    public EditView(CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    public Bitmap getSavedStickerBitmap() {
        return canvasView.getSavedStickerBitmap();
    }

    public float getScale() {
        float[] values = new float[9];
        canvasView.canvasMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float[] getSrc2() {
        return src2;
    }

    public void setSrc2(float[] src2) {
        this.src2 = src2;
    }

    public void setDst2(float[] dst2) {
        this.dst2 = dst2;
    }
}
