/*
 * Reads every call row from a separate database file whose calllog table has the same layout as
 * CallLogDatabase's. getInstance builds a new helper on every call and replaces the static one.
 * openDatabase asks that current helper for a writable database each time, so getAllCalls uses
 * whichever helper was created last. Nothing here writes rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class TmpCallDatabase extends SQLiteOpenHelper {
    public static final String[] columnNames = 
            new String[] { "_id", "number", "date", "duration", "type", "call_new", "user_id"};

    private static TmpCallDatabase instance;
    private static SQLiteDatabase database;

    public static synchronized TmpCallDatabase getInstance(Context context) {
        // Each call replaces the shared helper, even when one already exists.
        instance = new TmpCallDatabase(context);
        return instance;
    }

    private TmpCallDatabase(Context context) {
        super(context, "tmpCall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "create table if not exists calllog ("
                    + "_id integer primary key autoincrement,"
                    + columnNames[1] + " text,"
                    + columnNames[2] + " long UNIQUE,"
                    + columnNames[3] + " long,"
                    + columnNames[4] + " long,"
                    + columnNames[5] + " long,"
                    + columnNames[6] + " integer);";
            
            db.execSQL(sql);
        }
        catch (Exception ex) { }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // A version change drops every row and recreates the table.
            db.execSQL("drop table calllog");
            onCreate(db);
        }
        catch (Exception ex) { }
    }

    @Override
    protected void finalize() throws Throwable 
    {
        // A helper that a later getInstance replaced closes its own connection, not the current one.
        close();

        super.finalize();
    }

    private static boolean openDatabase() {
        boolean result = false;

        try {
            database = instance.getWritableDatabase();
            result = true;
        }
        catch (Exception ex) {
        }

        return result;
    }


    public static ArrayList<CallLogEntry> getAllCalls() {
        ArrayList<CallLogEntry> calls = null;

        openDatabase();

        Cursor cursor = null;
        
        try {
			// Returns every row, whatever its user_id, in the order SQLite gives them. It returns
			// null if the query fails and an empty list if the table is empty.
			String s = "SELECT * FROM calllog";
			cursor = database.rawQuery(s, null);
			calls = new ArrayList<CallLogEntry>();
			while (cursor.moveToNext()) {
				CallLogEntry callLogEntry = fromCursor(cursor);
				calls.add(callLogEntry);
			}
		} catch (Exception e) {
			calls = null;
		} finally {
			if (!(cursor == null)) {
				cursor.close();
			}
		}
        return calls;
    }


    /**
     * Skips _id and keeps user_id, using the CallLogEntry constructor that takes it. Returns null
     * if any read throws.
     */
    private static CallLogEntry fromCursor(Cursor cursor) {
        CallLogEntry entry = null;


        try {
            String number = cursor.getString(1);
            long date = cursor.getLong(2);
            long duration = cursor.getLong(3);
            long type = cursor.getLong(4);
            long callNew = cursor.getLong(5);
            int userId = cursor.getInt(6);
            
            entry = new CallLogEntry(number, date, duration, type, callNew, userId);
        }
        catch (Exception ex) {
        }

        return entry;
    }
}
