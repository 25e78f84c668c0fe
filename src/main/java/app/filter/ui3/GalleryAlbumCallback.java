/*
 * Forwards an album tap from the album list adapter to the fragment, which loads that album into
 * the grid.
 */
package app.filter.ui3;

public class GalleryAlbumCallback implements v5.AlbumListAdapter.Callback {
    public final GalleryFragment fragment;

    public GalleryAlbumCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAlbumSelected(int position) {
        fragment.selectAlbum(position);
    }
}
