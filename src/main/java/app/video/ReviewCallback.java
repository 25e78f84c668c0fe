package app.video;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The host of the review and hashtag-list fragments: closeFragment removes one, savePhoto saves the
 * reviewed photo (source and stored URIs, orientation in degrees).
 */
public interface ReviewCallback {
    void closeFragment(Fragment fragment);

    boolean savePhoto(Uri sourceUri, Uri imageUri, int orientation);
}
