/*
 * Loads the image asset named by a frame's settings and hands the fragment that image plus a
 * same-sized solid black mask for the given index. When decoding yields null, the fragment
 * receives null for both bitmaps at that index.
 */
package app.filter.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.sticker2.StickerCatalog;

import settings.ImageSettings;

import com.id.photo.effect.filters.tiktok.trending.view.event.ui.FrameFragment;

public final class FrameBitmapCallback implements FrameCallback{
    public final FrameFragment fragment;

    public FrameBitmapCallback(FrameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFrameResult(ImageSettings settings, int index) {
        Bitmap cutBmpTemp = StickerCatalog.StickerItem.decodeAsset(fragment.attachedActivity, null, settings.assetPath);
        if (cutBmpTemp == null) {
            fragment.setBitmaps(index, null, null);
        } else {
            // The mask matches the cut image's size and is filled with opaque black.
            Bitmap mask = Bitmap.createBitmap(cutBmpTemp.getWidth(), cutBmpTemp.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(mask).drawColor(Color.BLACK);
            fragment.setBitmaps(index, cutBmpTemp, mask);
        }
    }
}
