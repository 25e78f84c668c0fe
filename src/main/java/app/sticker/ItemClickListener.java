/*
 * Forwards a click on a title view to the owning TitleAdapter's listener, passing the position
 * captured when that row was bound.
 */
package app.sticker;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final int position;

    public final TitleAdapter owner;

    public ItemClickListener(TitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(this.position);
    }
}
