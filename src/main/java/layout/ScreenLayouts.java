package layout;

import menu.MenuItem2;

/**
 * The camera's screen layouts. A multi-filter style splits the frame into parts that each keep
 * their filters under "app_pref_camera_multifilter_division_" + key.
 */
public class ScreenLayouts {

    public static class FrameStyle extends MenuItem2 {
        public FrameStyle(int id, int iconResId) {
            super(id, iconResId);
            this.key = Integer.toString(id);
        }
    }

    public static final FrameStyle[] MULTI_FILTER_STYLES = {
            new FrameStyle(101, 0), new FrameStyle(102, 0), new FrameStyle(103, 0),
            new FrameStyle(106, 0), new FrameStyle(107, 0), new FrameStyle(108, 0),
            new FrameStyle(111, 0), new FrameStyle(211, 0), new FrameStyle(212, 0),
            new FrameStyle(213, 0), new FrameStyle(216, 0), new FrameStyle(217, 0),
            new FrameStyle(218, 0), new FrameStyle(221, 0)
    };
}
