package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.provider.MediaStore;

import org.json.JSONArray;

import app.filter.HomeActivity;
import r7.ActivityUpdateListener;
import r7.UpdateCallback;

/**
 * What runs once the ad gate has let the home screen's editor button through; the editor joins
 * with its own part of the app.
 */
public class ShowAdsTask implements Runnable, UpdateCallback {
    public final HomeActivity home;
    public final StartHomeActivity activity;
    /** Set when the task continues the app start after the update check. */
    public ActivityUpdateListener listener;
    public JSONArray config;

    public ShowAdsTask(HomeActivity home, StartHomeActivity activity) {
        this.home = home;
        this.activity = activity;
    }

    public ShowAdsTask(ActivityUpdateListener listener, JSONArray config) {
        this((HomeActivity) null, null);
        this.listener = listener;
        this.config = config;
    }

    /** No update stops the app: it goes on with the home screen already shown behind the prompt. */
    @Override
    public void onContinue() {
    }

    @Override
    public void run() {
        // The picked photo comes back to StartHomeActivity under request 1002, which opens the editor on it.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pick, 1002);
    }
}
