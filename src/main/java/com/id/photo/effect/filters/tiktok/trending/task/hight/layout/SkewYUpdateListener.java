package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.animation.ValueAnimator;

/**
 * Each frame writes the animated value into the activity's shared matrix and redraws the editor.
 */
public class SkewYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final StickerActivity.EditView owner;

    public SkewYUpdateListener(StickerActivity.EditView editView) {
        owner = editView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float nowPos = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float[] values = new float[9];
        owner.activity.baseMatrix.getValues(values);
        // Index 5 is Matrix.MTRANS_Y, the vertical translation, not a skew entry. The other eight
        // values are kept as read.
        values[5] = nowPos;
        owner.activity.baseMatrix.setValues(values);
        owner.updateBounds(true);
        owner.invalidate();
    }
}
