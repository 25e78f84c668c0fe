package app.editors;

import com.id.photo.effect.filters.tiktok.trending.mapping.BaseEditor;

import id.photo.effect.tiktok.R;

/**
 * The editor of a GradFilter entry.
 */
public class GradEditor extends BaseEditor {
    public GradEditor() {
        super(R.id.editorGrad, R.layout.gs_filtershow_default_editor, R.id.editorGrad);
    }
}
