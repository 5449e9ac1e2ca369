/*
 * Opens the app's SQLite database at schema version 5 and creates or migrates its tables.
 * SQLiteOpenHelper calls onCreate for a new database, which builds all sixteen tables in their
 * current shape. It calls onUpgrade when the stored version is lower; that method runs one guarded
 * block per older version in ascending order. Each CREATE uses IF NOT EXISTS and each ALTER is
 * gated by the old version, so repeating a step does not fail on an existing table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SafeBoxDbHelper extends SQLiteOpenHelper {
	public SafeBoxDbHelper(Context context, String databaseName) {
		// The null selects the default cursor factory. 5 is the version compared with the stored
		// one to decide whether onUpgrade runs.
		super(context, databaseName, null, 5);
	}

	@Override
	public final void onCreate(SQLiteDatabase dataBase) {
		// Tables are created with their newest columns, including formattednumber and
		// phoneNumCrypted, so a fresh database needs none of the upgrade ALTERs.
		dataBase.execSQL("CREATE table IF NOT EXISTS smsStore(_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
		dataBase.execSQL("CREATE table IF NOT EXISTS virus(_id integer primary key,name text,crcPackage text,crcBinary text,hashTop text,hashMiddle1 text,hashMiddle2 text,hashEnd text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS virusdiary(_id integer primary key,name text,path text,virusname text,date long,status int);");
		dataBase.execSQL("CREATE table IF NOT EXISTS callBlockLog(_id integer primary key,phoneNumber text,time long);");
		dataBase.execSQL("CREATE table IF NOT EXISTS nhcBlacklist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS nhcWhitelist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer,formattednumber text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS nhcWords (_id integer primary key autoincrement,words text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS nhcTimesBlock (_id integer primary key autoincrement,name text,timeDay integer,startTime integer,endTime integer,type integer);");
		dataBase.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS nhcNewNumbers (_id integer primary key autoincrement,number text,formattednumber text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");
		dataBase.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
		dataBase.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase dataBase, int oldVersion,
			int newVersion) {
		
		try {
			// The blocks are separate ifs, not else-ifs. Upgrading from version 1 runs all three
			// in order; from 3, only the last runs.
			if (oldVersion < 2) {
				dataBase.execSQL("CREATE table IF NOT EXISTS report (_id integer primary key autoincrement,type integer,detail integer,date numeric,phoneNumCrypted text);");
				dataBase.execSQL("CREATE table IF NOT EXISTS SMSRule (_id integer primary key autoincrement,words text);");
				dataBase.execSQL("CREATE table IF NOT EXISTS CallRule (_id integer primary key autoincrement,phoneNo text);");

				// RuntimeException is rethrown at once and other exceptions are ignored. A
				// SQLiteException is a RuntimeException, so a failing ALTER still reaches the
				// outer catch.
				try {
					dataBase.execSQL("ALTER TABLE nhcNewNumbers ADD COLUMN formattednumber text");
					dataBase.execSQL("ALTER TABLE nhcBlacklist ADD COLUMN formattednumber text");
					dataBase.execSQL("ALTER TABLE nhcWhitelist ADD COLUMN formattednumber text");
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
				}
			}

			if (oldVersion < 3) {
				dataBase.execSQL("CREATE table IF NOT EXISTS ApkSignature (_id integer primary key autoincrement,apksignature text);");
				dataBase.execSQL("CREATE table IF NOT EXISTS ApkWhiteList (_id integer primary key autoincrement,apksignature text);");
				// Below 2, report was just created above with phoneNumCrypted, and a second ADD
				// COLUMN would fail as a duplicate. At exactly 2, the existing table gets the
				// column here.
				if (oldVersion >= 2) {
					dataBase.execSQL("ALTER TABLE report ADD COLUMN phoneNumCrypted text");
				}
			}

			// No block matches oldVersion 4, so such a database reaches version 5 with no schema
			// change.
			if (oldVersion < 4) {
				dataBase.execSQL("CREATE table IF NOT EXISTS SMSPrivateStore (_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text,blocktype integer);");
				dataBase.execSQL("CREATE table IF NOT EXISTS callBlockPrivateLog(_id integer primary key,phoneNumber text,time long);");
			}
		} catch (Exception e) {
			// Failures are logged and rethrown, so the stored version is not raised and the
			// upgrade runs again on the next open.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}
}
