package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

import java.util.ArrayList;
import java.util.List;

public class BeautyController2 {
    /** A pool of poolSize byte buffers of bufferSize bytes each (thumbnail data). */
    public final int poolSize;
    public final int bufferSize;
    /** The buffers handed back to the pool. */
    public final List<byte[]> entries = new ArrayList<>();

    public BeautyController2(int poolSize, int bufferSize) {
        this.poolSize = poolSize;
        this.bufferSize = bufferSize;
    }

    /** The result of a cache lookup: the blob holds the key followed by the value. */
    public static class LookupResult {
        public byte[] data;
        public int keyLength;
        public int valueLength;
    }
}
