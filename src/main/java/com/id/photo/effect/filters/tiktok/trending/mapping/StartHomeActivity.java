package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.io.File;


import app.filter.HomeActivity;
import app.util.image.ImageUtils;
import app.filter.ui3.GalleryFragment;
import editor.EditorLauncher;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * The launcher. Its home screen is built by HomeActivity, which wraps this activity.
 */
public class StartHomeActivity extends PhotoHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHome(savedInstanceState);
        // The app start asks for the remote config, which may show the update prompt here; a
        // return from the save screen (startManual) is no app start.
        if (!getIntent().getBooleanExtra("startManual", false)) {
            checkForUpdate = true;
            loadRemoteConfig();
            // With "start with camera" on, the app starts in the camera, home beneath it.
            if (savedInstanceState == null && PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("app_pref_settings_start_with_camera_key", false)) {
                startActivity(new Intent(this, CameraActivity.class));
            }
        }
        openEditMore(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openEditMore(intent);
    }

    /**
     * The save screen's "edit more" (editMore with the saved photo's imagePath, a Uri or a file
     * path) opens the photo editor on that photo.
     */
    public void openEditMore(Intent intent) {
        String imagePath = intent.getStringExtra("imagePath");
        if (intent.getBooleanExtra("editMore", false) && imagePath != null && !imagePath.equals("")) {
            Uri uri = imagePath.startsWith("/") ? Uri.fromFile(new File(imagePath)) : Uri.parse(imagePath);
            Intent editIntent = new Intent("action_simple_edit");
            editIntent.setClass(this, FilterShowActivity.class);
            editIntent.setDataAndType(uri, "image/*").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(editIntent);
        }
    }

    /**
     * A photo picked for the editor (request 1002) opens the photo editor on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            EditorLauncher.openEditor(this, data.getData());
        } else if (requestCode == 909 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent stickerIntent = new Intent(this, StickerActivity.class);
            stickerIntent.putExtra("path", data.getData().toString());
            stickerIntent.putExtra("orientation", ImageUtils.getExifOrientation(this, data.getData()));
            startActivity(stickerIntent);
        }
    }

    public void setupHome(Bundle savedInstanceState) {
        new HomeActivity(this).setupHome(savedInstanceState);
    }

    /**
     * With the gallery open, back goes to its album list first, then closes it.
     */
    @Override
    public void onBackPressed() {
        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag");
        if (galleryFragment != null && galleryFragment.isAdded()) {
            galleryFragment.handleBack();
            return;
        }
        super.onBackPressed();
    }
}
