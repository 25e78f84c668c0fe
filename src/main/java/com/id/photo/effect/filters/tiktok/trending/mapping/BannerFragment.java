/*
 * Builds one full-width image view for a slider page, showing the drawable resource set in
 * imageRes. newInstance stores a position, title and link in the fragment's arguments, while
 * onCreateView builds the view in code.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * One page of the home slider: a banner image.
 */
public class BannerFragment extends Fragment {
    public Listener listener;
    public int imageRes;

    public interface Listener {
    }

    public static BannerFragment newInstance(int position, String title, String link) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is inflated: the width fills the parent, and adjustViewBounds lets the
        // height follow the image's aspect ratio.
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero means no resource, so the view stays empty rather than receiving an invalid id.
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        return image;
    }
}
