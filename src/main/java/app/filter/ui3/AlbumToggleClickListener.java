/*
 * Toggles the gallery's album list: a tap hides it while its recycler is visible and shows the
 * album picker otherwise.
 */
package app.filter.ui3;

import android.view.View;

public class AlbumToggleClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public AlbumToggleClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.albumRecycler.getVisibility() == View.VISIBLE) {
            fragment.hideAlbumList();
        } else {
            fragment.showAlbumPicker();
        }
    }
}
