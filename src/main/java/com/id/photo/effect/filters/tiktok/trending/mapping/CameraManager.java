/*
 * Wraps one legacy android.hardware.Camera that the inner proxy objects share: each
 * CameraProxyImpl reads and writes the enclosing manager's camera field rather than holding a
 * device of its own. A main-looper handler lets other code post message 101 to detach the preview
 * texture from whichever camera is open at that moment. The proxy's setDisplayOrientation should
 * run before startPreview, since the stored orientation decides whether the renderer's frame width
 * and height are swapped. release closes the device and clears the shared field, so the other
 * proxy methods are to be called only while camera is set.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.live.face.features.glrenderer.GLPreviewRenderer;
import com.live.face.features.glrenderer.PreviewController;

import java.io.IOException;

/**
 * Holds the opened legacy camera. Its handler takes message 101, which releases the preview
 * texture of the open camera.
 */
public abstract class CameraManager {
    public Handler handler;
    public Camera camera;

    public CameraManager() {
        // Bound to the main looper, so message 101 is handled on the UI thread whatever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The null check makes a 101 that arrives after release do nothing.
                if (msg.what == 101 && camera != null) {
                    try {
                        camera.setPreviewTexture(null);
                    } catch (IOException e) {
                        Log.w("CameraManager", "release preview texture", e);
                    }
                }
            }
        };
    }

    public interface CameraErrorCallback {
        void onConnectFailed(int type);

        void onCameraDisabled(int exception);

        void onReconnectFailed(CameraManager camera);
    }

    public interface CameraProxy extends CameraSession.CameraProxy {
    }

    public class CameraProxyImpl implements CameraProxy {
        public final CameraManager outer = CameraManager.this;
        public final int cameraId;
        /**
         * Last degrees passed to setDisplayOrientation; it stays 0 until then, which startPreview
         * treats as unrotated.
         */
        public int displayOrientation;

        public CameraProxyImpl(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Camera getCamera() {
            return camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }

        public void setParameters(Camera.Parameters parameters) {
            camera.setParameters(parameters);
        }

        public void setDisplayOrientation(int degrees) {
            displayOrientation = degrees;
            camera.setDisplayOrientation(degrees);
        }

        /**
         * Streams the preview into the renderer's SurfaceTexture. The renderer draws frames at the
         * preview size, turned upright when the display orientation is 90 or 270.
         */
        public void startPreview(PreviewController preview) {
            GLPreviewRenderer renderer = preview.renderer;
            SurfaceTexture texture = renderer.surfaceTexture;
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Example: a 1280x720 preview at 90 degrees gives frames 720 wide and 1280 high; at 0
            // or 180 they stay 1280x720.
            if (displayOrientation % 180 == 0) {
                renderer.frameWidth = size.width;
                renderer.frameHeight = size.height;
            } else {
                renderer.frameWidth = size.height;
                renderer.frameHeight = size.width;
            }
            try {
                camera.setPreviewTexture(texture);
            } catch (IOException e) {
                Log.e("CameraManager", "setPreviewTexture failed", e);
            }
            // The listener is registered only when a texture exists, so each new frame calls back
            // into the preview controller.
            if (texture != null) {
                texture.setOnFrameAvailableListener(preview);
            }
            camera.startPreview();
        }

        public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
            camera.takePicture(shutter, null, jpeg);
        }

        public void release() {
            if (camera != null) {
                camera.release();
                // Clearing the field makes a second release do nothing and lets the handler skip
                // its work.
                camera = null;
            }
        }
    }
}
