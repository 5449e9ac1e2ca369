/*
 * Keeps diary entries in one SQLite table and offers counting, lookup, paging, insertion and
 * deletion over it. The static query, count and delete methods and insert all use one static
 * database handle that openDatabase fills from DiaryHolder.INSTANCE, so openDatabase must succeed
 * before any of them is called. readEntry turns cursor rows into DiaryEntry objects through
 * DiaryEntryBuilder. insert consults findEntry first to skip near-duplicates, and the table's
 * unique key makes an identical row replace the stored one.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class PrivateDiaryHelper extends SQLiteOpenHelper
{

	/**
	 * The order matters: readEntry reads by position, so index 0 is _id, 1 itemTypeBlocked, 2
	 * thread_id, 3 address, 4 date, 5 body and 6 blocktype.
	 */
	public static final String[] COLUMNS =
	{
			"_id", "itemTypeBlocked", "thread_id", "address", "date", "body",
			"blocktype"
	};

	/**
	 * Because of ON CONFLICT REPLACE, inserting a row equal to a stored one on itemTypeBlocked,
	 * address, date and body deletes the old row and stores the new one under a fresh _id, so
	 * insertOrThrow does not fail for it.
	 */
	private static final String CREATE_TABLE_SQL = "create table if not exists "
			+ "PrivateDiaryTable" + " (_id"
			+ " integer primary key autoincrement," + COLUMNS[1]
			+ " integer," + COLUMNS[2] + " integer," + COLUMNS[3] + " text,"
			+ COLUMNS[4] + " integer," + COLUMNS[5] + " text," + COLUMNS[6]
			+ " integer," + "UNIQUE (" + COLUMNS[1] + ", " + COLUMNS[3] + ", "
			+ COLUMNS[4] + ", " + COLUMNS[5] + ") ON CONFLICT REPLACE" + ");";

	public static Context appContext;

	/**
	 * Returns 0 when the cursor yields no first row.
	 */
	public static int count()
	{
		int count = 0;
		final String countString = "COUNT(1)";
		Cursor cursor = null;
		String sql = "SELECT " + countString + " FROM " + "PrivateDiaryTable";
		try
		{
			cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.moveToFirst())
			{
				count = cursor.getInt(0);
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Counts rows with itemTypeBlocked 1 whose date lies in the range, both ends included; with
	 * 1000 and 2000, dates 1000 and 2000 both count. The bound strings are compared as numbers
	 * because the columns are declared integer.
	 */
	public static int countTypeOneBetween(long startThresholdInclusive,
			long endThresholdInclusive)
	{
		int count = 0;
		Cursor cursor = null;
		String sql = "SELECT COUNT(1) FROM " + "PrivateDiaryTable"
				+ " WHERE " + COLUMNS[1] + " = ? and " + COLUMNS[4]
				+ " BETWEEN ? and ?";

		final String[] selectionArgs =
		{
				"1", String.valueOf(startThresholdInclusive),
				String.valueOf(endThresholdInclusive)
		};
		try
		{
			cursor = database.rawQuery(sql, selectionArgs);
			if (cursor != null)
			{
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Works exactly like countTypeOneBetween; only the bound type value 2 differs.
	 */
	public static int countTypeTwoBetween(long startThresholdInclusive,
			long endThresholdInclusive)
	{
		int count = 0;
		Cursor cursor = null;
		String sql = "SELECT COUNT(1) FROM " + "PrivateDiaryTable"
				+ " WHERE " + COLUMNS[1] + " = ? and " + COLUMNS[4]
				+ " BETWEEN ? and ?";

		final String[] selectionArgs =
		{
				"2", String.valueOf(startThresholdInclusive),
				String.valueOf(endThresholdInclusive)
		};
		try
		{
			cursor = database.rawQuery(sql, selectionArgs);
			if (cursor != null)
			{
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return count;
	}

	public static int deleteAll()
	{
		return database.delete("PrivateDiaryTable", null, null);
	}

	/**
	 * A stored entry (id not -1) is deleted by _id; otherwise the row is matched on the four
	 * columns of the table's unique key. Returns the number of rows removed.
	 */
	public static int deleteEntry(final DiaryEntry e)
	{
		int deleted;
		if (e.id != -1L)
		{
			deleted = database.delete("PrivateDiaryTable", COLUMNS[0]
					+ "=?", new String[]
			{
				String.valueOf(e.id)
			});
		}
		else
		{
			deleted = database.delete("PrivateDiaryTable", COLUMNS[1]
					+ " = ? and " + COLUMNS[3] + " = ? and " + COLUMNS[4]
					+ " = ? and " + COLUMNS[5] + " = ?", new String[]
			{
					String.valueOf(e.itemType), e.address, String.valueOf(e.date), e.body
			});
		}
		return deleted;
	}

	/**
	 * Shared by all static methods; stays null until openDatabase succeeds.
	 */
	private static SQLiteDatabase database;

	/**
	 * Returns DiaryHolder.INSTANCE, the helper openDatabase uses; this is a different field from
	 * the one initialize sets.
	 */
	public static PrivateDiaryHelper getInstance()
	{
		return DiaryHolder.INSTANCE;
	}

	/**
	 * Builds the helper only on the first call; later calls only replace appContext and return the
	 * same object.
	 */
	public static PrivateDiaryHelper initialize(final Context context)
	{
		appContext = context;
		if (instance == null)
		{
			instance = new PrivateDiaryHelper(context);
		}
		return instance;
	}

	/**
	 * Date is left out of the match so insert can judge closeness itself; with several matches the
	 * first row the cursor yields is used. Any exception gives null.
	 */
	private static DiaryEntry findEntry(final int itemType,
			final String address, final String msgBody)
	{
		DiaryEntry diaryEntry = null;
		Cursor cursor = null;
		String selection = COLUMNS[1] + " = ? and " + COLUMNS[3]
				+ " = ? and " + COLUMNS[5] + "=?";

		final String[] selectionArgs =
		{
				String.valueOf(itemType), address, msgBody
		};
		try
		{
			cursor = database.query(true, "PrivateDiaryTable", null,
					selection, selectionArgs, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				diaryEntry = readEntry(cursor);
			}
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return diaryEntry;
	}

	/**
	 * Returns null, never an empty list, when the table is empty or the query throws.
	 */
	public static ArrayList<DiaryEntry> getAll()
	{
		final ArrayList<DiaryEntry> entries = null;
		Cursor cursor1 = null;
		try
		{
			cursor1 = database.query("PrivateDiaryTable", null, null, null, null, null,
					"", null);
			if (cursor1 != null && cursor1.getCount() > 0)
			{
				final ArrayList<DiaryEntry> list = new ArrayList<DiaryEntry>();
				for (cursor1.moveToFirst(); !cursor1.isAfterLast(); cursor1
						.moveToNext())
				{
					list.add(readEntry(cursor1));
				}
				return list;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (cursor1 != null)
			{
				cursor1.close();
			}
		}
		return entries;
	}

	/**
	 * The limit string becomes SQLite's "LIMIT offset, count": offset 20 and limit 10 take the
	 * 21st to 30th rows in the order the query yields them. Returns null when nothing matches or
	 * on an exception.
	 */
	public static ArrayList<DiaryEntry> getRange(int offset, int limit)
	{
		final ArrayList<DiaryEntry> entries = null;
		Cursor cursor = null;
		try
		{
			cursor = database.query("PrivateDiaryTable", null, null, null, null, null,
					null, offset + ", " + limit);
			if (cursor != null && cursor.getCount() > 0)
			{
				final ArrayList<DiaryEntry> list = new ArrayList<DiaryEntry>();
				// Rows are collected from the last to the first
				cursor.moveToLast();
				for (; !cursor.isBeforeFirst(); cursor.moveToPrevious())
				{
					list.add(readEntry(cursor));
				}
				return list;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return entries;
	}

	/**
	 * Reads by position, which holds only because callers pass a null projection, so every column
	 * comes back in creation order.
	 */
	private static DiaryEntry readEntry(final Cursor cursor)
	{
		DiaryEntry diaryEntry1 = null;
		if (cursor != null)
		{
			DiaryEntryBuilder builder = new DiaryEntryBuilder(
					cursor.getInt(1), cursor.getString(3), cursor.getLong(4));
			builder.body = cursor.getString(5);
			builder.blockType = cursor.getInt(6);
			builder.threadId = cursor.getLong(2);
			builder.id = cursor.getLong(0);
			diaryEntry1 = builder.build();
		}
		return diaryEntry1;
	}

	/**
	 * Lets code in the package construct a helper while the one-argument constructor stays
	 * private; the byte is ignored.
	 */
	PrivateDiaryHelper(final Context context, final byte unused)
	{
		this(context);
	}

	/**
	 * The application context keeps the helper from holding a shorter-lived context; the schema
	 * version is 1.
	 */
	private PrivateDiaryHelper(final Context context)
	{
		super(context.getApplicationContext(), "PrivateDiaryDatabase.db", null,
				1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db)
	{
		db.execSQL(CREATE_TABLE_SQL);
	}

	/**
	 * Any version change drops the table, so every stored entry is lost.
	 */
	@Override
	public final void onUpgrade(final SQLiteDatabase db,
			final int oldVersion, final int newVersion)
	{
		db.execSQL("drop table PrivateDiaryTable");
		onCreate(db);
	}

	/**
	 * Reuses an already open handle; if getWritableDatabase throws, returns false and leaves the
	 * handle unchanged.
	 */
	public final boolean openDatabase()
	{
		boolean success = false;
		synchronized (this)
		{
			try
			{
				if (database == null || !database.isOpen())
				{
					database = DiaryHolder.INSTANCE.getWritableDatabase();
				}
				success = true;
			}
			catch (Exception e)
			{
				success = false;
			}
		}
		return success;
	}

	/**
	 * Returns the new row id, or -1 when the entry is null or skipped. With a stored date of
	 * 10000, a new date of 14000 (difference 4000) is skipped and 15000 (difference 5000) is
	 * inserted; an earlier date gives a negative difference and is skipped too. Other insert
	 * failures throw from insertOrThrow.
	 */
	public final long insert(DiaryEntry entry)
	{
		long id = -1;
		boolean isDuplicate = false;
		synchronized (this)
		{
			// An entry matching a stored one within five seconds is skipped
			if (entry != null)
			{
				DiaryEntry duplicate = findEntry(entry.itemType, entry.address, entry.body);
				if (duplicate != null
						&& (entry.date - duplicate.date) < 5000)
				{
					isDuplicate = true;
				}
			}

			if (entry != null && !isDuplicate)
			{
				ContentValues values = new ContentValues();
				values.put(COLUMNS[1], entry.itemType);
				values.put(COLUMNS[2], entry.threadId);
				values.put(COLUMNS[3], entry.address);
				values.put(COLUMNS[4], entry.date);
				values.put(COLUMNS[5], entry.body);
				values.put(COLUMNS[6], entry.blockType);
				id = database.insertOrThrow("PrivateDiaryTable", null, values);
			}
		}
		return id;
	}

	private static PrivateDiaryHelper instance;

	@Override
	protected final void finalize() throws Throwable
	{
		// Closes the holder's helper when this object is collected.
		if (DiaryHolder.INSTANCE != null)
		{
			DiaryHolder.INSTANCE.close();
		}
		super.finalize();
	}

}
