package permissioncompat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests through AndroidX core. */
public class PermissionCompat {
    public static int mode;

    /** Receives the answer to a permission request; the host activity passes it on. */
    public interface Callback extends ActivityCompat.OnRequestPermissionsResultCallback {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
