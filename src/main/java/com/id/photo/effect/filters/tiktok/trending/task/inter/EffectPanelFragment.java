package com.id.photo.effect.filters.tiktok.trending.task.inter;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.Ratio;

import app.filter.ui.ColorBrightnessPanel;
import filters.GlAdjustFilter;
import filters.SeekBarFilterView;
import id.photo.effect.tiktok.R;
import preset.ImagePreset;

/**
 * The editor panel of a main-menu entry: 1 the colour filters, 3 the crop ratios, 5 the
 * adjustments (brightness, saturation, downsample). Each entry is a button; the chosen entry's
 * slider shows below the buttons.
 */
public class EffectPanelFragment extends Fragment {
    public int menuIndex;
    public LinearLayout items;
    public LinearLayout controls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_filtershow_effect_panel, container, false);
        items = root.findViewById(R.id.effectItems);
        controls = root.findViewById(R.id.effectControls);
        final FilterShowActivity activity = (FilterShowActivity) requireActivity();
        final ImagePreset preset = activity.preset;
        if (menuIndex == 1) {
            int[] names = {R.string.filter_none, R.string.filter_mono, R.string.filter_sepia, R.string.filter_cool, R.string.filter_warm};
            for (int i = 0; i < names.length; i++) {
                final GlAdjustFilter filter = new GlAdjustFilter(getString(names[i]), 0, i, i);
                filter.variant = i;
                addButton(items, filter.name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        preset.filter = filter;
                        new SeekBarFilterView().createView(controls, filter, activity);
                        activity.notifyChanged();
                    }
                });
            }
        } else if (menuIndex == 3) {
            addButton(items, getString(R.string.crop_original), new CropListener(activity, null));
            long[][] ratios = {{1, 1}, {4, 3}, {3, 4}, {16, 9}};
            for (long[] r : ratios) {
                addButton(items, r[0] + ":" + r[1], new CropListener(activity, new Ratio(r[0], r[1])));
            }
        } else if (menuIndex == 5) {
            addButton(items, getString(R.string.brightness), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ColorBrightnessPanel().createView(controls, preset.brightness, activity);
                }
            });
            addButton(items, getString(R.string.saturation), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeekBarFilterView().createView(controls, preset.saturation, activity);
                }
            });
            addButton(items, getString(R.string.downsample), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeekBarFilterView().createView(controls, preset.downsample, activity);
                }
            });
        }
        return root;
    }

    /** A text button of the editor's style at the end of the row. */
    public static TextView addButton(LinearLayout row, String text, View.OnClickListener listener) {
        TextView button = new TextView(row.getContext(), null, 0, R.style.EditorButton);
        button.setText(text);
        button.setOnClickListener(listener);
        float density = row.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (40 * density));
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        row.addView(button, params);
        return button;
    }

    /**
     * Crops the photo to the largest centred rectangle of the ratio; no ratio keeps the whole photo.
     */
    public static final class CropListener implements View.OnClickListener {
        public final FilterShowActivity activity;
        public final Ratio ratio;

        public CropListener(FilterShowActivity activity, Ratio ratio) {
            this.activity = activity;
            this.ratio = ratio;
        }

        @Override
        public void onClick(View v) {
            if (ratio == null) {
                activity.preset.crop = null;
            } else {
                double w = activity.originalBitmap.getWidth();
                double h = activity.originalBitmap.getHeight();
                double cw = Math.min(w, h * ratio.toDouble());
                double ch = cw / ratio.toDouble();
                float dx = (float) ((1 - cw / w) / 2);
                float dy = (float) ((1 - ch / h) / 2);
                activity.preset.crop = new RectF(dx, dy, 1 - dx, 1 - dy);
            }
            activity.notifyChanged();
        }
    }
}
