package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor2.CurveView;
import app.filter.ui.EditorItem;
import id.photo.effect.tiktok.R;
import lists.ItemAdapter;

import java.util.Arrays;

/**
 * The curves editor: a CurveView over the photo, bound to the preset's curves, with its channel
 * button in the controls and its channel list.
 */
public class FilterEditor extends Fragment {
    public CurveView curveView;
    /** The entry this editor was opened for. */
    public EditorItem representation;
    public FilterPanel panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gs_filtershow_curves_editor, container, false);
        FilterShowActivity activity = (FilterShowActivity) requireActivity();
        curveView = new CurveView(activity);
        curveView.setFilterDrawRepresentation(activity.preset.curves);
        curveView.setEditor(this);
        ((FrameLayout) root.findViewById(R.id.curveContainer)).addView(curveView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curveView.addControls((LinearLayout) root.findViewById(R.id.editorControls));
        // The channel list: a tap on a row edits that channel's curve.
        panel = new FilterPanel();
        panel.filterEditor = this;
        panel.channelAdapter = new ItemAdapter(panel, Arrays.asList(getString(R.string.curves_channel_rgb),
                getString(R.string.curves_channel_red), getString(R.string.curves_channel_green),
                getString(R.string.curves_channel_blue)));
        panel.channelAdapter.selectedPosition = 0;
        RecyclerView channels = root.findViewById(R.id.curveChannels);
        channels.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        channels.setAdapter(panel.channelAdapter);
        return root;
    }

    /** Redraws the curves and the edited photo; the channel button and list show the curve's channel. */
    public void refresh() {
        if (curveView != null) {
            curveView.invalidate();
            ((Button) getView().findViewById(R.id.applyEffect)).setText(panel.channelAdapter.labels.get(curveView.channel));
            int previous = panel.channelAdapter.selectedPosition;
            panel.channelAdapter.selectedPosition = curveView.channel;
            panel.channelAdapter.notifyItemChanged(previous);
            panel.channelAdapter.notifyItemChanged(curveView.channel);
        }
        ((FilterShowActivity) requireActivity()).imageShow.invalidate();
    }
}
