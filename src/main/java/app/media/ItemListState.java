package app.media;

import java.util.ArrayList;

/**
 * Danh sách MediaItem kèm một cờ trạng thái.
 */
public class ItemListState {
    public boolean dirty = false;
    /**
     * Chứa các đối tượng MediaItem.
     */
    public ArrayList<MediaItem> items = new ArrayList<MediaItem>();

    /**
     * Counts items only, and the dirty flag does not affect it.
     */
    public int getItemCount() {
        return items.size();
    }
}
