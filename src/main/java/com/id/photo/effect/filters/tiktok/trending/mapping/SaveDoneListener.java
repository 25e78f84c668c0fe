package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.net.Uri;

import app.photo.PhotoViewFragment;

/**
 * A review's save finished: the review shows the stored image, or the save-fail dialog shows.
 */
public class SaveDoneListener implements MediaSaveService.OnMediaSavedListener {
    public final CameraActivity activity;

    public SaveDoneListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaSaved(Uri uri) {
        if (uri == null) {
            activity.showSaveFailDialog("Post_Gallery", 1000);
        }
        PhotoViewFragment fragment = activity.getPhotoViewFragment();
        if (fragment != null) {
            fragment.setImageUri(uri);
        }
    }
}
