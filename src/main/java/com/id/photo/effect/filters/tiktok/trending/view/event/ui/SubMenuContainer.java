/*
 * A horizontally scrolling strip of menu buttons. setItems inflates one ImageMenuView per entry,
 * or a separator for a null entry, into a single LinearLayout child. A tap goes through
 * menuClickListener to selectMenuView, which records selectedItem, notifies the MenuCallback, then
 * clears the selected state and overlay of every other child. Favorite changes from children come
 * back through onFavoriteChanged, which flashes a left-scroll button before forwarding to the
 * outer listener. favoriteCount marks how many leading children are favorites, which findItemView
 * and getFavorites rely on.
 */
package com.id.photo.effect.filters.tiktok.trending.view.event.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import menu.MenuItem2;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import app.submenu.MenuCallback;

public class SubMenuContainer extends HorizontalScrollView implements ImageMenuView.FavoriteChangeListener {

    /**
     * The only direct child of this scroll view; every menu and separator view lives inside it, in
     * item order.
     */
    public LinearLayout containerView;
    public MenuItem2 selectedItem;
    public boolean selectionStyleAlpha;
    public int favoriteCount;
    public Runnable hideScrollRunnable;
    public ImageMenuView.FavoriteChangeListener favoriteChangeListener;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    public Animation slideLeftAnimation;
    /**
     * The array last passed to setItems; a null entry stands for a separator, and getMenuViewAt
     * indexes into it directly.
     */
    public MenuItem2[] items;
    public View leftScrollButton;
    public Handler handler;
    public ImageMenuView.MenuClickListener menuClickListener;
    public int imageMenuLayout;
    public MenuCallback subMenuChangedListener;
    public ImageMenuView separatorView;
    public int separatorLayout;

    {
        favoriteCount = 0;
        // Fades the left-scroll button out and hides it; it is posted only after onFavoriteChanged
        // has found the button.
        hideScrollRunnable = new Runnable() {
            @Override
            public void run() {
                leftScrollButton.clearAnimation();
                leftScrollButton.startAnimation(fadeOutAnimation);
                leftScrollButton.setVisibility(View.GONE);
            }
        };
        handler = new Handler();
        // Every item view built by setItems reports taps here, and a tap always counts as a manual
        // selection.
        menuClickListener = new ImageMenuView.MenuClickListener() {
            @Override
            public void onMenuClicked(ImageMenuView view, MenuItem2 item) {
                selectMenuView(view, true);
            }
        };
        imageMenuLayout = R.layout.gs_image_menu_view;

        separatorLayout = R.layout.gs_menu_seperator_view;
        selectionStyleAlpha = false;
    }

    public SubMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerView = new LinearLayout(context);
        addView(containerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));

        // containerView is passed only so the inflated view gets matching layout params; attach is
        // false, so it is not added here.
        separatorView = (ImageMenuView) LayoutInflater.from(getContext()).inflate(separatorLayout, containerView, false);
    }

    @Override
    public boolean onFavoriteChanged(ImageMenuView item, boolean selected, boolean manual) {
        // Only a favorite set by the user triggers the scroll-button effect; programmatic changes
        // and unfavoriting are just forwarded.
        if (selected && manual) {
            if (leftScrollButton == null) {
                // Looked up once in the root view on first use, so the button must exist in the
                // same window's hierarchy by then.
                leftScrollButton = getRootView().findViewById(R.id.btn_filter_left_scroll);
                leftScrollButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Jumps the strip back to its start, where the leading favorite children
                        // sit, and restarts the 3000 ms hide timer.
                        setScrollX(0);
                        handler.removeCallbacks(hideScrollRunnable);
                        handler.postDelayed(hideScrollRunnable, 3000);

                    }
                });
                fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gs_fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gs_fade_out);
                slideLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gs_slide_left_end);
            }
            leftScrollButton.setVisibility(View.VISIBLE);

            fadeInAnimation.reset();
            fadeOutAnimation.reset();

            leftScrollButton.clearAnimation();
            leftScrollButton.startAnimation(fadeInAnimation);

            // Removing before posting keeps a single pending hide, so repeated favorites within
            // three seconds extend the button's visibility.
            handler.removeCallbacks(hideScrollRunnable);
            handler.postDelayed(hideScrollRunnable, 3000);

            item.clearAnimation();
            item.startAnimation(slideLeftAnimation);
        }

        if (favoriteChangeListener != null) {
            favoriteChangeListener.onFavoriteChanged(item, selected, manual);
        }
        return true;
    }

    public void setItems(MenuItem2[] menuItems) {
        ViewGroup containerView = getContainerView();
        // A null array leaves the current views, items and favoriteCount untouched.
        if (containerView != null && menuItems != null) {
            containerView.removeAllViews();
            favoriteCount = 0;

            for (MenuItem2 item : menuItems) {
                if (item == null) {
                    ImageMenuView v = (ImageMenuView) LayoutInflater.from(getContext()).inflate(separatorLayout, containerView, false);
                    containerView.addView(v);
                } else {
                    ImageMenuView v = createItemView();
                    if (selectionStyleAlpha) {
                        v.setSelectionStyleAlpha(selectionStyleAlpha);
                    }
                    v.setItem(item);
                    v.setOnMenuClickedListener(menuClickListener);
                    containerView.addView(v);
                }
            }
            items = menuItems;
        }
    }

    /**
     * Flags the new marker on each shown item whose id is in eventMenu, counts them, and prunes
     * unmatched ids from eventMenu in place. For example, ids [5, 9] with only item 5 shown mark
     * item 5, return 1 and leave eventMenu as [5].
     */
    public int showNewItems(ArrayList<Integer> eventMenu) {
        int nNewItems = 0;
        // Iterating a copy lets the loop remove entries from eventMenu safely.
        ArrayList<Integer> tmpNewEvents = new ArrayList<Integer>(eventMenu);
        for (int eventId : tmpNewEvents) {

            boolean hasEvent = false;
            for (int i = containerView.getChildCount() - 1; i >= 0; i--) {
                ImageMenuView imv = (ImageMenuView) containerView.getChildAt(i);
                MenuItem2 mi = imv.getItem();

                if (mi != null && mi.id == eventId) {
                    imv.setNewItemVisible(true);
                    nNewItems++;
                    hasEvent = true;
                    break;
                }
            }
            if (!hasEvent) {
                // Casting to Integer selects remove(Object); passing the int would remove by index
                // instead.
                eventMenu.remove((Integer) eventId);

            }
        }

        return nNewItems;
    }

    public final ImageMenuView findItemView(MenuItem2 anItem, boolean ignoreFavorite) {
        final ViewGroup containerView = getContainerView();
        // With favorites present, the leading favoriteCount + 1 children are skipped; e.g. 3
        // favorites start the search at index 4. With ignoreFavorite set or no favorites, it
        // starts at 0.
        final int startIndex = (ignoreFavorite || favoriteCount <= 0) ? 0 : (favoriteCount + 1);
        for (int i = startIndex; i < containerView.getChildCount(); i++) {
            ImageMenuView v = (ImageMenuView) containerView.getChildAt(i);
            if (v != null && v.getItem() != null && v.getItem().id == anItem.id) {
                return v;
            }
        }
        return null;
    }

    public final ImageMenuView createItemView() {
        return (ImageMenuView) LayoutInflater.from(getContext()).inflate(imageMenuLayout, getContainerView(), false);
    }

    public void scrollToView(View item) {
        if (item != null) {
            Rect rect = new Rect();
            getDrawingRect(rect);
            float left = item.getX();
            float right = left + item.getWidth();
            // Visible means fully inside the drawing rect; an item touching or crossing either
            // edge counts as hidden. E.g. a rect from 100 to 500 and an item at x 80 fails the
            // left test.
            boolean visible = !(rect.left >= left) && !(rect.right <= right);
            if (!visible) {
                // Centres the item: with item left 600, right 680 and a 400-wide strip, scrollX
                // becomes 640 - 200 = 440.
                setScrollX((item.getRight() + item.getLeft()) / 2 - getWidth() / 2);
            }
        }
    }

    public ImageMenuView selectMenuView(ImageMenuView iv, boolean manual) {

        if (iv == null) return null;

        MenuItem2 item = iv.getItem();
        ViewGroup containerView = getContainerView();

        // selectedItem changes before the container check, so it is updated even when no visual
        // update follows.
        selectedItem = item;
        if (containerView == null) return iv;

        if (subMenuChangedListener != null) {
            subMenuChangedListener.onMenuItemSelected(iv, item, manual);
        }

        // An item with id -1 notifies the callback and becomes selectedItem, but every view keeps
        // its selected state.
        if (item != null
                && item.id == -1) {
            return iv;
        }

        int n = containerView.getChildCount();
        for (int i = 0; i < n; i++) {
            ImageMenuView child = (ImageMenuView) containerView.getChildAt(i);
            if (child != null && !child.equals(iv)) {
                child.setSelected(false);
                View childOverlay = child
                        .findViewById(R.id.imv_menu_selected);
                if (childOverlay != null)
                    childOverlay.setVisibility(View.GONE);
            }
        }

        iv.setSelected(true);
        View overlay = iv.findViewById(R.id.imv_menu_selected);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
        View cap = iv.findViewById(R.id.overlay_capture);
        if (cap == null) return iv;
        cap.setSelected(true);
        return iv;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public ArrayList<Integer> getFavorites() {
        ArrayList<Integer> favorites = new ArrayList<Integer>();
        if (containerView == null) return favorites;
        int i = 0;
        // Reads only the leading favoriteCount children, bounded by the child count; separators
        // carry no item and are skipped.
        for (; i < containerView.getChildCount() && i < favoriteCount; i++) {
            ImageMenuView view = (ImageMenuView) containerView.getChildAt(i);
            MenuItem2 item = view.getItem();
            if (item != null) {
                favorites.add(item.id);
            }
        }
        return favorites;
    }

    public MenuItem2 getSelectedItem() {
        return selectedItem;
    }

    public ImageMenuView getMenuViewAt(int index) {
        // The index counts null separator entries too, and a null there makes getMenuView return
        // null.
        return getMenuView(items[index]);
    }

    public ImageMenuView getMenuView(MenuItem2 item) {
        // Looking up the view also selects it with manual false, so the callback fires and the
        // other children are deselected.
        return selectItem(item, false);
    }

    public ImageMenuView selectItem(MenuItem2 item, boolean ignoreFavorite) {

        if (item == null) return null;

        ImageMenuView iv = findItemView(item, ignoreFavorite);
        if (iv != null) {
            return selectMenuView(iv, false);
        }

        return null;

    }

    /**
     * Unlike selectMenuView, this does not notify the MenuCallback; it only clears views currently
     * marked selected and forgets selectedItem.
     */
    public void clearSelection() {
        ViewGroup vp = containerView;
        int count = vp.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vp.getChildAt(i);
            if (v.isSelected()) {
                v.setSelected(false);
                View overlay = v.findViewById(R.id.imv_menu_selected);
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
            }
        }
        selectedItem = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setFavoriteChangeListener(ImageMenuView.FavoriteChangeListener listener) {
        favoriteChangeListener = listener;
        // Children report to this container rather than to the listener directly, so it can
        // animate before forwarding. A null listener detaches them.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            ((ImageMenuView) containerView.getChildAt(i)).setOnFavoriteChangeListener(favoriteChangeListener != null ? this : null);
        }
    }

    /**
     * Affects only views created afterwards; setItems must run again for existing items to use the
     * new layout.
     */
    public void setImageMenuLayout(int layout) {
        this.imageMenuLayout = layout;
    }

    public void setOnSubMenuChangedListener(MenuCallback listener) {
        subMenuChangedListener = listener;
    }

    /**
     * Read only in setItems, which pushes it to the views only when it is true.
     */
    public void setSelectionStyleAlpha(boolean selectionStyleAlpha) {
        this.selectionStyleAlpha = selectionStyleAlpha;
    }
}
