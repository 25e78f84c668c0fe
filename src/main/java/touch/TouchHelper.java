package touch;

import android.view.MotionEvent;

/**
 * Sees every touch of the frame editor's photo view and reports to its listener. The listener
 * declares no callbacks, so nothing is reported.
 */
public class TouchHelper {
    public final TouchListener listener;

    public TouchHelper(TouchListener listener) {
        this.listener = listener;
    }

    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    public interface TouchListener {
    }
}
