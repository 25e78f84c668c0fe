package app.media;

import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;

/**
 * Một phần tử có thời điểm và vị trí.
 */
public class MediaItem {
    /**
     * Plain fields with no range checks.
     */
    public double latitude;
    public double longitude;
    public long timestamp;
    public Handle handle;
}
