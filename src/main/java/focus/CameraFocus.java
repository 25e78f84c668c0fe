/*
 * Keeps a matrix that maps points in previewRect onto the camera's focus-area square, stretching
 * each axis separately. updateMatrix must be called again after previewRect changes; while the
 * rect is empty, the matrix stays the identity.
 */
package focus;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Maps preview coordinates to the camera's focus area coordinates (-1000..1000).
 */
public class CameraFocus {
    public Rect previewRect = new Rect();
    public Matrix matrix = new Matrix();

    public void updateMatrix() {
        matrix.reset();
        if (previewRect.width() > 0 && previewRect.height() > 0) {
            matrix.setRectToRect(new android.graphics.RectF(previewRect),
                    new android.graphics.RectF(-1000, -1000, 1000, 1000), Matrix.ScaleToFit.FILL);
        }
    }

    public interface Listener {
    }
}
