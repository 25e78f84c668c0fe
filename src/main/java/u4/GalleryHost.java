package u4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.filter.ui3.GalleryFragment;

/**
 * The gallery's host and the gallery fragment itself, so a back press on the album list can take
 * the fragment off its host.
 */
public class GalleryHost implements GalleryFragment.AlbumSelectionListener {
    public final FragmentActivity activity;
    public final Fragment fragment;

    public GalleryHost(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
