// Stand-in for the app's helper class in this package: it holds the name of the native
// face-detector library. That name is hidden in the app and not recovered here, so it is
// left unset and loading the library reports it absent. It also reads the sticker catalogue asset.
package androidx.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppUtil {
    public static String detectorLibrary;

    /**
     * Reads the stream to its end.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
