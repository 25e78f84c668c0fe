/*
 * Caps how many loads run at once on a WorkerPool. Waiting futures sit in a FIFO list, and drain
 * hands them to the pool while permits remain. The queue is its own completion callback for every
 * load it starts, so each finished load returns a permit and drains again. QueuedFuture wraps one
 * loader in a three-state machine guarded by its own monitor, and its listener is notified at most
 * once, by whichever of call or cancel takes it.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter;

import com.id.photo.effect.filters.tiktok.trending.mapping.CancellableFuture;
import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;
import com.id.photo.effect.filters.tiktok.trending.mapping.FutureCallback;

import grid.WorkerPool;

import java.util.LinkedList;
import java.util.Objects;

public class TaskQueue implements FutureCallback
{
    public static class QueuedFuture<T> implements CancellableFuture<T>, WorkerPool.Loader<T>
    {
        // 0 = waiting, 1 = done, 2 = cancelled
        public int state = 0;
        public WorkerPool.Loader<T> task;
        public FutureCallback<T> listener;

        public CancellableFuture<T> inner;
        public T result;

        public QueuedFuture(WorkerPool.Loader<T> task, FutureCallback<T> listener) {
            this.task = task;
            this.listener = listener;
        }

        @Override
        public T call(WorkerPool.LoadContext ctx)
        {
            WorkerPool.Loader<T> loader;

            synchronized (this)
            {
                // A future cancelled while still queued skips its loader and reports null.
                if (state == 2) return null;

                loader = task;
            }

            T r = null;

            try
            {
                // The loader runs outside the lock, so cancel and get are not blocked meanwhile; a
                // thrown Throwable leaves r null, reported as a null result.
                r = loader.call(ctx);
            }
            catch (Throwable ignored)
            {
            }

            FutureCallback<T> callback;

            synchronized (this)
            {
                // If cancel won while the loader ran, its result is discarded and cancel has
                // already notified the listener.
                if (state == 2) return null;

                state = 1;
                callback = listener;

                // Taking and clearing the listener under the lock means only one of call or cancel
                // gets it; onDone then runs outside the lock.
                listener = null;
                task = null;
                result = r;

                notifyAll();
            }

            if (callback != null) callback.onDone(this);

            return r;
        }

        @Override
        public void await()
        {
            get();
        }

        @Override
        public void cancel()
        {
            FutureCallback<T> callback = null;

            synchronized (this)
            {
                // Only an unfinished future is cancelled: it still has a listener to notify and an
                // inner load to cancel. A finished one keeps its result.
                if (state != 1)
                {
                    callback = listener;

                    listener = null;
                    task = null;

                    if (inner != null)
                    {
                        inner.cancel();
                        inner = null;
                    }

                    state = 2;
                    result = null;

                    notifyAll();
                }
            }

            if (callback != null) callback.onDone(this);
        }

        @Override
        public synchronized T get()
        {
            // This blocks until the future is done or cancelled; a cancelled future returns null.
            while (state == 0)
            {
                FeatureFlags.waitFor(this);
            }

            return result;
        }

        @Override
        public synchronized boolean isCancelled()
        {
            return state == 2;
        }
    }

    public final WorkerPool executor;
    public final LinkedList<QueuedFuture<?>> pending = new LinkedList<>();

    /**
     * Counts the loads that may still start; for example, maxTaskCount 2 with three queued futures
     * starts two, and the third waits for an onDone.
     */
    public int available;

    public TaskQueue(WorkerPool executor, int maxTaskCount)
    {
        Objects.requireNonNull(executor);
        this.executor = executor;
        available = maxTaskCount;
    }

    @Override
    public synchronized void onDone(CancellableFuture future)
    {
        // Each finished load gives back one permit; drain runs here under the queue's lock, which
        // serializes changes to available and pending.
        ++available;
        drain();
    }

    public final void drain()
    {
        while (available > 0 && !pending.isEmpty())
        {
            QueuedFuture future = pending.removeFirst();

            // A cancelled future is dropped without using a permit.
            if (future.isCancelled()) continue;

            --available;

            // The future itself is the pool's Loader and the queue is the pool's callback, so
            // completion comes back to onDone.
            CancellableFuture inner = executor.load(future, this);
            synchronized (future)
            {
                // inner is kept only while the future is still waiting, so a later cancel can
                // cancel the pool's load.
                if (future.state != 0) continue;
                future.inner = inner;
            }
        }
    }
}
