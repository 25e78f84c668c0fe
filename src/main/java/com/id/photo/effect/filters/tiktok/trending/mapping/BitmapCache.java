/*
 * Tracks bitmaps in Entry nodes that sit in two linked lists at once. One is a chain per bitmap
 * width, whose first entry is stored in entriesByWidth under that width. The other is one list
 * across all entries, bounded by head and tail. removeEntry unlinks a node from both lists,
 * subtracts its byte count from size, recycles the bitmap when asked, and hands the node back to
 * the pool.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.core.util.Pools;

/**
 * Bitmap cache keeping its entries in a linked list and in chains per bitmap width.
 */
public class BitmapCache {

    public int maxSize;

    public Entry head = null;
    public Entry tail = null;

    public int size = 0;
    public SparseArray<Entry> entriesByWidth = new SparseArray<Entry>();
    public Pools.Pool<Entry> pool;

    public BitmapCache(int size, Pools.Pool<Entry> pool) {
        this.maxSize = size;
        if (pool == null) {
            // With no pool supplied, a synchronized pool keeping up to 32 spare entries is used.
            this.pool = new Pools.SynchronizedPool<Entry>(32);
        } else {
            this.pool = pool;
        }
    }

    public final void removeEntry(Entry entry, boolean isForCache) {
        if (entry.sameWidthPrev != null) {
            entry.sameWidthPrev.next = entry.next;
        } else {
            // The entry led its width chain, so its next entry, or null, becomes that width's
            // chain head.
            entriesByWidth.put(entry.bitmap.getWidth(), entry.next);
        }

        if (entry.next != null) {
            entry.next.sameWidthPrev = entry.sameWidthPrev;
        }

        if (entry.sameWidthNext != null) {
            entry.sameWidthNext.prev = entry.prev;
        } else {
            head = entry.prev;
        }

        if (entry.prev != null) {
            entry.prev.sameWidthNext = entry.sameWidthNext;
        } else {
            tail = entry.sameWidthNext;
        }

        entry.next = null;
        entry.prev = null;
        entry.sameWidthPrev = null;
        entry.sameWidthNext = null;
        // The byte count and the width key are both read while bitmap is still set, before any
        // recycle and before the reference is cleared.
        size -= entry.bitmap.getByteCount();
        if (isForCache) {
            entry.bitmap.recycle();
        }
        entry.bitmap = null;

        pool.release(entry);
    }

    public static class Entry {
        public Bitmap bitmap;
        public Entry next;
        public Entry prev;
        public Entry sameWidthPrev;
        public Entry sameWidthNext;
    }
}
