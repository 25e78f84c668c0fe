package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.util.Log;

public class FeatureFlags {
    /** 64-bit FNV-1a hash of the bytes, used as a cache key. */
    public static long hash(byte[] data) {
        long h = 0xcbf29ce484222325L;
        for (byte b : data) {
            h ^= (b & 0xff);
            h *= 0x100000001b3L;
        }
        return h;
    }

    public static boolean enabled;

    // Waits on the lock, which the caller holds; an interrupt ends the wait early and the caller
    // checks its condition again.
    public static void waitFor(Object lock) {
        try {
            lock.wait();
        } catch (InterruptedException e) {
            Log.w("FeatureFlags", "unexpected interrupt: " + lock);
        }
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
