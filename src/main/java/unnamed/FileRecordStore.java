package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for "folder.db", the records of the private folders, keyed by folder name. init must be
 * called before the static methods, as with FileDatabase.
 */
public final class FileRecordStore extends SQLiteOpenHelper {
    public static final String[] folderColumns = {"_id", "oldname", "bkavname", "oldparent", "path", "date", "size"};
    private static FileRecordStore instance = null;
    private static SQLiteDatabase database;

    private FileRecordStore(Context context) {
        super(context, "folder.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new FileRecordStore(context.getApplicationContext());
        }
        if (database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists folder (" + folderColumns[0] + " integer primary key autoincrement, "
                + folderColumns[1] + " text, " + folderColumns[2] + " text, " + folderColumns[3] + " text, "
                + folderColumns[4] + " text, " + folderColumns[5] + " text, " + folderColumns[6] + " text);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists folder");
        onCreate(db);
    }

    /**
     * Stores the record; a record with the same stored name is replaced.
     */
    public static synchronized void put(FileRecord record) {
        ContentValues values = new ContentValues();
        values.put(folderColumns[1], record.oldName);
        values.put(folderColumns[2], record.storedName);
        values.put(folderColumns[3], record.oldParent);
        values.put(folderColumns[4], record.path);
        values.put(folderColumns[5], record.date);
        values.put(folderColumns[6], record.size);
        database.delete("folder", folderColumns[2] + "=?", new String[]{record.storedName});
        database.insert("folder", null, values);
    }

    /**
     * The record stored under this name, or null.
     */
    public static synchronized FileRecord find(String name) {
        Cursor cursor = database.query("folder", folderColumns, folderColumns[2] + "=?", new String[]{name},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new FileRecord(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6));
        } finally {
            cursor.close();
        }
    }

    public static synchronized int remove(String name) {
        return database.delete("folder", folderColumns[2] + "=?", new String[]{name});
    }
}
