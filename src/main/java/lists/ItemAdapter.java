/*
 * A RecyclerView adapter of plain text rows. Each row is a padded TextView that shows one label,
 * in yellow when it is the selected position. Each bind attaches a new ClickHandler carrying this
 * adapter, the row's position and the value 1. host and labels are public and used as given.
 */
package lists;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor2.ClickHandler;

import java.util.List;

/**
 * A list of text rows for a panel (its host); a tap selects the row through ClickHandler.
 */
public class ItemAdapter extends RecyclerView.Adapter {
    /**
     * The panel that owns the list, kept untyped.
     */
    public Object host;
    /**
     * Read on every count and bind, so changes to this list show after the adapter is notified.
     */
    public List<String> labels;
    /** The highlighted row; -1 for none. */
    public int selectedPosition = -1;

    public ItemAdapter(Object host, List<String> labels) {
        this.host = host;
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp in pixels: at density 2.0 that is 24 px on the sides and 12 px above and below.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(labels.get(position));
        // Positions start at 0, so the default -1 leaves every row white.
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        // The listener is replaced on every bind, so a recycled view reports the position it shows
        // now, not the one it was created for.
        view.setOnClickListener(new ClickHandler(this, position, 1));
    }
}
