/*
 * Configures an Animation2 with a duration of 300, eased by one shared decelerating interpolator,
 * and keeps a listener and a list of index markers.
 */
package app.video;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.id.photo.effect.filters.tiktok.trending.mapping.Animation2;
import com.id.photo.effect.filters.tiktok.trending.mapping.Animator2;

import java.util.ArrayList;

public class TransitionAnimator extends Animation2 implements Animator2.UpdateListener {
    /**
     * A factor of 1.5 makes the slowdown toward the end stronger than the default factor of 1.
     */
    public static final Interpolator interpolator = new DecelerateInterpolator(1.5f);
    public Listener listener;
    public ArrayList<Marker> items = new ArrayList<>();

    public interface Listener {
    }

    public static class Marker {
        public int index;
    }

    public TransitionAnimator() {
        this.duration = 300;
        this.timeInterpolator = interpolator;
    }

    @Override
    public void onUpdate(float progress) {
    }
}
