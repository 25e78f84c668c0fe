package app.editor2;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.mapping.DiskCache;

import java.io.File;

public class DiskCacheFactory {
    /**
     * A cache named name in the app's cache folder; a new version starts from an empty folder so
     * that blobs written in an older layout are never read.
     */
    public static DiskCache create(Context context, String name, int maxEntries, int maxBytes, int version) {
        File dir = new File(new File(context.getCacheDir(), name), "v" + version);
        dir.mkdirs();
        return new DiskCache(context, dir, maxBytes);
    }
}
