package views;

import android.content.Context;
import android.widget.ImageView;

import id.photo.effect.tiktok.R;

/**
 * Tints menu icons in the selected or the normal colour.
 */
public final class IconTint {
    private IconTint() {
    }

    public static void applySelectedTint(Context context, ImageView icon) {
        icon.setColorFilter(context.getResources().getColor(R.color.main_color));
    }

    public static void applyNormalTint(Context context, ImageView icon) {
        icon.setColorFilter(context.getResources().getColor(R.color.main_text));
    }
}
