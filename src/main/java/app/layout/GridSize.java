package app.layout;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background job pool; PhotoApp creates it on first use. Its jobs come with the
 * gallery thumbnails.
 */
public class GridSize {
    public final ThreadPoolExecutor executor;

    public GridSize() {
        this(4, 8);
    }

    public GridSize(int corePoolSize, int maxPoolSize) {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public <T> Future<T> submit(Callable<T> job) {
        return executor.submit(job);
    }
}
