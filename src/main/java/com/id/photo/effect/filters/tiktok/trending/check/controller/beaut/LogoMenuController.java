/*
 * Connects the logo sub-menu to a listener that receives the chosen logo's id, and lets a close
 * button and the back key hide the menu's container. The constructor fills the sub-menu from the
 * shared logo catalog. drawLogo reads the saved index from the default preferences, looks the logo
 * up in that same catalog and places it with getLogoRect. Both listener fields are read at
 * callback time, so they can be assigned after construction.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;

import catalog.FrameCatalog;
import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The review's logo panel: picks the logo drawn into the bottom-right corner of the picture.
 */
public class LogoMenuController {
    public Activity activity;
    public View root;
    public SubMenuContainer subMenu;
    public OnLogoSelectedListener logoListener;
    public View.OnClickListener closeListener;

    public LogoMenuController(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
        subMenu = root.findViewById(R.id.logo_menu);
        subMenu.setItems(FrameCatalog.logoItems);
        subMenu.setOnSubMenuChangedListener(new app.submenu.MenuCallback() {
            @Override
            public void onMenuItemSelected(ImageMenuView menu, MenuItem2 item, boolean isSubMenu) {
                // Only taps on sub-menu items that carry an item are forwarded; top-level taps, a
                // null item and any tap before logoListener is set are ignored.
                if (isSubMenu && item != null && logoListener != null) {
                    logoListener.onLogoSelected(item.id);
                }
            }

            @Override
            public void onMenuDismissed(ImageMenuView menu) {
            }
        });
        // The close button is looked up in the container, not in the sub-menu; if the layout lacks
        // it, no handler is installed.
        View close = getContainerView().findViewById(R.id.submenu_close_container);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
        }
    }

    public void selectMenuItem(SubMenuContainer menu, View view) {
        menu.selectMenuView((ImageMenuView) view, false);
    }

    public View getContainerView() {
        return root.findViewById(R.id.logo_menu_container);
    }

    /**
     * Returns true only when it hid a visible container, so the caller can consume the back press;
     * a missing or already hidden container leaves the press to the caller.
     */
    public boolean handleBackPressed() {
        View container = getContainerView();
        if (container != null && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Draws the stored logo into the bitmap's bottom-right corner; logo 0 is none.
     */
    public static void drawLogo(Activity activity, Bitmap bitmap) {
        // Index 0, the default when nothing is stored, and any index outside the catalog leave the
        // bitmap untouched; for example, with 5 catalog items only indexes 1 to 4 draw.
        int index = PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_photo_logo_index", 0);
        if (index <= 0 || index >= FrameCatalog.logoItems.length) {
            return;
        }
        Bitmap logo = FrameCatalog.logoItems[index].getBitmap(activity);
        if (logo == null) {
            return;
        }
        Rect dst = getLogoRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), logo.getWidth(), logo.getHeight());
        // The canvas draws into the given bitmap in place, so that bitmap must be mutable; the
        // null source rectangle takes the whole logo and scales it into dst.
        new Canvas(bitmap).drawBitmap(logo, null, dst, null);
    }

    /**
     * A logo of w x h scaled to a quarter of the bounds' width, 1/40 of that width in from the
     * bottom-right corner.
     */
    public static Rect getLogoRect(Rect bounds, int w, int h) {
        // Example: bounds 1000x800 and a 200x100 logo give width 250, height 250*100/200 = 125 and
        // margin 25, so the rectangle is (725, 650)-(975, 775).
        int width = bounds.width() / 4;
        // The height keeps the logo's aspect ratio; a zero logo width gives zero height instead of
        // a division by zero.
        int height = w > 0 ? width * h / w : 0;
        int margin = bounds.width() / 40;
        return new Rect(bounds.right - margin - width, bounds.bottom - margin - height, bounds.right - margin, bounds.bottom - margin);
    }

    public interface OnLogoSelectedListener {
        void onLogoSelected(int index);
    }
}
