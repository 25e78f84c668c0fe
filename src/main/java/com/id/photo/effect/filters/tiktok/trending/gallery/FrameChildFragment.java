/*
 * Builds a strip of image buttons, one per file in the "frame" assets folder, each showing a
 * down-sampled decode of that file. Tapping a button hands the callback an ImageSettings made from
 * -1 and the asset path, together with the button's position in the listing. The callback must be
 * set before any tap, because the click handler calls it directly.
 */
package com.id.photo.effect.filters.tiktok.trending.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

import app.filter.ui.FrameCallback;
import id.photo.effect.tiktok.R;
import settings.ImageSettings;

/**
 * One page of the frame pager: a row of the frames under the assets folder "frame"; a tap hands
 * the frame and its position to callback.
 */
public class FrameChildFragment extends Fragment {
    public static final String FRAME_FOLDER = "frame";
    public FrameCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_fragment_frame_child, container, false);
        LinearLayout list = root.findViewById(R.id.ll_frame_list);
        String[] names;
        try {
            // If the listing fails, an empty array is used instead, so the strip is simply empty
            // rather than the view failing.
            names = requireContext().getAssets().list(FRAME_FOLDER);
        } catch (IOException e) {
            names = new String[0];
        }
        // Every item is a square of this dimension.
        int size = getResources().getDimensionPixelSize(R.dimen.frame_item_size);
        for (int i = 0; i < names.length; i++) {
            // These final copies let the click handler keep this item's position and path after
            // the loop moves on.
            final int index = i;
            final String path = FRAME_FOLDER + "/" + names[i];
            ImageView item = new ImageView(getContext());
            item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.setImageBitmap(loadThumbnail(path));
            item.setContentDescription(names[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the index in the asset listing, which matches the order in
                    // which the items were added.
                    callback.onFrameResult(new ImageSettings(-1, path), index);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(size, size));
        }
        return root;
    }

    public final Bitmap loadThumbnail(String path) {
        // try-with-resources closes the asset stream whether decoding succeeds or fails.
        try (InputStream stream = requireContext().getAssets().open(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height; for example, a
            // 1200x1600 frame becomes about 300x400, a sixteenth of the pixels.
            options.inSampleSize = 4;
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            // An unreadable asset gives a null bitmap, leaving that item blank but still
            // clickable.
            return null;
        }
    }
}
