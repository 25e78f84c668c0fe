/*
 * Presents a filtered view of another EntryLoader in which chosen entries are hidden. Callers
 * queue hide, unhide and clear operations through enqueue, and applyPending later applies them
 * under the queue's lock. It then re-locates each hidden entry in the source by its handle, so
 * that its stored index stays current. loadEntries and getEntryCount translate positions and
 * counts through that sorted hidden list, while the name and readiness come straight from the
 * source.
 */
package app.video;

import app.filter.ui.ItemSource;
import com.id.photo.effect.filters.tiktok.trending.mapping.BaseThumbnailSource;
import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import java.util.ArrayList;

public class ClipSource extends EntryLoader implements ItemSource {
    /**
     * Queued operations, guarded by synchronizing on this list; enqueue appends to it and
     * applyPending drains it.
     */
    public ArrayList<Op> pending = new ArrayList<>();
    /**
     * Hidden entries with their source index; after applyPending it is in ascending source order,
     * which the index arithmetic in loadEntries depends on.
     */
    public ArrayList<Item> ranges = new ArrayList<>();
    public final EntryLoader source;

    /**
     * One queued change: type 1 hides key, 2 unhides it, 3 clears every hidden entry; index is
     * only read when hiding.
     */
    public static class Op {
        public int type;
        public Handle key;
        public int index;

        public Op(int type, Handle key, int index) {
            this.type = type;
            this.key = key;
            this.index = index;
        }
    }

    public static class Item {
        public Handle key;
        public int index = 0;

        public Item(Handle key, int index) {
            this.key = key;
            this.index = index;
        }
    }

    public ClipSource(Handle glThread, EntryLoader source) {
        super(glThread, -1L);
        this.source = source;
        source.dependents.put(this, null);
    }

    @Override
    public long applyPending() {
        // The source is brought up to date first, so its version and entries are current before
        // this view compares against and reads them.
        long sourceVersion = this.source.applyPending();
        boolean isContentChanged = sourceVersion > this.version;
        synchronized (this.pending) {
            // With no source change and nothing queued, the cached version is returned and nothing
            // is recomputed.
            if (isContentChanged || !this.pending.isEmpty()) {
                for (int i = 0; i < this.pending.size(); i++) {
                    Op op = this.pending.get(i);
                    int type = op.type;
                    if (type != 1) {
                        if (type == 2) {
                            int size = this.ranges.size();
                            int j = 0;
                            while (true) {
                                if (j < size) {
                                    // Handles are compared by identity, and only the first match
                                    // is removed.
                                    if (this.ranges.get(j).key == op.key) {
                                        this.ranges.remove(j);
                                        break;
                                    } else {
                                        j++;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else if (type == 3) {
                            this.ranges.clear();
                        }
                    } else {
                        // A hide is ignored when the key is already hidden, so a duplicate never
                        // enters the list.
                        int size = this.ranges.size();
                        int j = 0;
                        while (true) {
                            if (j >= size) {
                                break;
                            } else if (this.ranges.get(j).key == op.key) {
                                break;
                            } else {
                                j++;
                            }
                        }
                        if (j == size) {
                            this.ranges.add(new Item(op.key, op.index));
                        }
                    }
                }
                this.pending.clear();
            } else {
                return this.version;
            }
        }
        // Hidden entries are re-located in a window reaching five entries past either end of their
        // recorded indices. Example: recorded 10 and 20 with 100 source entries read source 5 to
        // 24 (start 5, count 20).
        if (!this.ranges.isEmpty()) {
            int min = this.ranges.get(0).index;
            int max = min;
            for (int i = 1; i < this.ranges.size(); i++) {
                Item item = this.ranges.get(i);
                min = Math.min(item.index, min);
                max = Math.max(item.index, max);
            }
            int count = this.source.getEntryCount();
            int start = Math.max(min - 5, 0);
            int end = Math.min(max + 5, count);
            ArrayList<ThumbnailSource> items = this.source.loadEntries(start, end - start);
            ArrayList<Item> newRanges = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                BaseThumbnailSource entry = (BaseThumbnailSource) items.get(i);
                if (entry != null) {
                    Handle key = entry.handle;
                    for (int j = 0; j < this.ranges.size(); j++) {
                        Item hidden = this.ranges.get(j);
                        if (hidden.key == key) {
                            // The index becomes the entry's absolute source position; since
                            // entries are scanned in order, newRanges ends up sorted ascending.
                            hidden.index = start + i;
                            newRanges.add(hidden);
                            this.ranges.remove(j);
                            break;
                        }
                    }
                }
            }
            // Hidden entries not found in the window, or whose slot came back null, are dropped
            // here and so become visible again.
            this.ranges = newRanges;
        }
        // A fresh version is taken on every run past the early return, even when nothing is
        // hidden.
        this.version = BaseThumbnailSource.nextVersion();
        return this.version;
    }

    /**
     * Queues an operation and signals a change; nothing takes effect until applyPending runs.
     */
    public final void enqueue(int type, Handle key, int index) {
        Op op = new Op(type, key, index);
        synchronized (this.pending) {
            this.pending.add(op);
        }
        notifyChanged();
    }

    @Override
    public void refresh() {
        notifyChanged();
    }

    @Override
    public ArrayList<ThumbnailSource> loadEntries(int index, int count) {
        // A non-positive count returns an empty list without touching the source.
        if (count <= 0) {
            return new ArrayList<>();
        }
        int start = index;
        int end = (index + count) - 1;
        int size = this.ranges.size();
        int i = 0;
        // ranges.get(i).index - i is the filtered position a hidden entry would occupy, and each
        // one at or before start shifts the source offset by one. Example: hidden at 2 and 5 with
        // start 3 gives 2 ≤ 3, then 5-1 = 4 > 3, so i is 1 and reading begins at source 4.
        while (i < size && this.ranges.get(i).index - i <= start) {
            i++;
        }
        int j = i;
        // j also counts hidden entries falling inside the requested span; these are fetched and
        // then dropped.
        while (j < size && this.ranges.get(j).index - j <= end) {
            j++;
        }
        // Fetches count plus the hidden ones, then drops them back to front so earlier removals
        // don't shift later ones. Example: hidden at 2 and 5, loadEntries(0, 4) reads source 0 to 4
        // and drops 2, giving 0, 1, 3, 4.
        ArrayList<ThumbnailSource> entries = this.source.loadEntries(start + i, (j - i) + count);
        for (int k = j - 1; k >= i; k--) {
            entries.remove(this.ranges.get(k).index - (start + i));
        }
        return entries;
    }

    @Override
    public int getEntryCount() {
        // Each hidden entry reduces the visible count by one.
        return this.source.getEntryCount() - this.ranges.size();
    }

    @Override
    public String getName() {
        return this.source.getName();
    }

    @Override
    public boolean isReady() {
        return this.source.isReady();
    }
}
