package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

public class BeautyController2 {
    /** The result of a cache lookup: the blob holds the key followed by the value. */
    public static class LookupResult {
        public byte[] data;
        public int keyLength;
        public int valueLength;
    }
}
