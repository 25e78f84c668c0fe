package app.core;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.mapping.AppComponent;
import com.id.photo.effect.filters.tiktok.trending.mapping.DiskCache;

import app.layout.JobPool;
import app.video.ImageCache;

/**
 * What the application object hands to the rest of the app: its caches, data manager and job
 * pool.
 */
public interface AppApplication {
    ImageCache getImageCache();

    DiskCache getDiskCache();

    AppComponent getDatabase();

    JobPool getThreadPool();

    Context getAppContext();
}
