package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Store of the spam diary: blocked SMS and calls, one row each, in its own database (same
 * columns as the private diary). Rows are kept oldest first; getRange pages them newest first.
 */
public final class SpamDiaryManager extends SQLiteOpenHelper
{

	private static final String TABLE = "SpamDiaryTable";

	private static final String[] COLUMNS =
	{
			"_id", "itemTypeBlocked", "thread_id", "address", "date", "body",
			"blocktype"
	};

	private static final String CREATE_TABLE_SQL = "create table if not exists "
			+ TABLE + " (_id integer primary key autoincrement," + COLUMNS[1]
			+ " integer," + COLUMNS[2] + " integer," + COLUMNS[3] + " text,"
			+ COLUMNS[4] + " integer," + COLUMNS[5] + " text," + COLUMNS[6]
			+ " integer);";

	private static SpamDiaryManager instance;
	private static SQLiteDatabase database;

	private SpamDiaryManager(Context context)
	{
		super(context.getApplicationContext(), "SpamDiaryDatabase.db", null, 1);
	}

	public static synchronized SpamDiaryManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new SpamDiaryManager(context);
		}
		instance.open();
		return instance;
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	public final synchronized boolean open()
	{
		try
		{
			if (database == null || !database.isOpen())
			{
				database = getWritableDatabase();
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Reopens the store if another part closed it, so the next read sees every row. */
	public final void refresh()
	{
		open();
	}

	/**
	 * Closes the store so that its file is complete on disk (before a backup reads it). Holds the
	 * class lock, as the static readers do, and the instance lock, as insert does, so that none of
	 * them meets the store closed.
	 */
	public final void flush()
	{
		synchronized (SpamDiaryManager.class)
		{
			synchronized (this)
			{
				if (database != null && database.isOpen())
				{
					database.close();
				}
				database = null;
				open();
			}
		}
	}

	/** Adds an entry; the same message from the same sender within five seconds is skipped. */
	public final synchronized long insert(DiaryEntry entry)
	{
		if (entry == null || !open())
		{
			return -1;
		}
		Cursor cursor = database.query(TABLE, new String[] { COLUMNS[4] },
				COLUMNS[1] + " = ? and " + COLUMNS[3] + " = ? and " + COLUMNS[5] + " = ?",
				new String[] { String.valueOf(entry.itemType), entry.address, entry.body },
				null, null, COLUMNS[4] + " desc", "1");
		try
		{
			if (cursor.moveToFirst() && Math.abs(entry.date - cursor.getLong(0)) < 5000)
			{
				return -1;
			}
		}
		finally
		{
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(COLUMNS[1], entry.itemType);
		values.put(COLUMNS[2], entry.threadId);
		values.put(COLUMNS[3], entry.address);
		values.put(COLUMNS[4], entry.date);
		values.put(COLUMNS[5], entry.body);
		values.put(COLUMNS[6], entry.blockType);
		return database.insert(TABLE, null, values);
	}

	public static synchronized int count()
	{
		Cursor cursor = database.rawQuery("SELECT COUNT(1) FROM " + TABLE, null);
		try
		{
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		}
		finally
		{
			cursor.close();
		}
	}

	/** Rows offset .. offset+limit-1 (oldest first), returned newest first; null when none. */
	public static synchronized ArrayList<DiaryEntry> getRange(int offset, int limit)
	{
		return read(database.query(TABLE, null, null, null, null, null, "_id", offset + ", " + limit), true);
	}

	public static synchronized ArrayList<DiaryEntry> getAll()
	{
		return read(database.query(TABLE, null, null, null, null, null, "_id"), false);
	}

	/** Every entry, for the backup file. */
	public static ArrayList<DiaryEntry> getEntries()
	{
		return getAll();
	}

	public static synchronized int delete(DiaryEntry entry)
	{
		if (entry.id != -1L)
		{
			return database.delete(TABLE, "_id = ?", new String[] { String.valueOf(entry.id) });
		}
		return database.delete(TABLE, COLUMNS[1] + " = ? and " + COLUMNS[3] + " = ? and "
				+ COLUMNS[4] + " = ? and " + COLUMNS[5] + " = ?", new String[] {
				String.valueOf(entry.itemType), entry.address, String.valueOf(entry.date), entry.body });
	}

	public static synchronized int deleteAll()
	{
		return database.delete(TABLE, null, null);
	}

	private static ArrayList<DiaryEntry> read(Cursor cursor, boolean newestFirst)
	{
		try
		{
			if (cursor.getCount() == 0)
			{
				return null;
			}
			ArrayList<DiaryEntry> list = new ArrayList<DiaryEntry>();
			while (cursor.moveToNext())
			{
				DiaryEntryBuilder builder = new DiaryEntryBuilder(cursor.getInt(1), cursor.getString(3), cursor.getLong(4));
				builder.id = cursor.getLong(0);
				builder.threadId = cursor.getLong(2);
				builder.body = cursor.getString(5);
				builder.blockType = cursor.getInt(6);
				if (newestFirst)
				{
					list.add(0, builder.build());
				}
				else
				{
					list.add(builder.build());
				}
			}
			return list;
		}
		finally
		{
			cursor.close();
		}
	}
}
