package app.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.f_2;
import androidx.fragment.app.j_2;

import filters.TextEditorFragment;

// Holds a fragment together with its container view.
public class FragmentContainerHolder implements TextEditorFragment.TextCallback {
    /**
     * All three references are final and fixed at construction; the view id and saved state are
     * not kept.
     */
    public final ControllerHolder owner;
    public final ViewGroup container;
    public final f_2 fragment;

    public FragmentContainerHolder(ControllerHolder owner,
                            f_2 fragment,
                            ViewGroup container,
                            int viewId,
                            j_2 savedInstanceState) {
        this.owner = owner;
        this.fragment = fragment;
        this.container = container;
    }
}
