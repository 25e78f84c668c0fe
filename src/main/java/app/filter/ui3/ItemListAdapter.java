package app.filter.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.id.photo.effect.filters.tiktok.trending.mapping.ListItem;

import preset.ImagePreset;

/**
 * Adapter exposing header view, grid size and selected index as public fields; the constructor
 * passes a null context and resource 0.
 */
public class ItemListAdapter extends ArrayAdapter<ListItem> {
    public View headerView;
    public int columnCount;
    public int rowCount;
    public int selectedIndex;

    protected ItemListAdapter() {
        super(null, 0);
    }

    public void bindItem(ImagePreset p) {
        throw null;
    }

    public final void selectItem(int i) {
        throw null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw null;
    }

}
