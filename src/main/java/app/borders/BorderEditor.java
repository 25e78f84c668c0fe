package app.borders;

import com.id.photo.effect.filters.tiktok.trending.mapping.BaseEditor;

import id.photo.effect.tiktok.R;

/**
 * The editor of a BorderFilter entry: the image only, no controls.
 */
public class BorderEditor extends BaseEditor {
    public BorderEditor() {
        super(R.id.imageOnlyEditor, R.layout.gs_filtershow_default_editor, R.id.imageOnlyEditor);
    }
}
