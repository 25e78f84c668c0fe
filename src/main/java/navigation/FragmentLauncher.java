package navigation;

import ads.AdPlacementHelper;
import app.filter.ui3.GalleryFragment;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoHost;

import u4.TabSelectListener;

/**
 * Opens the gallery chooser over a host screen, in containerId; a back press on its album list
 * takes it off again.
 */
public class FragmentLauncher {
    public static GalleryFragment launch(Object unused, PhotoHost host, int containerId, boolean goSave) {
        GalleryFragment fragment = AdPlacementHelper.attach(null, host, containerId, false, false, goSave);
        fragment.listener = new TabSelectListener(host, fragment);
        return fragment;
    }
}
