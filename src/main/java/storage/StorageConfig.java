package storage;

import android.os.Environment;

import java.io.File;

/** Where the app saves its pictures. */
public class StorageConfig {
    /** The album under Pictures that the sticker editor saves to. */
    public static String directory = "/DemoEditor";
    public static final String path = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEffects").getPath();
    public static final String TAG = "CameraStorage";

    /**
     * The file of a picture named name with the given extension (".jpg").
     */
    public static String buildPath(String name, String extension) {
        return path + "/" + name + extension;
    }
}
