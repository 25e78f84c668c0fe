package com.id.photo.effect.filters.tiktok.trending.mapping;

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

    /** x kept within [min, max]. */
    public static int clamp(int x, int min, int max) {
        return x > max ? max : x < min ? min : x;
    }
}
