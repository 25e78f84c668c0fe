package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Matrix;

/**
 * The matrix that places a canvas item.
 */
public class MyMatrix extends Matrix {
    public MyMatrix() {
    }

    public MyMatrix(Matrix src) {
        super(src);
    }
}
