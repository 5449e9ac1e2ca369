package com.braverex.safebox.applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import unnamed.AppItem2;
import unnamed.AppLockHelper;
import unnamed.AppLockManager;
import unnamed.AppPrefs;
import unnamed.LockedProviderToast;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.StringIds;

@SuppressWarnings("ALL")
public class AppLockedProvider extends ContentProvider {

    private static Context appContext;

    public static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.braverex.bms.applocked", "locked_app",
                1);
        matcher.addURI("com.braverex.bms.applocked", "locked_app/#",
                2);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        Cursor cursor = null;
        AppPrefs appPrefs = AppPrefs.getInstance(getContext());
        String md5Passowrd = appPrefs.getString(
                "MD5Pass", "");
        if (md5Passowrd.length() != 0) {
            AppLockManager lockDatabase =
                    AppLockManager.getInstance(getContext());

            SQLiteDatabase db = lockDatabase.getReadableDatabase();
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setTables("lockapp");

            switch (buildUriMatcher().match(uri)) {
                case 1:
                    break;
                case 2:
                    queryBuilder.appendWhere("locked_app="
                            + uri.getLastPathSegment());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            cursor =
                    queryBuilder.query(db, projection, selection,
                            selectionArgs, null, null, sortOrder);
        }

        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        switch (buildUriMatcher().match(uri)) {
            case 1:
                if (!lockPackage(values.getAsString("package_name")))
                    return null;
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case 2:
                if (!lockPackage(values.getAsString("package_name")))
                    return null;
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("URI: " + uri
                        + " not supported.");
        }

        String md5Password =
                AppPrefs.getInstance(getContext()).getString(
                        "MD5Pass", "");

        if (md5Password.length() == 0) {
            Intent intent = null;
            try {
                intent = new Intent(getContext(),
                        Class.forName("com.braverex.ui.activity.BMSActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            new Handler(Looper.getMainLooper()).post(
                    new LockedProviderToast(this));
        }

        return null;
    }

    /**
     * Returns false when the app could not be locked, so the caller reports no change.
     */
    private boolean lockPackage(String pkgName) {
        AppLockManager lockDatabase = AppLockManager.getInstance(
                getContext());

        // If the app is already locked, do not add it again.
        if (lockDatabase.isAppLocked(pkgName)) {
            return true;
        }
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            Drawable icon = getContext().getPackageManager()
                    .getApplicationIcon(info);
            String label = getContext().getPackageManager()
                    .getApplicationLabel(info).toString();

            AppItem2 item = new AppItem2(label, pkgName, icon);
            AppLockManager.lockApp(item);

            // Might as well trigger an app state refresh.
            AppLockHelper.refreshLockState(getContext());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        Context context = getContext();
        String lockType = PrefStore.getInstance(context)
                .getString(context.getString(
                        StringIds.key_preference_lock_type), "Password");
        boolean isLog = AppPrefs.getInstance(context)
                .getBuildLog(false);
        String pinPass = PrefStore.getInstance(context)
                .getString("KEY_PIN_HASH", "");
        String pattern = PrefStore.getInstance(context)
                .getString("KEY_PATTERN_HASH", "");

        if (lockType.equals("Pattern") && !pattern.equals("")) {

            Intent targetIntent = new Intent(context,
                    LockAppPatternActivity.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            targetIntent.putExtra("package_name", uri.toString());
            targetIntent.putExtra("lock_selection", selection);
            targetIntent.putExtra("lock_selectionArgs", selectionArgs);
            context.startActivity(targetIntent);

            if (isLog) {
                WidgetHelper.appendBmsLog("Safebox::startPatternLockActivity");
            }
        } else if (lockType.equals("PIN") && !pinPass.equals("")) {

            Intent targetIntent = new Intent(context,
                    LockAppPINActivity.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            targetIntent.putExtra("package_name", uri.toString());
            targetIntent.putExtra("lock_selection", selection);
            targetIntent.putExtra("lock_selectionArgs", selectionArgs);
            context.startActivity(targetIntent);

            if (isLog) {
                WidgetHelper.appendBmsLog("Safebox::startPINLockActivity");
            }
        } else {
            if (isLog) {
                WidgetHelper.appendBmsLog("Safebox::startLockPasswordActivity");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent targetIntent = new Intent(context,
                        LockAppReceiver.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                targetIntent.putExtra("package_name", uri.toString());
                targetIntent.putExtra("lock_selection", selection);
                targetIntent.putExtra("lock_selectionArgs", selectionArgs);
                context.startActivity(targetIntent);
            } else {
                Intent targetIntent = new Intent(context,
                        BkavLockActivity.class);
                targetIntent.putExtra("package_name", uri.toString());
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(targetIntent);
            }
        }
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
