package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.View;

import app.filter.HomeActivity;
import navigation.FragmentLauncher;

import id.photo.effect.tiktok.R;

/**
 * The gallery button of the home screen: opens the gallery chooser.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public GalleryClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The home screen's gallery: the chooser over the home screen, a picked photo opens in
        // the editor.
        FragmentLauncher.launch(null, home.activity, R.id.fml_cam_gallery, false);
    }
}
