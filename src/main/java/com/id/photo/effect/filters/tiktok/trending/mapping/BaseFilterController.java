package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;

import app.submenu.ViewToggleListener;
import menu.MenuItem2;

/**
 * A camera panel opened by its button in the camera bar: the panel's sub-menu shows and hides,
 * and the toggle listener hears of it.
 */
public abstract class BaseFilterController {
    public Activity activity;
    public View rootView;
    public View menuButton;
    public ViewToggleListener toggleListener;
    public boolean visible;

    public BaseFilterController(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * The panel this controller shows.
     */
    public View getSubMenuView() {
        return null;
    }

    public void setSubmenuVisible(boolean visible) {
        showSubmenu(visible);
    }

    /**
     * The button opens and closes the panel; the close button closes it.
     */
    public void setupCloseButton(View button, View closeButton) {
        menuButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSubmenuVisible(!visible);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSubmenuVisible(false);
                }
            });
        }
    }

    public void showSubmenu(boolean show) {
        View panel = getSubMenuView();
        visible = show;
        if (panel != null) {
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (toggleListener != null) {
            toggleListener.onViewToggled(menuButton != null ? menuButton : panel, show);
        }
    }

    /**
     * Closes the panel; returns whether it was open.
     */
    public boolean hide() {
        if (visible) {
            setSubmenuVisible(false);
            return true;
        }
        return false;
    }

    public MenuItem2 findItem(MenuItem2[] items, int id) {
        int index = findItemPosition(items, id);
        return index < 0 ? null : items[index];
    }

    public int findItemPosition(MenuItem2[] items, int id) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && items[i].id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scrolls the strip so that the selected item is in the middle.
     */
    public void applySelection(SubMenuContainer menu, ImageMenuView view) {
        if (menu != null && view != null) {
            menu.smoothScrollTo((view.getLeft() + view.getRight()) / 2 - menu.getWidth() / 2, 0);
        }
    }
}
