package androidx.fragment.app;

import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import java.util.ArrayList;

/**
 * The app's base for sorting media items into groups (by size, place, time...). Not an AndroidX
 * class.
 */
public abstract class g_2 {
    /** Builds the groups from the items of the loader. */
    public abstract void y(EntryLoader loader);

    /** Number of groups. */
    public abstract int q();

    /** Items of a group. */
    public abstract ArrayList<Handle> l(int index);

    /** Name of a group. */
    public abstract String n(int index);

    // The entry that stands for a group; none unless a grouping picks one.
    public ThumbnailSource m(int index) {
        return null;
    }
}
