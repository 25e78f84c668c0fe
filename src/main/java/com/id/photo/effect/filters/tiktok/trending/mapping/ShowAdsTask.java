package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.HomeActivity;

/**
 * What runs once the ad gate has let the home screen's editor button through; the editor joins
 * with its own part of the app.
 */
public class ShowAdsTask implements Runnable {
    public final HomeActivity home;
    public final StartHomeActivity activity;

    public ShowAdsTask(HomeActivity home, StartHomeActivity activity) {
        this.home = home;
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
