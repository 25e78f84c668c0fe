package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.os.Bundle;


import app.filter.HomeActivity;
import m7.BaseActivity;

/**
 * The launcher. Its home screen is built by HomeActivity, which wraps this activity.
 */
public class StartHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHome(savedInstanceState);
        // The app start asks for the remote config, which may show the update prompt here.
        checkForUpdate = true;
        loadRemoteConfig();
    }

    public void setupHome(Bundle savedInstanceState) {
        new HomeActivity(this).setupHome(savedInstanceState);
    }
}
