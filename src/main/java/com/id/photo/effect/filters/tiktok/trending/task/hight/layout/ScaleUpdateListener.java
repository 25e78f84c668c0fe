/*
 * Turns each absolute scale value from an animator into a relative step for the owning EditView.
 * It keeps the previous value in the view's lastScale, so applyScale receives the ratio between
 * frames.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.animation.ValueAnimator;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final StickerActivity.EditView owner;

    public ScaleUpdateListener(StickerActivity.EditView editView) {
        owner = editView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // E.g. lastScale 1.0 and an animated value of 1.2 give a ratio of 1.2, and lastScale then
        // becomes 1.2.
        float ratio = scale / this.owner.lastScale;
        this.owner.lastScale = scale;
        this.owner.applyScale(ratio);
    }
}
