/*
 * Binds a brightness slider view to a BrightnessFilter model inside an editor panel. createView
 * inflates the layout into the given group, pushes the filter's colour into the slider, then
 * registers a listener that writes each slider change back to the filter and asks the panel
 * context to re-render. setModel swaps in another filter and refreshes the slider only once
 * createView has set brightnessView, so it may be called before or after the view exists.
 */
package app.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.filter.ui2.BrightnessFilter;

import color.ColorListener;
import controls.PanelControl;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelContext;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.ColorBrightnessView;

import id.photo.effect.tiktok.R;

import java.util.Objects;

public class ColorBrightnessPanel implements PanelControl {
    public ColorBrightnessView brightnessView;
    public BrightnessFilter filter;

    public ColorBrightnessPanel() {
    }

    @Override
    public void setModel(PanelModel model) {
        // The model must be a BrightnessFilter, or the cast throws ClassCastException.
        this.filter = (BrightnessFilter)model;
        if (this.brightnessView != null) {
            this.updateViews();
        }

    }

    @Override
    public void createView(ViewGroup group, PanelModel model, final PanelContext panelContext) {
        // Clearing first keeps repeated createView calls from stacking several panels in the
        // group.
        group.removeAllViews();
        Context context = group.getContext();
        this.filter = (BrightnessFilter)model;
        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gs_filtershow_brightness, group, true);
        this.brightnessView = ((LinearLayout) root).findViewById(R.id.brightnessView);
        this.updateViews();
        // The slider's position becomes the filter's value, and the editor renders it.
        this.brightnessView.addListener(new ColorListener() {
            @Override
            public void setColor(float[] hsv) {
                filter.setColor(hsv);
                panelContext.notifyChanged();
            }

            @Override
            public void addListener(ColorListener listener) {
            }
        });
    }

    @Override
    public void updateViews() {
        // Fails fast with NullPointerException when no model has been set, before the view is
        // touched.
        Objects.requireNonNull(this.filter);
        this.brightnessView.setColor(this.filter.getColor());
    }
}
