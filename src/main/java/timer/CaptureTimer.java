/*
 * Schedules a capture runnable on the main thread after a delay; start cancels the previous
 * runnable first, so at most one is pending.
 */
package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a capture after a delay.
 */
public class CaptureTimer {
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task;

    public void start(Runnable task, long delayMillis) {
        stop();
        this.task = task;
        handler.postDelayed(task, delayMillis);
    }

    public void stop() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
