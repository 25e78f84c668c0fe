package app.layout;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The app's background job pool; PhotoApp creates it on first use. Its jobs come with the
 * gallery thumbnails. The pool itself is the media grid's worker pool.
 */
public class JobPool extends grid.WorkerPool {
    public JobPool() {
    }

    public JobPool(int corePoolSize, int maxPoolSize) {
        super(corePoolSize, maxPoolSize);
    }

    public <T> Future<T> submit(Callable<T> job) {
        return executor.submit(job);
    }
}
