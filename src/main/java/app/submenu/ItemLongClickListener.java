package app.submenu;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelItem;

/**
 * Marks or unmarks the strip item as a favourite and rebinds its row so the mark shows.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ThumbnailAdapter owner;
    public final int position;
    public final PanelItem item;

    public ItemLongClickListener(ThumbnailAdapter owner, int position, PanelItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        item.favorite = !item.favorite;
        owner.notifyItemChanged(position);
        return true;
    }
}
