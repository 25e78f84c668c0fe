package settings;

/**
 * One sticker or frame item: where its image comes from.
 */
public class ImageSettings {
    public int resourceId;
    public String assetPath;
    public int sourceType;
    public String filePath;
    /** Asset path of an item decoded by the app itself. */
    public String imageData;

    public ImageSettings(int resourceId, String assetPath) {
        this.resourceId = resourceId;
        this.assetPath = assetPath;
    }
}
