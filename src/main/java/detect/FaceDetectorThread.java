package detect;

import android.content.Context;

import com.renlarex.jdk.datastruct.JBitmap;
import com.renlarex.jdk.datastruct.J_FaceDetectorInfo;
import com.renlarex.jdk.jni.JFaceDetectorJNI;

/**
 * Runs the native face detector on the newest preview frame, one frame at a time, and hands each
 * result to the listener. Frames that arrive while one is processed replace each other.
 */
public class FaceDetectorThread extends Thread {

    public interface Listener {
        void onFaceDetected(J_FaceDetectorInfo info);
    }

    public Context context;
    public Listener listener;
    public int orientation;
    public JBitmap frame;
    public J_FaceDetectorInfo info = new J_FaceDetectorInfo();

    public FaceDetectorThread(Context context) {
        super("FaceDetectorThread");
        this.context = context;
        setDaemon(true);
    }

    public synchronized void setFrame(byte[] data, int width, int height) {
        JBitmap next = new JBitmap();
        next.data = data;
        next.width = width;
        next.height = height;
        frame = next;
        notifyAll();
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            JBitmap next;
            synchronized (this) {
                try {
                    while (frame == null) wait();
                } catch (InterruptedException e) {
                    return;
                }
                next = frame;
                frame = null;
            }
            JFaceDetectorJNI.processPreviewRaw(next);
            JFaceDetectorJNI.getProcessInfo(info);
            if (listener != null) listener.onFaceDetected(info);
        }
    }
}
