package app.gallery;

import filters.TextEditorFragment;

// Holds a controller and its callback listener.
public class ControllerHolder {
    /**
     * Both fields start null until assigned.
     */
    public TextEditorFragment controller;
    public TextEditorFragment.TextCallback editorStateListener;
}
