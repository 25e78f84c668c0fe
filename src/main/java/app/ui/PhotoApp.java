/*
 * Application object that lazily creates and shares the image cache, download disk cache, opened
 * database component and job pool, and runs one-time setup on start. Each getter builds its object
 * on first use and returns that instance afterwards. getAppComponent and getJobPool delegate to
 * the same getters. First calls are serialised: getImageCache locks a separate lock object, while
 * the other getters lock the application itself, so the two do not block each other.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.mapping.AppComponent;
import com.id.photo.effect.filters.tiktok.trending.mapping.DiskCache;

import app.AppComponentProvider;
import app.core.AppApplication;
import com.bramerel.frame.ads.IronAppLifecycle;
import app.geo.GeoUtils;
import app.layout.JobPool;
import app.video.ImageCache;

import java.io.File;

public class PhotoApp extends Application implements AppApplication, AppComponentProvider {
    public Object lock = new Object();
    public ImageCache imageCache;
    public DiskCache diskCache;
    public AppComponent database;
    public JobPool threadPool;

    @Override
    public ImageCache getImageCache() {
        synchronized (this.lock) {
            if (this.imageCache == null) {
                this.imageCache = new ImageCache(this);
            }
            return this.imageCache;
        }
    }

    @Override
    public synchronized DiskCache getDiskCache() {
        if (this.diskCache == null) {
            // Downloads go to a "download" folder under the external cache directory. mkdirs can
            // fail, so the directory is checked again and a missing one aborts with
            // RuntimeException.
            File downloadDir = new File(getExternalCacheDir(), "download");
            if (!downloadDir.isDirectory()) {
                downloadDir.mkdirs();
            }
            if (!downloadDir.isDirectory()) {
                throw new RuntimeException("fail to create: " + downloadDir.getAbsolutePath());
            }

            // 64L * 1024 * 1024 = 67,108,864; the long literal keeps the product in long
            // arithmetic.
            diskCache = new DiskCache(this, downloadDir, 64L * 1024 * 1024);
        }
        return diskCache;
    }

    @Override
    public synchronized AppComponent getDatabase() {
        if (this.database == null) {
            this.database = new AppComponent(this);
            // Opened once on creation, so later callers get the same component without reopening
            // it.
            this.database.open();
        }
        return this.database;
    }

    @Override
    public synchronized JobPool getThreadPool() {
        if (this.threadPool == null) {
            this.threadPool = new JobPool();
        }
        return this.threadPool;
    }

    @Override
    public AppComponent getAppComponent() {
        return getDatabase();
    }

    @Override
    public JobPool getJobPool() {
        return getThreadPool();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Forces AsyncTask to load and initialise during onCreate, on the main thread; a
            // missing class is ignored.
            Class.forName(AsyncTask.class.getName());
        } catch (ClassNotFoundException e) {
        }

        GeoUtils.init(this);
        // First start seeds the default favourites, time stamps and hashtags; an upgrade runs
        // the steps from the stored preference version.
        AppSettings.migratePreferences(this);
        // Resume ads: shows an activity's queued banner again when it comes back.
        new IronAppLifecycle(this);
    }

    @Override
    public Context getAppContext() {
        return this;
    }
}
