package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.provider.MediaStore;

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
        // The picked photo comes back to StartHomeActivity under request 1002, which opens the editor on it.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pick, 1002);
    }
}
