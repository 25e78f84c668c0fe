/*
 * Checks two parts of face detection. First, a zero-filled preview frame goes through
 * PreviewCallbackProcessor to FaceDetectorThread and back to the listener with no face found.
 * Second, FaceOverlayFilter places its mask, through its model-view-projection matrix, from face
 * data copied into it.
 */
package detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.Matrix;

import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import glfilter.FaceOverlayFilter;
import preview.PreviewCallbackProcessor;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void blankPreviewFrameGoesThroughTheDetectorAndFindsNoFace() throws Exception {
        PreviewCallbackProcessor processor = new PreviewCallbackProcessor();
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the lambda write the count, and -1 keeps a missing callback
        // apart from a result of zero faces.
        int[] faces = {-1};
        processor.listener = info -> {
            faces[0] = info.numDetectedFaces;
            done.countDown();
        };
        processor.running = true;
        processor.detectorThread = new FaceDetectorThread(context);
        // The detector reports to the processor, which forwards to the listener above, so the
        // latch opens only after the full round trip.
        processor.detectorThread.listener = processor;
        processor.detectorThread.start();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // This is the size of an NV21 frame, the default preview format: width*height luma bytes
        // plus half as many chroma bytes, all zero here.
        processor.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, faces[0]);
        processor.detectorThread.interrupt();
    }

    @Test
    public void maskIsDrawnAtTheFaceWhileTheFrameStays() {
        FaceOverlayFilter overlay = new FaceOverlayFilter(context);
        overlay.setSize(100, 100);
        overlay.setOverlayMask(1, 1, 1, 1, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888),
                0.25f, 0.75f, 0.4f);
        J_FaceDetectorInfo face = new J_FaceDetectorInfo();
        face.previewWidth = 100;
        face.previewHeight = 100;
        face.numDetectedFaces = 1;
        face.eyeLeft[0].set(25, 30);
        face.eyeRight[0].set(75, 30);
        // copyFrom fills the overlay's own faceInfo instead of replacing it. The eyes at x 25 and
        // 75 meet at x 50, the middle of the 100-wide preview, which is why x is expected at 0 on
        // screen.
        overlay.faceInfo.copyFrom(face);
        overlay.renderChain();

        // the mask's anchor (between its eyes) lands between the face's eyes, at (0, 0.4) on screen
        float[] anchor = {0f, 0.1f, 0f, 1f};
        float[] onScreen = new float[4];
        Matrix.multiplyMV(onScreen, 0, overlay.maskFilter.mvpMatrix, 0, anchor, 0);
        assertEquals(0f, onScreen[0], 1e-4f);
        assertEquals(0.4f, onScreen[1], 1e-4f);
    }
}
