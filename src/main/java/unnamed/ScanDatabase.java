package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Findings of the latest scan: the threats found on storage ("found") and the log of detections
 * ("scanlog"). A new scan of the installed apps clears both.
 */
public final class ScanDatabase extends SQLiteOpenHelper {

    private static ScanDatabase instance;
    private static SQLiteDatabase database;

    private ScanDatabase(Context context) {
        super(context.getApplicationContext(), "scan_result.db", null, 1);
    }

    public static synchronized ScanDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ScanDatabase(context);
        }
        try {
            if (database == null || !database.isOpen()) {
                database = instance.getWritableDatabase();
            }
        } catch (Exception e) {
            return null;
        }
        return instance;
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        return getInstance(context) == null ? null : database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists found (_id integer primary key autoincrement, name text, vrtype integer, pkgname text, md5short text, status integer)");
        db.execSQL("create table if not exists scanlog (_id integer primary key autoincrement, appname text, pkgname text, type integer, status integer, md5 text, time integer)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists found");
        db.execSQL("drop table if exists scanlog");
        onCreate(db);
    }

    public static synchronized void clear() {
        database.delete("found", null, null);
        database.delete("scanlog", null, null);
    }

    public static synchronized long insert(InfectedAppInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.name);
        values.put("vrtype", info.vrType);
        values.put("pkgname", info.pkgName);
        values.put("md5short", info.md5Short);
        values.put("status", info.status);
        return database.insert("found", null, values);
    }

    public static synchronized long insertLog(ScanLogRecord record) {
        ContentValues values = new ContentValues();
        values.put("appname", record.appName);
        values.put("pkgname", record.packageName);
        values.put("type", record.type);
        values.put("status", record.status);
        values.put("md5", record.md5);
        values.put("time", System.currentTimeMillis());
        return database.insert("scanlog", null, values);
    }
}
