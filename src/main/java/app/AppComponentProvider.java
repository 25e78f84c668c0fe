package app;

import com.id.photo.effect.filters.tiktok.trending.mapping.AppComponent;

import app.layout.JobPool;

/**
 * The application as the GL gallery host sees it: the shared data manager and the job pool.
 */
public interface AppComponentProvider {
    AppComponent getAppComponent();

    JobPool getJobPool();
}
