/*
 * Creates and migrates the SQLite schema behind DatabaseAdapter through SQLiteOpenHelper at schema
 * version 5. A fresh database gets all seventeen tables from onCreate. An older one runs
 * onUpgrade, whose version blocks add the tables and columns each later version introduced. Every
 * CREATE uses IF NOT EXISTS, so a table already present is left as it is.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context, String name)
	{
		// Schema version 5; raising it makes the helper call onUpgrade with the stored older
		// version, so each change needs its own block there.
		super(context, name, null, 5);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		// Runs only for a database without a stored version and builds the full version 5 schema
		// directly, so onUpgrade is not needed afterwards.
		db.execSQL("CREATE table IF NOT EXISTS smsStore(_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
		db.execSQL("CREATE table IF NOT EXISTS virus(_id integer primary key,name text,crcPackage text,crcBinary text,hashTop text,hashMiddle1 text,hashMiddle2 text,hashEnd text);");
		db.execSQL("CREATE table IF NOT EXISTS virusdiary(_id integer primary key,name text,path text,virusname text,date long,status int);");
		db.execSQL("CREATE table IF NOT EXISTS callBlockLog(_id integer primary key,phoneNumber text,time long);");
		db.execSQL("CREATE table IF NOT EXISTS nhcBlacklist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
		db.execSQL("CREATE table IF NOT EXISTS nhcWhitelist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
		db.execSQL("CREATE table IF NOT EXISTS nhcWords (_id integer primary key autoincrement,words text);");
		db.execSQL("CREATE table IF NOT EXISTS nhcTimesBlock (_id integer primary key autoincrement,name text,timeDay integer,startTime integer,endTime integer,type integer);");
		db.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
		db.execSQL("CREATE table IF NOT EXISTS report_2 (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
		db.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");
		db.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");
		db.execSQL("CREATE table IF NOT EXISTS nhcNewNumbers (_id integer primary key autoincrement,number text,formattednumber text);");
		db.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");
		db.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");
		db.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
		db.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
	}

	/**
	 * The blocks are cumulative and run in order, so upgrading from version 1 applies all four.
	 * The outer catch means a failing statement skips every later block and fails the upgrade,
	 * so the helper does not record version 5.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try 
		{
			if(oldVersion < 2){
				db.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
				db.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");
				db.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");
				// Both catches rethrow or ignore, so a failing ALTER, for example on a column that
				// already exists, propagates and ends the whole upgrade.
				try{
					db.execSQL("ALTER TABLE nhcNewNumbers ADD COLUMN formattednumber text");
					db.execSQL("ALTER TABLE nhcBlacklist ADD COLUMN formattednumber text");
					db.execSQL("ALTER TABLE nhcWhitelist ADD COLUMN formattednumber text");
				}catch (RuntimeException e) {
					String mess = e.getLocalizedMessage();
					throw e;
				}catch (Exception e) {
				}
			}
			if(oldVersion < 3){
				db.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");
				db.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");
				// The version 1 block already creates report with phoneNumCrypted, so only a
				// database starting at version 2 needs the column added. Starting at 1, the ALTER
				// is skipped, since it would fail on the existing column.
				if(oldVersion >= 2) db.execSQL("ALTER TABLE report ADD COLUMN phoneNumCrypted text");
			}
			if(oldVersion < 4){
				db.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
				db.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
			}
			if(oldVersion < 5){
				db.execSQL("CREATE table IF NOT EXISTS report_2 (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
			}
		} 
		catch(Exception ex)
		{
			String m = ex.getLocalizedMessage();
			// Rewrapping as a RuntimeException makes the open call that triggered the upgrade fail
			// rather than return a half-migrated database.
			throw new RuntimeException(ex);
		}

	}                 
}
