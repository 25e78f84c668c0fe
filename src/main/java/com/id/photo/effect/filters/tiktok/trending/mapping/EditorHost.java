package com.id.photo.effect.filters.tiktok.trending.mapping;

import java.util.ArrayList;

/** The editor's items and the last one deleted, kept so the undo bar can restore it. */
public class EditorHost {
    public Handle deletedHandle;
    public boolean restoreToGroup;
    public ArrayList<Handle> handleGroup = new ArrayList<>();
    public HandleListener handleListener;

    public interface HandleListener {
        /** Event 2: the handle was restored. */
        void onHandleEvent(int event, Handle handle, int extra);
    }
}
