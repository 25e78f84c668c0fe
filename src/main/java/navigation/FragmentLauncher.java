package navigation;

import ads.GalleryPlacement;
import app.filter.ui3.GalleryFragment;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoHost;

import u4.GalleryHost;

/**
 * Opens the gallery chooser over a host screen, in containerId; a back press on its album list
 * takes it off again.
 */
public class FragmentLauncher {
    public static GalleryFragment launch(Object unused, PhotoHost host, int containerId, boolean goSave) {
        GalleryFragment fragment = GalleryPlacement.attach(null, host, containerId, false, false, goSave);
        fragment.listener = new GalleryHost(host, fragment);
        return fragment;
    }
}
