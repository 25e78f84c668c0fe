/*
 * Holds the permission sets the app asks for, plus small ActionCallback classes that run once a
 * request is granted. Each action keeps its host in a WeakReference and does nothing if that host
 * has been collected. Otherwise it opens the image picker through ImageUtils, starts
 * CollectionActivity or CameraActivity, or launches the gallery fragment through FragmentLauncher.
 * The public static pending fields give callers a shared place to park one action per permission
 * set; this class only declares them, so setting and clearing them is up to the caller.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.Activity;
import android.content.Intent;

import com.id.photo.effect.filters.tiktok.trending.utility.raw.process.CollectionActivity;

import id.photo.effect.tiktok.R;
import app.util.image.ImageUtils;
import navigation.FragmentLauncher;
import permission.ActionCallback;

import java.lang.ref.WeakReference;

public final class PermissionRouter {
    /**
     * There is one slot per permission array below, matched by name. Being static, a value stored
     * here is shared by every caller, holds its action strongly and stays until replaced.
     */
    public static ActionCallback pendingStorageAndCameraRequest;
    public static ActionCallback pendingMediaAndCameraRequest;
    public static ActionCallback pendingReadAndCameraRequest;
    public static ActionCallback pendingStorageRequest;
    public static ActionCallback pendingMediaRequest;
    public static ActionCallback pendingReadStorageRequest;
    public static ActionCallback pendingLegacyStorageRequest;
    public static ActionCallback pendingMediaImageRequest;
    public static ActionCallback pendingReadStorageOnlyRequest;
    public static ActionCallback pendingStorageWriteRequest;
    public static ActionCallback pendingImageRequest;
    public static ActionCallback pendingReadRequest;

    /**
     * These hold full Android permission names. The storage pair serves older releases, and
     * READ_MEDIA_IMAGES is the image-only permission newer releases use instead; each set here is
     * paired with CAMERA.
     */
    public static final String[] STORAGE_AND_CAMERA_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] MEDIA_AND_CAMERA_PERMISSIONS = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
    public static final String[] READ_AND_CAMERA_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * These are the same sets without CAMERA: STORAGE_PERMISSIONS asks for write access too, while
     * READ_STORAGE_PERMISSION asks for read alone.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] MEDIA_PERMISSIONS = new String[]{"android.permission.READ_MEDIA_IMAGES"};
    public static final String[] READ_STORAGE_PERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * These six repeat the three contents above (read plus write, READ_MEDIA_IMAGES alone, read
     * alone), and each name pairs with one pending slot.
     */
    public static final String[] LEGACY_STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] MEDIA_IMAGE_PERMISSION = new String[]{"android.permission.READ_MEDIA_IMAGES"};
    public static final String[] READ_STORAGE_ONLY_PERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] STORAGE_WRITE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] IMAGE_PERMISSION = new String[]{"android.permission.READ_MEDIA_IMAGES"};
    public static final String[] READ_PERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Opens the image picker when run. The host is held weakly and only checked for liveness,
     * while the activity passed to ImageUtils.openGallery is held strongly, so it stays reachable
     * for as long as this action does.
     */
    public static final class StorageRequestAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final int requestCode;
        public final Activity activity;
        public StorageRequestAction(PhotoHost host, int requestCode, Activity activity) {
            this.hostRef = new WeakReference<>(host);
            this.requestCode = requestCode;
            this.activity = activity;
        }

        @Override
        public void execute() {
            PhotoHost host = this.hostRef.get();
            // If the host has been garbage collected, the action returns without opening anything
            // and reports no error.
            if (host == null) {
                return;
            }
            ImageUtils.openGallery(activity, requestCode);
        }

    }

    /**
     * Behaves the same as StorageRequestAction: a live host gates a call to ImageUtils.openGallery
     * with the stored activity and request code.
     */
    public static final class MediaRequestAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final int requestCode;
        public final Activity activity;
        public MediaRequestAction(PhotoHost host, int requestCode, Activity activity) {
            this.hostRef = new WeakReference<>(host);
            this.requestCode = requestCode;
            this.activity = activity;
        }

        @Override
        public void execute() {
            PhotoHost host = this.hostRef.get();
            if (host == null) {
                return;
            }
            ImageUtils.openGallery(activity, requestCode);
        }

    }

    /**
     * Also opens the gallery through ImageUtils.openGallery, with the stored activity and code,
     * after the same liveness check; it does not start a camera itself.
     */
    public static final class CameraRequestAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final int requestCode;
        public final Activity activity;
        public CameraRequestAction(PhotoHost host, int requestCode, Activity activity) {
            this.hostRef = new WeakReference<>(host);
            this.requestCode = requestCode;
            this.activity = activity;
        }

        @Override
        public void execute() {
            PhotoHost host = this.hostRef.get();
            if (host == null) {
                return;
            }
            ImageUtils.openGallery(activity, requestCode);
        }

    }

    /**
     * Starts CollectionActivity after the liveness check. The constructor takes two hosts. The
     * first is held only weakly and decides whether to run; the second is held strongly and serves
     * both as the Intent's Context and as the object that calls startActivity.
     */
    public static final class OpenCollectionAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCollectionAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            // The Intent is explicit, naming CollectionActivity with host as its package context,
            // so no intent resolution takes place.
            host.startActivity(new Intent(host, CollectionActivity.class));
        }

    }

    /**
     * Identical to OpenCollectionAction: the weak first host gates, and the strong second host
     * starts CollectionActivity.
     */
    public static final class OpenCollectionFromMenuAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCollectionFromMenuAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            host.startActivity(new Intent(host, CollectionActivity.class));
        }

    }

    /**
     * Identical to OpenCollectionAction: the weak first host gates, and the strong second host
     * starts CollectionActivity.
     */
    public static final class OpenCollectionFromListAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCollectionFromListAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            host.startActivity(new Intent(host, CollectionActivity.class));
        }

    }

    /**
     * Uses the same two-host pattern as OpenCollectionAction, but the explicit Intent targets
     * CameraActivity.
     */
    public static final class OpenCameraAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCameraAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            host.startActivity(new Intent(host, CameraActivity.class));
        }

    }

    /**
     * Same as OpenCameraAction: the weak host gates, and the strong host starts CameraActivity.
     */
    public static final class OpenCameraFromMenuAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCameraFromMenuAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            host.startActivity(new Intent(host, CameraActivity.class));
        }

    }

    /**
     * Same as OpenCameraAction: the weak host gates, and the strong host starts CameraActivity.
     */
    public static final class OpenCameraFromListAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenCameraFromListAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            PhotoHost host = this.host;
            host.startActivity(new Intent(host, CameraActivity.class));
        }

    }

    /**
     * Shows the gallery through FragmentLauncher.launch rather than through an Activity. Once the
     * weak host passes the liveness check, it passes null, the strongly held host, the
     * fml_cam_gallery id and false.
     */
    public static final class OpenGalleryAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenGalleryAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            FragmentLauncher.launch(null, this.host, R.id.fml_cam_gallery, false);
        }

    }

    /**
     * Makes the same FragmentLauncher call as OpenGalleryAction, behind the same liveness check.
     */
    public static final class OpenGalleryFromMenuAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenGalleryFromMenuAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            FragmentLauncher.launch(null, this.host, R.id.fml_cam_gallery, false);
        }

    }

    /**
     * Makes the same FragmentLauncher call as OpenGalleryAction, behind the same liveness check.
     */
    public static final class OpenGalleryFromListAction implements ActionCallback {
        public final WeakReference<PhotoHost> hostRef;
        public final PhotoHost host;
        public OpenGalleryFromListAction(PhotoHost hostRef, PhotoHost host) {
            this.hostRef = new WeakReference<>(hostRef);
            this.host = host;
        }

        @Override
        public void execute() {
            PhotoHost mHost = this.hostRef.get();
            if (mHost == null) {
                return;
            }
            FragmentLauncher.launch(null, this.host, R.id.fml_cam_gallery, false);
        }

    }
}
