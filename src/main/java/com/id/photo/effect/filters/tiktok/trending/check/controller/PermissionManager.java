/*
 * Checks and requests one group of runtime permissions for an Activity and reports the outcome to
 * a PermissionCallback. The constructor resolves the group into permission names for the running
 * SDK. If the Activity implements PermissionHost, it registers itself under the group's request
 * code. checkAndRequest either reports success at once or asks for the missing permissions,
 * directly or behind an explanatory dialog. onRequestPermissionsResult then reports granted,
 * reports denied, or shows a dialog that points to the app settings.
 */
package com.id.photo.effect.filters.tiktok.trending.check.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import text.MessageBuilder;

import strings.StringUtil;

import androidx.core.content.ContextCompat;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import app.permission.dialog.CancelDialogClickListener;
import app.permission.dialog.PermissionRetryCancelListener;
import app.permission.dialog.PermissionDenyClickListener;
import app.permission.dialog.OpenAppSettingsClickListener;

public class PermissionManager implements permissioncompat.PermissionCompat.Callback {

    /**
     * Holds the permissions refused in the latest result. It is rebuilt on every
     * onRequestPermissionsResult call.
     */
    public ArrayList<String> deniedPermissions = new ArrayList<>();
    public Activity activity;
    public PermissionCallback callback;
    public RequestPermission permission;
    /**
     * Set when a refused permission has no rationale to show, which after a refusal means the
     * system will not ask again.
     */
    public boolean permanentlyDenied = false;
    /**
     * Starts false. When true, checkAndRequest explains before asking, and a permanent refusal
     * leads to the settings dialog instead of a plain false result.
     */
    public boolean dialogEnabled;
    public String[] requiredPermissions;
    public ArrayList<String> missingPermissions = new ArrayList<>();

    /**
     * Each group has a fixed code from 0 to 4. That code is used both for registering with the
     * host and for requesting, so results can be matched to the group.
     */
    public enum RequestPermission {
        CAMERA(0),
        EXTERNAL_STORAGE(1),
        LOCATION(2),
        NASWALL(3),
        OFFERWALL(4);

        public int requestCode;

        RequestPermission(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return this.requestCode;
        }
    }

    public interface PermissionCallback {
        void onPermissionResult(int requestCode, RequestPermission requestPermission, boolean granted);
    }

    public interface PermissionHost {
        void register(int requestCode, permissioncompat.PermissionCompat.Callback callback);
    }

    /**
     * getPermissions(null) returns null, and this.permission.getRequestCode() then throws, so a
     * null group fails here.
     */
    public PermissionManager(Activity activity, RequestPermission requestPermission, PermissionCallback permissionCallback) {
        this.activity = activity;
        this.permission = requestPermission;
        this.requiredPermissions = getPermissions(requestPermission);
        this.callback = permissionCallback;
        this.dialogEnabled = false;
        int requestCode = this.permission.getRequestCode();
        Activity host = this.activity;
        if (host instanceof PermissionHost) {
            ((PermissionHost) host).register(requestCode, this);
        }
    }

    /**
     * Returns true at once when the SDK is below API 23 and the codename is not MNC. Otherwise it
     * returns true only if every permission in the group is granted.
     */
    public static boolean hasPermissions(Context context, RequestPermission requestPermission) {
        boolean runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || "MNC".equals(Build.VERSION.CODENAME);
        if (!runtimePermissions) {
            return true;
        }
        for (String permissionName : getPermissions(requestPermission)) {
            if (ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * CAMERA and EXTERNAL_STORAGE depend on the SDK: API 33 and up uses READ_MEDIA_IMAGES, API 29
     * to 32 uses READ_EXTERNAL_STORAGE, and older versions add WRITE_EXTERNAL_STORAGE. Every enum
     * value has a branch, so null comes back only for a null argument.
     */
    public static String[] getPermissions(RequestPermission requestPermission) {
        if (requestPermission == RequestPermission.CAMERA) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
            } else {
                return new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            }
        } else if (requestPermission == RequestPermission.EXTERNAL_STORAGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return new String[]{"android.permission.READ_MEDIA_IMAGES"};
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            } else {
                return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            }
        } else if (requestPermission == RequestPermission.LOCATION) {
            return new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        } else {
            if (requestPermission == RequestPermission.NASWALL) {
                return new String[]{"android.permission.READ_PHONE_STATE", "android.permission.GET_ACCOUNTS"};
            } else if (requestPermission != RequestPermission.OFFERWALL) {
                return null;
            } else {
                return new String[]{"android.permission.READ_PHONE_STATE"};
            }
        }
    }

    /**
     * Forwards a result for this manager's group to the callback. With a null callback, it does
     * nothing.
     */
    public void notifyResult(int requestCode, boolean granted) {
        PermissionCallback permissionCallback = this.callback;
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, this.permission, granted);
        }
    }

    /**
     * Returns true after reporting granted when nothing is missing. Returns false once a request
     * or dialog has started, and the result arrives later.
     */
    public boolean checkAndRequest() {
        int requestCode = this.permission.getRequestCode();
        String[] required = this.requiredPermissions;
        if (required != null) {
            // The list is cleared first so that permissions granted since the last call are not
            // requested again.
            this.missingPermissions.clear();
            for (String permissionName : this.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this.activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
                    this.missingPermissions.add(permissionName);
                }
            }
            if (!this.missingPermissions.isEmpty()) {
                ArrayList<String> missing = this.missingPermissions;
                // Only the missing names are requested. For example, on API 33 with CAMERA
                // granted, the array holds just READ_MEDIA_IMAGES.
                String[] toRequest = missing.toArray(new String[missing.size()]);
                if (!this.dialogEnabled) {
                    permissioncompat.PermissionCompat.requestPermissions(this.activity, toRequest, requestCode);
                    return false;
                }
                // No system request is made here. The cancel listener gets the array and the
                // request code, and the button listener gets this manager.
                View dialogView = this.activity.getLayoutInflater().inflate(R.layout.gs_layout_permission_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.permission_required_title).setView(dialogView)
                        .setOnCancelListener(new PermissionRetryCancelListener(this, toRequest, requestCode)).setPositiveButton(R.string.got_it, new CancelDialogClickListener(this)).show();
                return false;
            }
            PermissionCallback permissionCallback = this.callback;
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(requestCode, this.permission, true);
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.permanentlyDenied = false;
        this.deniedPermissions.clear();
        // Null arrays leave deniedPermissions empty, so such a result is reported as granted.
        if (!(permissions == null || grantResults == null)) {
            // Permissions are read by their grantResults index, so both arrays must be the same
            // length.
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    this.deniedPermissions.add(permissions[index]);
                    Activity host = this.activity;
                    String permissionName = permissions[index];
                    boolean showRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = host.shouldShowRequestPermissionRationale(permissionName);
                    }
                    // Below API 23, showRationale stays false, so any refusal counts as permanent.
                    if (!showRationale) {
                        this.permanentlyDenied = true;
                    }
                }
            }
        }
        if (this.deniedPermissions.isEmpty()) {
            PermissionCallback permissionCallback = this.callback;
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(requestCode, this.permission, true);
            }
        } else if (!this.dialogEnabled || !this.permanentlyDenied) {
            PermissionCallback permissionCallback = this.callback;
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(requestCode, this.permission, false);
            }
        } else {
            ArrayList<String> denied = this.deniedPermissions;
            Activity host = this.activity;
            // Labels are collected in the order camera, storage, location, with a ", " separator
            // call between them. Phone-state or accounts refusals add no label, so names can stay
            // empty.
            String names = "";
            if (denied.contains("android.permission.CAMERA")) {
                names = host.getResources().getString(R.string.permission_name_camera);
            }
            if (denied.contains("android.permission.WRITE_EXTERNAL_STORAGE") || denied.contains("android.permission.READ_EXTERNAL_STORAGE") || denied.contains("android.permission.READ_MEDIA_IMAGES")) {
                if (names.length() > 0) {
                    names = StringUtil.append(names, ", ");
                }
                names = MessageBuilder.start(names).append(host.getResources().getString(R.string.permission_name_storage)).toString();
            }
            if (denied.contains("android.permission.ACCESS_COARSE_LOCATION") || denied.contains("android.permission.ACCESS_FINE_LOCATION")) {
                if (names.length() > 0) {
                    names = StringUtil.append(names, ", ");
                }
                names = MessageBuilder.start(names).append(host.getResources().getString(R.string.permission_name_location)).toString();
            }
            // The dialog cannot be dismissed, so the user must press Close or Setting. Both
            // listeners receive this manager and the request code.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setCancelable(false)
                    .setMessage(this.activity.getResources().getString(R.string.permission_setting_guide, names))
                    .setNeutralButton(R.string.close, new PermissionDenyClickListener(this, requestCode));
            builder.setNegativeButton(R.string.setting, new OpenAppSettingsClickListener(this, requestCode));
            builder.show();
        }
    }

}
