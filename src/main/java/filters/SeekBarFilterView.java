/*
 * Binds a SeekBar to a FilterModel range by offsetting progress by the minimum, writing each
 * progress change back to the model and notifying the PanelContext. createView must run first: it
 * inflates the bar, stores the renderer and installs the listener, and setModel refreshes the
 * views only once the bar exists.
 */
package filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterModel;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelContext;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;

import controls.PanelControl;

import id.photo.effect.tiktok.R;

public class SeekBarFilterView implements PanelControl {
    public FilterModel filter;
    public SeekBar seekBar;
    public TextView valueText;


    // Notified whenever the filter value changes.
    public PanelContext renderer;

    @Override
    public void setModel(PanelModel filter) {
        // Before createView the model is only stored, since updateViews needs seekBar.
        this.filter = (FilterModel) filter;
        if (seekBar != null) {
            updateViews();
        }
    }

    @Override
    public void createView(ViewGroup container, PanelModel filter, PanelContext renderer) {
        container.removeAllViews();
        this.renderer = renderer;
        Context context = container.getContext();
        this.filter = (FilterModel) filter;
        // The layout is attached to the container, so inflate returns the container itself and the
        // lookups below search it.
        ViewGroup layout = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gs_filtershow_seekbar, container, true);
        seekBar = layout.findViewById(R.id.primarySeekBar);
        seekBar.setVisibility(View.VISIBLE);

        valueText = layout.findViewById(R.id.filter_value_text);
        // Runs before the listener is installed, so the initial progress neither writes back nor
        // notifies. A later setModel that changes the progress does trigger the listener, since
        // onProgressChanged also fires for programmatic changes.
        updateViews();
          /*
              when the seek bar changes, updates the filter value accordingly
           */
        seekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int v, boolean from_user) {
                FilterModel filter = SeekBarFilterView.this.filter;
                if (filter != null) {
                    // With a minimum of -100, progress 150 sets the value to 50.
                    filter.setValue(filter.getMinimum() + v);
                    SeekBarFilterView.this.renderer.notifyChanged();
                    if (valueText != null) {
                        valueText.setText("" + (SeekBarFilterView.this.filter.getMinimum() + v));
                    }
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

    @Override
    public void updateViews() {
        // A range of -100..100 gives max 200, and value 50 maps to progress 150.
        seekBar.setMax(filter.getMaximum() - filter.getMinimum());
        seekBar.setProgress(filter.getValue() - filter.getMinimum());
        if (valueText != null) {
            valueText.setText("" + (filter.getValue() + filter.getMinimum() - filter.getMinimum()));
        }
    }
}
