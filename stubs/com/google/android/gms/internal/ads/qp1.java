package com.google.android.gms.internal.ads;

import android.graphics.Matrix;

/**
 * Stand-in for a class of the Google Mobile Ads SDK into which the app's own Matrix helpers were
 * merged: j reads the scale, k the x translation and l the y translation of a matrix.
 */
public final class qp1 {
    public static float j(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public static float k(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public static float l(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }
}
