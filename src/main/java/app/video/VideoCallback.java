package app.video;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Bound to a fragment through attach; accept takes two URIs and an int.
 */
public interface VideoCallback {
    void attach(Fragment fragment);

    boolean accept(Uri uri, Uri otherUri, int value);
}
