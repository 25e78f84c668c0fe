/*
 * Builds the beauty panel's view: it inflates the effect panel layout, adds one "smooth" button to
 * the item row, and places a slider in the controls area that is bound to the host activity's
 * preset smooth value.
 */
package beauty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.mapping.BasePanel;

import filters.SeekBarFilterView;
import id.photo.effect.tiktok.R;

/**
 * The beauty panel: a slider that smooths the photo.
 */
public class BeautyPanel extends BasePanel {
    public LinearLayout controls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_filtershow_effect_panel, container, false);
        // The host must be a FilterShowActivity, or the cast throws.
        FilterShowActivity activity = (FilterShowActivity) requireActivity();
        addButton((LinearLayout) root.findViewById(R.id.effectItems), getString(R.string.smooth), null);
        controls = root.findViewById(R.id.effectControls);
        new SeekBarFilterView().createView(controls, activity.preset.smooth, activity);
        return root;
    }
}
