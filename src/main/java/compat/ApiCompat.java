package compat;

import android.os.Build;

/**
 * What the running platform offers.
 */
public class ApiCompat {
    /** Dialogs take their icon from a theme attribute (API 11 and up). */
    public static final boolean HAS_ICON_ATTRIBUTE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
}
