package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Open helper for the locked-app database (BackupManager2.lockAppDbName), table lockapp. The row id
 * column locked_app is what the lists carry as AppItem2.timestamp and what the provider's
 * locked_app/# path selects. fake_lock is 1 when the app shows the fake crash screen instead of
 * the lock screen. One instance serves the whole process; the static members work on it once
 * getInstance or init has run.
 */
public final class AppLockManager extends SQLiteOpenHelper {
    public static final String TABLE = "lockapp";
    public static final String COLUMN_ID = "locked_app";
    public static final String COLUMN_PACKAGE = "package_name";
    public static final String COLUMN_LABEL = "app_name";
    public static final String COLUMN_FAKE = "fake_lock";

    private static AppLockManager instance;
    /** Locked packages by name, read again after every change. */
    private static HashMap<String, AppItem2> lockedCache;

    private AppLockManager(Context context) {
        super(context, BackupManager2.lockAppDbName, null, 1);
    }

    public static synchronized AppLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " ("
                + COLUMN_ID + " integer primary key autoincrement, "
                + COLUMN_PACKAGE + " text unique, "
                + COLUMN_LABEL + " text, "
                + COLUMN_FAKE + " integer default 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + TABLE);
        onCreate(db);
    }

    public boolean isAppLocked(String packageName) {
        return findLocked(packageName) != null;
    }

    /** Adds the app to the locked list; an app already there keeps its row. Returns the row id. */
    public static synchronized long lockApp(AppItem2 app) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PACKAGE, app.packageName);
        values.put(COLUMN_LABEL, app.label);
        values.put(COLUMN_FAKE, 0);
        long id = instance.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        reload();
        return id;
    }

    /** Removes the row with this id; returns the number of rows removed. */
    public static synchronized int unlockApp(long id) {
        int count = instance.getWritableDatabase().delete(TABLE, COLUMN_ID + "=?",
                new String[]{String.valueOf(id)});
        reload();
        return count;
    }

    /** The locked apps, each as its AppItem2 section pair, with the label and icon of the installed app. */
    public static ArrayList<TaggedValue> loadLockedApps(Context context) {
        getInstance(context);
        ArrayList<TaggedValue> result = new ArrayList<TaggedValue>();
        PackageManager pm = context.getPackageManager();
        Cursor cursor = instance.getReadableDatabase().query(TABLE,
                new String[]{COLUMN_ID, COLUMN_PACKAGE, COLUMN_LABEL}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String packageName = cursor.getString(1);
                String label = cursor.getString(2);
                Drawable icon = null;
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    label = pm.getApplicationLabel(info).toString();
                    icon = pm.getApplicationIcon(info);
                } catch (PackageManager.NameNotFoundException e) {
                    // The app was removed: it keeps its stored label and has no icon.
                }
                if (label == null) {
                    label = packageName;
                }
                result.add(new AppItem2(cursor.getLong(0), label, packageName, icon, "").getSection());
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The locked app with this package name, or null when it is not locked. */
    public static AppItem2 findLockedApp(Context context, String packageName) {
        getInstance(context);
        return findLocked(packageName);
    }

    /** 1 when the app shows the fake crash screen, else 0. */
    public static int getFakeLockState(String packageName) {
        Cursor cursor = instance.getReadableDatabase().query(TABLE, new String[]{COLUMN_FAKE},
                COLUMN_PACKAGE + "=?", new String[]{packageName}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static synchronized void setFakeLockState(AppItem2 app, int state) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FAKE, state);
        instance.getWritableDatabase().update(TABLE, values, COLUMN_PACKAGE + "=?",
                new String[]{app.packageName});
    }

    /** Reads the locked packages again from the database (it may have been restored from a backup). */
    public static void refreshLockedApps(Context context) {
        getInstance(context);
        reload();
    }

    private static synchronized AppItem2 findLocked(String packageName) {
        if (packageName == null) {
            return null;
        }
        if (lockedCache == null) {
            reload();
        }
        return lockedCache.get(packageName);
    }

    private static synchronized void reload() {
        HashMap<String, AppItem2> apps = new HashMap<String, AppItem2>();
        Cursor cursor = instance.getReadableDatabase().query(TABLE,
                new String[]{COLUMN_ID, COLUMN_PACKAGE, COLUMN_LABEL}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                apps.put(cursor.getString(1),
                        new AppItem2(cursor.getLong(0), cursor.getString(2), cursor.getString(1), null, ""));
            }
        } finally {
            cursor.close();
        }
        lockedCache = apps;
    }
}
