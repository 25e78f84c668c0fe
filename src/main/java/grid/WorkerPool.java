/*
 * Runs Loader jobs on a thread pool. Each job is a Work, which serves at once as the runnable, the
 * future returned to the caller and the cancel flag the loader polls. A job cancelled before it
 * starts skips its loader. Either way it stores the result (null on cancel or failure), wakes
 * waiters in get, and then calls the callback on the worker thread.
 */
package grid;

import android.util.Log;

import com.id.photo.effect.filters.tiktok.trending.mapping.CancellableFuture;
import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;
import com.id.photo.effect.filters.tiktok.trending.mapping.FutureCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the loader type of the media grid, and runs loads on a pool of worker threads.
 */
public class WorkerPool {
    /** What a running load can ask of its run. */
    public interface LoadContext {
        boolean isCancelled();
    }

    /** A pending load of one value (a thumbnail, a region decoder...). */
    public interface Loader<T> {
        T call(LoadContext ctx);
    }

    public final ThreadPoolExecutor executor;

    public WorkerPool() {
        this(4, 8);
    }

    public WorkerPool(int corePoolSize, int maxPoolSize) {
        // The queue is unbounded, so ThreadPoolExecutor never starts more than corePoolSize
        // threads. Idle threads, core ones included, exit after 10 seconds.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    // Starts the load; the callback hears of its end on the worker thread.
    public <T> CancellableFuture<T> load(Loader<T> loader, FutureCallback<T> callback) {
        Work<T> work = new Work<>(loader, callback);
        executor.execute(work);
        return work;
    }

    public static class Work<T> implements Runnable, CancellableFuture<T>, LoadContext {
        public final Loader<T> loader;
        public final FutureCallback<T> callback;
        public volatile boolean cancelled;
        public boolean done;
        public T result;

        public Work(Loader<T> loader, FutureCallback<T> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        public void run() {
            T value = null;
            // Cancellation is checked only here and by the loader through isCancelled; a load that
            // is already running is not interrupted.
            if (!cancelled) {
                try {
                    value = loader.call(this);
                } catch (Throwable t) {
                    // Any Throwable, Errors included, is logged and leaves the result null, so
                    // waiters cannot tell a failure from a null value.
                    Log.w("WorkerPool", "load failed", t);
                }
            }
            // done and result are set under the lock that get waits on, so a woken waiter sees
            // both.
            synchronized (this) {
                result = value;
                done = true;
                notifyAll();
            }
            if (callback != null) callback.onDone(this);
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized T get() {
            // The loop rechecks done after every wake. FeatureFlags.waitFor is called while
            // holding this lock, since get is synchronized.
            while (!done) {
                FeatureFlags.waitFor(this);
            }
            return result;
        }

        @Override
        public void await() {
            get();
        }
    }
}
