/*
 * Checks, under Robolectric's shadow camera, that the preview size set on an opened camera device
 * sets the frame size the GL preview renderer reports and draws. One back camera is registered and
 * a preview controller is built on a bare activity. The renderer's surface callbacks are called by
 * hand with null GL arguments. Only then is camera 0 opened, given new parameters and started into
 * the controller. A frame is marked available before onDrawFrame, and the device is stopped and
 * released at the end.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera layer: the preview it opens sizes the renderer's frames, drawn at that size.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLayerTest {

    @Test
    public void previewSizeSetsTheFramesTheRendererDraws() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers index 0, the index cameraOpen uses below.
        ShadowCamera.addCameraInfo(0, info);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewController preview = new PreviewController(activity);
        preview.attachView(null, null);
        GLPreviewRenderer renderer = preview.renderer;
        renderer.onSurfaceCreated(null, null);
        // 1080 by 1440 is the surface size; the sizes asserted below come from the camera preview,
        // not from this.
        renderer.onSurfaceChanged(null, 1080, 1440);

        AndroidCameraManager.CameraProxyImpl device = new AndroidCameraManager().cameraOpen(0, null);
        Camera.Parameters parameters = device.getParameters();
        parameters.setPreviewSize(640, 480);
        device.setParameters(parameters);
        device.setDisplayOrientation(90);
        device.startPreview(preview);

        // The 640 by 480 preview comes out 480 wide and 640 high, with its sides swapped, matching
        // the 90-degree display orientation set above.
        assertEquals(480, renderer.frameWidth);
        assertEquals(640, renderer.frameHeight);
        assertTrue(shadowOf(device.getCamera()).isPreviewing());

        preview.onFrameAvailable(renderer.surfaceTexture);
        renderer.onDrawFrame(null);
        assertEquals(480, renderer.lastFrame.width);
        assertEquals(640, renderer.lastFrame.height);

        device.stopPreview();
        device.release();
        // After release the proxy is expected to hold no camera.
        assertNull(device.getCamera());
    }
}
