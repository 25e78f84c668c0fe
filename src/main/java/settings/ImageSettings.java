package settings;

/**
 * One sticker or frame item: where its image comes from.
 */
public class ImageSettings {
    public int resourceId;
    public String assetPath;

    public ImageSettings(int resourceId, String assetPath) {
        this.resourceId = resourceId;
        this.assetPath = assetPath;
    }
}
