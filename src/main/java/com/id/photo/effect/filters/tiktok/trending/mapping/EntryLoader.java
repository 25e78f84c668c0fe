package com.id.photo.effect.filters.tiktok.trending.mapping;

import java.util.ArrayList;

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
}
