package controls;

import android.view.ViewGroup;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelContext;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;

/**
 * A control of a photo-editor panel, bound to the model it edits.
 */
public interface PanelControl {
    void setModel(PanelModel model);

    void createView(ViewGroup container, PanelModel model, PanelContext context);

    void updateViews();
}
