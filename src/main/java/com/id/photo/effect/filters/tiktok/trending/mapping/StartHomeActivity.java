package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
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
        // The app start asks for the remote config, which may show the update prompt here.
        checkForUpdate = true;
        loadRemoteConfig();
    }

    /**
     * A photo picked for the editor (request 1002) opens the photo editor on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent editIntent = new Intent("action_simple_edit");
            editIntent.setClass(this, FilterShowActivity.class);
            editIntent.setDataAndType(data.getData(), "image/*").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(editIntent);
        }
    }

    public void setupHome(Bundle savedInstanceState) {
        new HomeActivity(this).setupHome(savedInstanceState);
    }
}
