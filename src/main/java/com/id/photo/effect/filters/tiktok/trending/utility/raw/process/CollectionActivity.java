/*
 * Shows the collection screen, fills its list container through GalleryPlacement and gives the
 * back icon a ClickAction.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw.process;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.id.photo.effect.filters.tiktok.trending.mapping.ClickAction;

import helper.SystemBarHelper;

import ads.GalleryPlacement;

import id.photo.effect.tiktok.R;

public class CollectionActivity extends FragmentActivity {
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_collection_activity);
        // This runs after setContentView, so the system bar settings apply to a screen that
        // already has its content.
        SystemBarHelper.apply(this);
        GalleryPlacement.attach(null, this, R.id.fml_collection_list, true, true, true);
        findViewById(R.id.imvBack).setOnClickListener(new ClickAction(this, 2));
    }

}
