package com.braverex.support.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.PermissionUtils;
import unnamed.ViewIds3;

/**
 * The permission screen that screen-on opens while something is missing: it asks for the missing
 * permissions, stays while they are denied and closes once they are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionAccessTest {

    public static final String[] RUNTIME = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void asksForTheMissingStaysWhileDeniedAndClosesOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.checkPermissionsPeriodically(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionAccessActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<PermissionAccessActivity> controller =
                Robolectric.buildActivity(PermissionAccessActivity.class, opened).setup();
        PermissionAccessActivity screen = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.READ_SMS) && asked.contains(Manifest.permission.READ_PHONE_STATE));
        assertFalse("already granted, not asked again", asked.contains(Manifest.permission.CAMERA));

        // Denied: back on the screen, the request shows again.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(app).grantPermissions(RUNTIME);
        ShadowSettings.setCanDrawOverlays(true);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(screen.isFinishing());
        shadowOf(app).clearNextStartedActivities();
        PermissionUtils.checkPermissionsPeriodically(app);
        assertEquals("nothing missing, nothing opens", null, shadowOf(app).getNextStartedActivity());
    }
}
