/*
 * Builds the details dialog of a photo as a list of text lines. The constructor copies the given
 * lines into the adapter. setLocation appends a coordinate line, records its position in
 * addressIndex, and gives the adapter to an AddressHolder for the address lookup. show builds the
 * dialog over that same adapter, so the dialog and the lookup both work on one list of lines.
 */
package info;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoEditActivity;
import com.id.photo.effect.filters.tiktok.trending.task.inter.AddressHolder;

import id.photo.effect.tiktok.R;

import location.DetailLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The details dialog of a photo: one line a detail. The location line first shows the coordinates,
 * then the address once it is looked up.
 */
public class InfoDialog {
    /**
     * The host activity: it inflates the rows, reads the location label and owns the dialog.
     */
    public final PhotoEditActivity activity;
    public final AddressListAdapter adapter = new AddressListAdapter();
    /**
     * Made in the constructor with the activity and used only by setLocation.
     */
    public final AddressHolder resolver;
    /**
     * Null until show runs.
     */
    public AlertDialog dialog;

    public InfoDialog(PhotoEditActivity activity, List<String> details) {
        this.activity = activity;
        this.resolver = new AddressHolder(activity);
        adapter.items.addAll(details);
    }

    // Adds the location line and starts looking up its address.
    public void setLocation(double latitude, double longitude) {
        // The size before the add is the index the new line takes; with three detail lines,
        // addressIndex becomes 3.
        adapter.addressIndex = adapter.items.size();
        // Locale.US keeps the decimal point a dot on any device locale; %f prints six decimals,
        // e.g. "… : 48.858400, 2.294500".
        adapter.items.add(String.format(Locale.US, "%s : %f, %f",
                DetailLabels.getLabel(activity, DetailLabels.KEY_LOCATION), latitude, longitude));
        // The adapter itself is passed, with its public items and addressIndex, so the lookup can
        // reach the location line.
        resolver.resolve(latitude, longitude, adapter);
    }

    public void show() {
        // The null click listener gives the rows no action; only the OK button closes the dialog.
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.details)
                .setAdapter(adapter, null).setPositiveButton(android.R.string.ok, null).show();
    }

    public class AddressListAdapter extends BaseAdapter {
        public final ArrayList<String> items = new ArrayList<>();
        /**
         * -1 while no location line has been added.
         */
        public int addressIndex = -1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; otherwise the platform's one-line layout is
            // inflated, whose root is a TextView, so the cast holds either way.
            TextView view = (TextView) (convertView != null ? convertView
                    : View.inflate(activity, android.R.layout.simple_list_item_1, null));
            view.setText(items.get(position));
            return view;
        }
    }
}
