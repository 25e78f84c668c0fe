/*
 * Panel control that edits a saturation parameter through a ColorSaturationView. createView
 * inflates the slider and wires it, so each slider change writes the color into the current
 * ParameterSaturation and notifies the panel context. setModel can later swap in another
 * parameter, and updateViews pushes the parameter's color back into the slider.
 */
package app.screenlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ColorSaturationView;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelContext;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;

import id.photo.effect.tiktok.R;

import app.editor2.ParameterSaturation;

import color.ColorListener;
import controls.PanelControl;

import java.util.Objects;

public class SaturationPanel implements PanelControl {
    public ParameterSaturation filterItem;

    public ColorSaturationView saturationView;

    @Override
    public void setModel(PanelModel item) {
        // Before createView has run there is no view, so the model is only stored.
        filterItem = (ParameterSaturation) item;
        if (saturationView != null) {
            updateViews();
        }
    }

    @Override
    public void createView(ViewGroup container, PanelModel item, final PanelContext context) {
        container.removeAllViews();
        Context ctx = container.getContext();
        filterItem = (ParameterSaturation) item;
        LayoutInflater inflater = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // With attachToRoot true, inflate returns the container itself, so the container must be a
        // LinearLayout.
        LinearLayout layout = (LinearLayout) inflater
                .inflate(R.layout.gs_filtershow_saturation, container, true);
        saturationView = layout.findViewById(R.id.saturationView);
        updateViews();
        // The slider's position becomes the saturation value, and the editor renders it.
        saturationView.addListener(new ColorListener() {
            @Override
            public void setColor(float[] hsv) {
                filterItem.setColor(hsv);
                context.notifyChanged();
            }

            @Override
            public void addListener(ColorListener listener) {
            }
        });
    }

    @Override
    public void updateViews() {
        // Throws NullPointerException when no model has been set.
        Objects.requireNonNull(filterItem);
        saturationView.setColor(filterItem.getColor());
    }
}
