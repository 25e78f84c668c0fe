/*
 * Drives the camera's screen-layout submenu, which has two strips: multi-capture styles, whose
 * width and height set the capture view's frame grid, and multi-filter styles, which show one
 * frame rendered through a grid of filters. The constructor looks up the views and hooks up the
 * listeners, and restoreState reads the saved tab and style and selects them. Selecting a style in
 * onMenuItemSelected saves its index, reconfigures the preview renderer's filter chain under the
 * renderer's lock, and updates the camera UI. multiFilterMode, set by the tabs and by
 * restoreState, decides whether the renderer is switched, and currentItem holds the last style
 * chosen.
 */
package app.screenlayout;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;
import com.id.photo.effect.filters.tiktok.trending.mapping.BaseFilterController;
import com.id.photo.effect.filters.tiktok.trending.mapping.CameraListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterChainFactory;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterController;
import com.id.photo.effect.filters.tiktok.trending.mapping.PhotoUI;
import com.id.photo.effect.filters.tiktok.trending.mapping.TabClickListener;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.data.ScreenLayoutUtil;
import com.id.photo.effect.filters.tiktok.trending.view.activity.name.CaptureView;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.SubMenuContainer;
import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import app.submenu.ItemActionListener;
import app.submenu.MenuCallback;
import app.submenu.MessageBoxHost;
import app.submenu.ScreenLayoutListener;

import keys.KeyBuilder;
import menu.MenuItem2;

import glfilter.GlFilter;
import glfilter.GridFilterGroup;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import layout.ScreenLayouts;

public class ScreenLayoutMenu extends BaseFilterController implements MenuCallback {
    /**
     * Style arrays backing the two strips; an index into them, not a style id, is what gets saved
     * in preferences.
     */
    public static final ScreenLayouts.FrameStyle[] multiCaptureItems = ScreenLayouts.MULTI_CAPTURE_STYLES;
    public static final ScreenLayouts.FrameStyle[] multiFilterItems = ScreenLayouts.MULTI_FILTER_STYLES;
    /**
     * True while the multi-filter tab is active; it is persisted under
     * app_pref_camera_screenlayout_selected_key, and onMenuItemSelected reads it to decide whether
     * the renderer is rebuilt.
     */
    public boolean multiFilterMode = false;

    /**
     * Filter types, one per grid cell, for the current multi-filter style; null when neither a
     * saved list nor a default exists.
     */
    public int[] selectedFilters;

    /**
     * Must be a CameraListener, since every use casts it to that type.
     */
    public ScreenLayoutListener listener;

    public PreviewController renderer;

    public MessageBoxHost messageBox;

    public SubMenuContainer multiCaptureMenu;

    public SubMenuContainer multiFilterMenu;

    public ItemActionListener filterPanel;

    /**
     * The last style passed to onMenuItemSelected; it is null until then, and getCaptureWidth and
     * getCaptureHeight need it set.
     */
    public ScreenLayouts.FrameStyle currentItem;

    public FilterController menuController;

    // Multi-capture-at-once toggle
    public ToggleButton captureAtOnceToggle;
    // Multi-capture icon
    public ImageView multiCaptureIcon;
    // Multi-capture tab
    public View multiCaptureTab;
    // Multi-filter tab
    public View multiFilterTab;

    public ScreenLayoutMenu(final Activity activity, final View mainRootView, final PreviewController renderer) {
        super(activity, mainRootView);

        this.renderer = renderer;

        // Each block looks up one view and attaches its listener or items.
        if (multiCaptureMenu == null) {
            multiCaptureMenu = activity.findViewById(R.id.multicapture_container);
            multiCaptureMenu.setImageMenuLayout(R.layout.gs_image_menu_multifilter);
            multiCaptureMenu.setOnSubMenuChangedListener(this);
            multiCaptureMenu.setItems(multiCaptureItems);

            View btn = this.activity.findViewById(R.id.btn_multicapture);
            // This button gets a TabClickListener with argument 1 rather than tabClickListener.
            btn.setOnClickListener(new TabClickListener(this, 1));
        }

        if (multiFilterMenu == null) {
            multiFilterMenu = this.activity.findViewById(R.id.multifilter_container);
            multiFilterMenu.setImageMenuLayout(R.layout.gs_image_menu_multifilter);
            multiFilterMenu.setOnSubMenuChangedListener(this);
            multiFilterMenu.setItems(multiFilterItems);
        }

        if (multiCaptureIcon == null) {
            multiCaptureIcon = this.activity.findViewById(R.id.imv_cam_multicapture);
        }

        if (multiCaptureTab == null) {
            multiCaptureTab = rootView.findViewById(R.id.tab_multicapture);
            // tabClickListener is assigned by its field initializer, which runs right after the
            // super call, so it is non-null here.
            multiCaptureTab.setOnClickListener(tabClickListener);
        }

        if (multiFilterTab == null) {
            multiFilterTab = rootView.findViewById(R.id.tab_multifilter);
            multiFilterTab.setOnClickListener(tabClickListener);
        }

        if (captureAtOnceToggle == null) {
            captureAtOnceToggle = rootView.findViewById(R.id.multi_capture_at_once);
            captureAtOnceToggle.setOnCheckedChangeListener(new MultiCaptureCheckListener(this));
            // "New" indicator of the capture-at-once option
            View indi = rootView.findViewById(R.id.indi_new_multi_capture_at_once);
            // The flag defaults to true, so the indicator shows until the capture-at-once option
            // is first toggled.
            boolean showNewIndicator = PreferenceManager.getDefaultSharedPreferences(
                    this.activity).getBoolean("pref_multi_at_once_new_indi_key", true);

            if (showNewIndicator)
                indi.setVisibility(View.VISIBLE);
        }

        View v = getSubMenuView().findViewById(R.id.btn_submenu_close);
        setupCloseButton(null, v);
    }

    /**
     * Handles a tap on either strip. The item with id -1 toggles capture-at-once and may show a
     * hint. Any other item is a FrameStyle: it becomes the current style, is applied to the
     * renderer according to multiFilterMode, and is then pushed to the camera UI.
     */
    @Override
    public void onMenuItemSelected(final ImageMenuView itemView, final MenuItem2 item, final boolean showHint) {
        if (item == null) {
            return;
        }

        if (item.id == -1) // Capture-at-once item
        {
            // The new state is the inverse of the item's current selection.
            boolean atOnce = !itemView.isSelected();
            if (listener != null) {
                CameraListener cameraListener = (CameraListener) listener;
                cameraListener.photoUI.captureView.cancelCapture();
                cameraListener.photoUI.captureView.setCaptureAtOnce(atOnce);
            }

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                    activity).edit();
            editor.putBoolean("app_pref_multicapture_at_once_key", atOnce);
            editor.apply();

            View indi = rootView.findViewById(R.id.indi_new_multi_capture_at_once);
            if (indi != null && indi.getVisibility() == View.VISIBLE) {
                SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit();
                pe.putBoolean("pref_multi_at_once_new_indi_key", false);
                pe.apply();
            }

            itemView.setSelected(atOnce);

            if (showHint) {
                SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(activity);
                // With the default of 2 the hint appears at most twice: 2 stores 1 and shows it, 1
                // stores 0 and shows it, and 0 shows nothing.
                int cnt = pres.getInt("pref_show_multicapture_messagebox_countdown", 2);
                if (cnt > 0 && (--cnt >= 0)) {
                    SharedPreferences.Editor pe = PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit();
                    pe.putInt("pref_show_multicapture_messagebox_countdown", cnt);
                    pe.apply();

                    if (messageBox != null) {
                        // Posted to the main looper, so the runnable measures the item view only
                        // after this call has returned.
                        new Handler(activity.getMainLooper()).post(new MessageBoxRunnable(this, itemView));
                    }
                }
            }

            return;
        }

        // A selected item tapped again is ignored only when showHint is true; calls with showHint
        // false apply it again.
        if (itemView.isSelected() && showHint) {
            // No need to handle reselection
            return;
        }

        currentItem = (ScreenLayouts.FrameStyle) item;

        final PreviewController cameraRenderer = renderer;

        // Whether the frame ratio is 1:1
        boolean isSquare = (currentItem.ratio == ScreenLayoutUtil.ScreenLayout.Ratio_1to1);
        // Any other ratio turns the square crop off.
        cameraRenderer.renderer.squareCrop = isSquare;

        final int layoutId = currentItem.id;
        if (currentItem.multiFilter) {
            // The style's position in its array, not its id, is what is saved.
            int pos = findStyleIndex(multiFilterItems, layoutId);
            multiCaptureIcon.setImageResource(item.iconResId);

            // Update multiFilterType
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit();
            editor.putString("app_pref_camera_multifilter_key", Integer.toString(pos));
            editor.apply();

            int style = currentItem.id;
            int[] def;
            // Default filter types for each multi-filter style id; an id without a case leaves def
            // null and logs an error.
            switch (style) {
                case 101:
                    def = new int[]{203, 24};
                    break;
                case 102:
                    def = new int[]{54, 2201, 303};
                    break;
                case 103:
                    def = new int[]{2018, 2019, 224, 2053};
                    break;
                case 106:
                    def = new int[]{305, 225};
                    break;
                case 107:
                    def = new int[]{2021, 132, 201};
                    break;
                case 108:
                    def = new int[]{60, 59, 128, 99};
                    break;
                case 111:
                    def = new int[]{54, 132, 56, 206};
                    break;
                case 211:
                    def = new int[]{19, 221};
                    break;
                case 212:
                    def = new int[]{90, 132, 86};
                    break;
                case 213:
                    def = new int[]{102, 101, 2201, 44};
                    break;
                case 216:
                    def = new int[]{132, 211};
                    break;
                case 217:
                    def = new int[]{19, 86, 88};
                    break;
                case 218:
                    def = new int[]{24, 23, 19, 26};
                    break;
                case 221:
                    def = new int[]{54, 132, 56, 206};
                    break;
                default:
                    def = null;
                    Log.e("ScreenLayoutMenu", "default multi filters are null");
                    break;
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Each layout id has its own saved key, so filter choices are kept per style; when
            // nothing is saved, the default is derived from def.
            final String saves = KeyBuilder.build("app_pref_camera_multifilter_division_", layoutId);
            String pre = prefs.getString(saves, AppSettings.toIdString(def));
            if (pre != null) {
                // The stored value is split on single spaces and each piece is parsed as an int,
                // so "5 7" gives {5, 7}; a piece that is not an integer throws
                // NumberFormatException.
                String[] divs = pre.split(" ");
                selectedFilters = new int[divs.length];
                for (int i = 0; i < divs.length; i++) {
                    selectedFilters[i] = Integer.parseInt(divs[i]);
                }
            } else {
                selectedFilters = null;
            }

            // The renderer is rebuilt only while the multi-filter tab is active; otherwise only
            // the preference and selectedFilters change here.
            if (multiFilterMode) {
                ArrayList<GlFilter> filters = new ArrayList<GlFilter>();
                for (int type : selectedFilters) {
                    // One filter chain is built per cell, in the order of selectedFilters.
                    filters.add(FilterChainFactory.createFilterChain(activity, type));
                }
                final int width = currentItem.width;
                final int height = currentItem.height;
                // The renderer's monitor is held while its filter list is flushed and rebuilt, so
                // other code that locks the same object does not see a half-built list.
                synchronized (cameraRenderer.renderer) {
                    // The single filter is kept to be put back when leaving multi-filter.
                    if (!cameraRenderer.multiFilterActive) {
                        // Skipped when multi-filter is already active, so moving between
                        // multi-filter styles keeps the filter saved before the first switch.
                        cameraRenderer.savedFilterId = cameraRenderer.filterId;
                    }
                    cameraRenderer.renderer.flushFilters();
                    GLPreviewRenderer glRenderer = cameraRenderer.renderer;
                    if (glRenderer != null) {
                        // The tiled filter is reset to one tile; the grid group added below
                        // receives the style's width and height instead.
                        glRenderer.tiledFilter.setGrid(1, 1);
                    }
                    cameraRenderer.gridFilterGroup = new GridFilterGroup();
                    cameraRenderer.gridFilterGroup.setupGrid(width, height, filters);
                    cameraRenderer.renderer.addFilter(cameraRenderer.gridFilterGroup);
                }
                // Set after the lock is released; the multi-capture branch reads it to know
                // whether savedFilterId must be restored.
                cameraRenderer.multiFilterActive = true;
            }
        } else {
            int pos = findStyleIndex(multiCaptureItems, layoutId);
            multiCaptureIcon.setImageResource(item.iconResId);

            // Update multiCaptureType
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit();
            editor.putString("app_pref_camera_multicapture_key", Integer.toString(pos));
            editor.apply();

            // In multi-capture mode, go back to the default filter
            if (!multiFilterMode) {
                final int width = currentItem.width;
                final int height = currentItem.height;
                // The chain for filter type 0 is built before the lock is taken.
                GlFilter motionFilter = FilterChainFactory.createFilterChain(activity, 0);
                synchronized (cameraRenderer.renderer) {
                    // The single-filter chain is put back only when leaving multi-filter;
                    // otherwise the existing chain stays.
                    if (cameraRenderer.multiFilterActive) {
                        cameraRenderer.renderer.flushFilters();
                        cameraRenderer.renderer.addFilter(motionFilter);
                        cameraRenderer.renderer.restoreFilters(cameraRenderer.savedFilterId);
                    }
                    GLPreviewRenderer glRenderer = cameraRenderer.renderer;
                    if (glRenderer != null) {
                        // Unlike the multi-filter branch, the tiled filter here takes the style's
                        // width and height.
                        glRenderer.tiledFilter.setGrid(width, height);
                    }
                }
                cameraRenderer.multiFilterActive = false;
            }
        }

        // Without a listener the camera UI is left as it is, although the renderer and preferences
        // have already been updated.
        if (listener != null) {
            // Update the camera UI for the new frame layout
            final int width = currentItem.width;
            final int height = currentItem.height;

            final float scaleRatio;

            // Only the 4:3 ratio gives 4/3 (about 1.333); every other ratio, including 1:1, gives
            // 1.0.
            if (currentItem.ratio == ScreenLayoutUtil.ScreenLayout.Ratio_4to3) {
                scaleRatio = 4.0f / 3.0f;
            } else {
                scaleRatio = 1.0f;
            }
            final boolean multiFilter = currentItem.multiFilter;

            CameraListener cameraListener = (CameraListener) listener;
            PhotoUI photoUI = cameraListener.photoUI;
            ScreenLayouts.FrameStyle current = photoUI.screenLayoutMenu.currentItem;
            boolean singleCapture = false;
            // The style is read through photoUI.screenLayoutMenu. It counts as single capture when
            // there is no style, the style is multi-filter, or the grid has at most one cell; a
            // 2x2 style gives 4, so multi-capture is on and the timer is disabled.
            if (current == null || current.multiFilter || current.width * current.height <= 1) {
                singleCapture = true;
            }
            photoUI.timerToggle.setEnabled(singleCapture);
            cameraListener.photoUI.multiCapture = !singleCapture;
            // The single-filter button is disabled while a multi-filter style is shown.
            cameraListener.photoUI.cameraControls.findViewById(R.id.rlt_cam_filter).setEnabled(!multiFilter);
            CaptureView captureView = cameraListener.photoUI.captureView;
            if (captureView != null) {
                // A multi-filter style shows a single frame; its grid exists only in the
                // renderer's filter.
                if (multiFilter) {
                    captureView.setFrameLayout(1, 1, scaleRatio);
                } else {
                    captureView.setFrameLayout(width, height, scaleRatio);
                }
            }
            cameraListener.photoUI.aspectRatio = scaleRatio;
        }
    }

    @Override
    public void onMenuDismissed(final ImageMenuView itemView) {
    }

    @Override
    public View getSubMenuView() {
        return activity.findViewById(R.id.submenu_screenlayout);
    }

    /**
     * Multi-filter styles capture one 1x1 frame, while multi-capture styles use their grid size;
     * currentItem must be set.
     */
    public int getCaptureWidth() {
        return currentItem.multiFilter ? 1 : currentItem.width;
    }

    public int getCaptureHeight() {
        return currentItem.multiFilter ? 1 : currentItem.height;
    }

    /**
     * multiFilterMode is loaded before a style is selected because onMenuItemSelected reads it.
     * The saved index is a string parsed with Integer.parseInt, defaulting to "1", and picks the
     * view at that position in the strip; a non-numeric value throws NumberFormatException.
     */
    public void restoreState() {
        SharedPreferences per = PreferenceManager.getDefaultSharedPreferences(activity);
        multiFilterMode = per.getBoolean("app_pref_camera_screenlayout_selected_key", false);
        if (multiFilterMode) {
            // filter selected
            int multiFilterType = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("app_pref_camera_multifilter_key", "1"));
            selectSubMenuItem(multiFilterMenu, multiFilterMenu.getMenuViewAt(multiFilterType));
            multiCaptureMenu.setVisibility(View.INVISIBLE);
            multiFilterMenu.setVisibility(View.VISIBLE);
        } else {
            // capture selected
            int multiCaptureType = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("app_pref_camera_multicapture_key", "1"));
            selectSubMenuItem(multiCaptureMenu, multiCaptureMenu.getMenuViewAt(multiCaptureType));
            multiCaptureMenu.setVisibility(View.VISIBLE);
            multiFilterMenu.setVisibility(View.INVISIBLE);

            // Restore multicapture-at-once from preferences
            boolean captureAtOnce = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("app_pref_multicapture_at_once_key", false);
            // setChecked calls MultiCaptureCheckListener when the state changes, which writes the
            // preference back and updates the capture view.
            captureAtOnceToggle.setChecked(captureAtOnce);
        }

        updateTabSelection();
    }

    /**
     * This field initializer runs before the constructor body, which attaches it to both tabs.
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            switch (id) {
                case R.id.btn_multicapture:
                    toggleMultiCapture();
                    break;

                // Switching tabs persists the mode and reselects the style saved for that tab.
                case R.id.tab_multicapture:
                    multiCaptureMenu.setVisibility(View.VISIBLE);
                    multiFilterMenu.setVisibility(View.INVISIBLE);
                    multiFilterMode = false;
                    // set the multi-filter mode to the preference
                    PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean("app_pref_camera_screenlayout_selected_key", false)
                            .apply();

                    {
                        String id1 = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getString("app_pref_camera_multicapture_key", "1");
                        // The saved index defaults to "1", and false is passed to selectMenuView.
                        multiCaptureMenu.selectMenuView(
                                multiCaptureMenu.getMenuViewAt(Integer.parseInt(id1)), false);
                    }

                    updateTabSelection();
                    break;

                case R.id.tab_multifilter:
                    multiCaptureMenu.setVisibility(View.INVISIBLE);
                    multiFilterMenu.setVisibility(View.VISIBLE);
                    multiFilterMode = true;

                    // set the multi-filter mode to the preference
                    PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean("app_pref_camera_screenlayout_selected_key", true)
                            .apply();

                    {
                        String id1 = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getString("app_pref_camera_multifilter_key", "1");
                        multiFilterMenu.selectMenuView(multiFilterMenu.getMenuViewAt(Integer.parseInt(id1)), false);
                    }
                    updateTabSelection();
                    break;
            }
        }
    };

    /**
     * The screen-layout button opens and closes the submenu.
     */
    public void toggleMultiCapture() {
        // Flips the base controller's visible flag through setSubmenuVisible.
        setSubmenuVisible(!visible);
    }

    public int findStyleIndex(ScreenLayouts.FrameStyle[] styles, int id) {
        // Returns the base controller's findItemPosition for the style id; onMenuItemSelected
        // saves the result as the strip index.
        return findItemPosition(styles, id);
    }

    /**
     * Scrolls the strip to a view already selected through getMenuViewAt.
     */
    public void selectSubMenuItem(SubMenuContainer menu, ImageMenuView view) {
        applySelection(menu, view);
    }

    /**
     * Exactly one tab is selected, matching multiFilterMode.
     */
    public void updateTabSelection() {
        boolean multiFilterSelected = multiFilterMode;
        multiCaptureTab.setSelected(!multiFilterSelected);
        multiFilterTab.setSelected(multiFilterSelected);
    }
}
