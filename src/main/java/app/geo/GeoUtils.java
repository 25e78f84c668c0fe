package app.geo;

import android.content.Context;

public class GeoUtils {
    public static float density = 1f;

    /** Keeps the screen density for the dp-based helpers. */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
