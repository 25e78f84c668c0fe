package app.util;

/**
 * The picture file types the app lists.
 */
public class FileTypes {
    public static final String[] extensions = {".png", ".jpg", ".jpeg", ".webp"};
}
