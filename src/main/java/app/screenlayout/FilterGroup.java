/*
 * Builds the filter-strip options once, when the class loads, from a fixed id table. options and
 * emptySlots are static arrays, so every strip reads the same instances.
 */
package app.screenlayout;

import android.content.Context;

import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The camera filter catalogue: "Original" (id 0) and every filter FilterChainFactory builds, in one
 * category.
 */
public class FilterGroup {
    /**
     * Position i in this table is position i in options, so this order is the order shown in the
     * strip.
     */
    public static final int[] FILTER_IDS = {0, 5, 6, 9, 12, 13, 14, 15, 16, 18, 19, 23, 24, 26, 27, 28, 29, 32, 33, 34, 39, 42, 43, 44, 46, 47, 51, 52, 54, 56, 57, 59, 60, 62, 64, 67, 68, 69, 70, 74, 75, 76, 81, 84, 86, 87, 88, 89, 90, 91, 92, 93, 95, 97, 98, 99, 101, 102, 103, 105, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 301, 302, 303, 304, 305, 306, 307, 351, 352, 353, 354, 355, 356, 357, 358, 359, 360, 361, 362, 363, 401, 402, 403, 404, 405, 406, 407, 408, 409, 901, 1000, 1001, 1002, 1003, 1004, 1006, 1007, 1008, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1030, 2003, 2005, 2007, 2008, 2015, 2016, 2018, 2019, 2021, 2022, 2023, 2028, 2033, 2034, 2040, 2041, 2042, 2044, 2048, 2051, 2053, 2056, 2057, 2066, 2068, 2069, 2072, 2076, 2200, 2201, 3001, 3002, 10000};
    /**
     * Static fields initialise in textual order. If this line moved above FILTER_IDS, buildOptions
     * would read a null array.
     */
    public static FilterOption[] options = buildOptions();
    /**
     * Positions in the strip where a category starts; the last one closes the strip, past the
     * last option.
     */
    public static int[] emptySlots = {0, FILTER_IDS.length + 1};

    public static FilterOption[] buildOptions() {
        FilterOption[] result = new FilterOption[FILTER_IDS.length];
        for (int i = 0; i < FILTER_IDS.length; i++) {
            int id = FILTER_IDS[i];
            // Every option shares one title resource. The visible name comes from the label, so id
            // 23 gives "F23" and only id 0 gives "Original".
            result[i] = new FilterOption(id, R.string.cam_filter, id == 0 ? "Original" : "F" + id);
        }
        return result;
    }

    public static class FilterOption extends MenuItem2 {
        public int titleRes;
        public int imageResId;
        public String label;
        public String name;
        public boolean favorite;
        public boolean newItem;

        public FilterOption(int id, int titleRes, String label) {
            // Id 0 gets the white camera icon, and every other id gets the gray one.
            super(id, id == 0 ? R.drawable.cam_icon_white : R.drawable.cam_icon_gray);
            this.titleRes = titleRes;
            this.imageResId = iconResId;
            this.label = label;
            this.name = label;
        }

        @Override
        public String getTitle(Context context) {
            // Returns the label instead of resolving titleRes, so the title is the same in every
            // locale.
            return label;
        }
    }
}
