/*
 * An animator end listener that accepts an EditView but stores nothing from it, and on end only
 * calls the adapter's default handler.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SkewXEndListener extends AnimatorListenerAdapter {

    public SkewXEndListener(StickerActivity.EditView editView) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
