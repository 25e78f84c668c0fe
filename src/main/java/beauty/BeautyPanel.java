package beauty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.task.inter.EffectPanelFragment;

import filters.SeekBarFilterView;
import id.photo.effect.tiktok.R;

/**
 * The beauty panel: a slider that smooths the photo.
 */
public class BeautyPanel extends Fragment {
    public LinearLayout controls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_filtershow_effect_panel, container, false);
        FilterShowActivity activity = (FilterShowActivity) requireActivity();
        EffectPanelFragment.addButton((LinearLayout) root.findViewById(R.id.effectItems), getString(R.string.smooth), null);
        controls = root.findViewById(R.id.effectControls);
        new SeekBarFilterView().createView(controls, activity.preset.smooth, activity);
        return root;
    }
}
