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
}
