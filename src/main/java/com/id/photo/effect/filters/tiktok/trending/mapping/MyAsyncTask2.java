/*
 * Runs a subclass's doInBackground on a shared JobPool thread, then posts onPostExecute with that
 * same result to the main looper. The pool's Future is kept in future, and execute returns the
 * task itself.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.os.Handler;
import android.os.Looper;

import app.layout.JobPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An AsyncTask of its own: doInBackground runs on the app's job pool, onPostExecute on the main
 * thread with its result. A cancelled task still gets onPostExecute; isCancelled() tells.
 */
public abstract class MyAsyncTask2 {
    /**
     * One pool serves every task; getPool creates it on first use and is synchronized so that
     * racing first callers still share a single pool.
     */
    public static JobPool pool;

    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set by execute; its value is whatever doInBackground returned.
     */
    public Future<Object> future;

    public static synchronized JobPool getPool() {
        if (pool == null) {
            pool = new JobPool();
        }
        return pool;
    }

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public MyAsyncTask2 execute(final Object[] params) {
        // Bound to the main looper rather than the caller's, so onPostExecute runs on the main
        // thread whichever thread calls execute.
        final Handler main = new Handler(Looper.getMainLooper());
        future = getPool().submit(new Callable<Object>() {
            @Override
            public Object call() {
                // Runs on a pool thread; the result is held in a final local so that the posted
                // Runnable can read it.
                final Object result = doInBackground(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
                return result;
            }
        });
        return this;
    }
}
