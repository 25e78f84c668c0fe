/*
 * Static file and image helpers. They close streams while logging failures, and resolve a Uri to a
 * File either from the media store's "_data" column or from a file Uri's path. They also pick a
 * new JPG path under StorageConfig, check for the "file" scheme, and compress a Bitmap to JPEG
 * bytes.
 */
package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.filter.CursorFileCallback;
import storage.StorageConfig;

import com.id.photo.effect.filters.tiktok.trending.gallery.pack.base.OutputFormat;
import com.id.photo.effect.filters.tiktok.trending.mapping.ResourceMapper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class ImageUtil {
    public static final String TAG = StorageConfig.TAG;

    /**
     * A null argument is ignored. An IOException from close is logged as a warning and not
     * rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ex) {
            Log.w("ImageUtil", "close fail ", ex);
        }
    }

    public static File getFileFromUri(Context context, Uri srcUri) {
        // A one-slot array lets CursorFileCallback deliver the path out of the query. The slot
        // stays null when nothing is found.
        final File[] fileTemp = new File[1];
        if (srcUri == null) {
            Log.e("ImageUtil", "srcUri is null.");
            return null;
        }
        String scheme = srcUri.getScheme();
        if (scheme == null) {
            Log.e("ImageUtil", "scheme is null.");
            return null;
        }
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            String authority = srcUri.getAuthority();
            // Among content Uris, only the "media" authority is resolved. Any other authority
            // returns null.
            if (!authority.equals("media")) return null;
            String[] dataCol = new String[]{"_data"};
            CursorFileCallback mediaCallback = new CursorFileCallback(fileTemp);
            ContentResolver contentResolver = context.getContentResolver();
            try {
                Cursor cursor = contentResolver.query(srcUri, dataCol, null, null, null);
                // Only the first row is used. An empty result or a null cursor leaves the slot
                // null.
                if (cursor != null && cursor.moveToNext()) {
                    mediaCallback.onCursor(cursor);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // a failed query leaves the result empty
            }
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            // Schemes other than content and file fall through and return null.
            fileTemp[0] = new File(srcUri.getPath());
        }
        return fileTemp[0];
    }

    public static File createGalleryFile(long time) {
        // The name comes from ResourceMapper.createName(time) with the JPG extension.
        File file = new File(StorageConfig.buildPath(ResourceMapper.createName(time), OutputFormat.JPG.getExtension()));
        if (file.exists()) {
            // Rebuilds the path up to 10 more times, each time from the same time value, stopping
            // at the first path that does not exist yet.
            for (int count = 0; count < 10; count++) {
                file = new File(StorageConfig.buildPath(ResourceMapper.createName(time), OutputFormat.JPG.getExtension()));
                if (!file.exists()) break;
            }
        }

        // For a free path, the parent directories are created before returning, and the result of
        // mkdirs is not checked. If the path still exists after the retries, the method returns
        // null.
        if (!file.exists()) {
            new File(file.getParent()).mkdirs();
        } else {
            file = null;
            Log.e("ImageUtil", "can't save a image file to Gallery because the file already exist");
        }

        return file;
    }

    public static boolean isFileUri(Uri u) {
        String scheme = u.getScheme();
        // Returns true only when the scheme is exactly "file". A missing scheme gives false.
        if (scheme == null) return false;
        return scheme.equals(ContentResolver.SCHEME_FILE);
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream compressedFileOutStream = new ByteArrayOutputStream();
        // Encodes at JPEG quality 85. The bytes are taken before close, and closing a
        // ByteArrayOutputStream has no effect on them.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, compressedFileOutStream);
        byte[] jpegData = compressedFileOutStream.toByteArray();
        try {
            compressedFileOutStream.close();
        } catch (Exception e) {
            Log.e("ImageUtil", "Exception in storing final bitmap", e);
        }
        return jpegData;
    }
}
