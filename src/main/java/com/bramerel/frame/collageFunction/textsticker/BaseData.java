package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Matrix;

/**
 * Data behind an item on the sticker/frame canvas (a sticker or a text).
 */
public class BaseData {
    /** Where the item is drawn on screen. */
    public Matrix canvasMatrix = new Matrix();
    /** The item's place relative to the photo: canvasMatrix = image matrix x this. */
    public MyMatrix imageSaveMatrix;
    /** The photo's matrix the item was last placed against. */
    public Matrix imageMatrix;

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    public MyMatrix getImageSaveMatrix() {
        return imageSaveMatrix;
    }

    /** Records the item's place relative to the photo drawn with imageMatrix. */
    public void setImageSaveMatrix(Matrix imageMatrix) {
        this.imageMatrix = imageMatrix;
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        imageSaveMatrix = new MyMatrix(canvasMatrix);
        imageSaveMatrix.postConcat(inverse);
    }
}
