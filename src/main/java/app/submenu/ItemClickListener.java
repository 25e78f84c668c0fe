/*
 * Binds one strip item's click to its adapter: the row position is fixed when the listener is
 * created, and a click only asks the owner adapter to select that position.
 */
package app.submenu;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelItem;

/**
 * Selects the strip item at the position captured at bind time.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ThumbnailAdapter owner;
    public final int position;
    public final PanelItem item;

    public ItemClickListener(ThumbnailAdapter owner, int position, PanelItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        owner.setSelectedPosition(position);
    }
}
