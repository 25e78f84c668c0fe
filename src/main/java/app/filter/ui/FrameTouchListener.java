package app.filter.ui;

import android.view.MotionEvent;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.view.event.ui.FrameFragment;

/**
 * Hides the overlay while a finger is down so the image underneath can be compared.
 */
public final class FrameTouchListener implements View.OnTouchListener {
    public final FrameFragment fragment;

    public FrameTouchListener(FrameFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // Without a loaded photo there is no edit view to compare.
        if (fragment.editView == null) {
            return false;
        }
        // On release the seek bar progress sets the alpha again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.editView.framePaint.setAlpha(0);
            fragment.editView.invalidate();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.editView.framePaint.setAlpha(fragment.sbTransparent.getProgress());
            fragment.editView.invalidate();
        }

        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
