/*
 * Bound Android service whose LocalBinder hands in-process clients the service object itself, so
 * they can reach its public fields directly.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.layout.JobPool;

public class BatchService extends Service {
    /**
     * Created once per service instance with the arguments (1, 1).
     */
    public JobPool gridSize = new JobPool(1, 1);
    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BatchService getService() {
            return BatchService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
