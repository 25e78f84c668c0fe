/*
 * Runs end-to-end checks of the camera screen under Robolectric: the preview, capture by shutter,
 * tap, key or intent, the review fragment, saving to MediaStore, stored camera settings and the
 * control-bar buttons. setUp builds the shared environment. It registers one back camera at 90
 * degrees, grants camera and media permissions, sets a GLES 2 device configuration and binds
 * MediaSaveService. The static helpers openCamera, startCamera, drawFrame and tap are also used by
 * CameraMenusTest. No real GL surface exists, so startCamera runs the surface callbacks itself
 * after the main looper has run for 1.1 seconds. Capture tests call drawFrame before pressing the
 * shutter, so one frame has been drawn.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CameraDevices;
import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.CaptureCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.filter.HomeScreenTest;

import com.live.face.features.glrenderer.GLPreviewRenderer;

import id.photo.effect.tiktok.R;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.photo.PhotoViewFragment;
import com.id.photo.effect.filters.tiktok.trending.adapter.fragment.AppSettings;

/**
 * The camera screen opened from the home screen: preview, controls, capture, review and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = InlineGLSurfaceView.class)
public class CameraScreenTest {
    /**
     * Created in setUp; its binder is what a bindService for MediaSaveService receives.
     */
    public MediaSaveService service;

    @Before
    public void setUp() {
        // the device list is read once per process: each test lists its own cameras
        CameraDevices.instance = null;
        // Back camera at index 0 with sensor orientation 90; a front camera at index 1 is added
        // only by the test that switches cameras.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Application app = RuntimeEnvironment.getApplication();
        // Granted for every test; location permissions are added only where the geo tag is
        // checked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ConfigurationInfo gles = new ConfigurationInfo();
        // 0x20000 is OpenGL ES 2.0 in reqGlEsVersion's packed form, with the major version in the
        // upper 16 bits.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        // Robolectric binds services only to a binder it is given: the save service's own.
        service = Robolectric.buildService(MediaSaveService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaSaveService.class), service.onBind(null));
    }

    /**
     * Opens the camera from the home camera button and lets its GL surface come up.
     */
    public static CameraActivity openCamera() {
        Activity home = HomeScreenTest.launch();
        home.findViewById(R.id.btn_camera).performClick();
        // In Robolectric the click only records the start request; the intent is taken from the
        // shadow and started by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return startCamera(intent);
    }

    public static CameraActivity startCamera(Intent intent) {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Lets main-thread work delayed by up to 1.1 seconds run before the surface comes up; the
        // first test expects the splash view gone afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        GLPreviewRenderer renderer = camera.photoModule.photoUI.glRenderer.renderer;
        // Surface callbacks in order: created on the renderer, surfaceCreated on the controller,
        // then a 1080 by 1440 size change, all with null GL and holder arguments.
        renderer.onSurfaceCreated(null, null);
        camera.photoModule.photoUI.glRenderer.surfaceCreated(null);
        renderer.onSurfaceChanged(null, 1080, 1440);
        // Runs main-thread work those callbacks posted before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    @Test
    public void homeCameraButtonOpensThePreviewAndItsControls() throws Exception {
        CameraActivity camera = openCamera();
        PhotoModule module = camera.photoModule;
        GLPreviewRenderer renderer = module.photoUI.glRenderer.renderer;
        Camera.Size size = ((CameraManager.CameraProxyImpl) module.cameraDevice).getParameters().getPreviewSize();
        // Frame width must equal preview height and frame height preview width, the sides swapped.
        assertEquals(size.height, renderer.frameWidth);
        assertEquals(size.width, renderer.frameHeight);
        assertTrue(shadowOf(module.cameraDevice.getCamera()).isPreviewing());

        module.photoUI.glRenderer.onFrameAvailable(renderer.surfaceTexture);
        renderer.onDrawFrame(null);
        assertEquals(renderer.frameWidth, renderer.lastFrame.width);

        // Every main control must be visible once the preview runs.
        for (int id : new int[]{R.id.shutter_button, R.id.btn_setting, R.id.btn_switch_camera, R.id.btn_more, R.id.btn_gallery, R.id.ll_cam_flash}) {
            assertEquals(View.VISIBLE, camera.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, camera.findViewById(R.id.imv_cam_splash).getVisibility());
        HomeScreenTest.screenshot(camera, "camera.png");
    }

    /**
     * Marks a camera frame as available to the controller, then draws it, so a frame has been
     * drawn before a capture.
     */
    public static void drawFrame(CameraActivity camera) {
        GLPreviewRenderer renderer = camera.photoModule.photoUI.glRenderer.renderer;
        camera.photoModule.photoUI.glRenderer.onFrameAvailable(renderer.surfaceTexture);
        renderer.onDrawFrame(null);
    }


    @Test
    public void shutterEndsInTheReviewWhoseSavePutsAJpegIntoMediaStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AsyncTasks now run at once on the calling thread, so save work finishes inside the
        // test's idle() calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Robolectric's resolver numbers inserted rows from 1 and writes them where it is told.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Row 1 is the first insert's URI; whatever is written to it lands in saved, so the JPEG
        // bytes can be checked.
        Uri first = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        resolver.registerOutputStream(first, saved);
        CameraActivity camera = startCamera(new Intent(app, CameraActivity.class));
        PhotoUI ui = camera.photoModule.photoUI;
        // With auto-save off, the shot must end in a review without any MediaStore insert until
        // Save is pressed.
        ui.autoSaveSwitch.setChecked(false);
        drawFrame(camera);

        ui.shutterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PhotoViewFragment review = camera.getPhotoViewFragment();
        assertNotNull(review);
        // Before saving, the review reads the capture from a file URI and the resolver has
        // recorded no insert.
        assertEquals("file", review.sourceUri.getScheme());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(View.GONE, review.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, review.savedIcon.getVisibility());

        review.getView().findViewById(R.id.imv_cam_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The review's imageUri must become the inserted row.
        assertEquals(first, review.imageUri);
        byte[] jpeg = saved.toByteArray();
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void anAutoSavedShotCarriesTheGeoTagAndItsReviewOffersDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Geo tagging on, with a last known GPS fix at 48.5, 9.25 for the shot to carry.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("app_pref_settings_geo_tag_key", true).commit();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.5);
        here.setLongitude(9.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Registers FilterShowActivityTest.Images under MediaStore's authority so the saved image
        // can be read back through the resolver.
        Robolectric.setupContentProvider(FilterShowActivityTest.Images.class, MediaStore.AUTHORITY);
        CameraActivity camera = startCamera(new Intent(app, CameraActivity.class));
        drawFrame(camera);

        camera.photoModule.photoUI.shutterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PhotoViewFragment review = camera.getPhotoViewFragment();
        double[] latLong = new ExifInterface(app.getContentResolver().openInputStream(review.imageUri)).getLatLong();
        // A 1e-4 degree tolerance covers the rounding of EXIF's rational GPS encoding.
        assertEquals(48.5, latLong[0], 1e-4);
        assertEquals(9.25, latLong[1], 1e-4);
        assertEquals(View.GONE, review.loadingBar.getVisibility());
        // Auto-save is left at its default here, and the review must offer the delete-or-save
        // button.
        assertEquals(View.VISIBLE, review.deleteOrSaveButton.getVisibility());
    }

    @Test
    public void withShowAfterCaptureOffTheShotOnlyUpdatesTheThumbnail() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Review after capture and auto-save both off: the shot must only refresh the thumbnail
        // and open no review.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("app_pref_settings_show_after_capture_key", false)
                .putBoolean("app_pref_settings_auto_save_key", false).commit();
        CameraActivity camera = startCamera(new Intent(app, CameraActivity.class));
        drawFrame(camera);
        camera.photoModule.photoUI.shutterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getPhotoViewFragment());
        assertEquals(View.VISIBLE, camera.photoModule.photoUI.thumbnailView.getVisibility());
        assertEquals(1, camera.photoModule.cameraState);
    }

    @Test
    public void aCachedGifFrameOutlivesItsThumbnail() {
        CameraActivity camera = startCamera(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        // A 40 by 30 bitmap is handed in as a capture; the newest CaptureCache frame must not be
        // recycled even though the thumbnail now shows.
        camera.photoModule.photoUI.onCapturedBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 0, true);
        Bitmap frame = CaptureCache.frames.get(CaptureCache.frames.size() - 1);
        assertFalse(frame.isRecycled());
        assertEquals(View.VISIBLE, camera.photoModule.photoUI.thumbnailView.getVisibility());
    }

    @Test
    public void theCameraOpensWithItsStoredFlashTimerAndSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the activity starts: flash on, timer "7", auto-save off and touch capture
        // on, which the UI must pick up at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_camera_flashmode_key", Camera.Parameters.FLASH_MODE_ON)
                .putString("pref_camera_timer_key", "7").putBoolean("app_pref_settings_auto_save_key", false)
                .putBoolean("app_pref_settings_touch_capture_key", true).commit();
        PhotoUI ui = startCamera(new Intent(app, CameraActivity.class)).photoModule.photoUI;
        // Flash on shows as icon level 1 and is also set in the live camera parameters.
        assertEquals(1, ui.flashIcon.getDrawable().getLevel());
        assertEquals(Camera.Parameters.FLASH_MODE_ON,
                ((CameraManager.CameraProxyImpl) ui.photoModule.cameraDevice).getParameters().getFlashMode());
        // The stored timer value "7" must select toggle index 3.
        assertEquals(3, ui.timerToggle.getSelectIndex());
        assertFalse(ui.autoSaveSwitch.isChecked());
        assertTrue(ui.touchSwitch.isChecked());
    }

    @Test
    public void imageCaptureIntentGetsTheJpegOrTheThumbnail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "asked.jpg");
        // EXTRA_OUTPUT asks for the JPEG in a cache file; the activity must return RESULT_OK,
        // finish and leave JPEG bytes in that file.
        Intent toUri = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        CameraActivity camera = startCamera(toUri);
        drawFrame(camera);
        camera.photoModule.photoUI.shutterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
        byte[] jpeg = java.nio.file.Files.readAllBytes(out.toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // Without EXTRA_OUTPUT the result must carry a bitmap under "data" with action
        // inline-data; this time the camera key starts the capture.
        CameraActivity inline = startCamera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        drawFrame(inline);
        inline.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(inline).getResultCode());
        assertEquals("inline-data", shadowOf(inline).getResultIntent().getAction());
        assertNotNull(shadowOf(inline).getResultIntent().getParcelableExtra("data"));
    }

    @Test
    public void aTapMovesTheFocusRingThereAndWithTouchShotTakesThePicture() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CameraActivity camera = openCamera();
        PhotoUI ui = camera.photoModule.photoUI;
        View preview = camera.findViewById(R.id.preview_layout);
        // Horizontal centre, one third down the preview.
        int x = preview.getWidth() / 2, y = preview.getHeight() / 3;
        assertTrue(ui.focusController.getViewWidth() > 0);
        tap(preview, x, y);
        assertTrue(ui.focusController.visible);
        assertEquals(x, ui.focusController.focusX);
        assertEquals(y, camera.photoModule.touchY);
        // A plain tap moves the focus ring and stores the tap point but must leave capture IDLE.
        assertEquals(PhotoModule.CaptureState.IDLE, camera.photoModule.captureState);

        ui.autoSaveSwitch.setChecked(false);
        ui.touchSwitch.setChecked(true);
        drawFrame(camera);
        // With touch capture on and auto-save off, the same tap takes the picture and opens the
        // review.
        tap(preview, x, y);
        assertNotNull(camera.getPhotoViewFragment());
    }

    public static void tap(View view, int x, int y) {
        // Down then up at one point with time 0, then an idle so the posted click handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFilterPanelShowsItsStrengthSliderInPlaceOfTheControls() {
        CameraActivity camera = openCamera();
        PhotoUI ui = camera.photoModule.photoUI;
        camera.findViewById(R.id.rlt_cam_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ui.filterSeekBarPanel.getVisibility());
        // The sticker panel turns INVISIBLE rather than GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, ui.stickerPanel.getVisibility());
    }

    @Test
    public void cameraButtonsChangeTheirSettingsAndPanels() {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Adds index 1 so the switch button has a second camera.
        ShadowCamera.addCameraInfo(1, front);
        CameraActivity camera = startCamera(new Intent(app, CameraActivity.class));
        PhotoUI ui = camera.photoModule.photoUI;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        camera.findViewById(R.id.ll_cam_timer).performClick();
        // One timer click stores "2"; the shutter then starts a 2-second countdown and back resets
        // it to 0.
        assertEquals("2", prefs.getString("pref_camera_timer_key", null));
        ui.shutterButton.performClick();
        assertEquals(2, ui.countDownView.remainingSeconds);
        camera.onBackPressed();
        assertEquals(0, ui.countDownView.remainingSeconds);

        camera.findViewById(R.id.ll_cam_flash).performClick();
        // Flash must be on in both the preference and the camera parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, prefs.getString("pref_camera_flashmode_key", null));
        assertEquals(Camera.Parameters.FLASH_MODE_ON,
                ((CameraManager.CameraProxyImpl) camera.photoModule.cameraDevice).getParameters().getFlashMode());

        camera.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, ui.morePanel.getVisibility());
        camera.findViewById(R.id.ll_cam_touch).performClick();
        assertTrue(prefs.getBoolean("app_pref_settings_touch_capture_key", false));
        ui.autoSaveSwitch.setChecked(false);
        assertEquals(false, prefs.getBoolean("app_pref_settings_auto_save_key", true));
        ui.blurToggle.setChecked(true);
        // The blur toggle sets the renderer's beautyRequested flag.
        assertTrue(ui.glRenderer.renderer.beautyRequested);

        camera.findViewById(R.id.btn_switch_camera).performClick();
        // After switching to camera 1, the new device's parameters must still have flash on.
        assertEquals(1, camera.photoModule.cameraIndex);
        assertEquals(Camera.Parameters.FLASH_MODE_ON,
                ((CameraManager.CameraProxyImpl) camera.photoModule.cameraDevice).getParameters().getFlashMode());

        camera.findViewById(R.id.btn_setting).performClick();
        assertEquals(AppSettings.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        camera.findViewById(R.id.ll_cam_sticker_more).performClick();
        // Sticker-more must start its activity for a result with request code 909.
        assertEquals(909, shadowOf(camera).getNextStartedActivityForResult().requestCode);
        camera.findViewById(R.id.btn_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery opens as a fragment tagged GalleryFragmentTag; back removes it once the
        // looper idles.
        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag"));
        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(camera.getSupportFragmentManager().findFragmentByTag("GalleryFragmentTag"));
        camera.findViewById(R.id.btn_home).performClick();
        // The home button finishes the camera activity.
        assertTrue(camera.isFinishing());
    }
}
