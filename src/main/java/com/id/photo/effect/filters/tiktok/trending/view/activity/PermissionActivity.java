/*
 * Reads the RequestPermission from the intent and gives it to a PermissionManager, with this
 * activity as both its host and its callback. The manager registers PermissionCompat callbacks by
 * request code through register(). onRequestPermissionsResult passes the platform's results to the
 * callback kept under that code. The manager then reports through onPermissionResult, which sets
 * the activity result and finishes the activity.
 */
package com.id.photo.effect.filters.tiktok.trending.view.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

import java.util.HashMap;

import permissioncompat.PermissionCompat;

/**
 * Asks for the permission group named by the extra "request_permission" (a
 * PermissionManager.RequestPermission), explaining it first, and finishes with RESULT_OK when it
 * is granted, RESULT_CANCELED when not.
 */
public class PermissionActivity extends FragmentActivity implements PermissionManager.PermissionHost, PermissionManager.PermissionCallback {
    public PermissionManager permissionManager;
    /**
     * Holds one callback per request code; registering a code again replaces the earlier callback.
     */
    public HashMap<Integer, PermissionCompat.Callback> permissionCallbacks = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionManager.RequestPermission permission =
                (PermissionManager.RequestPermission) getIntent().getSerializableExtra("request_permission");
        this.permissionManager = new PermissionManager(this, permission, this);
        this.permissionManager.dialogEnabled = true;
        // The request starts only on the first creation, not again when the activity is recreated.
        if (savedInstanceState == null) {
            this.permissionManager.checkAndRequest();
        }
    }

    @Override
    public void register(int requestCode, PermissionCompat.Callback callback) {
        this.permissionCallbacks.put(requestCode, callback);
    }

    @Override
    public void onPermissionResult(int requestCode, PermissionManager.RequestPermission permission, boolean granted) {
        setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for a code that was never registered are ignored.
        PermissionCompat.Callback callback = this.permissionCallbacks.get(requestCode);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
