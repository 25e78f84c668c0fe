/*
 * A bound Service that writes images off the main thread: ImageSaveTask compresses a bitmap to a
 * JPEG file in the app's private files, adds GPS EXIF tags when it has a location, and then either
 * copies the file into MediaStore and deletes it or leaves it in place. It reports the resulting
 * Uri, or null, to its OnMediaSavedListener on the main thread. Clients get the instance through
 * LocalBinder, and setListener supplies the PhotoModule whose location manager addImage reads.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import com.id.photo.effect.filters.tiktok.trending.gallery.pack.base.OutputFormat;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures in the background: into MediaStore, or for a review that is not saved yet, into
 * the app's capture file.
 */
public class MediaSaveService extends Service {
    public static final String TAG = "MediaSaveService";
    public final IBinder binder = new LocalBinder();
    /**
     * When null, addImage saves without a location.
     */
    public PhotoModule listener;

    public class LocalBinder extends Binder {
        public MediaSaveService getService() {
            return MediaSaveService.this;
        }
    }

    /**
     * Told the Uri an image was saved under, or null when saving failed.
     */
    public interface OnMediaSavedListener {
        void onMediaSaved(Uri uri);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(PhotoModule listener) {
        this.listener = listener;
    }

    /**
     * Saves the reviewed image into MediaStore, geo-tagged like a capture.
     */
    public void addImage(Bitmap bitmap, OutputFormat format, int orientation, Uri sourceUri, Uri imageUri, SaveDoneListener doneListener) {
        // The title serves both as the name of the private file and as the MediaStore display
        // name.
        ImageSaveTask task = new ImageSaveTask(format, null, "IMG_" + System.currentTimeMillis() + ".jpg",
                System.currentTimeMillis(), orientation, listener != null ? listener.locationManager.getCurrentLocation() : null, doneListener);
        // Set after construction so it overrides the auto-save preference the constructor read: a
        // review save always goes into MediaStore.
        task.toGallery = true;
        task.execute(bitmap);
    }

    /**
     * Copies a JPEG file into MediaStore.
     */
    public static Uri insertImage(ContentResolver resolver, File jpeg, String title, long date, int orientation) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, date);
        values.put(MediaStore.Images.Media.ORIENTATION, orientation);
        // insert may return null; that becomes an IOException, so the task's catch reports the
        // failure.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("insert failed");
        }
        try (InputStream in = new FileInputStream(jpeg); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return uri;
    }

    /**
     * Writes one bitmap as a JPEG into the capture file (named by title), with the location, when
     * there is one, in its EXIF GPS tags. With auto-save on, it goes on into MediaStore; otherwise
     * it waits there until the review saves it.
     */
    public class ImageSaveTask extends AsyncTask<Bitmap, Void, Uri> {
        public final OutputFormat format;
        public final byte[] jpeg;
        public final String title;
        public final long date;
        public final int orientation;
        public final Location location;
        public final OnMediaSavedListener listener;
        public boolean toGallery;

        public ImageSaveTask(OutputFormat format, byte[] jpeg, String title, long date, int orientation, Location location, OnMediaSavedListener listener) {
            this.format = format;
            this.jpeg = jpeg;
            this.title = title;
            this.date = date;
            this.orientation = orientation;
            this.location = location;
            this.listener = listener;
            // Defaults to true when the preference was never set.
            toGallery = PreferenceManager.getDefaultSharedPreferences(MediaSaveService.this)
                    .getBoolean("app_pref_settings_auto_save_key", true);
        }

        @Override
        public Uri doInBackground(Bitmap... bitmaps) {
            Bitmap bitmap = bitmaps[0];
            try {
                // Resolves the title inside the app's private files directory; FileOutputStream
                // overwrites any earlier file of that name.
                File file = getFileStreamPath(title);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                if (location != null) {
                    // EXIF is written onto the finished file, so the location is carried into the
                    // MediaStore copy below.
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setGpsInfo(location);
                    exif.saveAttributes();
                }
                if (toGallery) {
                    Uri uri = insertImage(getContentResolver(), file, title, date, orientation);
                    // The private copy is removed once MediaStore holds it; without the gallery
                    // step the file's own Uri is returned instead.
                    file.delete();
                    return uri;
                }
                return Uri.fromFile(file);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Failed to write image", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Uri uri) {
            if (listener != null) {
                listener.onMediaSaved(uri);
            }
        }
    }
}
