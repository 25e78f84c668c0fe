package app.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import filters.TextEditorFragment;

// Holds a fragment together with its container view.
public class FragmentContainerHolder implements TextEditorFragment.TextCallback {
    /**
     * All three references are final and fixed at construction; the view id and saved state are
     * not kept.
     */
    public final ControllerHolder owner;
    public final ViewGroup container;
    public final FragmentActivity fragment;

    public FragmentContainerHolder(ControllerHolder owner,
                            FragmentActivity fragment,
                            ViewGroup container,
                            int viewId,
                            FragmentManager savedInstanceState) {
        this.owner = owner;
        this.fragment = fragment;
        this.container = container;
    }
}
