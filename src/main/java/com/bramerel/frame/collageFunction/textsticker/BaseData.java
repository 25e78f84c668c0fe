package com.bramerel.frame.collageFunction.textsticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data behind an item on the sticker/frame canvas (a sticker or a text). canvasMatrix places the
 * item on screen; imageSaveMatrix, when set, places it on the saved image.
 */
public class BaseData implements Parcelable {
    public MyMatrix canvasMatrix = new MyMatrix();
    /** The item's place relative to the photo: canvasMatrix = image matrix x this. */
    public MyMatrix imageSaveMatrix;
    /** The photo's matrix the item was last placed against. */
    public Matrix imageMatrix;

    public BaseData() {
    }

    public BaseData(Parcel in) {
        canvasMatrix.setValues(in.createFloatArray());
    }

    public static final Creator<BaseData> CREATOR = new Creator<BaseData>() {
        @Override
        public BaseData createFromParcel(Parcel in) {
            return new BaseData(in);
        }

        @Override
        public BaseData[] newArray(int size) {
            return new BaseData[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        canvasMatrix.getValues(values);
        dest.writeFloatArray(values);
    }
}
