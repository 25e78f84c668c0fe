/*
 * Runs PreviewController's capture paths on the test thread. Each test sets a filter, crop or
 * frame size on the controller or its renderer, then runs BitmapFilterTask or FrameCaptureTask
 * directly. It then reads what the listener stored. The last test checks where setIntensity's
 * value goes.
 */
package com.live.face.features.glrenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.RuntimeEnvironment;

import com.id.photo.effect.filters.tiktok.trending.mapping.FilterChainFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import glfilter.GlFilter;
import glfilter.SharpenFilter;

@RunWith(RobolectricTestRunner.class)
public class BitmapFilterTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PreviewController controller;
    private Bitmap result;
    private int resultRotation;
    /**
     * Keeps only the bitmap and rotation in fields for the assertions; the third argument is
     * ignored.
     */
    private final PreviewController.FilterResultListener listener = (bitmap, rotation, gifFrame) -> {
        result = bitmap;
        resultRotation = rotation;
    };

    @Before
    public void setUp() {
        controller = new PreviewController(context);
        controller.attachView(new GLSurfaceView(context), null);
    }

    @Test
    public void capturedBitmapGoesThroughTheChain() {
        controller.setFilter(81, FilterChainFactory.createFilterChain(context, 81));
        // run() is called directly rather than through an executor, so the listener has fired when
        // it returns. The 64x48 input comes back 64x48, and its rotation of 90 is unchanged.
        new BitmapFilterTask(controller, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888),
                true, 90, false, listener, false).run();
        assertNotNull(result);
        assertEquals(64, result.getWidth());
        assertEquals(48, result.getHeight());
        assertEquals(90, resultRotation);
    }

    @Test
    public void squareCropGivesASquareCapture() {
        // With squareCrop on, an input 48 wide and 64 high gives a 48 by 48 capture.
        controller.renderer.squareCrop = true;
        new BitmapFilterTask(controller, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888),
                false, 0, false, listener, false).run();
        assertEquals(48, result.getWidth());
        assertEquals(48, result.getHeight());
    }

    @Test
    public void liveFrameIsDrawnAndCapturedAtViewWidth() {
        ConfigurationInfo info = new ConfigurationInfo();
        // 0x20000 is OpenGL ES 2.0, with the major version in the upper 16 bits. It is set before
        // attachView is called again, so this second attach runs with it.
        info.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(info);
        controller.attachView(new GLSurfaceView(context), null);
        GLPreviewRenderer renderer = controller.renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 540, 960);
        // The camera frame (720x1280) differs from the surface (540x960), so the checks can tell
        // which size each step used. The drawn frame keeps 1280, while the capture takes the
        // view's 540x960.
        renderer.frameWidth = 720;
        renderer.frameHeight = 1280;
        controller.onFrameAvailable(renderer.surfaceTexture);
        renderer.onDrawFrame(null);
        assertNotNull(renderer.lastFrame);
        assertEquals(1280, renderer.lastFrame.height);

        controller.glView.layout(0, 0, 540, 960);
        new FrameCaptureTask(controller, false, 270, true, listener).run();
        assertEquals(540, result.getWidth());
        assertEquals(960, result.getHeight());
        assertEquals(270, resultRotation);
    }

    @Test
    public void intensityGoesToSelfDrivenFiltersElseToTheBlend() {
        // The intensity is set before any filter, and filter 84 set afterwards still gets 0.3 on
        // the blend filter.
        controller.setIntensity(0.3f);
        controller.setFilter(84, FilterChainFactory.createFilterChain(context, 84));
        assertEquals(0.3f, controller.renderer.blendFilter.intensity, 0f);

        GlFilter sharpen = FilterChainFactory.createFilterChain(context, 3002);
        controller.setFilter(3002, sharpen);
        assertTrue(sharpen instanceof SharpenFilter);
        // For the sharpen chain, the 0.3 goes to the filter's own progress and the blend is put
        // back at 1.0.
        assertEquals(0.3f, sharpen.progress, 0f);
        assertEquals(1.0f, controller.renderer.blendFilter.intensity, 0f);
    }
}
