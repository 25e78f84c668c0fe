/*
 * Looks up cached image bytes in a disk cache opened at construction. A lookup turns a handle,
 * version and index into a byte key and hashes it to locate the entry. It accepts the stored bytes
 * only when they begin with that full key, then reports where the value starts and how long it is.
 */
package app.video;

import android.content.Context;

import app.editor2.DiskCacheFactory;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyController2;
import com.id.photo.effect.filters.tiktok.trending.mapping.DiskCache;
import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;

import java.io.IOException;

public class ImageCache {
    public DiskCache cache;

    public ImageCache(Context context) {
        this.cache = DiskCacheFactory.create(context, "imgcache", 5000, 209715200, 7);
    }

    /**
     * Each char is written low byte then high byte, so the key is twice the string's length.
     * Example: "a+1+2" gives 10 bytes starting 0x61, 0x00.
     */
    public static byte[] buildKey(Handle name, long version, int index) {
        String keyStr = name.toString() + "+" + version + "+" + index;
        byte[] result = new byte[keyStr.length() * 2];
        char[] chars = keyStr.toCharArray();
        int pos = 0;
        for (char c : chars) {
            int next = pos + 1;
            result[pos] = (byte) (c & 255);
            pos = next + 1;
            result[next] = (byte) (c >> 8);
        }
        return result;
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length >= prefix.length) {
            for (int i = 0; i < prefix.length; i++) {
                if (prefix[i] != data[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean lookup(Handle id, long version, int size, BeautyController2.LookupResult result) {
        byte[] key = buildKey(id, version, size);
        long hash = FeatureFlags.hash(key);
        try {
            DiskCache.Entry entry = new DiskCache.Entry();
            entry.hash = hash;
            entry.data = result.data;
            // Reads are serialized on the cache object, so concurrent lookups never use it at the
            // same time.
            synchronized (this.cache) {
                if (!this.cache.read(entry)) {
                    return false;
                }
            }
            // Checking the stored prefix against the full key rejects an entry for a different key
            // that produced the same hash.
            if (startsWith(entry.data, key)) {
                result.data = entry.data;
                result.keyLength = key.length;
                // Example: a 10-byte key in a 30-byte entry gives keyLength 10 and valueLength 20.
                result.valueLength = entry.size - result.keyLength;
                return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}
