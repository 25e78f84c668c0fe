/*
 * Sorts photos into file-size buckets for a grouped list. buildGroups visits each entry, drops its
 * handle into the bucket whose lower threshold its size reaches, then keeps only non-empty
 * buckets, largest first, each with a localized label and lower bound. getGroup, getGroupName and
 * getGroupCount read the arrays buildGroups fills, so they work only after it has run.
 */
package editor;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.GroupProvider;

import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.util.ArrayList;

public class SizeGroupProvider extends GroupProvider {
    public SizeGroupProvider(Context context) {
        this.context = context;
    }
    public Context context;

    // Lower bounds of the size buckets, in bytes
    public static final long[] SIZE_THRESHOLDS = {
            0,
            1024 * 1024, // 1MB
            10 * 1024 * 1024, // 10MB
            100 * 1024 * 1024, // 100MB
            1024 * 1024 * 1024, // 1GB
            2L * 1024 * 1024 * 1024, // 2GB
            4L * 1024 * 1024 * 1024, // 4GB
    };

    /**
     * Shows whole GB from 1GB up and whole MB below that, truncated by integer division; index 5
     * gives 2GB, index 1 gives 1MB and index 0 gives 0MB.
     */
    public final String formatSize(int i) {
        if (SIZE_THRESHOLDS[i] >= 1024 * 1024 * 1024) {
            return SIZE_THRESHOLDS[i]/(1024 * 1024 * 1024) + "GB";
        } else {
            return SIZE_THRESHOLDS[i]/(1024 * 1024) + "MB";
        }
    }

    @Override
    public ArrayList<Handle> getGroup(int index) {
        return groups[index];
    }

    @Override
    public String getGroupName(int index) {
        return labels[index];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    public ArrayList<Handle>[] groups;
    public String[] labels;
    public long[] sizes;

    @Override
    public void buildGroups(EntryLoader loader) {
        @SuppressWarnings("unchecked")
        ArrayList<Handle>[] table = new ArrayList[SIZE_THRESHOLDS.length];
        loader.forEachEntry(new EntryLoader.PhotoVisitor() {
            @Override
            public void visit(int index, ThumbnailSource thumb) {
                // The photo's file size in bytes; 0 when it has no path.
                long size = new File(thumb.getPath()).length();
                // Climbs while the size reaches the next threshold; a 5MB file stops at 1 because
                // 5MB is below 10MB, and anything from 4GB up ends in the last bucket.
                int i = 0;
                while(i < SIZE_THRESHOLDS.length - 1 && size >= SIZE_THRESHOLDS[i+1]) {
                    i++;
                }
                ArrayList<Handle> bucket = table[i];
                // Buckets are made on first use, so size ranges with no photos stay null and are
                // left out below.
                if (bucket == null) {
                    bucket = new ArrayList<Handle>();
                    table[i] = bucket;
                }
                bucket.add(thumb.handle);
            }
        }, 0);

        // Counting first sizes the output arrays to exactly the non-empty buckets.
        int numBuckets = 0;
        for (int i = 0; i < table.length; i++) {
            if (table[i] != null) {
                numBuckets++;
            }
        }

        groups = new ArrayList[numBuckets];
        labels = new String[numBuckets];
        sizes = new long[numBuckets];
        int bucket = 0;
        Resources resources = context.getResources();
        // Largest sizes first
        for (int i = table.length - 1; i >= 0; i--) {
            if (table[i] != null) {
                groups[bucket] = table[i];
                // The lowest bucket is labelled with size_below and the next threshold, the top
                // one with size_above and its own, and the rest with size_between and both bounds;
                // bucket 2 uses 10MB and 100MB.
                if (i == 0) {
                    labels[bucket] =
                            String.format(
                                    resources.getString(R.string.size_below),
                                    formatSize(i+1));
                } else if (i == table.length - 1) {
                    labels[bucket] =
                            String.format(
                                    resources.getString(R.string.size_above),
                                    formatSize(i));
                } else {
                    labels[bucket] =
                            String.format(
                                    resources.getString(R.string.size_between),
                                    formatSize(i),
                                    formatSize(i+1));
                }
                // sizes holds each bucket's lower bound in bytes, aligned by position with groups
                // and labels.
                sizes[bucket] = SIZE_THRESHOLDS[i];
                bucket++;
            }
        }
    }
}
