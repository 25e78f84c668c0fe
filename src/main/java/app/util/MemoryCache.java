/*
 * Single shared LRU cache holding at most 20 Lottie compositions. put drops null keys, which
 * LruCache would reject with an exception.
 */
package app.util;

import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

public class MemoryCache {
    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
    public final static MemoryCache instance = new MemoryCache();

    public void put(String key, LottieComposition value) {
        if (key == null) return;
        this.cache.put(key, value);
    }
}
