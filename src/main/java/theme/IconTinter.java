package theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import compat.ColorCompat;
import id.photo.effect.tiktok.R;

/**
 * Tints an icon with the app's main colour.
 */
public class IconTinter {
    public static void tint(Context context, ImageView icon) {
        icon.setColorFilter(ColorCompat.getColor(context, R.color.main_color), PorterDuff.Mode.SRC_ATOP);
    }
}
