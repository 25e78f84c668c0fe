/*
 * Builds one button per brush colour plus a clear button in the panel's item row, all acting on
 * the hosting FilterShowActivity. The colour buttons set the activity's brushColor, and clear
 * empties the preset's stroke list and notifies the activity. Painting lasts as long as the
 * panel's view: creating it selects white, and destroying it sets brushColor back to 0.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import id.photo.effect.tiktok.R;

/**
 * The brush panel: while it is open a finger paints on the photo in the chosen colour; clear
 * removes the strokes.
 */
public class FilterPanelFragment extends BasePanel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_filtershow_effect_panel, container, false);
        final FilterShowActivity activity = (FilterShowActivity) requireActivity();
        LinearLayout items = root.findViewById(R.id.effectItems);
        int[] names = {R.string.brush_white, R.string.brush_red, R.string.brush_yellow};
        // Parallel to names: index i pairs a label with its colour, so the two arrays must keep
        // the same length.
        final int[] colors = {Color.WHITE, Color.RED, Color.YELLOW};
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so that each listener keeps its own colour.
            final int color = colors[i];
            addButton(items, getString(names[i]), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.brushColor = color;
                }
            });
        }
        addButton(items, getString(R.string.brush_clear), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.preset.strokes.clear();
                activity.notifyChanged();
            }
        });
        activity.brushColor = Color.WHITE;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((FilterShowActivity) requireActivity()).brushColor = 0;
    }
}
