package storage;

import android.os.Environment;

import java.io.File;

/** Where the app saves its pictures. */
public class StorageConfig {
    public static final String path = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEffects").getPath();
}
