/*
 * Callback interface for an ImageMenuView reporting item selection, with a submenu flag, and menu
 * dismissal.
 */
package app.submenu;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;

public interface MenuCallback {
    public void onMenuItemSelected(ImageMenuView menu, menu.MenuItem2 item, boolean isSubMenu);

    public void onMenuDismissed(ImageMenuView menu);
}
