package app.geo;

import android.content.Context;

public class GeoUtils {
    public static float density = 1f;

    /** Keeps the screen density for the dp-based helpers. */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public static final double EARTH_RADIUS_METERS = 6367000.0;

    // 0,0 is what a photo without a location holds.
    public static boolean isValidLocation(double latitude, double longitude) {
        return latitude != 0 || longitude != 0;
    }

    // Great-circle distance in metres between two points given in radians.
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin((lng2 - lng1) / 2);
        double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
