/*
 * Decodes pictures from content uris and works out a mime type from the extension in the uri's
 * string.
 */
package decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;

import app.image.ImageUtil;

public class BitmapDecoder {

    /**
     * Decodes the picture at uri with the given options; null when it can't be read. With
     * inJustDecodeBounds only the options' out fields are filled.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            ImageUtil.closeQuietly(stream);
        }
    }

    public static String getMimeType(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // With no extension found, there is no mime type.
        if (extension == null) {
            return null;
        }
        // Lower-casing lets "JPG" match. jpg and jpeg map directly; other extensions go to
        // MimeTypeMap, which may return null.
        extension = extension.toLowerCase();
        if (extension.equals("jpg") || extension.equals("jpeg")) {
            return "image/jpeg";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
