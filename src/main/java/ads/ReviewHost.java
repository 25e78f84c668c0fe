package ads;

import app.video.ReviewCallback;

/**
 * The host of the review fragment: closes it and accepts its save.
 */
public interface ReviewHost extends ReviewCallback {
}
