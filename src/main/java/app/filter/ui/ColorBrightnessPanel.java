package app.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.filter.ui2.BrightnessFilter;

import panel.EditChangeListener;

import com.id.photo.effect.filters.tiktok.trending.mapping.CurveMenuHelper;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;
import com.id.photo.effect.filters.tiktok.trending.task.inter.model.ColorBrightnessView;

import id.photo.effect.tiktok.R;

import java.util.Objects;

public class ColorBrightnessPanel implements EditChangeListener {
    public ColorBrightnessView brightnessView;
    public BrightnessFilter filter;

    public ColorBrightnessPanel() {
    }

    @Override
    public void setModel(PanelModel model) {
        // The model must be a BrightnessFilter, otherwise the cast throws ClassCastException.
        this.filter = (BrightnessFilter)model;
        if (this.brightnessView != null) {
            this.updateView();
            throw null;
        }

    }

    @Override
    public void createView(ViewGroup group, PanelModel model, CurveMenuHelper menuHelper) {
        // Old children are cleared so repeated calls do not stack panels.
        group.removeAllViews();
        Context context = group.getContext();
        this.filter = (BrightnessFilter)model;
        // With attachToRoot true, inflate returns group itself, so group must be a LinearLayout
        // for the cast below.
        View root = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.gs_filtershow_brightness, group, true);
        this.brightnessView = (ColorBrightnessView)((LinearLayout) root).findViewById(R.id.brightnessView);
        this.updateView();
        throw null;
    }

    @Override
    public void updateView() {
        Objects.requireNonNull(this.filter);
        throw null;
    }
}
