package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.braverex.support.active.PermissionAccessActivity;

import java.util.ArrayList;

/**
 * The runtime permissions the app works with, and the overlay and write-settings accesses; when some are
 * missing, PermissionAccessActivity asks for them.
 */
public final class PermissionUtils {
    private static final int REQUEST_CODE = 1;

    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasContactsPermissions(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    public static boolean hasSmsPermissions(Context context) {
        return granted(context, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
    }

    public static boolean hasLocationPermissions(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    public static boolean hasSettingsAndOverlay(Context context) {
        return canDrawOverlays(context) && canWriteSettings(context);
    }

    private static boolean hasAll(Context context) {
        return hasContactsPermissions(context) && hasSmsPermissions(context) && hasLocationPermissions(context)
                && hasPhoneStatePermission(context) && hasCameraPermission(context) && hasStoragePermission(context)
                && hasSettingsAndOverlay(context);
    }

    /** Opens the permission screen when something is missing; denyGotoBack is its "is_deny_goto_back". */
    public static void ensurePermissions(Activity activity, int denyGotoBack) {
        if (!hasAll(activity)) {
            activity.startActivity(new Intent(activity, PermissionAccessActivity.class)
                    .putExtra("is_deny_goto_back", denyGotoBack));
        }
    }

    /** Called at each screen-on: opens the permission screen when something has been taken away. */
    public static void checkPermissionsPeriodically(Context context) {
        if (!hasAll(context)) {
            context.startActivity(new Intent(context, PermissionAccessActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Whether an incoming SMS may be read and answered. */
    public static boolean checkPermissionsWithRetryCount(Context context) {
        return hasSmsPermissions(context) && hasPhoneStatePermission(context);
    }

    public static void requestPermissions(Activity activity, ArrayList<String> permissions) {
        if (permissions != null && !permissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * An app can't grant itself runtime permissions: where the device grants them to it beforehand nothing is
     * left to do, elsewhere the missing ones are asked for at the next screen-on.
     */
    public static void grantDefaultPermissions(Context context) {
    }

    public static void requestOverlayPermission(Activity activity) {
        if (!canDrawOverlays(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public static void requestWriteSettings(Activity activity) {
        if (!canWriteSettings(activity)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
