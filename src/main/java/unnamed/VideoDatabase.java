/*
 * Keeps a record of each stored video in the "video" table of an SQLite database. A record holds
 * the video's earlier name, stored name, earlier parent, thumbnail path, time taken, size and
 * duration. The static methods share one writable handle that openDatabase opens lazily from the
 * singleton, so getInstance must run first. Rows are inserted from a VideoRecord, looked up by
 * stored name and rebuilt into a VideoRecord, or deleted by stored name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VideoDatabase extends SQLiteOpenHelper {
    /**
     * Column names in table order. getVideoByName reads the cursor by these positions.
     */
    public static final String[] videoColumns = {"_id", "oldname", "bkavname", "oldparent", "thumbpath", "takentime", "size", "duration", "user_id"};
    private static VideoDatabase instance;
    /**
     * One handle shared by every static method. It is reopened only when it is null or has been
     * closed.
     */
    private static SQLiteDatabase database;

    private VideoDatabase(Context context) {
        super(context, "video.db", null, 1);
    }

    public static synchronized VideoDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDatabase(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder videoDB = new StringBuilder("create table if not exists video (");
            // takentime is declared long, while size and duration are text.
            videoDB.append(videoColumns[0]).append(" integer primary key autoincrement," + videoColumns[1]).append(" text," + videoColumns[2]).append(" text," + videoColumns[3]).append(" text," + videoColumns[4]).append(" text," + videoColumns[5])
                    .append(" long," + videoColumns[6]).append(" text," + videoColumns[7]).append(" text," + videoColumns[8]).append(" integer);");
            db.execSQL(videoDB.toString());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Any version change drops the table and recreates it empty.
            db.execSQL("drop table video");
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
     * Returns false when opening fails, for example before getInstance has set instance. Callers
     * ignore the result.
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
     * Deletes every row whose stored name equals vr.storedName and returns how many were removed.
     * Exceptions are not caught.
     */
    public static int deleteVideo(VideoRecord vr) {
        openDatabase();
        return database.delete("video", VideoDatabase.videoColumns[2] + "=?", new String[]{vr.storedName});
    }

    /**
     * Returns false when insertOrThrow or any other step throws, and true otherwise.
     */
    public static boolean insertVideo(VideoRecord vr) {
        boolean result = true;
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(VideoDatabase.videoColumns[1], vr.oldName);
            values.put(VideoDatabase.videoColumns[2], vr.storedName);
            values.put(VideoDatabase.videoColumns[3], vr.oldParent);
            values.put(VideoDatabase.videoColumns[4], vr.thumbPath);
            values.put(VideoDatabase.videoColumns[5], vr.takenTime);
            values.put(VideoDatabase.videoColumns[6], vr.size);
            values.put(VideoDatabase.videoColumns[7], vr.duration);
            database.insertOrThrow("video", null, values);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static VideoRecord getVideoByName(String str) {
        openDatabase();
        Cursor cursor = null;
        VideoRecord videoRecord = null;
        try {
            // There is no user filter here, unlike the file lookup. Any row with the stored name
            // matches.
            cursor = database.query("video", VideoDatabase.videoColumns, "bkavname = ?", new String[]{str}, null, null, null, null);
            cursor.moveToNext();
            // If no row matches, the cursor is past the end, getString throws and the catch
            // returns null. Otherwise the first match is built from columns 1 to 7, with takentime
            // read as a long.
            videoRecord = new VideoRecord(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getLong(5), cursor.getString(6), cursor.getString(7));
            return videoRecord;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
