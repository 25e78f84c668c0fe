package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a picture to put stickers on; the result (909) opens the sticker editor.
 */
public class StickerMoreClickListener implements View.OnClickListener {
    public final PhotoUI ui;

    public StickerMoreClickListener(PhotoUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ui.activity.startActivityForResult(intent, 909);
    }
}
