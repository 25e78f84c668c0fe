/*
 * Adapts a screen-dim wake lock to a background task's WakeListener. acquire and release go
 * straight to the lock, and the progress, visibility and reset callbacks do nothing.
 */
package app.editor2;

import android.content.Context;
import android.os.PowerManager;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;

import task.BackgroundTask.WakeListener;

public class WakeLockHolder implements WakeListener {
    public PowerManager.WakeLock wakeLock;

    public WakeLockHolder(PhotoEditActivity activity, String name) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, name);
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void acquire() {
        wakeLock.acquire();
    }

    @Override
    public void onReset() {
    }

    /**
     * status is ignored. Each release must follow a matching acquire, since a reference-counted
     * WakeLock throws when released while not held.
     */
    @Override
    public void release(int status) {
        wakeLock.release();
    }
}
