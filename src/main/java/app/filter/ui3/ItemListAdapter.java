package app.filter.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.id.photo.effect.filters.tiktok.trending.mapping.ListItem;

import filters.GlAdjustFilter;
import id.photo.effect.tiktok.R;
import preset.ImagePreset;

/**
 * Adapter exposing header view, grid size and selected index as public fields. Each entry shows
 * its thumbnail (the small source photo rendered with the preset and that entry) and its name;
 * the selected entry's name is highlighted.
 */
public class ItemListAdapter extends ArrayAdapter<ListItem> {
    public View headerView;
    public int columnCount;
    public int rowCount;
    public int selectedIndex;
    public final Bitmap source;

    public ItemListAdapter(Context context, Bitmap source) {
        super(context, 0);
        this.source = source;
    }

    /**
     * Renders each entry's thumbnail with the preset, the entry taking the place of the preset's
     * filter; the preset keeps its own filter.
     */
    public void bindItem(ImagePreset p) {
        GlAdjustFilter chosen = p.filter;
        for (int i = 0; i < getCount(); i++) {
            ListItem item = getItem(i);
            p.filter = (GlAdjustFilter) item.item;
            item.thumbnail = p.apply(source);
        }
        p.filter = chosen;
        notifyDataSetChanged();
    }

    public final void selectItem(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.gs_filtershow_list_item, parent, false);
        ListItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.itemThumbnail)).setImageBitmap(item.thumbnail);
        TextView label = view.findViewById(R.id.itemLabel);
        label.setText(item.item.name);
        label.setTextColor(getContext().getResources().getColor(position == selectedIndex ? R.color.main_color : R.color.main_text));
        return view;
    }

}
