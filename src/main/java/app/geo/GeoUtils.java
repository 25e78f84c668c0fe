package app.geo;

import android.content.Context;

public class GeoUtils {
    public static float density = 1f;

    /** Keeps the screen density for the dp-based helpers. */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** False for (0, 0), which stands for "no location", and for values out of range. */
    public static boolean isValidLocation(double latitude, double longitude) {
        return (latitude != 0 || longitude != 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    /** The distance in metres between two points given in radians (equirectangular, fine for short ones). */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double x = (lon2 - lon1) * Math.cos((lat1 + lat2) / 2);
        double y = lat2 - lat1;
        return Math.sqrt(x * x + y * y) * 6371000.0;
    }
}
