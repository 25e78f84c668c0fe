/*
 * Drives the camera screen. init reads the launching intent and wires PhotoUI's shutter; resume
 * opens the chosen camera and sets its orientation, zoom and flash. setupPreview streams frames
 * into the GL renderer once a surface texture exists. takePicture either starts the self-timer or
 * calls capture, whose JPEG callback hands a bitmap to PhotoUI. cameraState links these steps: 0
 * is no preview, 1 is previewing and 3 is capturing. Closing the review restarts the preview, and
 * init must run before resume because resume reads activity, preferences and photoUI.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.StateRecorder;

import focus.CameraFocus;
import id.photo.effect.tiktok.R;
import preference.CameraPreferences;
import timer.CaptureTimer;

/**
 * The camera controller: opens the camera, runs its preview into the GL renderer, takes pictures
 * (at once or after the self-timer) and answers image-capture intents.
 */
public class PhotoModule implements SensorEventListener {
    public static final String TAG = "PhotoModule";

    /**
     * Stays unknown until set; capture then uses a JPEG rotation of 0.
     */
    public int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PhotoUI photoUI;
    public boolean started, paused, taskRunning, isImageCaptureIntent, quickCapture, reviewEnabled,
            thumbnailEnabled, aeLocked, photoViewShowing, captureInProgress;
    public SensorManager sensorManager;
    public AsyncTask loadTask;
    public CameraActivity activity;
    public CameraManager.CameraProxy cameraDevice;
    /**
     * 0 = stopped, 1 = previewing, 3 = capturing. isPreviewStarted counts any non-zero value as
     * started, and takePicture refuses while the value is 3.
     */
    public int cameraState;
    public StateRecorder stateRecorder = new StateRecorder();
    public Object captureData;
    public int captureCount;
    /**
     * A camera to switch to on the next open; -1 means keep cameraIndex. resume uses the value and
     * then resets it to -1.
     */
    public int pendingCameraId = -1;
    public int cameraIndex;
    public int jpegRotation;
    public CaptureTimer captureTimer = new CaptureTimer();
    public ContentProviderClient mediaProviderClient;
    public SoundPool soundPool;
    public byte[] jpegImageData;
    public Uri saveUri;
    public ContentResolver contentResolver;
    public CaptureState captureState = CaptureState.IDLE;
    public long captureStartTime, jpegCallbackFinishTime, jpegPictureCallbackTime;
    public LocationProvider locationManager = new LocationProvider();
    public CameraFocus cameraFocus = new CameraFocus();
    public CameraPreferences preferences;
    public int touchX, touchY;

    public enum CaptureState {
        IDLE, CAPTURING, THUMBNAIL_DONE
    }

    /**
     * Gets the captured bitmaps from the UI; PhotoUI casts its capture listener to this type.
     */
    public class CaptureCallback implements PhotoUI.CaptureListener {
        public final PhotoModule outer = PhotoModule.this;
    }

    /** What ModuleRunnable refreshes: the module's host hands on its owner. */
    public static class Host {
        public app.filter.ui.ItemSource owner;
    }

    /**
     * The geo tag of a capture: with app_pref_settings_geo_tag_key on and the location permission
     * held, the last known location (GPS, else network); otherwise none.
     */
    public class LocationProvider {
        public Location getCurrentLocation() {
            // Both the geo-tag preference (default off) and the location permission are required;
            // without either, the capture gets no location.
            if (!preferences.preferences.getBoolean("app_pref_settings_geo_tag_key", false)
                    || !PermissionManager.hasPermissions(activity, PermissionManager.RequestPermission.LOCATION)) {
                return null;
            }
            LocationManager manager = (LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The GPS fix is preferred and the network fix is the fallback; the result is null
            // when neither provider has a last known location.
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public void init(CameraActivity activity, View rootView) {
        this.activity = activity;
        ExitHandler.activity = activity;
        contentResolver = activity.getContentResolver();
        preferences = new CameraPreferences(activity);
        sensorManager = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        Intent intent = activity.getIntent();
        String action = intent.getAction();
        // Reads the action through this.activity, so the assignment above must come first.
        isImageCaptureIntent = isCaptureIntent();
        if (isImageCaptureIntent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // With no extras, saveUri and quickCapture keep their earlier values.
                saveUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                quickCapture = extras.getBoolean("android.intent.extra.quickCapture");
            }
        }
        // Thumbnails only appear when the app was launched normally, not when another app
        // requested a picture.
        thumbnailEnabled = !isImageCaptureIntent;
        photoUI = new PhotoUI(activity, this, preferences, rootView);
        photoUI.captureListener = new CaptureCallback();
        photoUI.shutterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        photoUI.updateTimerLabel();
        started = true;
        // With no save service yet, no listener is registered here.
        if (activity.mSaveService != null) {
            activity.mSaveService.setListener(this);
        }
        Log.v(TAG, "init, action " + action);
    }

    public boolean isCaptureIntent() {
        String action = activity.getIntent().getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action)
                || MediaStore.ACTION_IMAGE_CAPTURE_SECURE.equals(action);
    }

    /**
     * Opens the camera when it is closed and starts the preview once the GL surface is there.
     */
    public void resume() {
        paused = false;
        // the review follows the settings' show-after-capture, read again at each resume
        reviewEnabled = !isImageCaptureIntent
                && AppSettings.isPrefEnabled(activity, "app_pref_settings_show_after_capture_key");
        if (cameraDevice == null) {
            int count = CameraDevices.getInstance().cameraCount;
            // With no cameras, an error is shown and neither opening nor preview happens.
            if (count == 0) {
                CameraUtil.showError(activity, R.string.cannot_connect_camera);
                return;
            }
            // A pending switch only takes effect while the camera is closed, because this block
            // runs only when cameraDevice is null.
            if (pendingCameraId >= 0) {
                cameraIndex = pendingCameraId;
                pendingCameraId = -1;
            }
            cameraDevice = AndroidCameraManager.getInstance().cameraOpen(cameraIndex, activity.cameraErrorCallback);
            // When opening fails, orientation, zoom and flash setup are skipped, and so is the
            // preview.
            if (cameraDevice == null) {
                return;
            }
            Camera.CameraInfo info = CameraDevices.getInstance().getCameraInfos()[cameraIndex];
            // Front cameras are mirrored. A front camera with orientation 270 gives (360 - 270) %
            // 360 = 90, and one with 0 gives 0; a back camera at 90 stays 90.
            int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation % 360) % 360 : info.orientation;
            ((CameraManager.CameraProxyImpl) cameraDevice).setDisplayOrientation(rotation);
            photoUI.initializeZoom(((CameraManager.CameraProxyImpl) cameraDevice).getParameters());
            // The stored flash-mode string is mapped to an index; it falls back to MODES[0] when
            // no value was ever saved.
            photoUI.setFlashMode(FlashClickListener.indexOf(preferences.getString("pref_camera_flashmode_key", FlashClickListener.MODES[0])));
        }
        // If the surface is not ready yet, onPreviewUIReady starts the preview later.
        if (photoUI.surfaceTexture != null) {
            setupPreview(true);
        }
    }

    public void onPreviewUIReady() {
        // While paused, nothing starts here; the next resume does it.
        if (cameraDevice != null && !paused) {
            setupPreview(true);
        }
    }

    public void onPreviewUIDestroyed() {
        if (cameraDevice != null) {
            ((AndroidCameraManager.CameraProxyImpl) cameraDevice).stopPreview();
            // Marks the preview stopped, so isPreviewStarted returns false.
            setCameraState(0);
        }
    }

    /**
     * Streams the camera into the GL preview; the renderer then draws at the preview size.
     */
    public void setupPreview(boolean restart) {
        // Needs both the camera and the renderer's surface texture; otherwise a later resume,
        // onPreviewUIReady or review close starts the preview.
        if (cameraDevice == null || photoUI.glRenderer.renderer.surfaceTexture == null) {
            return;
        }
        ((CameraManager.CameraProxyImpl) cameraDevice).startPreview(photoUI.glRenderer);
        // preview frames feed the face detector while a mask is on
        cameraDevice.getCamera().setPreviewCallback(photoUI.previewProcessor);
        setCameraState(1);
        // Turns the shutter back on after capture turned it off.
        photoUI.enableShutter(true);
    }

    public boolean isPreviewStarted() {
        return cameraState != 0;
    }

    public void closeCamera() {
        if (cameraDevice != null) {
            ((CameraManager.CameraProxyImpl) cameraDevice).release();
            // Clearing the proxy makes the next resume reopen the camera.
            cameraDevice = null;
        }
        setCameraState(0);
    }

    public void setCameraState(int state) {
        cameraState = state;
    }

    public void setCaptureInProgress(boolean inProgress) {
        captureInProgress = inProgress;
    }

    public void resetControls() {
        // Stops any self-timer; cameraState is left as it is.
        photoUI.cancelCountDown();
        captureInProgress = false;
    }

    /**
     * Shoots at once, or after the self-timer set under pref_camera_timer_key.
     */
    public void takePicture() {
        // Refuses while paused, with no camera, during a capture (state 3) or while the review is
        // showing.
        if (paused || cameraDevice == null || cameraState == 3 || photoViewShowing) {
            return;
        }
        // A second tap during the countdown is ignored rather than restarting it.
        if (photoUI.isCountingDown()) {
            return;
        }
        // The preference holds seconds as a string. "3" starts a three-second countdown whose end
        // calls onCountDownFinished and then capture; "0" captures at once. A non-numeric value
        // throws NumberFormatException.
        int seconds = Integer.parseInt(preferences.getString("pref_camera_timer_key",
                activity.getString(R.string.pref_camera_timer_default)));
        if (seconds > 0) {
            // The countdown view is created on first use.
            if (photoUI.countDownView == null) {
                photoUI.initCountDown();
            }
            photoUI.countDownView.startCountDown(seconds);
        } else {
            capture();
        }
    }

    public void onCountDownFinished() {
        capture();
    }

    /**
     * The camera's JPEG, when it has one, is filtered; otherwise the current preview frame is
     * grabbed.
     */
    public void capture() {
        // Entering state 3 first makes takePicture reject further taps until setupPreview sets
        // state 1 again.
        setCameraState(3);
        captureState = CaptureState.CAPTURING;
        captureStartTime = System.currentTimeMillis();
        photoUI.enableShutter(false);
        jpegRotation = orientation == OrientationEventListener.ORIENTATION_UNKNOWN ? 0 : orientation;
        ((CameraManager.CameraProxyImpl) cameraDevice).takePicture(null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Stored alongside captureStartTime, and the raw bytes are kept in jpegImageData.
                jpegPictureCallbackTime = System.currentTimeMillis();
                jpegImageData = data;
                // Null or empty data skips decoding, so PhotoUI receives a null bitmap.
                Bitmap bitmap = data != null && data.length > 0 ? ViewUtils.makeBitmap(data, 4096 * 4096) : null;
                photoUI.takePicture(bitmap, false);
            }
        });
    }

    public void setShutterFocus(boolean pressed) {
    }

    public void onUserInteraction() {
    }

    public void handleConfigurationChanged() {
    }

    /**
     * While the review shows, the preview is idle; closing it readies the next capture.
     */
    public void setPhotoViewShowing(boolean showing) {
        photoViewShowing = showing;
        // Opening the review only sets the flag, which takePicture checks; closing it resets the
        // capture and returns the state to IDLE.
        if (!showing) {
            photoUI.resetCapture();
            captureState = CaptureState.IDLE;
            // The preview is restarted only when a camera is open and the module is not paused.
            if (cameraDevice != null && !paused) {
                setupPreview(false);
            }
        }
    }

    public boolean shouldExit() {
        return true;
    }

    public void onPreviewActive() {
    }

    public void onPreviewInactive() {
    }

    /**
     * A tap on the preview. With touch shot on, the picture is taken once the tap has moved the
     * focus there.
     */
    public void setTouchPoint(int x, int y) {
        touchX = x;
        touchY = y;
        // Touch shot is off unless the preference is set.
        if (preferences.preferences.getBoolean("app_pref_settings_touch_capture_key", false)) {
            // Posted so that takePicture runs on the main thread after the current touch handling
            // finishes.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    takePicture();
                }
            });
        }
    }

    /**
     * Drops the mask's bitmap; the camera filter chain stays on the preview.
     */
    public void clearMaskEffect() {
        com.live.face.features.glrenderer.GLPreviewRenderer renderer = photoUI.glRenderer.renderer;
        // The overlay is absent when no mask has been applied.
        if (renderer.faceOverlay != null) {
            renderer.faceOverlay.releaseMaskBitmap();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
