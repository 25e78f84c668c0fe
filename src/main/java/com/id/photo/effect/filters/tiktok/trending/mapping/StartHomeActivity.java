package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.os.Bundle;

import app.filter.HomeActivity;

/**
 * The launcher. Its home screen is built by HomeActivity, which wraps this activity.
 */
public class StartHomeActivity extends PhotoHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHome(savedInstanceState);
    }

    public void setupHome(Bundle savedInstanceState) {
        new HomeActivity(this).setupHome(savedInstanceState);
    }
}
