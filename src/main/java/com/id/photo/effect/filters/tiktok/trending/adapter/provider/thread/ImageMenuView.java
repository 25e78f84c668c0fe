/*
 * Drives one strip item: setItem fills the icon and title from a MenuItem2, and each setter
 * updates its child view only when the layout contains one. A tap on the whole view reports the
 * view and its current item to the click listener. A tap on the favourite mark proposes the
 * flipped state, and the favourite listener can veto it by returning false. With the alpha style
 * on, a selected item shows at full opacity and an unselected one at half.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * One item of a sub-menu strip: its icon and title, a favourite mark, a "new" badge and a hint.
 * A click reports the item to the strip.
 */
public class ImageMenuView extends FrameLayout {
    public MenuItem2 item;
    public ImageView iconView;
    public TextView titleView;
    public View favoriteView;
    public View newItemView;
    public View hintView;
    public boolean favorite;
    public boolean selectionStyleAlpha;
    /**
     * Decides whether a proposed favourite change may be applied.
     */
    public FavoriteChangeListener favoriteChangeListener;
    public MenuClickListener menuClickListener;

    public ImageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, before inflation; item may still be null when a tap arrives, and
        // it is passed on as is.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClicked(ImageMenuView.this, item);
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Any of these ids may be absent from the layout, so these fields can stay null and every
        // use checks them.
        iconView = findViewById(R.id.imv_menu_icon);
        titleView = findViewById(R.id.txt_menu_title);
        favoriteView = findViewById(R.id.imv_menu_favorite);
        newItemView = findViewById(R.id.imv_menu_new);
        hintView = findViewById(R.id.imv_menu_hint);
        if (favoriteView != null) {
            favoriteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean add = !favorite;
                    // With no listener the change always applies; with one, it applies only when
                    // the listener returns true, and fromUser is passed as true here.
                    if (favoriteChangeListener == null || favoriteChangeListener.onFavoriteChanged(ImageMenuView.this, add, true)) {
                        setFavorite(add);
                    }
                }
            });
        }
    }

    public MenuItem2 getItem() {
        return item;
    }

    public void setItem(MenuItem2 item) {
        this.item = item;
        // A null item is stored, but the current icon and title stay on screen.
        if (item == null) {
            return;
        }
        if (iconView != null) {
            Bitmap bitmap = item.getBitmap(getContext());
            // A missing bitmap keeps whatever icon was shown before.
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
        }
        if (titleView != null) {
            titleView.setText(item.getTitle(getContext()));
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        if (favoriteView != null) {
            // The mark's look follows its selected state.
            favoriteView.setSelected(favorite);
        }
    }

    public void setFavoriteVisibility(boolean visible) {
        if (favoriteView != null) {
            favoriteView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setNewItemVisible(boolean visible) {
        if (newItemView != null) {
            newItemView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * With the alpha style an unselected item is dimmed instead of framed.
     */
    public void setSelectionStyleAlpha(boolean alpha) {
        selectionStyleAlpha = alpha;
        // Turning the style off leaves the current alpha in place; later selection changes simply
        // stop altering it.
        if (alpha) {
            setAlpha(isSelected() ? 1f : 0.5f);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectionStyleAlpha) {
            setAlpha(selected ? 1f : 0.5f);
        }
    }

    public void setOnFavoriteChangeListener(FavoriteChangeListener listener) {
        favoriteChangeListener = listener;
    }

    public void setOnMenuClickedListener(MenuClickListener listener) {
        menuClickListener = listener;
    }

    public interface FavoriteChangeListener {
        boolean onFavoriteChanged(ImageMenuView imageMenuView, boolean add, boolean fromUser);
    }

    public interface MenuClickListener {
        void onMenuClicked(ImageMenuView view, MenuItem2 item);
    }
}
