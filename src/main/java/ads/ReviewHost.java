package ads;

import app.video.VideoCallback;

/**
 * The host of the review fragment: closes it and accepts its save.
 */
public interface ReviewHost extends VideoCallback {
}
