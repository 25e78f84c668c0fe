package location;

import android.content.Context;

import id.photo.effect.tiktok.R;

/**
 * Names of the rows of the details dialog, by key (4 is the location).
 */
public class DetailLabels {
    public static final int KEY_LOCATION = 4;

    public static String getLabel(Context context, int key) {
        return key == KEY_LOCATION ? context.getString(R.string.details_location) : "";
    }
}
