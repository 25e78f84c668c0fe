/*
 * Drives the camera filter picker. It builds a submenu of all filter options, with null slots as
 * group separators, plus a horizontal thumbnail list of the visible options (all of them, or only
 * favorites) and a strip of group titles, and it wires two seek bars for filter intensity and skin
 * smoothing. A pick from the submenu (onMenuItemSelected) or from the list (selectItem, also
 * reached through moveSelection) sends the filter id and its chain to the PreviewController and
 * loads the stored intensity into the filter bar; depending on its flags it also saves the choice,
 * clears a pending new mark and notifies selectionListener. Both paths share newFilterIds and the
 * submenu's favorite section, whose first favoriteCount children are favorite copies followed by a
 * separator view. refresh compares the submenu favorites with the saved ones, rebuilds the submenu
 * when they differ, then reselects the stored or current filter.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.WrapContentLinearLayoutManager;
import com.live.face.features.glrenderer.PreviewController;

import favorite.FavoriteStore;
import app.filter.ui2.FilterAdapter;
import preference.CameraPreferences;
import glfilter.ContextToneFilter;
import id.photo.effect.tiktok.R;
import menu.MenuItem2;
import app.screenlayout.FilterGroup;
import app.sticker.TitleAdapter;
import app.submenu.ItemActionListener;
import app.submenu.MenuCallback;

import java.util.ArrayList;

public class FilterController extends BaseFilterController implements MenuCallback {

    /**
     * Fallback filter id, used when the wanted id is not in allItems; for id 0 the intensity bar
     * is hidden and no stored intensity is loaded.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Submenu items: every FilterGroup option in order, with a null inserted at each index listed
     * in FilterGroup.emptySlots; built by buildFavoriteItems and searched by findItem.
     */
    public FilterGroup.FilterOption[] allItems = null;
    /**
     * Options shown in the thumbnail list, either all options or only the saved favorites; rebuilt
     * by loadItems and handed to filterAdapter.
     */
    public FilterGroup.FilterOption[] visibleItems = null;
    public PreviewController renderer;

    public CameraPreferences currentEffect;
    public ItemActionListener selectionListener;

    public SeekBar filterSeekBar;
    public View seekBarContainer;
    public SubMenuContainer subMenu;
    public AlphaAnimation showEffectTitleAnim = null;
    public AlphaAnimation hideEffectTitleAnim = null;
    /**
     * True while the thumbnail list shows favorites only; changed through setFavoriteMode.
     */
    public boolean favoriteMode = false;
    public TextView filterValueText;
    public RecyclerView filterList;
    public FilterAdapter filterAdapter;
    public ConstraintLayout favoriteButton;
    public RecyclerView titleList;
    public TitleAdapter titleAdapter;
    public TextView skinSmoothingText;
    public SeekBar skinSmoothingSeekBar;

    /**
     * One title per option group, in group order, built once in the constructor and put back when
     * favorite mode is left.
     */
    public ArrayList<String> titles;
    /**
     * Adapter position that selectItem treats as the first thumbnail on screen when keeping the
     * selection in view.
     */
    public int scrollPosition;

    /**
     * Width of a thumbnail minus the screen pixels left over after itemsPerRow whole thumbnails;
     * passed negated to scrollToPositionWithOffset.
     */
    public int itemOffset;
    public int itemsPerRow;
    /**
     * Filter ids still marked new, as read from AppSettings; null whenever none are pending, so
     * every user checks for null before removing.
     */
    public ArrayList<Integer> newFilterIds;

    /**
     * Order matters here: subMenu must exist before buildFavoriteItems and loadItems use it, and
     * visibleItems must be filled before the adapter and the title loop read it.
     */
    public FilterController(Activity activity, View uiRoot, PreviewController renderer) {
        super(activity, uiRoot);

        this.renderer = renderer;
        filterValueText = (TextView) activity.findViewById(R.id.filter_value_text);
        filterSeekBar = (SeekBar) activity.findViewById(R.id.seekbar_filter);
        seekBarContainer = activity.findViewById(R.id.ll_cam_filter_seekbar);

        filterSeekBar.setOnSeekBarChangeListener(seekBarListener);
        filterSeekBar.setAlpha(1.0f);

        favoriteButton = (ConstraintLayout) activity.findViewById(R.id.cl_favorite);
        favoriteButton.setSelected(false);
        favoriteButton.setVisibility(View.VISIBLE);
        favoriteButton.setOnClickListener(new TabClickListener(this, 0));

        // subMenu is still null at this point, so this block always runs during construction.
        if (subMenu == null) {
            subMenu = (SubMenuContainer) activity.findViewById(R.id.filter_container);
            subMenu.setOnSubMenuChangedListener(this);
            subMenu.setImageMenuLayout(R.layout.gs_image_menu_filter);
            buildFavoriteItems();
        }

        // favoriteMode is false here, so visibleItems starts as the full option list, which the
        // title loop below relies on.
        loadItems(favoriteMode);

        filterList = (RecyclerView) activity.findViewById(R.id.rcv_filter);
        titleList = (RecyclerView) activity.findViewById(R.id.rcv_title);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        FilterAdapter adapter = new FilterAdapter(activity, visibleItems);
        filterAdapter = adapter;
        adapter.layoutManager = layoutManager;
        adapter.setSelectedPosition(0);
        filterAdapter.listener = new FilterPanelListener(new FilterPanelHolder(this));

        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d);
        float width = activity.getResources().getDimension(R.dimen.filter_camera_thumbnail_size);
        float margin = activity.getResources().getDimension(R.dimen.margin_item_panel);
        int viewWidth = (int) (margin * 2.0f + width); // thumbnail plus left and right margins
        // Number of whole thumbnails that fit across the screen width.
        itemsPerRow = d.widthPixels / viewWidth;
        // Example: a 1080 px screen and a viewWidth of 200 give itemsPerRow 5, 80 px left over and
        // itemOffset 120; starting item p at x = -120 then makes item p+5 end exactly at 1080, the
        // right edge.
        this.itemOffset = viewWidth - (d.widthPixels - itemsPerRow * viewWidth);

        FilterScrollListener listener = new FilterScrollListener(this, layoutManager);
        filterList.addOnScrollListener(listener);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(filterAdapter);

        int[] emptySlots = FilterGroup.emptySlots;
        titles = new ArrayList<String>();
        int index = 0;
        for (int i = 0; i <  visibleItems.length; i++) {
            // emptySlots holds indices in allItems, where one null precedes each later group, so
            // subtracting the slots already passed gives the index of the group's first option in
            // the option-only list. Example: slots {0, 5} mark groups starting at options 0 and 4,
            // and each title comes from that first option's titleRes. The slots must be ascending.
            if (index < emptySlots.length && emptySlots[index] - index == i) {
                index += 1;
                String title = activity.getResources().getString(visibleItems[i].titleRes);
                titles.add(title);
            }
        }

        LinearLayoutManager titleLM = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        titleAdapter = new TitleAdapter(activity, titles);
        TitleSelectListener titleSelectListener = new TitleSelectListener(this, emptySlots);
        titleAdapter.listener = titleSelectListener;
        titleList.setLayoutManager(titleLM);
        titleList.setAdapter(titleAdapter);
        titleList.setVisibility(View.VISIBLE);

        skinSmoothingText = (TextView) activity.findViewById(R.id.skinsmoothing_value);

        skinSmoothingSeekBar = (SeekBar) activity.findViewById(R.id.seekbar_skinsmoothing);
        skinSmoothingSeekBar.setAlpha(1.0f);
        // The skin-smoothing bar runs from 0 to 100 and starts at 0; seekBarListener divides its
        // progress by this max to get a ratio from 0 to 1.
        skinSmoothingSeekBar.setMax(100);
        skinSmoothingSeekBar.setProgress(0);
        skinSmoothingSeekBar.setOnSeekBarChangeListener(seekBarListener);

        View submenu = getSubMenuView();
        View subclosebtn = submenu.findViewById(R.id.btn_submenu_close);
        View subbar = activity.findViewById(R.id.rlt_cam_filter);
        setupCloseButton(subbar, subclosebtn);
    }

    @Override
    public void onMenuItemSelected(ImageMenuView imageMenuView, MenuItem2 itemData, boolean longpressed) {
        if (null == itemData) {
            return;
        }

        if (imageMenuView.isSelected() && longpressed) {
            // don't select same item again
            return;
        }

        if (null != currentEffect) {
            // Only a long press with a current effect is saved as the camera filter. Whether the
            // pressed view lies in the leading favorite section is saved with it, and refresh
            // passes that flag back to subMenu.selectItem.
            if (longpressed) {
                AppSettings.saveCameraFilter(activity, itemData.id);
                // the view is a favorite when it is one of the leading favorite entries
                boolean inFavorites = false;
                for (int i = 0; i < subMenu.favoriteCount; i++) {
                    if (subMenu.containerView.getChildAt(i).equals(imageMenuView)) {
                        inFavorites = true;
                        break;
                    }
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("app_pref_camera_filter_favorite_selected_key", inFavorites);
                editor.apply();
            }
        }

        // The preview gets the filter before its intensity; for id 0 no stored intensity is
        // loaded, so the renderer keeps the intensity it already had.
        renderer.setFilter(itemData.id, FilterChainFactory.createFilterChain(activity, itemData.id));
        if (itemData.id != 0) {
            float progress = AppSettings.getFilterValue(activity, itemData.id);
            renderer.setIntensity(progress);
            // The stored intensity is a ratio from 0 to 1 scaled to the bar: with a max of 100,
            // 0.75 gives progress 75 and the label "75 %". When the value changes, setProgress
            // also calls seekBarListener, which applies the same intensity again.
            int seekbarProgress = (int) (filterSeekBar.getMax() * progress);
            filterSeekBar.setProgress(seekbarProgress);
            filterValueText.setText(seekbarProgress + " " + "%");
        }

        // Id 0 hides the intensity bar, and INVISIBLE keeps its space in the layout; the bar's
        // visibility only changes on a long press.
        int seekbarVisibility = itemData.id == 0 ? View.INVISIBLE : View.VISIBLE;
        if (longpressed && seekBarContainer.getVisibility() != seekbarVisibility) {
            seekBarContainer.setVisibility(seekbarVisibility);
        }
        // A long press on a view whose new badge is showing clears the badge and drops the id from
        // the saved new list; Integer.valueOf makes remove match by value rather than by index.
        if (longpressed && (imageMenuView.newItemView.getVisibility() == View.VISIBLE)) {
            imageMenuView.setNewItemVisible(false);
            if (null != newFilterIds) {
                newFilterIds.remove(Integer.valueOf(itemData.id));
                AppSettings.saveNewFilters(activity, newFilterIds);
                // Reset to null once empty, keeping the rule that null means nothing is pending.
                if (newFilterIds.isEmpty()) newFilterIds = null;
            }
        }

        if (null != selectionListener) {
            selectionListener.onItemAction(itemData.id, itemData.getTitle(activity),
                    0);
        }
    }

    @Override
    public void onMenuDismissed(ImageMenuView imageMenuView) {
        // favoriteListener also calls this on each new favorite copy, so that copy starts with its
        // hint hidden.
        View hintView = imageMenuView.hintView;
        if (null != hintView) {
            hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getSubMenuView() {
        return activity.findViewById(R.id.submenu_filter);
    }

    /**
     * Rebuilds the submenu from FilterGroup, then marks the saved favorites and shows the pending
     * new marks on its child views.
     */
    public final void buildFavoriteItems() {
        // build the item array first, and set to submenu
        FilterGroup.FilterOption[] options = FilterGroup.options;
        int[] emptySlots = FilterGroup.emptySlots;

        int optionIndex = 0, slotIndex = 0;
        allItems = new FilterGroup.FilterOption[options.length + emptySlots.length];
        // Each i equal to the next empty slot gets null, and every other index takes the next
        // option. Example: 6 options and slots {0, 4} give [null, o0, o1, o2, null, o3, o4, o5].
        // The slots must be ascending and smaller than the total length, or the options run out.
        for (int i = 0; i < allItems.length; i++) {
            if (slotIndex < emptySlots.length && i == emptySlots[slotIndex]) {
                allItems[i] = null;
                slotIndex++;
            }
            else {
                allItems[i] = options[optionIndex];
                optionIndex++;
            }
        }

        subMenu.setItems(allItems);
        subMenu.setFavoriteChangeListener(favoriteListener);

        // mark favorite items
        ArrayList<Integer> favorites = AppSettings.getFavoriteFilters(activity);
        if (favorites != null) {
            for (Integer favorite : favorites) {
                int favoriteId = favorite;
                // Children are scanned from the end, so the regular entry is reached before any
                // favorite copy with the same id at the front, and only that first match is
                // marked.
                for (int i = subMenu.containerView.getChildCount() - 1; i >= 0; i--) {
                    ImageMenuView child = (ImageMenuView) subMenu.containerView.getChildAt(i);
                    MenuItem2 item = child.getItem();
                    if (item != null && item.id == favoriteId) {
                        child.setFavorite(true);
                        break;
                    }
                }
            }
        }

        // show any "new" menu items
        newFilterIds = AppSettings.getNewFilters(activity);
        if ((null != newFilterIds) && (!newFilterIds.isEmpty())) {
            // If none of the saved new ids could be shown, the list is cleared in settings so the
            // next build doesn't retry it. A null newFilterIds means no new items are pending.
            if (subMenu.showNewItems(newFilterIds) <= 0) {
                AppSettings.saveNewFilters(activity, null);
                newFilterIds = null;
            }
        } else {
            newFilterIds = null;
        }
    }

    /**
     * Selects a filter in the submenu programmatically, without the favorite-section flag; nothing
     * happens while there is no renderer or renderer.forceUpdate is set, or when the id is not in
     * allItems.
     */
    public void selectFilterById(int filterId) {
        if (null == renderer || renderer.forceUpdate) {
            return;
        }

        MenuItem2 itemData = findItem(allItems, filterId);
        if (null != itemData) {
            applySelection(subMenu, subMenu.selectItem(itemData, false));
        }
    }

    /**
     * Stores the current effect, resyncs the submenu favorites with the saved list, and reselects
     * a filter.
     */
    public void refresh(CameraPreferences current) {
        this.currentEffect = current;
        MenuItem2 itemData;

        int currentFilterId = 0;
        boolean inFavoriteList = false;

        if (null != subMenu) {
            boolean isDiff = false;
            ArrayList<Integer> favoriteIds = subMenu.getFavorites();
            ArrayList<Integer> savedIds = AppSettings.getFavoriteFilters(activity);
            // If both lists are null they count as equal, since != compares references; if only
            // one is null they differ.
            if ((null == savedIds) || (null == favoriteIds)) {
                if (savedIds != favoriteIds) {
                    isDiff = true;
                }
            } else if (savedIds.size() != favoriteIds.size()) {
                isDiff = true;
            } else {
                // The comparison ignores order: each submenu favorite removes one equal saved id,
                // and any id left over means the lists differ. Example: submenu [3, 5] and saved
                // [5, 7] leave [7], so the submenu is rebuilt. The removals change the list
                // returned by getFavoriteFilters.
                for (Integer fvI : favoriteIds) {
                    for (Integer svI : savedIds) {
                        if (fvI.equals(svI)) {
                            savedIds.remove(svI);
                            break;
                        }
                    }
                }

                if (savedIds.size() > 0) {
                    isDiff = true;
                }
            }

            if (isDiff) {
                // rebuild favorite item list
                Log.d("FilterController", "refresh favorite items");
                buildFavoriteItems();
            }
        }

        // Without a current effect, the submenu's own selection is kept, or -1 when nothing is
        // selected. Otherwise the saved id is parsed from a string preference, and parseInt throws
        // NumberFormatException if the text is not a number.
        if (null == currentEffect) {
            MenuItem2 itemData2;
            itemData2 = subMenu.getSelectedItem();
            currentFilterId = (null == itemData2) ? -1 : itemData2.id;
        } else {
            currentFilterId = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("app_pref_camera_filter_key", AppSettings.requestCode));
        }

        itemData = findItem(allItems, currentFilterId);

        // An id missing from allItems, such as -1, falls back to DEFAULT_VALUE.
        if (null == itemData) {
            itemData = findItem(allItems, DEFAULT_VALUE);
        }
        // The favorite-section flag is only read back when a current effect exists; otherwise
        // false is passed.
        if (null != currentEffect) {
            inFavoriteList = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("app_pref_camera_filter_favorite_selected_key", false);
        }
        applySelection(subMenu, subMenu.selectItem(itemData, inFavoriteList));
    }

    /**
     * Fills visibleItems for the list. In favorite mode there is one slot per saved favorite id,
     * in saved order, and a slot stays null when no option has that id; otherwise the list holds
     * every option in FilterGroup order. Matching options get favorite set to true on the shared
     * FilterGroup option objects themselves.
     */
    public final void loadItems(boolean isFavorite) {
        FilterGroup.FilterOption[] options = FilterGroup.options;
        ArrayList<Integer> favoriteFilters = AppSettings.getFavoriteFilters(activity);
        int len = isFavorite ? favoriteFilters.size() : options.length;
        visibleItems = new FilterGroup.FilterOption[len];

        if (isFavorite) {
            if (favoriteFilters != null && favoriteFilters.size() > 0) {
                int i = 0;
                while (i < favoriteFilters.size()) {
                    int id = favoriteFilters.get(i);
                    for (FilterGroup.FilterOption opt : options) {
                        if (opt.id == id) {
                            visibleItems[i] = opt;
                            visibleItems[i].favorite = true;
                            break;
                        }
                    }

                    i += 1;
                }
            }
        } else {
            for (int i = 0; i < len; i++) {
                visibleItems[i] = options[i];
                for (Integer fid: favoriteFilters) {
                    if (visibleItems[i].id == fid.intValue()) {
                        visibleItems[i].favorite = true;
                    }
                }
            }
        }

        // show any "new" menu items
        newFilterIds = AppSettings.getNewFilters(activity);
        if ((null != newFilterIds) && (!newFilterIds.isEmpty())) {
            // As in buildFavoriteItems, a saved new list of which subMenu shows nothing is cleared
            // in settings and the field set to null.
            if (subMenu.showNewItems(newFilterIds) <= 0) {
                AppSettings.saveNewFilters(activity, null);
                newFilterIds = null;
            }
        } else {
            newFilterIds = null;
        }
    }

    /**
     * Applies a filter picked from the thumbnail list; a null filter does nothing. fromUser gates
     * saving the choice, changing the bar's visibility and clearing the new mark, and isFavorite
     * turns on the scrolling that keeps the selection in view.
     */
    public final void selectItem(FilterGroup.FilterOption filter, boolean fromUser, boolean isFavorite) {
        if (filter != null) {
            int filterId = filter.id;
            if (null != currentEffect && fromUser) {
                AppSettings.saveCameraFilter(activity, filterId);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Saves the option's own favorite flag as the key that refresh reads back.
                editor.putBoolean("app_pref_camera_filter_favorite_selected_key", filter.favorite);
                editor.apply();
            }
            renderer.setFilter(filterId, FilterChainFactory.createFilterChain(activity, filterId));
            if (filter.id != 0) {
                float value = AppSettings.getFilterValue(activity, filterId);
                renderer.setIntensity(value);
                int seekbarProgress = (int) (filterSeekBar.getMax() * value);
                filterSeekBar.setProgress(seekbarProgress);
                filterValueText.setText(seekbarProgress + " " + "%");
            }

            int seekbarVisibility = filterId == 0 ? View.INVISIBLE : View.VISIBLE;
            if (fromUser && seekBarContainer.getVisibility() != seekbarVisibility) {
                seekBarContainer.setVisibility(seekbarVisibility);
            }

            // The new mark is cleared on the option object, and its id is removed by value from
            // newFilterIds before the rest is saved.
            if (fromUser && filter.newItem) {
                filter.newItem = false;
                if (null != newFilterIds) {
                    newFilterIds.remove(Integer.valueOf(filterId));
                    AppSettings.saveNewFilters(activity, newFilterIds);
                    if (newFilterIds.isEmpty()) newFilterIds = null;
                }
            }

            if (null != selectionListener) {
                selectionListener.onItemAction(filterId, filter.getTitle(activity),
                        0);
            }
            if (isFavorite) {
                // keep the selected thumbnail inside the visible row
                FilterAdapter adapter = filterAdapter;
                int position = scrollPosition;
                View itemView = adapter.layoutManager.findViewByPosition(position);
                // The cast applies before the doubling, so a 7.5 px margin gives 14.
                int itemMargin = (int) adapter.context.getResources().getDimension(R.dimen.margin_item_panel) * 2;
                int selected = adapter.selectedPosition;
                // scrollPosition is taken as the first item on screen. A selection left of it is
                // scrolled to the left edge. If that item starts past the margin it is fully
                // shown, and once the selection is itemsPerRow items or more after it, the row
                // shifts so that the item itemsPerRow places on ends at the right edge. If it is
                // cut off, the next item counts as the first. Example with itemsPerRow 5,
                // itemOffset 120 on a 1080 px screen: position 3 and selection 8 put item 3 at x =
                // -120, and item 8 then spans 880 to 1080.
                if (position > selected) {
                    adapter.layoutManager.scrollToPositionWithOffset(selected, 0);
                } else if (itemView.getLeft() > itemMargin) {
                    if (itemsPerRow + position <= adapter.selectedPosition) {
                        adapter.layoutManager.scrollToPositionWithOffset(position, -itemOffset);
                    }
                } else if (itemsPerRow + position + 1 <= adapter.selectedPosition) {
                    adapter.layoutManager.scrollToPositionWithOffset(position + 1, -itemOffset);
                }
            }
        }
    }

    /**
     * Switches the list between favorites and all options. It reloads visibleItems into the
     * adapter and sets the title strip to either a single "Favorite" title or the group titles.
     */
    public final void setFavoriteMode(boolean isFavorite) {
        favoriteMode = isFavorite;
        favoriteButton.setSelected(isFavorite);
        loadItems(isFavorite);
        filterAdapter.options = visibleItems;
        filterAdapter.notifyDataSetChanged();

        ArrayList<String> titleList = new ArrayList<String>();
        // The title choice reads the button's selected state, which was set from isFavorite above.
        if (favoriteButton.isSelected()) {
            titleList.add("Favorite");
        } else {
            titleList = titles;
        }
        titleAdapter.titles = titleList;
        titleAdapter.notifyDataSetChanged();

        if (isFavorite) {
            favoriteButton.setBackgroundResource(R.drawable.bg_favorite_sel);
        } else {
            favoriteButton.setBackgroundResource(R.drawable.bg_favorite);
        }
    }

    /**
     * Steps the list selection one item forward or back and applies it as a user pick with the
     * keep-in-view scrolling; a step past either end, such as back from 0, does nothing.
     */
    public final void moveSelection(boolean nextItem) {
        int current = filterAdapter.selectedPosition;
        current += (nextItem ? 1 : -1);
        if (current >= 0 && current < filterAdapter.options.length) {
            filterAdapter.setSelectedPosition(current);
            selectItem(filterAdapter.options[current], true, true);
        }
    }

    /**
     * Keeps the submenu's favorite section in step with favorite toggles: removing drops the copy
     * from the leading section and clears the mark on the regular entry, while adding inserts a
     * copy into the section. Each path scrolls by the width it added or removed at the front of
     * the other entries. The listener returns false only for a null view.
     */
    public ImageMenuView.FavoriteChangeListener favoriteListener = new ImageMenuView.FavoriteChangeListener() {
        @Override
        public boolean onFavoriteChanged(ImageMenuView imageMenuView, boolean add, boolean fromUser) {
            if (null == imageMenuView) {
                return false;
            }
            MenuItem2 itemData = imageMenuView.getItem();
            if (null == itemData) {
                return true;
            }
            if (!add) {
                // Only user actions change the stored favorites; other calls just update the
                // views.
                if (fromUser) {
                    FavoriteStore.removeFavorite(activity, itemData.id);
                }

                SubMenuContainer container = subMenu;
                ViewGroup menuLayout = container.containerView;
                FrameLayout layout = container.findItemView(itemData, true);
                int scrollWidth;
                if (layout != null) {
                    scrollWidth = layout.getWidth();
                } else {
                    scrollWidth = 0;
                }

                // drop the entry from the favorite section
                boolean wasSelected = false;
                // Only the first favoriteCount children are favorite copies; the matching one is
                // removed and the count lowered, and the loop notes whether that copy was
                // selected.
                for (int i = 0; i < container.favoriteCount; i++) {
                    ImageMenuView child = (ImageMenuView) menuLayout.getChildAt(i);
                    MenuItem2 childItem = child.getItem();
                    if (childItem != null && childItem.id == itemData.id) {
                        wasSelected = child.isSelected();
                        menuLayout.removeView(child);
                        container.favoriteCount--;
                        break;
                    }
                }

                // clear the favorite mark on the regular entry
                for (int i = container.favoriteCount + 1; i < menuLayout.getChildCount(); i++) {
                    ImageMenuView child = (ImageMenuView) menuLayout.getChildAt(i);
                    MenuItem2 childItem = child.getItem();
                    if (childItem != null && childItem.id == itemData.id) {
                        child.setFavoriteVisibility(false);
                        if (wasSelected) {
                            child.setSelected(false);
                        }
                    }
                }

                // the divider comes first once no favorites are left
                View first = menuLayout.getChildAt(0);
                ImageMenuView divider = container.separatorView;
                if (first == divider) {
                    menuLayout.removeView(divider);
                    container.favoriteCount = 0;
                    scrollWidth += container.separatorView.getWidth();
                }
                container.scrollBy(-scrollWidth, 0);
                return true;
            }

            // add favorite item
            int index;
            if (fromUser) {
                // A user add takes the position returned by FavoriteStore; other calls append
                // after the current favorites.
                index = FavoriteStore.addFavorite(activity, itemData.id);
            } else {
                index = subMenu.getFavoriteCount();
            }

            SubMenuContainer container = subMenu;
            // An index past the end of the section is only logged; the view is still inserted at
            // that index.
            if (index > container.favoriteCount) {
                Log.e("SubMenuContainer", "addFavoriteItem(), index(" + index + ") is wrong");
            }
            FrameLayout layout = container.findItemView(itemData, false);
            int scrollWidth;
            if (layout != null) {
                scrollWidth = layout.getWidth();
            } else {
                scrollWidth = 0;
            }
            // The first favorite also needs the separator, inserted at 0. The copy then goes in at
            // index, so with index 0 the order becomes copy, separator, regular entries, which
            // leaves the separator at index favoriteCount.
            if (container.favoriteCount == 0) {
                container.containerView.addView(container.separatorView, 0,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
                scrollWidth += container.separatorView.getWidth();
            }
            // The copy reports favorite toggles and clicks to the container, and the
            // onMenuDismissed call hides its hint view.
            ImageMenuView favoriteView = container.createItemView();
            favoriteView.setItem(itemData);
            favoriteView.setFavorite(true);
            favoriteView.setOnFavoriteChangeListener(container);
            favoriteView.setOnMenuClickedListener(container.menuClickListener);
            MenuCallback callback = container.subMenuChangedListener;
            if (callback != null) {
                callback.onMenuDismissed(favoriteView);
            }
            container.containerView.addView(favoriteView, index);
            container.favoriteCount++;
            container.scrollBy(scrollWidth, 0);

            return true;
        }
    };

    /**
     * Handles both seek bars, told apart by view id: progress over max gives a ratio from 0 to 1
     * that is applied while the bar moves. fromUser is not read, so programmatic setProgress calls
     * apply the ratio too.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float ratio = ((float) progress) / seekBar.getMax();
            switch (seekBar.getId()) {
                case R.id.seekbar_filter:
                    renderer.setIntensity(ratio);
                    filterValueText.setText(progress + "%");
                    break;
                case R.id.seekbar_skinsmoothing:
                    // Skin smoothing writes the ratio straight into the renderer's blurFilter, and
                    // into its gridSize value when present; for example, progress 40 of 100 gives
                    // 0.4 and the label "40".
                    ContextToneFilter blurFilter = renderer.renderer.blurFilter;
                    blurFilter.intensity = ratio;
                    if (blurFilter.gridSize != null) {
                        blurFilter.gridSize.value = ratio;
                    }
                    skinSmoothingText.setText(progress + "");
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.seekbar_filter:
                    seekBar.setAlpha(1.0f);
                    filterValueText.setAlpha(1.0f);
                    break;
                case R.id.seekbar_skinsmoothing:
                    seekBar.setAlpha(1.0f);
                    skinSmoothingText.setAlpha(1.0f);
                    break;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.seekbar_filter:
                    // Intensity is written to preferences only here, once per drag, not on every
                    // progress change.
                    int filterId = renderer.filterId;
                    float ratio = ((float) seekBar.getProgress()) / seekBar.getMax();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    // Stored under the id of the filter the preview renders.
                    editor.putFloat("app_pref_filter_value_" + filterId, ratio);
                    editor.apply();
                    break;
                case R.id.seekbar_skinsmoothing:
                    // Skin smoothing is saved through SkinSmoothingUtil for currentEffect as a
                    // ratio from 0 to 1.
                    SkinSmoothingUtil.setSkinSmoothing(currentEffect, ((float) seekBar.getProgress()) / seekBar.getMax());
                    break;
            }
        }
    };

}
