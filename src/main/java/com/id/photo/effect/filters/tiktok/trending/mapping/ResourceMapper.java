package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResourceMapper {

    /** File name of a picture saved at the given time, e.g. 20240131_235959. */
    public static String formatTimestamp(long time) {
        return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date(time));
    }

    public static int dpToPx(int dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static String lastName;
    public static int sameNameCount;

    /**
     * A picture name from its time, "IMG_20240131_235959"; a second name in the same second gets
     * "_1", "_2" and so on.
     */
    public static synchronized String createName(long time) {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(time));
        if (name.equals(lastName)) {
            sameNameCount++;
            return name + "_" + sameNameCount;
        }
        lastName = name;
        sameNameCount = 0;
        return name;
    }

    public static void updateContainer(ViewGroup container) {
        if (container != null) {
            container.requestLayout();
        }
    }
}
