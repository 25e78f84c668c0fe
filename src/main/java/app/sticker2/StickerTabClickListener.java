/*
 * Handles a tap on one adapter row: it updates the panel title, moves the highlight to the tapped
 * row and forwards a menu id to the panel.
 */
package app.sticker2;

import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.MainPanelFragment;

public final class StickerTabClickListener implements View.OnClickListener {
    public final int position;
    public final StickerMenuAdapter adapter;


    /**
     * Positions above 5 still move the highlight and set the title, but send no menu id.
     */
    @Override
    public final void onClick(View view) {
        // Requires the listener to be a MainPanelFragment and its activity a FilterShowActivity;
        // otherwise the casts throw.
        MainPanelFragment panel = (MainPanelFragment) adapter.listener;
        ((FilterShowActivity) panel.getActivity()).titleText.setText(panel.getMenuTitle(position));
        // Updates the panel's own adapter rather than the one stored here.
        StickerMenuAdapter menuAdapter = panel.menuAdapter;
        int previous = menuAdapter.selectedIndex;
        menuAdapter.selectedIndex = position;
        // The old row is redrawn without the highlight, then the new one with it. Tapping the
        // selected row redraws it twice.
        if (previous >= 0) {
            menuAdapter.notifyItemChanged(previous);
        }
        int current = menuAdapter.selectedIndex;
        if (current >= 0) {
            menuAdapter.notifyItemChanged(current);
        }
        // tab positions map to the panel's menu ids
        if (position == 0) {
            panel.onMenuItemSelected(3);
        } else if (position == 1) {
            panel.onMenuItemSelected(1);
        } else if (position == 2) {
            panel.onMenuItemSelected(0);
        } else if (position == 3) {
            panel.onMenuItemSelected(5);
        } else if (position == 4) {
            panel.onMenuItemSelected(6);
        } else if (position == 5) {
            panel.onMenuItemSelected(7);
        }
    }

    public StickerTabClickListener(StickerMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
