/*
 * Animator listener that sets its target view to GONE when an animation ends, including after
 * cancel(), so the view stops taking layout space.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ẩn view khi animation kết thúc.
 */
public class HideOnAnimationEnd extends AnimatorListenerAdapter {
    public final View target;

    public HideOnAnimationEnd(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        target.setVisibility(View.GONE);
    }
}
