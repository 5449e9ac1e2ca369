package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.TrafficStats;

import java.util.ArrayList;

/**
 * Watches the apps installed since the protection started: PackageReceiver stores each new app's
 * traffic counters as a baseline (addRecord); scan works out what each of them has sent and
 * received since, and the apps that have sent data count as warnings.
 */
public final class ProtectionScanner {
	private static SQLiteOpenHelper helper;
	private static ArrayList<TrafficRecord> records = new ArrayList<TrafficRecord>();

	private ProtectionScanner() {
	}

	public static synchronized void init(Context context) {
		if (helper == null) {
			helper = new SQLiteOpenHelper(context.getApplicationContext(), "protection_traffic.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("CREATE TABLE traffic (package TEXT PRIMARY KEY, uid INTEGER, tx INTEGER, rx INTEGER, warning INTEGER)");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
	}

	public static void initialize(Context context) {
		init(context);
	}

	public static synchronized int countRecords(String packageName) {
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM traffic WHERE package = ?", new String[] { packageName });
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public static synchronized void removeRecord(String packageName) {
		helper.getWritableDatabase().delete("traffic", "package = ?", new String[] { packageName });
	}

	public static synchronized void addRecord(TrafficRecord record) {
		ContentValues values = new ContentValues();
		values.put("package", record.packageName);
		values.put("uid", record.uid);
		values.put("tx", record.txBytes);
		values.put("rx", record.rxBytes);
		values.put("warning", record.warning);
		helper.getWritableDatabase().insertWithOnConflict("traffic", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * For each stored app, the bytes sent and received since its baseline (0 when the counters
	 * went back, e.g. after a restart).
	 */
	public static synchronized void scan(Context context) {
		init(context);
		ArrayList<TrafficRecord> result = new ArrayList<TrafficRecord>();
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT package, uid, tx, rx FROM traffic", null);
		try {
			while (cursor.moveToNext()) {
				int uid = cursor.getInt(1);
				long tx = Math.max(0, TrafficStats.getUidTxBytes(uid) - cursor.getLong(2));
				long rx = Math.max(0, TrafficStats.getUidRxBytes(uid) - cursor.getLong(3));
				result.add(new TrafficRecord(uid, tx, rx, 0, 0, 0, 0, cursor.getString(0), tx > 0 ? 1 : 0));
			}
		} finally {
			cursor.close();
		}
		records = result;
	}

	public static synchronized ArrayList<TrafficRecord> getRecords() {
		return records;
	}

	/** Apps among the stored ones that have sent data since they were installed. */
	public static synchronized int getWarningCount() {
		int count = 0;
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT uid, tx FROM traffic", null);
		try {
			while (cursor.moveToNext()) {
				if (TrafficStats.getUidTxBytes(cursor.getInt(0)) - cursor.getLong(1) > 0) {
					count++;
				}
			}
		} finally {
			cursor.close();
		}
		return count;
	}
}
