package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ignore list of the scanner (ignoreapps.db): apps and files the user chose to keep. A kept
 * app (type 2) is known by its package name, a kept file (type 1) by its path; the scanners skip
 * both (AppScanner, VirusScanner), IgnoreAppsList shows and removes them, MalwareListActivity
 * adds them.
 */
public final class ScanExclusions extends SQLiteOpenHelper {
	public static final int TYPE_FILE = 1;
	public static final int TYPE_APP = 2;

	private static final Set<String> ignoredApps = new HashSet<String>();
	private static final Set<String> ignoredFiles = new HashSet<String>();

	/** One kept item: its shown name, package name or path, and type. */
	public static final class Entry {
		public final long id;
		public final String name;
		public final String path;
		public final int type;

		Entry(long id, String name, String path, int type) {
			this.id = id;
			this.name = name;
			this.path = path;
			this.type = type;
		}
	}

	private ScanExclusions(Context context) {
		super(context.getApplicationContext(), "ignoreapps.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE ignoreapps (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Loads the ignore list before an app scan. */
	public static void init(Context context) {
		load(context);
	}

	/** Loads the ignore list before a file scan. */
	public static synchronized void load(Context context) {
		ignoredApps.clear();
		ignoredFiles.clear();
		for (Entry entry : getAll(context)) {
			if (entry.type == TYPE_APP) {
				ignoredApps.add(entry.path);
			} else {
				ignoredFiles.add(entry.path);
			}
		}
	}

	/**
	 * Whether the item is on the loaded ignore list: an app (type 2) by its package name (first
	 * argument), a file (type 1) by its path (second argument).
	 */
	public static synchronized boolean isExcluded(String name, String path, int type) {
		if (type == TYPE_APP) {
			return ignoredApps.contains(name);
		}
		return ignoredFiles.contains(path);
	}

	public static List<Entry> getAll(Context context) {
		List<Entry> entries = new ArrayList<Entry>();
		ScanExclusions helper = new ScanExclusions(context);
		try {
			Cursor cursor = helper.getReadableDatabase().query("ignoreapps",
					new String[] {"_id", "name", "path", "type"}, null, null, null, null, "name");
			try {
				while (cursor.moveToNext()) {
					entries.add(new Entry(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
				}
			} finally {
				cursor.close();
			}
		} finally {
			helper.close();
		}
		return entries;
	}

	/**
	 * Keeps an app (type 2, path = its package name) or a file (type 1, path = its full path)
	 * out of later scans.
	 */
	public static void add(Context context, String name, String path, int type) {
		ScanExclusions helper = new ScanExclusions(context);
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.delete("ignoreapps", "path = ? AND type = ?", new String[] {path, String.valueOf(type)});
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("path", path);
			values.put("type", type);
			db.insert("ignoreapps", null, values);
		} finally {
			helper.close();
		}
		load(context);
	}

	public static void remove(Context context, long id) {
		ScanExclusions helper = new ScanExclusions(context);
		try {
			helper.getWritableDatabase().delete("ignoreapps", "_id = ?", new String[] {String.valueOf(id)});
		} finally {
			helper.close();
		}
		load(context);
	}
}
