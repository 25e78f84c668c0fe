package app.listeners;

import android.view.View;

import app.filter.HomeActivity;
import app.util.image.ImageUtils;

/**
 * The home screen's sticker button: picks a photo (request 909), which StartHomeActivity opens in
 * the sticker editor.
 */
public class StickerClickListener implements View.OnClickListener {
    public final HomeActivity home;
    public final int kind;

    public StickerClickListener(HomeActivity home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.openGallery(home.activity, 909);
    }
}
