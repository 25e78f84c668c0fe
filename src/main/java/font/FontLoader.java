package font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads a font from a file path, or from the assets when the path is relative. Its package is
 * font, not fonts: a fonts/ directory on the class path would hide the system fonts that
 * Robolectric's native graphics load from that resource path.
 */
public class FontLoader {
    /**
     * Returns null when the font cannot be read.
     */
    public static Typeface loadTypeface(Context context, String path) {
        try {
            if (path.startsWith("/")) {
                return Typeface.createFromFile(path);
            }
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
