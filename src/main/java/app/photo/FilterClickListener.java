/*
 * On click, passes the fragment's activity and its current imageUri to EditorLauncher.openEditor.
 * Both are read when the tap happens.
 */
package app.photo;

import android.view.View;

import editor.EditorLauncher;

/**
 * Opens the shown picture in the editor's filters.
 */
public class FilterClickListener implements View.OnClickListener {
    public final PhotoViewFragment fragment;

    public FilterClickListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditorLauncher.openEditor(fragment.activity, fragment.imageUri);
    }
}
