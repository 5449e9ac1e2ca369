package com.braverex.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sms.AccessibilityReceiver;
import unnamed.AccessibilityPreferences;

/** The accessibility service asks for the pending SMS deletion once the home screen shows, and only then. */
@RunWith(RobolectricTestRunner.class)
public class BMSAccessibilityServiceTest {

    @Test
    public void homeScreenTriggersThePendingSmsDeletion() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        AccessibilityPreferences.getInstance(app).putBoolean("KEY_IS_HAVE_NEW_SMS", true);
        AccessibilityReceiver.deleteRequested = false;

        BMSAccessibilityService service = Robolectric.setupService(BMSAccessibilityService.class);
        service.onServiceConnected();
        service.onAccessibilityEvent(windowOf("com.example.chat"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccessibilityReceiver.deleteRequested);
        assertTrue(AccessibilityPreferences.getInstance(app).getBoolean("KEY_IS_HAVE_NEW_SMS", false));

        service.onAccessibilityEvent(windowOf("com.example.launcher"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccessibilityReceiver.deleteRequested);
        assertFalse("the receiver has done the deletion",
                AccessibilityPreferences.getInstance(app).getBoolean("KEY_IS_HAVE_NEW_SMS", true));
    }

    private static AccessibilityEvent windowOf(String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        return event;
    }
}
