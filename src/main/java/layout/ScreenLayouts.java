/*
 * Two fixed tables of camera frame layouts, each entry a menu item that carries an aspect ratio, a
 * grid size and whether its cells share one shot with a filter each. Multi-capture entries fill a
 * width × height grid with separate shots. Multi-filter entries split one shot into that many
 * cells. The id of an entry also becomes its key in the decimal form.
 */
package layout;

import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.data.ScreenLayoutUtil.ScreenLayout;

import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The camera's screen layouts: multi-capture frames (N shots in a grid; id -1 is the
 * capture-at-once switch) and multi-filter frames (one shot, a filter per cell).
 */
public class ScreenLayouts {

    /**
     * A layout menu entry; width × height is the number of cells, e.g. 3 × 3 gives nine.
     */
    public static class FrameStyle extends MenuItem2 {
        public ScreenLayout ratio;
        public int width;
        public int height;
        public boolean multiFilter;

        public FrameStyle(int id, int iconResId, ScreenLayout ratio, int width, int height, boolean multiFilter) {
            super(id, iconResId);
            // The key is the id in decimal, e.g. "-1" or "221", so preference keys built from it
            // match the id.
            this.key = Integer.toString(id);
            this.ratio = ratio;
            this.width = width;
            this.height = height;
            this.multiFilter = multiFilter;
        }
    }

    /**
     * Ids 1 to 5 are 4:3 grids from 1×1 to 3×3, and ids 11, 12 and 14 are 1:1 grids. The first
     * entry is a 1×1 cell with id -1, the value MenuItem2 gives to items that cannot be selected.
     */
    public static final FrameStyle[] MULTI_CAPTURE_STYLES = {
            new FrameStyle(-1, R.drawable.gs_ic_layout_at_once, ScreenLayout.Ratio_4to3, 1, 1, false),
            new FrameStyle(1, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_4to3, 1, 1, false),
            new FrameStyle(2, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_4to3, 2, 1, false),
            new FrameStyle(3, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_4to3, 1, 2, false),
            new FrameStyle(4, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_4to3, 2, 2, false),
            new FrameStyle(5, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_4to3, 3, 3, false),
            new FrameStyle(11, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_1to1, 1, 1, false),
            new FrameStyle(12, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_1to1, 2, 1, false),
            new FrameStyle(14, R.drawable.gs_ic_layout_capture, ScreenLayout.Ratio_1to1, 2, 2, false),
    };

    /**
     * Each 1:1 entry's id is the 4:3 entry's id plus 110 for the same grid, e.g. 103 and 213 are
     * both 1×4. Every entry sets multiFilter.
     */
    public static final FrameStyle[] MULTI_FILTER_STYLES = {
            new FrameStyle(101, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 1, 2, true),
            new FrameStyle(102, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 1, 3, true),
            new FrameStyle(103, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 1, 4, true),
            new FrameStyle(106, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 2, 1, true),
            new FrameStyle(107, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 3, 1, true),
            new FrameStyle(108, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 4, 1, true),
            new FrameStyle(111, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_4to3, 2, 2, true),
            new FrameStyle(211, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 1, 2, true),
            new FrameStyle(212, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 1, 3, true),
            new FrameStyle(213, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 1, 4, true),
            new FrameStyle(216, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 2, 1, true),
            new FrameStyle(217, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 3, 1, true),
            new FrameStyle(218, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 4, 1, true),
            new FrameStyle(221, R.drawable.gs_ic_layout_filter, ScreenLayout.Ratio_1to1, 2, 2, true),
    };
}
