/*
 * Keeps a record of each stored file in the "file" table of an SQLite database: its earlier name,
 * the name it is stored under, its earlier parent, path, date and size. The static methods share
 * one writable handle that openDatabase opens lazily from the singleton. getInstance must
 * therefore run before any static method. insertFile writes rows, getFileByName reads them back by
 * stored name, and deleteFile removes them by stored name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FileDatabase extends SQLiteOpenHelper {
    /**
     * Column names in table order. insertFile and getFileByName use these positions, so reordering
     * the array changes which column each value goes to or is read from.
     */
    public static final String[] fileColumns = {"_id", "oldname", "bkavname", "oldparent", "path", "date", "size", "user_id"};
    public static FileDatabase instance = null;
    /**
     * One handle shared by every static method. It is reopened only when it is null or has been
     * closed.
     */
    private static SQLiteDatabase database;

    private FileDatabase(Context context) {
        super(context, "file.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls still build a single helper. The database file is
     * not opened until openDatabase runs.
     */
    public static synchronized FileDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FileDatabase(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        StringBuilder fileDB = new StringBuilder("create table if not exists file (");
        // Every column except _id and user_id is text, so date and size are stored and returned as
        // strings.
        fileDB.append(fileColumns[0]).append(" integer primary key autoincrement," + fileColumns[1]).append(" text," + fileColumns[2]).append(" text," + fileColumns[3]).append(" text," + fileColumns[4]).append(" text," + fileColumns[5]).append(" text,")
                .append(fileColumns[6]).append(" text," + fileColumns[7]).append(" integer);");
        db.execSQL(fileDB.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty. Exceptions from the drop or
        // the recreate are swallowed.
        try {
            db.execSQL("drop table file");
            onCreate(db);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    /**
     * Returns false when opening fails, including when getInstance has not yet set instance. The
     * callers ignore the result and go on to use database.
     */
    private static boolean openDatabase() {
        try {
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns false if any exception is raised, for example by insertOrThrow, and true otherwise.
     */
    public static boolean insertFile(FileRecord fr) {
        boolean result = true;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(FileDatabase.fileColumns[1], fr.oldName);
            values.put(FileDatabase.fileColumns[2], fr.storedName);
            values.put(FileDatabase.fileColumns[3], fr.oldParent);
            values.put(FileDatabase.fileColumns[4], fr.path);
            values.put(FileDatabase.fileColumns[5], fr.date);
            values.put(FileDatabase.fileColumns[6], fr.size);
            // user_id is always written as 1, which matches the fixed filter in getFileByName.
            values.put(FileDatabase.fileColumns[7], 1);
            database.insertOrThrow("file", null, values);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns the number of rows removed. Exceptions are not caught here.
     */
    public static int deleteFile(final String str) {
        openDatabase();
        return database.delete("file", FileDatabase.fileColumns[2] + "=?", new String[]{str});
    }

    public static FileRecord getFileByName(String str) {
        final FileRecord fileRecord = new FileRecord();
        openDatabase();
        Cursor query = null;
        try {
            // Matches on the stored name and on user_id 1, with the number passed as the string
            // "1".
            query = database.query("file", null, "bkavname = ? AND user_id =? ", new String[]{str, 1 + ""}, null, null, null, null);
            if (query != null) {
                // When no row matches, moveToNext leaves the cursor past the end and the next
                // getString throws. The catch then returns null. When several rows match, only the
                // first is read.
                query.moveToNext();
                fileRecord.oldName = query.getString(1);
                fileRecord.storedName = query.getString(2);
                fileRecord.oldParent = query.getString(3);
                fileRecord.path = query.getString(4);
                fileRecord.date = query.getString(5);
                fileRecord.size = query.getString(6);
            }
            return fileRecord;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
