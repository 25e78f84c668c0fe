/*
 * Drives PermissionActivity for the camera request. start() launches the activity with the camera
 * extra. answer() accepts the explanation dialog and feeds one uniform result back through
 * onRequestPermissionsResult. The test then checks the result code the activity finishes with:
 * RESULT_CANCELED after a denial, and RESULT_OK after a grant or when the permission is already
 * held.
 */
package com.id.photo.effect.filters.tiktok.trending.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.id.photo.effect.filters.tiktok.trending.check.controller.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The camera's permission screen (request 3000): explains, asks, and answers with its result. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    static PermissionActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class);
        intent.putExtra("request_permission", PermissionManager.RequestPermission.CAMERA);
        // setup() runs create, start and resume, so anything the activity does on launch,
        // finishing included, has happened when this returns.
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    /** Taps "Got it" on the explanation and answers the system request. */
    static void answer(PermissionActivity activity, int result) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the permission request is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        // Every requested permission gets the same value: -1 is PackageManager.PERMISSION_DENIED
        // and 0 is PERMISSION_GRANTED.
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    @Test
    public void cameraPermissionIsAskedForAndItsAnswerReturned() {
        PermissionActivity denied = start();
        for (String permission : PermissionManager.getPermissions(PermissionManager.RequestPermission.CAMERA)) {
            // Makes the shadow package manager report true from
            // shouldShowRequestPermissionRationale for each camera permission before the denial is
            // answered.
            shadowOf(denied.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(denied, -1);
        assertTrue(denied.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());

        PermissionActivity granted = start();
        answer(granted, 0);
        assertTrue(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());

        // Once held, nothing is asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PermissionManager.getPermissions(PermissionManager.RequestPermission.CAMERA));
        // The grant above applies to the whole application, so it comes after the denied and
        // granted cases, which need the request to still be made.
        PermissionActivity held = start();
        assertTrue(held.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(held).getResultCode());
    }
}
