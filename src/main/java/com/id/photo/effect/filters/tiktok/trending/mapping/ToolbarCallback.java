package com.id.photo.effect.filters.tiktok.trending.mapping;

import app.gallery2.UndoView;

/** The undo bar's callback into the toolbar that shows it. */
public class ToolbarCallback implements BaseView.Callback {
    public Toolbar toolbar;

    public ToolbarCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static class Toolbar {
        public Object host;
        public UndoView undoView;

        public void hideUndo() {
            undoView.animateTo(1);
        }
    }
}
