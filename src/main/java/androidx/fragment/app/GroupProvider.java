package androidx.fragment.app;

import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import java.util.ArrayList;

/**
 * The app's base for sorting media items into groups (by size, place, time...). Not an AndroidX
 * class.
 */
public abstract class GroupProvider {
    /** Builds the groups from the items of the loader. */
    public abstract void buildGroups(EntryLoader loader);

    /** Number of groups. */
    public abstract int getGroupCount();

    /** Items of a group. */
    public abstract ArrayList<Handle> getGroup(int index);

    /** Name of a group. */
    public abstract String getGroupName(int index);

    // The entry that stands for a group; none unless a grouping picks one.
    public ThumbnailSource getGroupCover(int index) {
        return null;
    }
}
