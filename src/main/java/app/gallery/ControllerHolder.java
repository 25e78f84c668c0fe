package app.gallery;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import filters.TextEditorFragment;

// Holds a controller and its callback listener.
public class ControllerHolder {
    /**
     * Both fields start null until assigned.
     */
    public TextEditorFragment controller;
    public TextEditorFragment.TextCallback editorStateListener;

    /**
     * Opens the text editor in containerId under the tag the frame editor looks it up by; the
     * confirmed text goes onto container.
     */
    public void openTextEditor(FragmentActivity activity, ViewGroup container, int containerId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (editorStateListener == null) {
            editorStateListener = new FragmentContainerHolder(this, activity, container, containerId, fm);
        }
        controller = new TextEditorFragment();
        Bundle args = new Bundle();
        args.putSerializable("text_data", null);
        controller.setArguments(args);
        controller.callback = editorStateListener;
        fm.beginTransaction().add(containerId, controller, "myTextLibFragmentTag").commit();
    }
}
