package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.filter.HomeActivity;
import navigation.FragmentLauncher;
import ads.GalleryPlacement;
import app.filter.ui3.GalleryFragment;
import u4.GalleryHost;

import id.photo.effect.tiktok.R;

/**
 * The gallery button of the home screen: opens the gallery chooser.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;
    public final PhotoUI ui;

    public GalleryClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
        this.ui = null;
    }

    /**
     * The camera's gallery button: opens the gallery chooser over the camera.
     */
    public GalleryClickListener(PhotoUI ui) {
        this.home = null;
        this.kind = 0;
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        if (ui != null) {
            GalleryFragment gallery = new GalleryFragment();
            // back on its album list takes it off the camera again
            gallery.listener = new GalleryHost(ui.activity, gallery);
            ui.activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.after_capture_fragment, gallery, GalleryPlacement.GALLERY_TAG)
                    .commitAllowingStateLoss();
            return;
        }
        // The home screen's gallery: the chooser over the home screen, a picked photo opens in
        // the editor.
        FragmentLauncher.launch(null, home.activity, R.id.fml_cam_gallery, false);
    }
}
