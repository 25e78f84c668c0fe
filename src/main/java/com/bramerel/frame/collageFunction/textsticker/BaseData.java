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
    public Matrix imageSaveMatrix;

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

    public Matrix getImageSaveMatrix() {
        return imageSaveMatrix;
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
