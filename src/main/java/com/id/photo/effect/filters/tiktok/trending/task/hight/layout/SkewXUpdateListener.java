/*
 * Moves the activity's shared baseMatrix sideways to each animated position by writing an absolute
 * value, not a delta, into its horizontal translation. The owning EditView then recomputes its
 * bounds and redraws.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class SkewXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final StickerActivity.EditView owner;

    public SkewXUpdateListener(StickerActivity.EditView editView) {
        owner = editView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float nowPos = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Matrix.getValues fills exactly nine floats, so the array must have at least that length.
        float[] values = new float[9];
        owner.activity.baseMatrix.getValues(values);
        // The horizontal translation, not a skew entry. The other eight values are kept as read.
        values[Matrix.MTRANS_X] = nowPos;
        owner.activity.baseMatrix.setValues(values);
        // Bounds are refreshed after the matrix write, so the redraw sees the new position.
        owner.updateBounds(true);
        owner.invalidate();
    }
}
