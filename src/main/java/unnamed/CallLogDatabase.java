/*
 * Keeps a call history in its own SQLite table, exposed through static methods that share one
 * helper and one open connection. getInstance must run before any of them, because openDatabase
 * reads the static instance to get or reopen the writable database. Writers store 1, or a
 * caller-chosen value, in user_id. Most readers filter on user_id = 1, so rows with another value
 * are reached only by getCount, deleteByNumber, clearNewFlag and deleteAll. Query rows become
 * CallLogEntry objects through fromCursor, and getGroupedCalls also asks ContactDatabase for
 * display names.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

public final class CallLogDatabase extends SQLiteOpenHelper {
    /**
     * The order matches the table built in onCreate, and fromCursor depends on it: index 0 is _id
     * and index 5 is call_new.
     */
    public static final String[] columnNames = 
            new String[] { "_id", "number", "date", "duration", "type", "call_new", "user_id"};
    private static ContactDatabase contactDatabase;

    private static CallLogDatabase instance;
    private static SQLiteDatabase database;

    /**
     * Creates the helper only once, but refreshes the ContactDatabase field from the given context
     * on every call.
     */
    public static synchronized CallLogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CallLogDatabase(context);
        }

        contactDatabase = ContactDatabase.getInstance(context);
        return instance;
    }

    private CallLogDatabase(Context context) {
        super(context, "safebox_calllog.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // date is UNIQUE, so a second call with the same date value makes insertOrThrow throw,
            // and the insert methods then return -1.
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
            // Any version change discards every stored call and rebuilds an empty table.
            db.execSQL("drop table calllog");
            onCreate(db);
        }
        catch (Exception ex) { }
    }
    
    @Override
    protected void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }

        super.finalize();
    }
    
    private static boolean openDatabase() {
        boolean result = false;

        try {
            // Reopens only when no connection was taken yet or the last one was closed; otherwise
            // the shared connection is reused.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }

            result = true;
        }
        catch (Exception ex) {
        }

        return result;
    }

    /**
     * Thêm một bản ghi cuộc gọi lịch sử vào db
     */
    public static long insert(CallLogEntry callLog) {
        // Returns the new row id, or -1 when the insert throws, for example on a repeated date.
        long result = -1;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[1], callLog.number);
            values.put(columnNames[2], callLog.date);
            values.put(columnNames[3], callLog.duration);
            values.put(columnNames[4], callLog.type);
            values.put(columnNames[5], callLog.callNew);
            values.put(columnNames[6], 1);

            result = database.insertOrThrow("calllog", null, values);
        }
        catch (Exception ex) {
        }

        return result;
    }
    
    /**
     * Same as insert, except that the caller's type value goes into user_id, while callLog.type
     * still fills the type column. Any value other than 1 hides the row from the user_id = 1
     * readers.
     */
    public static long insertWithType(CallLogEntry callLog, int type) {
    	long result = -1;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[1], callLog.number);
            values.put(columnNames[2], callLog.date);
            values.put(columnNames[3], callLog.duration);
            values.put(columnNames[4], callLog.type);
            values.put(columnNames[5], callLog.callNew);
            values.put(columnNames[6], type);

            result = database.insertOrThrow("calllog", null, values);
        }
        catch (Exception ex) {
        }

        return result;
    }
    
    /**
     * Builds the row from loose values instead of a CallLogEntry, always with user_id 1.
     */
    public static long insertCall(String phoneNumber, long date, long duration, long callType, long callNew) {
    	long result = -1;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[1], phoneNumber);
            values.put(columnNames[2], date);
            values.put(columnNames[3], duration);
            values.put(columnNames[4], callType);
            values.put(columnNames[5], callNew);
            values.put(columnNames[6], 1);

            result = database.insertOrThrow("calllog", null, values);
        }
        catch (Exception ex) {
        }

        return result;
    }
    
    public static int deleteByNumber(String number) {
    	openDatabase();

        String normalizedNumber = CommonUtils.normalizePhoneNumber(number);
        // Not inside a try, so a database error or a null number reaches the caller.
        int result = database.delete("calllog", "number = ? or number = ?",
                new String[] { number, normalizedNumber });

        // This fallback runs only when nothing was deleted and the raw input is longer than 7
        // characters. It removes every row ending with the normalized form minus its first
        // character. If normalization gave "0912345678", the pattern is "%912345678", which also
        // matches a row stored as "84912345678".
        if (result <= 0 && number.length() > 7) {
            result = database.delete("calllog", "number like ?",
                    new String[] { "%" + normalizedNumber.substring(1) });
        }

        return result;
    }

    public static int getCount() {
        int count = 0;

        openDatabase();

        try {
            // Counts every row, whatever its user_id; returns 0 if the query fails.
            Cursor cursor = database.rawQuery("select count(*) from calllog", null);
            cursor.moveToFirst();

            count = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception ex) {
        }

        return count;
    }

    public static int getCountForNumber(String number) {
        int count = 0;

        openDatabase();

        String normalizedNumber = CommonUtils.normalizePhoneNumber(number);
        try {
            String sql = "select count(*) from calllog " + "where (number = ?"
                    + " or number= ?) and user_id = 1";

            Cursor cursor = database.rawQuery(sql, new String[] { normalizedNumber, number });

            cursor.moveToFirst();

            count = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception ex) {
        }

        return count;
    }


    public static int getGroupedCount() {
        int count = 0;

        openDatabase();

        try {
            // Counts distinct exact number strings among user_id 1 rows. It does not apply the
            // PhoneNumberUtils merge used by getGroupedCalls, so it can exceed that list's size
            // when one number is stored in two formats.
            String sql = "select count(*) from "
                    + "(SELECT _id, number, max(date) as date, duration, type, call_new"
                    + " FROM calllog WHERE user_id = 1 GROUP by number order by date desc)"
                    + " as tmp";

            Cursor cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();

            count = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception ex) {
        }

        return count;
    }


    public static boolean clearNewFlag(String number) {
        boolean result = true;

        openDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put(columnNames[5], 0);

            // Matches only this exact number string, with no normalization or user_id filter. The
            // method returns true unless an exception occurs, even when no row matched.
            database.update("calllog", values, "number = ?", new String[] { number });
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static ArrayList<CallLogEntry> getCallsByNumberPage(String number, int pageNumber) {
        ArrayList<CallLogEntry> calls = null;

        openDatabase();

        Cursor cursor = null;

        String normalizedNumber = CommonUtils.normalizePhoneNumber(number);

        try {
            // Gives at most 12 user_id 1 calls for the raw or normalized number, newest first.
            // pageNumber goes into the SQL text as the row offset.
            String sql = "SELECT * FROM calllog WHERE (number = ?"
						+ " or number = ?) AND user_id = 1"
						+ " ORDER BY date DESC LIMIT 12 offset " + pageNumber;
            cursor = database.rawQuery(sql, new String[] { normalizedNumber, number });
            calls = new ArrayList<CallLogEntry>();

            while (cursor.moveToNext()) {
                CallLogEntry entry = CallLogDatabase.fromCursor(cursor);
                calls.add(entry);
            }
        }
        catch (Exception e) {
            // Null means the query failed; an empty list means no match.
            calls = null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return calls;
    }

    private static int countByNumber(String number) {
    	int count = 0;

        openDatabase();

        Cursor cursor = null;

        String normalizedNumber = CommonUtils.normalizePhoneNumber(number);
        
        try {
            String sql = "SELECT count(*) FROM"
            		+ "(SELECT _id FROM calllog WHERE (number = ?"
            		+ " or number = ?) and user_id = 1)"
					+ " as tmp";
            cursor = database.rawQuery(sql, new String[] { normalizedNumber, number });
            
            if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}            
        }
        catch (Exception e) {
        	// -1 on failure, and getGroupedCalls stores it as the entry's count.
        	count = -1;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }
    public static ArrayList<CallLogEntry> getGroupedCalls(Context context) {
        ArrayList<CallLogEntry> calls = null;

        openDatabase();

        Cursor cursor = null;
        
        try {
			// The inner query groups by the exact number string and keeps max(date). SQLite takes
			// the other bare columns from the row holding that maximum, and the outer query orders
			// the groups newest first. The column list must stay in the order that fromCursor
			// reads by index.
			String s = "SELECT * FROM(SELECT _id, number, max(date) as date, duration, type, call_new FROM calllog WHERE user_id = 1 GROUP by number order by date desc) as tmp order by date desc";
			cursor = database.rawQuery(s, null);
			calls = new ArrayList<CallLogEntry>();
			while (cursor.moveToNext()) {
				CallLogEntry callLogEntry = fromCursor(cursor);
				// Each row triggers a scan of the whole contact table plus a count query. Without
				// a matching contact, the number itself becomes the name.
				ContactInfo contactInfo = ContactDatabase.getContactByNumber(context, callLogEntry.number);
				callLogEntry.count = countByNumber(callLogEntry.number);
				if (contactInfo != null) {
					callLogEntry.name = contactInfo.name;
				} else {
					callLogEntry.name = callLogEntry.number;
				}

				// Numbers stored in different formats form separate SQL groups.
				// PhoneNumberUtils.compare merges them here and keeps the first one seen, which is
				// the newest.
				boolean isDuplicate = false;
				for (CallLogEntry item: calls) {
		            if (PhoneNumberUtils.compare(item.number, callLogEntry.number)) {
		                isDuplicate = true;
		                break;
		            }
		        }

		        if (!isDuplicate) {
		        	calls.add(callLogEntry);
		        }
			}
		} catch (Exception e) {
			// Any failure, including one in the contact lookup, drops the partial list and returns
			// null.
			calls = null;
		} finally {
			if (!(cursor == null)) {
				cursor.close();
			}
		}
        return calls;

    }

    public static ArrayList<CallLogEntry> queryByNumber(String number) {
        ArrayList<CallLogEntry> calls = null;

        Cursor cursor = null;
        String normalizedNumber = CommonUtils.normalizePhoneNumber(number);

        openDatabase();

        try {
            // There is no ORDER BY, so the rows come in whatever order SQLite returns them.
            cursor = database.query("calllog", CallLogDatabase.columnNames,
            		"(number = ? or number = ?) and user_id = ?", new String[] { normalizedNumber,
                    number, "1" }, null, null, null, null);

            calls = new ArrayList<CallLogEntry>();

            while (cursor.moveToNext()) {
                calls.add(CallLogDatabase.fromCursor(cursor));
            }
        }
        catch (Exception ex) {
            calls = null;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return calls;
    }

    private static CallLogEntry fromCursor(Cursor cursor) {
        CallLogEntry entry = null;

        try {
            // Reads by position, so the cursor's first six columns must follow columnNames. The
            // method returns null if any read throws.
            long id = cursor.getLong(0);
            String number = cursor.getString(1);
            long date = cursor.getLong(2);
            long duration = cursor.getLong(3);
            long type = cursor.getLong(4);
            long callNew = cursor.getLong(5);

            entry = new CallLogEntry(id, number, date, duration, type, callNew);
        }
        catch (Exception ex) {
        }

        return entry;
    }

    public static void deleteAll() {
        openDatabase();

        try {
            // Removes every row regardless of user_id; errors are swallowed.
            database.delete("calllog", null, null);
        }
        catch (Exception ex) {
        }
    }
}
