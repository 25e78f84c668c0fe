package ads;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.filter.ui3.GalleryFragment;

/**
 * Places the gallery chooser into a host's container and hands out the host's fragment
 * transactions.
 */
public class GalleryPlacement {
    public static final String GALLERY_TAG = "GalleryFragmentTag";

    public static FragmentTransaction beginTransaction(FragmentActivity activity) {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    /**
     * Adds a GalleryFragment with the given flags (its arguments ShowSaveFolder, HideHeader,
     * GoSave) into containerId of activity and returns it.
     */
    public static GalleryFragment attach(Object unused, FragmentActivity activity, int containerId,
                                         boolean showSaveFolder, boolean hideHeader, boolean goSave) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putBoolean("ShowSaveFolder", showSaveFolder);
        args.putBoolean("HideHeader", hideHeader);
        args.putBoolean("GoSave", goSave);
        fragment.setArguments(args);
        FragmentTransaction transaction = beginTransaction(activity);
        transaction.add(containerId, fragment, GALLERY_TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
