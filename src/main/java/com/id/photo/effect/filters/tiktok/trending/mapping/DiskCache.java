package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * A blob cache on disk: one file per 64-bit key hash in its folder, bounded to maxBytes.
 */
public class DiskCache {
    public final Context context;
    public final File dir;
    public final long maxBytes;

    public DiskCache(Context context, File dir, long maxBytes) {
        this.context = context;
        this.dir = dir;
        this.maxBytes = maxBytes;
    }

    public static class Entry {
        public long hash;
        public byte[] data;
        public int size;
    }

    /**
     * Fills entry.data (reusing the caller's buffer when it is large enough) and entry.size with
     * the blob stored under entry.hash; false when there is none.
     */
    public boolean read(Entry entry) throws IOException {
        File file = new File(dir, String.format(Locale.US, "%016x", entry.hash));
        if (!file.isFile()) {
            return false;
        }
        int length = (int) file.length();
        if (entry.data == null || entry.data.length < length) {
            entry.data = new byte[length];
        }
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < length) {
                int n = in.read(entry.data, off, length - off);
                if (n < 0) {
                    throw new IOException("short read: " + file);
                }
                off += n;
            }
        }
        entry.size = length;
        return true;
    }
}
