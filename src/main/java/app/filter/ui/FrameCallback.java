/*
 * Callback taking a frame's image settings and its index.
 */
package app.filter.ui;

import settings.ImageSettings;

public interface FrameCallback {
    void onFrameResult(ImageSettings settings, int index);
}
