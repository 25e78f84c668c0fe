/*
 * Pairs a preset with a copy of the source item taken at construction; a null source leaves source
 * null.
 */
package editor;

import preset.ImagePreset;

import app.filter.ui.EditorItem;

public class EditorState {
    public EditorState(ImagePreset settings, EditorItem source) {
        this.settings = settings;
        if (source != null) {
            this.source = source.copy();
        }
    }
    public EditorItem source;
    public ImagePreset settings;
}
