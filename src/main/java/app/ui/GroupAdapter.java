/*
 * Sorts photo entries into titled groups and serves them by index. buildGroups visits each entry
 * the loader passes to its visitor and adds its handle to one group titled with the untagged
 * string. It stores an array of the TreeMap's groups in key order, followed by that untagged group
 * only when it is non-empty, and the getters read from that array.
 */
package app.ui;

import android.content.Context;

import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;
import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;
import java.util.TreeMap;

public class GroupAdapter extends androidx.fragment.app.GroupProvider {
    public Context context;

    public Group[] groups;

    public String untaggedTitle;

    public GroupAdapter(Context context) {
        // Title of the group that collects every visited entry.
        this.untaggedTitle = context.getResources().getString(R.string.untagged);
        this.context = context;
    }

    @Override
    public ArrayList<Handle> getGroup(int pos) {
        // groups is set only by buildGroups, so calling this earlier throws NullPointerException.
        return this.groups[pos].items;
    }

    @Override
    public ThumbnailSource getGroupCover(int pos) {
        Group g = this.groups[pos];
        g.getClass();
        return null;
    }

    @Override
    public String getGroupName(int pos) {
        return this.groups[pos].title;
    }

    @Override
    public int getGroupCount() {
        return this.groups.length;
    }

    @Override
    public void buildGroups(EntryLoader entryLoader) {
        TreeMap<String, Group> treeMap = new TreeMap<>();
        final Group group = new Group(this.untaggedTitle);
        // Visits from index 0. Each handle goes into the single untagged group, and getClass
        // throws NullPointerException if a null source is passed.
        entryLoader.forEachEntry(new EntryLoader.PhotoVisitor() {
            @Override
            public void visit(int index, ThumbnailSource thumbnailSource) {
                thumbnailSource.getClass();
                group.items.add(thumbnailSource.handle);
            }
        }, 0);
        int size = treeMap.size();
        // For example, with size map groups and 5 visited entries the array has size + 1 slots and
        // the untagged group sits at index size. With no entries the array has only size slots.
        Group[] groupArr = new Group[(size + (group.items.size() > 0 ? 1 : 0))];
        // toArray fills the presized array with the map's values in key order, leaving the last
        // slot for the untagged group.
        this.groups = (Group[]) treeMap.values().toArray(groupArr);
        if (group.items.size() > 0) {
            this.groups[size] = group;
        }
    }

    /**
     * A titled, ordered list of handles; getGroup returns this same list, not a copy.
     */
    public class Group {
        public Group(String title) {
            this.title = title;
            this.items = new ArrayList<>();
        }

        public ArrayList<Handle> items;
        public String title;
    }
}
