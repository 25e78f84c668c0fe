package catalog;

import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The logos a reviewed picture can carry; the stored index pref_photo_logo_index picks one.
 */
public class FrameCatalog {
    public static final MenuItem2[] logoItems = {
            new MenuItem2(0, R.drawable.gs_no_logo),
            new MenuItem2(1, R.drawable.gs_logo_1),
            new MenuItem2(2, R.drawable.gs_logo_2),
    };
}
