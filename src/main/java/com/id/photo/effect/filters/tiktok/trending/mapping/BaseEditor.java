/*
 * Inflates the given layout and, when the subclass also implements IntegerParameter, binds the
 * layout's seek bar to that parameter. User drags map the bar's progress onto the parameter's
 * range, then redraw the bar and value label through updateControls. commitChange tells the
 * hosting activity, when it is a PanelContext, that the entry changed. The editor item and
 * listeners are plain fields the host sets, and refreshUi runs each time the view is created.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.filter.ui.EditorItem;
import app.gallery2.SelectionListener;
import b6.EditChangeListener;
import id.photo.effect.tiktok.R;

/**
 * An editor of the photo editor, shown in the category panel for one editor entry: its layout,
 * and for an integer parameter the seek bar that sets it. Each change is committed to the editor
 * screen, which renders the photo again.
 */
public class BaseEditor extends Fragment {
    /**
     * The three ids are fixed by the constructor; layoutId is the layout that onCreateView
     * inflates.
     */
    public final int editorId;
    public final int layoutId;
    public final int viewId;
    public Context context;
    public EditorItem editorItem;
    public EditChangeListener changeListener;
    public SelectionListener selectionListener;
    public SeekBar seekBar;
    public TextView valueText;

    public BaseEditor(int editorId, int layoutId, int viewId) {
        this.editorId = editorId;
        this.layoutId = layoutId;
        this.viewId = viewId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId, container, false);
        // Both views are optional: a layout without them just skips the seek bar wiring and the
        // value text.
        seekBar = root.findViewById(R.id.primarySeekBar);
        valueText = root.findViewById(R.id.filter_value_text);
        // The seek bar is wired only when the fragment itself implements IntegerParameter, so
        // plain editors leave it alone.
        if (seekBar != null && this instanceof IntegerParameter) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    // setProgress calls from updateControls report fromUser as false, so they do
                    // not feed back into the parameter.
                    if (fromUser) {
                        IntegerParameter parameter = (IntegerParameter) BaseEditor.this;
                        // Progress counts from the minimum: with a range of -50 to 50 the bar's
                        // max is 100, and progress 30 sets the value to -20.
                        parameter.setParameterValue(parameter.getMinValue() + progress);
                        updateControls();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every view creation, including re-creation, so the views reflect the entry
        // each time.
        refreshUi();
    }

    public void setEditorItem(EditorItem item) {
        editorItem = item;
    }

    public EditorItem getEditorItem() {
        return editorItem;
    }

    public void setChangeListener(EditChangeListener listener) {
        changeListener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /** Brings the editor's views up to its entry. */
    public void refreshUi() {
    }

    /** Shows the integer parameter's range and value on the seek bar. */
    public void updateControls() {
        // Called from the listener and by subclasses; without a seek bar or an integer parameter
        // it does nothing.
        if (seekBar == null || !(this instanceof IntegerParameter)) {
            return;
        }
        IntegerParameter parameter = (IntegerParameter) this;
        // Max and progress are both offsets from the minimum, matching the mapping in the
        // listener.
        seekBar.setMax(parameter.getMaxValue() - parameter.getMinValue());
        seekBar.setProgress(parameter.getValue() - parameter.getMinValue());
        if (valueText != null) {
            valueText.setText(String.valueOf(parameter.getValue()));
        }
    }

    /** The entry changed: the editor screen renders the photo again. */
    public void commitChange() {
        // getActivity is null when the fragment is detached, and instanceof is then false, so a
        // detached editor notifies nobody.
        if (getActivity() instanceof PanelContext) {
            ((PanelContext) getActivity()).notifyChanged();
        }
    }
}
