/*
 * Runs the camera screen and passes its lifecycle into a PhotoModule and that module's PhotoUI.
 * onCreate builds the module, then either starts PermissionActivity (request 3000) or posts a
 * delayed module init; onResume resumes the module only when camera permission is held and no
 * permission step is pending. MediaSaveService is bound in onStart and unbound in onStop, and
 * savePhoto hands decoded images to it. Hardware keys, back presses and activity results are
 * routed to the review fragment, the module, the gallery and hashtag fragments, or the editor and
 * sticker screens.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.ReviewHost;
import analytics.AnalyticsTracker;
import storage.StorageConfig;
import editor.EditorLauncher;
import app.filter.ui3.GalleryFragment;
import glfilter.GridFilterGroup;
import app.gallery.HashTagListFragment;
import app.filter.ui.OnScreenHint;
import app.util.image.ImageUtils;
import app.image.ImageUtil;
import app.face.OrientationCorrector;
import overlay.OverlayController;
import app.photo.PhotoViewFragment;
import helper.SystemBarHelper;
import timer.CaptureTimer;

import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.CameraRootView;
import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;
import com.id.photo.effect.filters.tiktok.trending.gallery.pack.base.OutputFormat;
import com.id.photo.effect.filters.tiktok.trending.gallery.utils.filter.FaceView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import com.id.photo.effect.filters.tiktok.trending.task.inter.TimeTickReceiver;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.StateRecorder;
import com.id.photo.effect.filters.tiktok.trending.view.activity.PermissionActivity;
import com.id.photo.effect.filters.tiktok.trending.view.activity.name.CaptureView;
import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Acts as the ReviewHost that review fragments call to close themselves or save a photo, and as
 * the PermissionHost that collects permission callbacks by request code.
 */
public class CameraActivity extends FragmentActivity
        implements ActionBar.OnMenuVisibilityListener, ReviewHost, PermissionManager.PermissionHost {
    /**
     * Set when the launch action is one of the two secure capture actions or the "secure_camera"
     * extra is true. It makes the window show over the lock screen and finish when the screen
     * turns off.
     */
    public boolean secureCamera;
    /**
     * Filled in by serviceConnection once the bind completes and cleared on disconnect. savePhoto
     * returns false while it is null.
     */
    public MediaSaveService mSaveService;
    /**
     * Created in onCreate. Most lifecycle and key callbacks dereference it without a null check,
     * so they depend on onCreate having run first.
     */
    public PhotoModule photoModule;

    /**
     * Runs on the main looper. Message 1 is the only case it handles, and handling it just removes
     * any other pending message 1.
     */
    public Handler handler;
    /**
     * Enabled in onResume only once permission is held and nothing is pending. onPause always
     * disables it.
     */
    public DeviceOrientationListener orientationListener;
    public View rootView;
    /**
     * Holds the dialog shown by showSaveFailDialog so onDestroy can dismiss it. The OK and cancel
     * handlers set it back to null.
     */
    public AlertDialog saveFailDialog;

    /**
     * Every camera failure shows an error through CameraUtil. A failed connect and a failed
     * reconnect share the same message, and a disabled camera has its own.
     */
    public CameraManager.CameraErrorCallback cameraErrorCallback = new CameraManager.CameraErrorCallback() {
        @Override
        public void onConnectFailed(int type) {
            CameraUtil.showError(CameraActivity.this,R.string.cannot_connect_camera);
        }

        @Override
        public void onCameraDisabled(int exception) {
            CameraUtil.showError(CameraActivity.this,R.string.camera_disabled);
        }

        @Override
        public void onReconnectFailed(CameraManager camera) {
            CameraUtil.showError(CameraActivity.this,R.string.cannot_connect_camera);
        }
    };

    /**
     * Assigned in the constructor, so onStart can bind with it and onStop can unbind it.
     */
    public ServiceConnection serviceConnection;

    /**
     * Sets the shared static flag resumeAfterScreenOff to true. onCreate registers it on the
     * application context for secure launches, using the same screen-off filter as
     * finishOnScreenOffReceiver.
     */
    public static class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            resumeAfterScreenOff = true;
        }
    }

    /**
     * Only message 1 is acted on. onMenuVisibilityChanged schedules it three seconds after the
     * menu hides.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case  1:
                    removeMessages(1);
                    break;
            }
        }
    }

    /**
     * Turns raw sensor degrees into a device orientation snapped to a multiple of 90. It stores
     * that in the module, then pushes it to the UI, the rotation corrector, the overlay and the
     * capture view.
     */
    public class DeviceOrientationListener extends OrientationEventListener {
        public DeviceOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The sensor reports ORIENTATION_UNKNOWN when the device lies flat. Returning here
            // keeps the last snapped value.
            if (orientation == ORIENTATION_UNKNOWN)
                return;
            PhotoModule module = photoModule;
            int lastOrientation = module.orientation;
            // Only snap to a new orientation once the device has turned far enough
            boolean changed;
            if (lastOrientation != -1) {
                // The gap is measured both ways round the circle. From 0, a reading of 350 gives
                // min(350, 10) = 10, which is below 50, so the value stays 0. A reading of 310
                // gives min(310, 50) = 50, which counts as a change.
                int diff = Math.abs(orientation - lastOrientation);
                changed = Math.min(diff, 360 - diff) >= 50;
            } else {
                // A value of -1 means no orientation has been stored yet, so the first usable
                // reading is always taken.
                changed = true;
            }
            // Adding 45 and then dividing and multiplying by 90 in integers rounds to the nearest
            // quarter turn. 50 becomes 95/90*90 = 90, and 320 becomes 365/90*90 = 360, which % 360
            // turns into 0.
            module.orientation = changed ? (orientation + 45) / 90 * 90 % 360 : lastOrientation;
            // Any pending message 5 on the module's handler is dropped on every reading, whether
            // or not the orientation changed.
            if (module.mainHandler.hasMessages(5)) {
                module.mainHandler.removeMessages(5);
            }
            PhotoUI photoUI = module.photoUI;
            int uiOrientation = module.orientation;
            // On devices whose natural orientation is landscape, the UI angle is shifted back by
            // 90 and wrapped into 0..359. A module value of 0 becomes (-90 + 360) % 360 = 270, and
            // 180 becomes 90.
            if (CameraUtil.naturalLandscape) {
                uiOrientation -= 90;
                photoUI.lastOrientation = (uiOrientation + 360) % 360;
            } else {
                photoUI.lastOrientation = uiOrientation;
            }
            OrientationCorrector corrector = photoUI.mediaHelper;
            // The sensor offset is added and the sum wrapped at 360. For example, 270 + 90 gives
            // 0. Separate rotations are then kept for unmirrored and mirrored images.
            int rotation = (photoUI.lastOrientation + corrector.sensorOffset) % 360;
            corrector.rotation = corrector.rotationFor(rotation, false);
            corrector.mirroredRotation = corrector.rotationFor(rotation, true);
            OverlayController overlayController = photoUI.overlayController;
            if (overlayController != null) {
                int newOrientation = photoUI.lastOrientation;
                // The overlay is relaid out only when it is enabled and the angle actually
                // differs. This avoids a layout pass on every sensor event.
                if (overlayController.enabled && newOrientation != overlayController.orientation) {
                    overlayController.orientation = newOrientation;
                    overlayController.updateLayout();
                }
            }
            photoUI.captureView.setOrientation(photoUI.lastOrientation);
        }
    }

    /**
     * Static, so every instance in the process shares it. It starts true, and ScreenOnReceiver
     * sets it true again.
     */
    public static boolean resumeAfterScreenOff = true;
    /**
     * Static so that the application-level registration outlives any single activity instance. The
     * null check in onCreate keeps it to one registration.
     */
    public static BroadcastReceiver screenOnReceiver;
    /**
     * Starts true and turns false only in onResume when camera permission is held.
     * showSaveFailDialog reads it to decide whether to add a toast.
     */
    public boolean paused = true;
    /**
     * Keyed by request code. A second register call with the same code replaces the earlier
     * callback.
     */
    public HashMap<Integer, permissioncompat.PermissionCompat.Callback> permissionCallbacks;

    /**
     * Builds the service connection and the callback map before any lifecycle callback can use
     * them.
     */
    public CameraActivity() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // The binder is cast to the service's LocalBinder, so the service must run in this
                // process. The module becomes the save listener only if it has already started.
                mSaveService = ((MediaSaveService.LocalBinder) service).getService();
                if (photoModule.started) {
                    mSaveService.setListener(photoModule);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                if (mSaveService != null) {
                    mSaveService = null;
                }
            }
        };
        permissionCallbacks = new HashMap();
    }

    /**
     * Registered only for secure launches, with ACTION_SCREEN_OFF. It finishes the activity so a
     * camera opened over the lock screen closes when the screen goes off. onDestroy unregisters it
     * under the same secureCamera check.
     */
    public BroadcastReceiver finishOnScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Holds bytes free at StorageConfig.path, or one of three sentinels: -1 means no storage, -2
     * means storage is being prepared, and -3 means access failed. Values up to 50000000 count as
     * low space in updateStorageHint.
     */
    public long availableStorage = 50000000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView adds content; requesting it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gs_camera);

        SystemBarHelper.apply(this);

        handler = new MessageHandler(getMainLooper());
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("android.media.action.STILL_IMAGE_CAMERA_SECURE".equals(action) || "android.media.action.IMAGE_CAPTURE_SECURE".equals(action)) {
            secureCamera = true;
        } else {
            secureCamera = intent.getBooleanExtra("secure_camera", false);
        }
        if (secureCamera) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            registerReceiver(finishOnScreenOffReceiver, filter);

            // The field is static, so only the first secure instance in the process creates and
            // registers this receiver, on the application so that it outlives the activity. Later
            // instances keep the existing one.
            if (screenOnReceiver == null) {
                screenOnReceiver = new ScreenOnReceiver();
                getApplicationContext().registerReceiver(screenOnReceiver, filter);
            }
        }
        rootView = findViewById(R.id.camera_app_root);
        this.orientationListener = new DeviceOrientationListener(this);
        this.photoModule = new PhotoModule();
        splashView = findViewById(R.id.imv_cam_splash);
        // Set true at the start. It stays true when permission is already held, so the onResume
        // that follows onCreate skips enabling the listener and resuming the module, then clears
        // the flag.
        permissionPending = true;
        Handler mainHandler = new Handler(Looper.getMainLooper());

        PermissionManager.RequestPermission requestPermission = PermissionManager.RequestPermission.CAMERA;
        if (!PermissionManager.hasPermissions(this, requestPermission)) {
            // Without camera permission, the module is initialised at once and the pending flag is
            // cleared. PermissionActivity is then started with request 3000, and onActivityResult
            // finishes this activity if that result is not OK.
            photoModule.init(this, rootView);
            permissionPending = false;
            Intent permissionIntent = new Intent(this, PermissionActivity.class);
            permissionIntent.putExtra("request_permission", requestPermission);
            startActivityForResult(permissionIntent, 3000);

        } else {
            // With permission already held, module init is deferred by 100 ms.
            mainHandler.postDelayed(new ModuleInitRunnable(this), 100);
        }
        // Posted in both branches, a second after creation.
        mainHandler.postDelayed(new DelayedStartRunnable(this), 1000);

        AnalyticsTracker.logCameraOpened();
    }

    public View splashView;
    public boolean permissionPending;

    /**
     * Runs its body only when camera permission is held. The orientation listener and shutter are
     * enabled before super.onResume, while the module itself resumes after it. Both are skipped
     * while permissionPending is true, and the flag is cleared at the end so later resumes run in
     * full.
     */
    @Override
    public void onResume() {
        if (PermissionManager.hasPermissions(this, PermissionManager.RequestPermission.CAMERA)) {
            paused = false ;

            if(photoModule != null && !permissionPending) {
                this.orientationListener.enable();

                photoModule.paused = false;
                photoModule.photoUI.enableShutter(true);
            }
            super.onResume();
            if(photoModule != null && !permissionPending){
                photoModule.resume();
            }
            permissionPending = false;
        } else {
            super.onResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results for request codes that were never registered are ignored.
        permissioncompat.PermissionCompat.Callback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    public void register(int requestCode, permissioncompat.PermissionCompat.Callback callback) {
        permissionCallbacks.put(requestCode, callback);
    }

    /**
     * Drops any restored review fragment, so a recreated activity opens on the live camera rather
     * than on an old review.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        removePhotoViewFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Undoes onResume and tears the module down for the background. Sensors are unregistered,
     * preview stops and the camera closes. Pending handler work and the capture state are cleared,
     * open panels and dialogs are hidden, and the GL surface is paused.
     */
    @Override
    public void onPause() {
        paused = true;
        this.orientationListener.disable();
        PhotoModule module = this.photoModule;
        module.paused = true;
        SensorManager sensorManager = module.sensorManager;
        if (sensorManager != null) {
            // getDefaultSensor returns null on devices without that sensor, so each unregister is
            // guarded separately.
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                module.sensorManager.unregisterListener(module, accelerometer);
            }
            Sensor magneticField = module.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magneticField != null) {
                module.sensorManager.unregisterListener(module, magneticField);
            }
        }

        super.onPause();

        Log.v("PhotoModule", "onPause");
        AsyncTask loadTask = module.loadTask;
        // cancel(false) lets a running load finish without interrupting it. The review fragment
        // that the load would fill is removed, and the module's task flag is reset.
        if (loadTask != null) {
            loadTask.cancel(false);
            module.activity.removePhotoViewFragment();
            module.taskRunning = false;
        }
        CameraManager.CameraProxy cameraDevice = module.cameraDevice;
        // Preview is stopped only when the module's camera state is non-zero. The camera is closed
        // either way.
        if (cameraDevice != null && module.cameraState != 0) {
            ((AndroidCameraManager.CameraProxyImpl) cameraDevice).stopPreview();
        }
        module.closeCamera();
        StateRecorder stateRecorder = module.stateRecorder;
        if (stateRecorder != null) {
            stateRecorder.setEnabled(false);
        }
        module.captureData = null;
        // Passing null removes every pending callback and message on the module's handler.
        module.mainHandler.removeCallbacksAndMessages(null);
        module.captureCount = 0;
        module.resetControls();
        module.mainHandler.removeMessages(3);
        // Clears the keep-screen-on flag so the display can sleep while the camera is in the
        // background.
        module.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PhotoUI photoUI = module.photoUI;
        if (photoUI.filterManager != null) {
            photoUI.filterManager.hide();
        }
        if (photoUI.focusController != null) {
            photoUI.focusController.hide();
        }
        if (photoUI.countDownView != null) {
            photoUI.countDownView.hide();
        }
        photoUI.hideMorePanel();
        TimeTickReceiver actionReceiver = photoUI.stickerHelper;
        // The receiver is unregistered only when it has listeners. Its listener list is then
        // cleared in every case.
        if (actionReceiver.listeners.size() > 0) {
            actionReceiver.context.unregisterReceiver(actionReceiver);
        }
        actionReceiver.listeners.clear();
        FaceView faceView = photoUI.faceView;
        if (faceView != null) {
            faceView.clear();
        }
        AlertDialog dialog = photoUI.dialog;
        if (dialog != null && dialog.isShowing()) {
            photoUI.dialog.dismiss();
        }
        photoUI.dialog = null;
        GLSurfaceView surfaceView = photoUI.glSurfaceView;
        if (surfaceView != null) {
            // Pauses the GLSurfaceView's render thread to match the activity pause.
            surfaceView.onPause();
        }
        photoUI.overlayListener = null;
        photoUI.resetCapture();

        // Resets the pending camera id to -1.
        module.pendingCameraId = -1;
        CaptureTimer captureTimer = module.captureTimer;
        if (captureTimer != null) {
            captureTimer.stop();
        }
        ((CameraRootView) module.photoUI.rootView).listener = null;
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running. mSaveService arrives later through
     * onServiceConnected, not from this call.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(this, MediaSaveService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The constructor always assigns serviceConnection, so this check passes on every stop and
        // the unbind mirrors the bind in onStart.
        if (serviceConnection != null)
            unbindService(serviceConnection);
    }

    /**
     * Posts to the UI thread because save failures can be reported from other threads. A toast is
     * added when paused, and the dialog is built in both cases. The failure is logged on the
     * calling thread right away.
     */
    public void showSaveFailDialog(String message, int i){
        // Save picture failed
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    Toast.makeText(CameraActivity.this, R.string.fail_save_gallery_message, Toast.LENGTH_SHORT).show();
                }
                saveFailDialog = new AlertDialog.Builder(CameraActivity.this)
                        .setMessage(R.string.fail_save_gallery_message)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                saveFailDialog = null;
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                saveFailDialog = null;
                            }
                        }).show();
            }
        });

        AnalyticsTracker.logSaveFailed();
    }

    /**
     * Releases resources roughly in reverse of setup. The order is the dialog, the secure
     * receiver, the module's provider client and sound pool, the GL renderer and grid filter
     * group, then the capture view. Each reference is checked for null first, and some are cleared
     * after release.
     */
    @Override
    public void onDestroy() {
        if (saveFailDialog!=null && saveFailDialog.isShowing()){
            saveFailDialog.dismiss();
        }
        saveFailDialog = null;
        if (secureCamera) {
            unregisterReceiver(finishOnScreenOffReceiver);
        }
        PhotoModule module = this.photoModule;
        ContentProviderClient providerClient = module.mediaProviderClient;
        if (providerClient != null) {
            providerClient.release();
            module.mediaProviderClient = null;
        }
        SoundPool soundPool = module.soundPool;
        if (soundPool != null) {
            soundPool.release();
            module.soundPool = null;
        }
        PhotoUI photoUI = module.photoUI;
        PreviewController previewController = photoUI.glRenderer;

        if (previewController != null) {
            GLPreviewRenderer glRenderer = previewController.renderer;
            if (glRenderer != null) {
                glRenderer.release();
            }
            GridFilterGroup gridFilterGroup = previewController.gridFilterGroup;
            if (gridFilterGroup != null){
                gridFilterGroup.release();
                previewController.gridFilterGroup = null;
            }
        }

        CaptureView captureView = photoUI.captureView;
        if (captureView != null) {
            captureView.release();
        }

        super.onDestroy();

        // The memory check runs only when this activity is the root of its task.
        if (isTaskRoot()) {
            processKillLowMemory();
        }
    }

    /**
     * Kills the app's own process when used heap exceeds 70% of the maximum. With a 256 MB max the
     * limit is about 179 MB, so 200 MB in use triggers the kill.
     */
    private void processKillLowMemory() {
        Log.d("AppUtil", "processKillLowMemory");

        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        // Allocated heap is the total the runtime has reserved minus the part still free.
        long allocatedMemory = totalMemory - freeMemory;
        Log.d("AppUtil", "maxMemory:" + maxMemory + ", totalMemory:" + totalMemory + ", allocMemory:" + allocatedMemory);

        if (allocatedMemory > maxMemory * 0.7f) {
            Log.e("AppUtil", "low memory, process kill");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onLowMemory() {
        Log.e("Unity", "onLowMemory");
        super.onLowMemory();
    }

    /**
     * Recomputes availableStorage from the external storage state, then shows, updates or hides
     * the on-screen hint to match.
     */
    public void updateStorageHint() {
        // Without storage permission the value is set to 50000001, one byte above the low-space
        // limit. That way no message is chosen and any shown hint is hidden.
        if (PermissionManager.hasPermissions(this, PermissionManager.RequestPermission.EXTERNAL_STORAGE)) {
            String directory = StorageConfig.path;
            String externalStorageState = Environment.getExternalStorageState();
            Log.d("CameraStorage", "External storage state=" + externalStorageState);
            long storage;
            // "checking" maps to -2, "mounted" leads to a real measurement, and any other state
            // maps to -1.
            if ("checking".equals(externalStorageState)) {
                storage = -2L;
            } else if ("mounted".equals(externalStorageState)) {
                String path = StorageConfig.path;
                File dir = new File(path);
                // The result of mkdirs is ignored. The checks that follow decide whether the
                // directory can be used.
                dir.mkdirs();
                // On API 29 and later the isDirectory and canWrite checks are skipped and the size
                // query is attempted directly.
                if (Build.VERSION.SDK_INT >= 29 || dir.isDirectory() && dir.canWrite()) {
                    try {
                        if (dir.exists()) {
                            StatFs stat = new StatFs(path);
                            long availableBlocks = stat.getAvailableBlocks();
                            // Bytes free are block size times available blocks. With 4096-byte
                            // blocks and 100000 blocks that is 409600000, above the limit, so no
                            // hint appears. The product is done in long because availableBlocks is
                            // long.
                            storage = stat.getBlockSize() * availableBlocks;
                        } else {
                            // When the directory does not exist, 100000000 bytes is assumed, which
                            // is above the low-space limit.
                            storage = 100000000L;
                        }
                    } catch (Exception e) {
                        Log.i("CameraStorage", "Fail to access external storage", e);
                        // Any failure while querying the file system is recorded as -3.
                        storage = -3L;
                    }
                } else {
                    storage = -1L;
                }
            } else {
                storage = -1L;
            }
            this.availableStorage = storage;
        } else {
            this.availableStorage = 50000001L;
        }
        long availableStorage = this.availableStorage;

        String message = null ;

        // Each sentinel maps to its own message. A real size at or below 50000000 maps to the
        // low-space message, and anything larger leaves the message null.
        if (availableStorage == -1L) {
            // Storage is not ready.
            message =  getString(R.string.no_storage);
        } else if (availableStorage == -2L) {
            // We are preparing external storage.
            message = getString(R.string.preparing_sd);
        } else if (availableStorage == -3L) {
            // Storage is not available. Show storage not accessible
            // message.
            message = getString(R.string.access_sd_fail);

        } else if (availableStorage <= 50000000L) {
            // Not enough space. Show the low space message.
            message =  getString(R.string.spaceIsLow_content);
        }

        if (message != null) {
            // The hint is created on first use by inflating its layout. Later calls only replace
            // the text inside the existing view.
            if (onScreenHint == null) {
                OnScreenHint hint = new OnScreenHint(this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.gs_on_screen_hint, null);
                TextView messageTextView = (TextView) v.findViewById(R.id.message);
                messageTextView.setText(message);
                hint.anchorView = v;
                onScreenHint = hint;
            }
            else {
                View hintView = onScreenHint.anchorView;
                if (hintView == null) {
                    throw new RuntimeException("This OnScreenHint was not created with OnScreenHint.makeText()");
                }
                TextView messageTextView = (TextView) hintView.findViewById(R.id.message);
                if (messageTextView == null) {
                    throw new RuntimeException("This OnScreenHint was not created with OnScreenHint.makeText()");
                }
                messageTextView.setText(message);
            }
            OnScreenHint hint = onScreenHint;
            if (hint.anchorView == null) {
                throw new RuntimeException("View is not initialized");
            }
            // Showing is posted to the hint's own handler.
            hint.handler.post(hint.showRunnable);
        }
        else if (onScreenHint != null) {
            // Cancel the hint if there is no message to show.
            onScreenHint.handler.post(onScreenHint.hideRunnable);
            onScreenHint = null;
        }
    }

    public OnScreenHint onScreenHint;

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Every visibility change cancels the pending message 1. Hiding the menu schedules it
        // again after 3000 ms.
        handler.removeMessages(1);

        if (!isVisible) {

            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * While a review fragment is shown, the centre, volume and camera keys act as back on it.
     * Otherwise, volume and focus keys start shutter focus on the first press, the camera key
     * takes a picture, and the centre key focuses and presses the shutter button. Volume keys are
     * consumed only when the module has started, so before that they reach the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean needSpecialProcess = false;
        boolean needCastToBackKey = false;
        PhotoViewFragment photoViewFragment = getPhotoViewFragment();

        if (photoViewFragment != null) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_CAMERA:
                    photoViewFragment.handleBack();
                    needCastToBackKey = true;
                    break;
            }

            if (needCastToBackKey) {
                return true;
            }
        }
        PhotoModule photoModule = this.photoModule;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_FOCUS:
                if (photoModule.started) {
                    // A repeat count of 0 means the first press, so holding the key does not
                    // refocus on every repeat.
                    if (event.getRepeatCount() == 0) {
                        photoModule.setShutterFocus(true);
                    }
                    needSpecialProcess = true;
                }
                break;
            case KeyEvent.KEYCODE_CAMERA:
                if (photoModule.started && event.getRepeatCount() == 0) {
                    photoModule.takePicture();
                }
                // The camera key is consumed even before the module starts, so it never falls
                // through to the system.
                needSpecialProcess = true;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (photoModule.started && event.getRepeatCount() == 0) {
                    photoModule.setShutterFocus(true);
                    PhotoUI photoUI = photoModule.photoUI;
                    if (photoUI.shutterButton.isInTouchMode()) {
                        photoUI.shutterButton.requestFocusFromTouch();
                    } else {
                        photoUI.shutterButton.requestFocus();
                    }
                    photoUI.shutterButton.setPressed(true);
                }
                needSpecialProcess = true;
                break;
        }

        if (needSpecialProcess) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Volume key release takes the picture, which completes the focus-on-press and
     * capture-on-release pairing started in onKeyDown. Focus key release ends shutter focus and is
     * always consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean needSpecialProcess = false;

        PhotoModule photoModule = this.photoModule;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (photoModule.started) {
                    photoModule.takePicture();
                    needSpecialProcess = true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
                if (photoModule.started)
                    photoModule.setShutterFocus(false);
                needSpecialProcess = true;
                break;
        }

        if (needSpecialProcess) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Interactions are forwarded only while the module has an activity that is not finishing.
        if (photoModule.activity != null && !photoModule.activity.isFinishing()) {
            photoModule.onUserInteraction();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Log.v("PhotoModule", "onConfigurationChanged");
        photoModule.handleConfigurationChanged();
    }

    /**
     * Adds the review fragment only when none is showing. editMode is 1 only when no capture
     * happened and the grid has more than one cell. For example, didCapture false with 2 x 2 gives
     * 4 > 1, so 1, while 1 x 1 or any real capture gives 0. commitAllowingStateLoss lets this run
     * even after state has been saved.
     */
    public void showAfterCaptureFragment(boolean didCapture, int colCount, int rowCount) {

        PhotoViewFragment photoViewFragment = getPhotoViewFragment();
        if (photoViewFragment == null) {
            photoModule.setPhotoViewShowing(true);
            int editMode = (!didCapture && colCount * rowCount > 1) ? 1 : 0;
            boolean autoSaveMode = AppSettings.isPrefEnabled(this, "app_pref_settings_auto_save_key");
            photoViewFragment = new PhotoViewFragment();
            Bundle arguments = new Bundle();

            arguments.putBoolean("autoSaveMode", autoSaveMode);
            arguments.putInt("editMode", editMode);
            arguments.putInt("colCount", colCount);
            arguments.putInt("rowCount", rowCount);
            photoViewFragment.setArguments(arguments);

            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.after_capture_fragment, photoViewFragment, "PhotoViewFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Every review lookup in this class goes through the "PhotoViewFragment" tag used when the
     * fragment is added.
     */
    public PhotoViewFragment getPhotoViewFragment() {
        return (PhotoViewFragment) getSupportFragmentManager().findFragmentByTag("PhotoViewFragment");
    }

    /**
     * A URI takes precedence and is loaded by the fragment. Otherwise the preview bitmap is copied
     * as mutable, so the fragment owns and can draw on its own copy. Nothing happens if no review
     * fragment is present.
     */
    public void setCapturedImage(Uri sourceUri, Bitmap previewBitmap) {
        PhotoViewFragment photoViewFragment = getPhotoViewFragment();
        if (photoViewFragment != null) {
            photoViewFragment.sourceUri = photoViewFragment.imageUri = sourceUri;
            if (sourceUri != null) {
                photoViewFragment.loadImage(sourceUri);
            } else if (previewBitmap != null) {
                photoViewFragment.photoBitmap = previewBitmap.copy(previewBitmap.getConfig(), true);
                photoViewFragment.showBitmap(photoViewFragment.photoBitmap);
            }
            // The review has its image: an auto-saved one offers Delete, any other one Save.
            photoViewFragment.setImageUri(photoViewFragment.saveMode ? null : sourceUri);
        }
    }

    /**
     * Marks the photo view as hidden for whichever fragment closes. The exit animation is chosen
     * by tag, and other tags are removed without one.
     */
    @Override
    public void closeFragment(Fragment fragment) {
        photoModule.setPhotoViewShowing(false);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        String photoFragmentTag = "PhotoViewFragment";
        String hashTagListFragmentTag = "HashTagListFragment";

        String tag = fragment.getTag();
        if (photoFragmentTag.equals(tag)) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (hashTagListFragmentTag.equals(tag)) {
            transaction.setCustomAnimations(R.anim.gs_slide_in_up, R.anim.gs_slide_out_down);
        }

        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Does nothing when no review fragment is present.
     */
    public void removePhotoViewFragment() {
        PhotoViewFragment photoViewFragment = getPhotoViewFragment();

        if (photoViewFragment != null) {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.remove(photoViewFragment);
            transaction.commit();
        }
    }

    /**
     * Back is offered in a fixed order. The review fragment goes first, then a visible gallery,
     * the hashtag list, the filter, effect, beauty, focus and countdown panels, the more panel,
     * and an expanded focus control. A true hide() result ends handling. super.onBackPressed is
     * never called, so leaving happens only through the capture-intent branch or
     * ExitHandler.onExit.
     */
    @Override
    public void onBackPressed() {
        PhotoViewFragment photoViewFragment = getPhotoViewFragment();
        if (photoViewFragment != null) {
            photoViewFragment.handleBack();
            return;
        }

        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag");
        if (galleryFragment != null ) {
            // The gallery takes the back press only when it is visible. Otherwise checking
            // continues.
            if(galleryFragment.isVisible()){
                galleryFragment.handleBack();
                return;
            }
        }

        HashTagListFragment hashTagListFragment = (HashTagListFragment) getSupportFragmentManager().findFragmentByTag("HashTagListFragment");
        if(hashTagListFragment!=null){
            hashTagListFragment.saveAndClose();
            return;
        }

        PhotoUI photoUI = photoModule.photoUI;

        if (photoUI.filterManager != null && photoUI.filterManager.hide()) {
            return;
        }
        if (photoUI.effectManager != null && photoUI.effectManager.hide()) {
            return;
        }
        if (photoUI.beautyManager != null && photoUI.beautyManager.hide()) {
            return;
        }
        if (photoUI.focusController != null && photoUI.focusController.hide()) {
            return;
        }
        if (photoUI.countDownView != null && photoUI.countDownView.hide()) {
            return;
        }

        // Stays true, meaning no exit, unless shouldExit returns true.
        boolean needCastToBackKey = true;
        if (photoUI.morePanel.getVisibility() == View.VISIBLE ) {
            photoUI.hideMorePanel();
        } else if (photoUI.focusController != null && photoUI.focusController.expanded) {
            photoUI.focusController.setExpanded(false);
        } else {
            PhotoModule photoModule = photoUI.photoModule;
            // A capture request from another app ends with RESULT_CANCELED and an empty intent.
            if (photoModule.isCaptureIntent()) {
                photoModule.activity.setResult(Activity.RESULT_CANCELED, new Intent());
                photoModule.activity.finish();

            } else if (photoUI.photoModule.shouldExit()) {
                needCastToBackKey = false;
            }
        }
        if (!needCastToBackKey) {
            ExitHandler.onExit();
        }
    }

    /**
     * Request 909 opens the sticker screen for a picked image, and 3000 is the permission result
     * from onCreate. 142 is ignored. Every other code falls to the default branch, which alone
     * calls super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 909:{
                if (data != null && data.getData() != null) {
                    // The EXIF orientation is read from the picked URI and passed along with the
                    // URI string.
                    int orientation = ImageUtils.getExifOrientation(this, data.getData());
                    String path = data.getData().toString();
                    Intent stickerIntent = new Intent(this, StickerActivity.class);
                    stickerIntent.putExtra("path", path);
                    stickerIntent.putExtra("orientation", orientation);
                    startActivity(stickerIntent);
                }
                break;
            }
            case 3000:{
                // A refused permission ends this activity with RESULT_CANCELED, while a granted
                // one starts the editor.
                if (resultCode != Activity.RESULT_OK) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                } else {
                    EditorLauncher.start(photoModule.activity);
                }
                break;
            }
            case 142:
                break;

            default: {
                PhotoModule module = photoModule;
                // Request 1000 passes any extras back to the caller and finishes. The temp file is
                // still deleted afterwards because finish only schedules teardown.
                if (requestCode == 1000) {
                    // Pass the capture result back to the caller and clean up the temp file
                    Intent result = new Intent();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            result.putExtras(extras);
                        }
                    }
                    module.activity.setResult(resultCode, result);
                    module.activity.finish();
                    module.activity.getFileStreamPath("capture-temp.jpg").delete();
                } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Intent editIntent = new Intent("action_simple_edit");
                    editIntent.setClass(module.activity, FilterShowActivity.class);
                    // Read permission on the URI is granted so the edit screen can open it.
                    editIntent.setDataAndType(uri, "image/*").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    editIntent.putExtra("launch-fullscreen",
                            (module.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
                    module.activity.startActivityForResult(editIntent, 1003);
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Decodes the source into a mutable bitmap and lets the review fragment draw its frame onto it
     * at the photo view's size. The result is then queued on the save service with a completion
     * listener. It returns false with a failure dialog when decoding fails, and returns false
     * silently when the service is not bound.
     */
    @Override
    public boolean savePhoto(Uri sourceUri, Uri imageUri, int orientation)  {
        ContentResolver contentResolver = getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap must be mutable because drawFrame draws onto it in place.
        options.inMutable = true;
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = contentResolver.openInputStream(sourceUri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the stream is closed on success and on failure. The stream is
            // still null if opening threw.
            ImageUtil.closeQuietly(stream);
        }
        // A null bitmap covers both an open failure and data that BitmapFactory cannot decode.
        if (bitmap == null) {
            showSaveFailDialog("Post_Gallery", 1000);
            return false;
        }
        PhotoViewFragment photoViewFragment = getPhotoViewFragment();
        if (photoViewFragment != null) {
            photoViewFragment.drawFrame(bitmap, photoViewFragment.photoView.getWidth(),
                    photoViewFragment.photoView.getHeight());
        }
        MediaSaveService saveService = mSaveService;
        if (saveService == null) {
            return false;
        }
        saveService.addImage(bitmap, OutputFormat.JPG, orientation, sourceUri, imageUri, new SaveDoneListener(this));
        return true;
    }
}
