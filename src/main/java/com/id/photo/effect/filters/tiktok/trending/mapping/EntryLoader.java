package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.filter.ui.ItemSource;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A list of media items, read in batches.
 */
public abstract class EntryLoader {
    public static final int BATCH_SIZE = 500;

    public interface PhotoVisitor {
        void visit(int index, ThumbnailSource thumb);
    }

    public abstract ArrayList<ThumbnailSource> loadEntries(int start, int count);

    public abstract int getEntryCount();

    /**
     * Visits every item from start on, with its index in the list.
     */
    public void forEachEntry(PhotoVisitor visitor, int start) {
        int total = getEntryCount();
        for (int index = start; index < total; ) {
            ArrayList<ThumbnailSource> batch = loadEntries(index, Math.min(BATCH_SIZE, total - index));
            if (batch.isEmpty()) {
                return;
            }
            for (ThumbnailSource thumb : batch) {
                visitor.visit(index++, thumb);
            }
        }
    }

    public long version;
    // Sources built on this one, told of each change; held weakly.
    public final WeakHashMap<ItemSource, Object> dependents = new WeakHashMap<>();

    public EntryLoader() {
    }

    public EntryLoader(Handle handle, long version) {
        this.version = version;
    }

    // Brings the entries up to date and returns their version.
    public long applyPending() {
        return version;
    }

    public long getDataVersion() {
        return version;
    }

    public void notifyChanged() {
        for (ItemSource dependent : dependents.keySet()) {
            dependent.refresh();
        }
    }

    public String getName() {
        return null;
    }

    public boolean isReady() {
        return true;
    }
}
