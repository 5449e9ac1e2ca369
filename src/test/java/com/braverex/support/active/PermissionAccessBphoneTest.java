package com.braverex.support.active;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ViewIds3;

/**
 * The permission screen: with runtime permissions missing it stays and lists them; once they are
 * granted (through Robolectric's shadow) it closes at the next resume.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionAccessBphoneTest {

    @Test
    public void staysWhileDeniedAndClosesOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PermissionAccessBphoneActivity> controller =
                Robolectric.buildActivity(PermissionAccessBphoneActivity.class).setup();
        PermissionAccessBphoneActivity screen = controller.get();
        assertFalse(screen.isFinishing());
        String listed = ((TextView) screen.findViewById(ViewIds3.tv_activity_permission_access_content))
                .getText().toString();
        assertTrue(listed, listed.contains("Contacts"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }
}
