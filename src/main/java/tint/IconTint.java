package tint;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import id.photo.effect.tiktok.R;

/**
 * Tints an icon in the highlight colour.
 */
public class IconTint {
    public static void apply(Context context, ImageView view) {
        view.setColorFilter(context.getResources().getColor(R.color.camera_highlight), PorterDuff.Mode.SRC_ATOP);
    }

    /** The editor menu's selected icon. */
    public static void applySelectedTint(Context context, ImageView icon) {
        icon.setColorFilter(context.getResources().getColor(R.color.main_color));
    }

    /** The editor menu's other icons. */
    public static void applyNormalTint(Context context, ImageView icon) {
        icon.setColorFilter(context.getResources().getColor(R.color.main_text));
    }
}
