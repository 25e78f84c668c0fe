package com.id.photo.effect.filters.tiktok.trending.task.inter;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.id.photo.effect.filters.tiktok.trending.mapping.ActionSliderControl;
import com.id.photo.effect.filters.tiktok.trending.mapping.BasePanel;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.ListItem;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.Ratio;

import app.filter.ui.ColorBrightnessPanel;
import app.filter.ui3.ItemListAdapter;
import app.screenlayout.SaturationPanel;
import filters.GlAdjustFilter;
import filters.SeekBarFilterView;
import id.photo.effect.tiktok.R;
import preset.ImagePreset;

/**
 * The editor panel of a main-menu entry: 1 the colour filters, 3 the rotation and crop ratios, 5 the
 * adjustments (brightness, saturation, exposure, downsample, tiny planet). Each entry is a button; the chosen entry's
 * slider shows below the buttons.
 */
public class EffectPanelFragment extends BasePanel {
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
            // The filters as a grid of thumbnails; a tap chooses one and shows its strength slider.
            Bitmap photo = activity.originalBitmap;
            final ItemListAdapter adapter = new ItemListAdapter(activity,
                    Bitmap.createScaledBitmap(photo, 96, Math.max(1, 96 * photo.getHeight() / photo.getWidth()), true));
            int[] names = {R.string.filter_none, R.string.filter_mono, R.string.filter_sepia, R.string.filter_cool, R.string.filter_warm};
            for (int i = 0; i < names.length; i++) {
                GlAdjustFilter filter = new GlAdjustFilter(getString(names[i]), 0, i, i);
                filter.variant = i;
                adapter.add(new ListItem(filter));
            }
            adapter.columnCount = names.length;
            adapter.rowCount = 1;
            adapter.selectedIndex = preset.filter == null ? 0 : preset.filter.variant;
            adapter.bindItem(preset);
            GridView grid = root.findViewById(R.id.effectGrid);
            grid.setNumColumns(adapter.columnCount);
            grid.setAdapter(adapter);
            grid.setVisibility(View.VISIBLE);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlAdjustFilter filter = (GlAdjustFilter) adapter.getItem(position).item;
                    adapter.selectItem(position);
                    preset.filter = filter;
                    new SeekBarFilterView().createView(controls, filter, activity);
                    activity.notifyChanged();
                }
            });
        } else if (menuIndex == 3) {
            preset.rotation.context = activity;
            new ActionSliderControl().attachViews(controls, preset.rotation, activity);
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
                    new SaturationPanel().createView(controls, preset.saturation, activity);
                }
            });
            addButton(items, getString(R.string.exposure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeekBarFilterView().createView(controls, preset.exposure, activity);
                }
            });
            addButton(items, getString(R.string.downsample), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeekBarFilterView().createView(controls, preset.downsample, activity);
                }
            });
            // The tiny planet opens its own editor in place of this panel.
            addButton(items, getString(R.string.tiny_planet), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showCategoryPanel("CategoryPanel", preset.tinyPlanet, true, 5);
                }
            });
        }
        return root;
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
                boolean turned = activity.preset.rotation.degrees % 180 != 0;
                double w = turned ? activity.originalBitmap.getHeight() : activity.originalBitmap.getWidth();
                double h = turned ? activity.originalBitmap.getWidth() : activity.originalBitmap.getHeight();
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
