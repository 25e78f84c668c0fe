/*
 * Sends the fragment's picture to another app. It builds an ACTION_SEND intent with the image as
 * its stream and shows it through the system chooser.
 */
package app.photo;

import android.content.Intent;
import android.net.Uri;

import app.sticker.ShareMenuController;
import menu.MenuItem2;

/**
 * Shares the shown picture with the app the user picks.
 */
public class ShareListener implements ShareMenuController.OnShareListener {
    public final PhotoViewFragment fragment;

    public ShareListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(MenuItem2 item) {
        // Prefers imageUri and falls back to sourceUri. When both are null, nothing is shared and
        // no chooser appears.
        Uri uri = fragment.imageUri != null ? fragment.imageUri : fragment.sourceUri;
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the receiving app read access to this URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
