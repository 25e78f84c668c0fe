/*
 * Reacts to the end of a background save: it stops the thumbnail loading indicator on the
 * capture's PhotoModule, reports a failed save with a dialog, and passes the stored Uri and the
 * captured bitmap to the activity's review when review is on.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;
import android.net.Uri;

import com.id.photo.effect.filters.tiktok.trending.gallery.pack.base.OutputFormat;

/**
 * A capture was written: the review shows it from where it was stored.
 */
public class ImageSavedListener implements MediaSaveService.OnMediaSavedListener {
    public final PhotoModule.CaptureCallback callback;
    public final Bitmap bitmap;
    public final OutputFormat format;
    public final int orientation;

    public ImageSavedListener(PhotoModule.CaptureCallback callback, Bitmap bitmap, OutputFormat format, int orientation) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.format = format;
        this.orientation = orientation;
    }

    @Override
    public void onMediaSaved(Uri uri) {
        PhotoModule module = callback.outer;
        module.photoUI.showThumbLoading(false);
        // MediaSaveService reports a null Uri when writing failed.
        if (uri == null) {
            module.activity.showSaveFailDialog("Post_Camera", 1000);
        }
        if (module.reviewEnabled) {
            module.activity.setCapturedImage(uri, bitmap);
        }
    }
}
