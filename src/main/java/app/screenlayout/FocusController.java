/*
 * Keeps the focus ring's state in plain fields. showStart sets state to 1 and showResult sets it
 * to 2, optionally posting a task that hides the ring a second later. resetFocus and clear both
 * return state to 0.
 */
package app.screenlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.filter.ui2.FilterItemState;

/**
 * The tap-to-focus ring over the preview: where it is, how large, and whether it shows.
 */
public class FocusController implements FilterItemState {
    /**
     * Only enabled is initialised to true; the other booleans here start false.
     */
    public boolean expanded, aeAwbLock, active, visible, selected, enabled = true;
    public int focusX, focusY, radius, state;
    public int viewWidth, viewHeight;
    public Rect bounds;
    /**
     * Bound to the main looper, so hideTask runs on the UI thread whichever thread posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            visible = false;
        }
    };
    public Bitmap blurBitmap;
    public Canvas blurCanvas;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Closes the expanded focus control; returns whether it was open.
     */
    public boolean hide() {
        if (expanded) {
            setExpanded(false);
            return true;
        }
        return false;
    }

    public void resetFocus() {
        state = 0;
        // Cancels a pending hide, so an earlier result's timer cannot set visible to false after
        // focusing starts again.
        handler.removeCallbacks(hideTask);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void moveTo(int x, int y) {
        focusX = x;
        focusY = y;
    }

    public void refresh() {
    }

    @Override
    public void showStart() {
        state = 1;
    }

    @Override
    public void showResult(boolean postDelay) {
        state = 2;
        if (postDelay) {
            // Each call posts another hide. Repeated results without resetFocus queue several, and
            // each one only sets visible to false.
            handler.postDelayed(hideTask, 1000);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void clear() {
        // Unlike resetFocus, this leaves any posted hideTask in the queue.
        visible = false;
        state = 0;
    }

    @Override
    public void reset() {
        clear();
    }

    public interface FocusCallback {
    }
}
