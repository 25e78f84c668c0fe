package com.id.photo.effect.filters.tiktok.trending.mapping.gesture.data;

import android.graphics.Rect;

public class ScreenLayoutUtil {

    public static enum ScreenLayout {
        Ratio_1to1(1.3333334f),
        Ratio_4to3(1.0f);

        private float mRatio;

        private ScreenLayout(float ratio) {
            this.mRatio = ratio;
        }

        public float getRatio() {
            return this.mRatio;
        }
    }

    /**
     * Splits the rectangle into a grid of rows x columns cells. The last row and column
     * absorb any remainder. When columnMajor is set, the cells are stored column by column
     * with rows counted from the bottom; otherwise row by row from the top.
     */
    public static Rect[] splitRect(Rect rect, int rows, int columns, boolean columnMajor) {
        int right;
        int bottom;
        // Rows and columns must both be positive, because a zero count makes the divisions below
        // throw.
        Rect[] rectArr = new Rect[(rows * columns)];
        int width = rect.width() / columns;
        int height = rect.height() / rows;
        // Cell sizes are rounded up to even values
        if (width % 2 == 1) {
            width++;
        }
        if (height % 2 == 1) {
            height++;
        }
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                Rect cell = new Rect();
                cell.left = rect.left + (column * width);
                cell.top = rect.top + (row * height);
                if (column == columns - 1) {
                    right = rect.right;
                } else {
                    right = rect.left + (width * (column + 1));
                }
                cell.right = right;
                if (row == rows - 1) {
                    bottom = rect.bottom;
                } else {
                    bottom = rect.top + (height * (row + 1));
                }
                cell.bottom = bottom;
                if (columnMajor) {
                    // Index for the bottom-up, column-by-column order: with 2 rows, row 0 of
                    // column 1 lands at 3 and row 1 at 2.
                    rectArr[((rows - row) - 1) + (rows * column)] = cell;
                } else {
                    rectArr[((row * columns) + column)] = cell;
                }
            }
        }
        return rectArr;
    }
}
