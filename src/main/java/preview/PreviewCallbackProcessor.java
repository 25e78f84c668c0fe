package preview;

import android.content.Context;
import android.hardware.Camera;

import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;

import detect.FaceDetectorThread;

/**
 * Camera preview callback that feeds frames to the face detector thread while running, and passes
 * the detector's results on to the listener (the mask menu).
 */
public class PreviewCallbackProcessor implements Camera.PreviewCallback, FaceDetectorThread.Listener {

    public boolean running;
    public FaceDetectorThread detectorThread;
    public Context detectorContext;
    public int orientation;
    public FaceDetectorThread.Listener listener;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        FaceDetectorThread thread = detectorThread;
        if (running && thread != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            thread.setFrame(data, size.width, size.height);
        }
    }

    @Override
    public void onFaceDetected(J_FaceDetectorInfo info) {
        if (listener != null) listener.onFaceDetected(info);
    }
}
