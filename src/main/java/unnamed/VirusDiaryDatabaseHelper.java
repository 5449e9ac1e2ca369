/*
 * Keeps scan history in SQLite. The virusdiary table has one row per scan session (time, type,
 * number), and detailtable has one row per app found, linked to its session by sid. Every
 * operation is a static method using the shared database handle, which openWritableDatabase()
 * opens on demand from the instance that getInstance() creates, so getInstance() must be called
 * first. saveDiaryRecord writes a session together with its details. loadDetails reads one session
 * back and sorts its rows into ScanResultLists, based on a code, two preferences and whether each
 * threat is still present; markAsHandled flags rows. Each getInstance call replaces the static
 * context used for strings, preferences and the PackageManager.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

public final class VirusDiaryDatabaseHelper extends SQLiteOpenHelper {
	
	private static VirusDiaryDatabaseHelper instance = null;
	public static Context context = null;
	/**
	 * Set to 0 at the start of each loadDetails and increased once for each row put in the
	 * suspicious list.
	 */
	public static int infectedCount = 0;
	/**
	 * Entries are used by position (1 is time, 2 is type, 3 is number) in both the DDL and the
	 * queries, so reordering them changes the schema.
	 */
	public static final String[] virusDiaryColumns = new String[] { "_id", "time", "type", "number" };
	/**
	 * Positions 1 to 6 map to sid, name, pkgname, vrtype, extype and md5short in the table SQL,
	 * the queries and cursorToVirusRecord.
	 */
	public static final String[] detailColumns = new String[] { "_id", "sid", "name", "pkgname", "vrtype", "extype", "md5short" };
	/**
	 * A single handle shared by every static method; openWritableDatabase replaces it when it is
	 * null or closed.
	 */
	static SQLiteDatabase database;
	
	private static String virusDiaryTableSql = "create table if not exists virusdiary ("
			+ "_id integer primary key autoincrement,"
			+ virusDiaryColumns[1] + " long,"
			+ virusDiaryColumns[2] + " int,"
			+ virusDiaryColumns[3] + " int);";
	/**
	 * The sid column holds the _id of the virusdiary session that a detail row belongs to.
	 */
	private static String detailTableSql = "create table if not exists detailtable ("
			+ "_id integer primary key autoincrement,"
			+ detailColumns[1] + " int,"
			+ detailColumns[2] + " text,"
			+ detailColumns[3] + " text,"
			+ detailColumns[4] + " int,"
			+ detailColumns[5] + " int,"
			+ detailColumns[6] + " text,"
			+ "FOREIGN KEY(" + detailColumns[1] + ") REFERENCES virusdiary(_id)"
			+ ");";
	
	private VirusDiaryDatabaseHelper(Context context) {
		// Schema version 2; when a stored database has a different version, onUpgrade runs.
		super(context, "virus_diary.db", null, 2);
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance. The static context is
	 * overwritten even when the instance already exists.
	 */
	public static synchronized VirusDiaryDatabaseHelper getInstance(Context ctx) {
		context = ctx;
		if (instance == null)
			instance = new VirusDiaryDatabaseHelper(ctx);
		
		return instance;
	}
	
	/**
	 * Any exception is swallowed and false is returned, including the case where getInstance was
	 * never called and instance is null; database then keeps its previous value.
	 */
	static boolean openWritableDatabase() {
		boolean status = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				database = instance.getWritableDatabase();
			}
			status = true;
		} catch (Exception e) {}
		return status;
	}
	
	/**
	 * A vrType of 0 gives the name plus the safe label. A non-zero vrType gives the name plus
	 * "(infected by threat)" when onlyInfected is true or extType is 1, and "" otherwise; for
	 * example, vrType 5 with extType 0 and onlyInfected false gives "". loadDetails uses that
	 * empty string to choose the virus list over the clean list.
	 */
	public static String describeDetail(InfectedAppInfo detail, boolean onlyInfected) {
		String result = "";
		String infected = "";
		if (detail.vrType != 0) {
			if (onlyInfected) {
				String threatName = ScanUtils.threatNameWithContext(detail.vrType, detail.md5Short, context);
				infected = "(" + context.getString(StringResources.infected_by) + " " + threatName + ")";
			} else if (detail.extType == 1) {
				String threatName = ScanUtils.threatNameWithContext(detail.vrType, detail.md5Short, context);
				infected = "(" + context.getString(StringResources.infected_by) + " " + threatName + ")";
			} else {
				return result;
			}
		} else {
			infected = context.getString(StringResources.safe_soft);
		}
		result = detail.name + " " + infected;
		return result;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(virusDiaryTableSql);
			db.execSQL(detailTableSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("drop table virusdiary");
		    db.execSQL("drop table detailtable");
		    onCreate(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected final void finalize() throws Throwable {
		if (instance != null)
			instance.close();
		super.finalize();
	}
	
	/**
	 * Returns 0 when the table is empty or the query fails.
	 */
	public static int countDiaryRecords() {
		Cursor cursor = null;
		int size = 0;
		openWritableDatabase();
		try {
			cursor = database.rawQuery("SELECT COUNT(*) FROM virusdiary", null);
			if (cursor != null && cursor.moveToFirst()) {
				size = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return size;
	}

	/**
	 * The limit string "from, size" uses SQLite's offset,count form, so from 20 and size 10
	 * selects the 21st to 30th rows. The cursor is walked from last to first, so the list comes
	 * out in reverse query order. Returns an empty list when there are no rows and null on error.
	 */
	public static ArrayList<DiaryRecord> getDiaryRecords(int from, int size) {
		openWritableDatabase();

		ArrayList<DiaryRecord> results = new ArrayList<DiaryRecord>();

		Cursor cursor = null;
		try {
			cursor = database.query(
					"virusdiary", 
					virusDiaryColumns, 
					null, 
					null, 
					null, 
					null,
					null, 
					from + ", " + size);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToLast();
				while (!cursor.isBeforeFirst()) {
					int idIndex = cursor.getColumnIndex("_id");
					int timeIndex = cursor.getColumnIndex(virusDiaryColumns[1]);
					int typeIndex = cursor.getColumnIndex(virusDiaryColumns[2]);
					int numberIndex = cursor.getColumnIndex(virusDiaryColumns[3]);
					
					int id = cursor.getInt(idIndex);
					long time = cursor.getLong(timeIndex);
					int type = cursor.getInt(typeIndex);
					int number = cursor.getInt(numberIndex);
					
					results.add(new DiaryRecord(id, time, type, number));
					
					cursor.moveToPrevious();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (AppPrefs.getInstance(context).getBuildVirusLog(false))
				WidgetHelper.appendBmsLog("ERROR: BkavDatabaseHelperVirusDiary::getOnePartSessions:: " + e.toString());
			results = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return results;
	}
	
	/**
	 * Reads each column by name, so column order in the cursor does not matter. Returns null if
	 * any read throws.
	 */
	static InfectedAppInfo cursorToVirusRecord(Cursor cursor) {
		InfectedAppInfo detail;
		try {
			int sidIndex = cursor.getColumnIndex(detailColumns[1]);
			int nameIndex = cursor.getColumnIndex(detailColumns[2]);
			int pkgNameIndex = cursor.getColumnIndex(detailColumns[3]);
			int vrTypeIndex = cursor.getColumnIndex(detailColumns[4]);
			int extTypeIndex = cursor.getColumnIndex(detailColumns[5]);
			int md5ShortIndex = cursor.getColumnIndex(detailColumns[6]);

			int sid = cursor.getInt(sidIndex);
			String name = cursor.getString(nameIndex);
			String pkgName = cursor.getString(pkgNameIndex);
			int vrType = cursor.getInt(vrTypeIndex);
			int extType = cursor.getInt(extTypeIndex);
			String md5Short = cursor.getString(md5ShortIndex);

			detail = new InfectedAppInfo(sid, name, pkgName, vrType, extType, md5Short);
		} catch (Exception e) {
			e.printStackTrace();
			detail = null;
		}
		return detail;
	}
	
	/**
	 * Returns null on any exception. A code above 10 marks a row suspicious when its extType is 2;
	 * a code of 10 or less marks it suspicious when isPackageInstalled is false. The codes 31 and
	 * 3 give scanMode 1, and every other code gives scanMode 2.
	 */
	public static ScanResultLists loadDetails(int sid, int code) {		
		ScanResultLists results = new ScanResultLists();
		
		try {
			AppPrefs appPrefs = AppPrefs.getInstance(context);
			infectedCount = 0;

			openWritableDatabase();

			Cursor cursor = database.query(
					"detailtable",
					detailColumns, 
					detailColumns[1] + " = ?", 
					new String[] { String.valueOf(sid) },
					null, 
					null, 
					"_id DESC");
			
			// Only codes above 10 set notifyEnabled.
			if (code > 10) {
				results.notifyEnabled = true;
				if (code == 31) {
					results.scanMode = 1;
					if (cursor != null) {
						// When "experied" is set, autoScan is turned on and non-suspicious threats
						// are split by describeDetail: rows with extType 1 go to clean and the
						// rest go to virus.
						boolean experied = appPrefs.getBoolean("experied", false);
						
						if (experied) {
							results.autoScan = true;
							boolean uninstallOnceTimeExpired = appPrefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false);
							if (!uninstallOnceTimeExpired) {
								cursor.moveToFirst();
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (detail.extType == 2) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										}
									} else
										results.addUnknown(detail);
									
									cursor.moveToNext();
								}
							} else {
								// In this silent branch, rows for which describeDetail returns ""
								// are added to no list at all.
								results.silentMode = true;
								cursor.moveToFirst();
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (detail.extType == 2) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
										}
									} else
										results.addUnknown(detail);
									
									cursor.moveToNext();
								}
							}
						} else {
							// When "experied" is not set, every non-suspicious threat goes to
							// clean without calling describeDetail, and rows with vrType 0 go to
							// unknown.
							cursor.moveToFirst();
							while (!cursor.isAfterLast()) {
								InfectedAppInfo detail = cursorToVirusRecord(cursor);
								if (detail.vrType != 0) {
									if (detail.extType == 2) {
										infectedCount++;
										results.addSuspicious(detail);
									} else
										results.addClean(detail);
								} else
									results.addUnknown(detail);
								
								cursor.moveToNext();
							}
						}
						
						if (!cursor.isClosed())
							cursor.close();
					}
				} else {
					// In the scanMode 2 branches for codes above 10, rows with vrType 0 are
					// skipped; here the silent branch still fills the virus list.
					results.scanMode = 2;
					if (cursor != null) {
						cursor.moveToFirst();
						boolean experied = appPrefs.getBoolean("experied", false);
						if (experied) {
							results.autoScan = true;
							boolean uninstallOnceTimeExpired = appPrefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false);
							if (!uninstallOnceTimeExpired) {
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (detail.extType == 2) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										}
									}
									
									cursor.moveToNext();
								}
							} else {
								results.silentMode = true;
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (detail.extType == 2) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										}
									}
									
									cursor.moveToNext();
								}
							}
						} else {
							while (!cursor.isAfterLast()) {
								InfectedAppInfo detail = cursorToVirusRecord(cursor);
								if (detail.vrType != 0) {
									if (detail.extType == 2) {
										infectedCount++;
										results.addSuspicious(detail);
									} else
										results.addClean(detail);
								}
								
								cursor.moveToNext();
							}
						}
						cursor.close();
					}
				}
			} else {
				// Here suspicious means the package or file is gone; threats still present go to
				// clean or virus, and rows with vrType 0 go to unknown.
				if (code == 3) {
					results.scanMode = 1;
					if (cursor != null) {
						boolean experied = appPrefs.getBoolean("experied", false);
						
						if (experied) {
							results.autoScan = true;
							boolean uninstallOnceTimeExpired = appPrefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false);
							if (!uninstallOnceTimeExpired) {
								cursor.moveToFirst();
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (isPackageInstalled(detail)) {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										} else {
											infectedCount++;
											results.addSuspicious(detail);
										}
									} else
										results.addUnknown(detail);
									
									cursor.moveToNext();
								}
							} else {
								results.silentMode = true;
								cursor.moveToFirst();
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (isPackageInstalled(detail)) {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										} else {
											infectedCount++;
											results.addSuspicious(detail);
										}
									} else
										results.addUnknown(detail);
									
									cursor.moveToNext();
								}
							}
						} else {
							cursor.moveToFirst();
							while (!cursor.isAfterLast()) {
								InfectedAppInfo detail = cursorToVirusRecord(cursor);
								if (detail.vrType != 0) {
									if (isPackageInstalled(detail))
										results.addClean(detail);
									else {
										infectedCount++;
										results.addSuspicious(detail);
									}
								} else
									results.addUnknown(detail);
								
								cursor.moveToNext();
							}
						}
						
						if (!cursor.isClosed())
							cursor.close();
					}
				} else {
					// For other codes of 10 or less, rows with vrType 0 reach unknown only when
					// "experied" is set and silent mode is off.
					results.scanMode = 2;
					if (cursor != null) {
						cursor.moveToFirst();
						boolean experied = appPrefs.getBoolean("experied", false);
						if (experied) {
							results.autoScan = true;
							boolean uninstallOnceTimeExpired = appPrefs.getBoolean("UNINTSTALL_ONCE_TIME_EXPERIED", false);
							if (!uninstallOnceTimeExpired) {
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (!isPackageInstalled(detail)) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										}
									} else
										results.addUnknown(detail);
									
									cursor.moveToNext();
								}
							} else {
								results.silentMode = true;
								while (!cursor.isAfterLast()) {
									InfectedAppInfo detail = cursorToVirusRecord(cursor);
									if (detail.vrType != 0) {
										if (!isPackageInstalled(detail)) {
											infectedCount++;
											results.addSuspicious(detail);
										} else {
											String desc = describeDetail(detail, false);
											if (!desc.equals(""))
												results.addClean(detail);
											else
												results.addVirus(detail);
										}
									}
									cursor.moveToNext();
								}
							}
						} else {
							// When "experied" is not set, present threats go to clean, missing
							// ones go to suspicious, and rows with vrType 0 are skipped.
							while (!cursor.isAfterLast()) {
								InfectedAppInfo detail = cursorToVirusRecord(cursor);
								if (detail.vrType != 0) {
									if (!isPackageInstalled(detail)) {
										infectedCount++;
										results.addSuspicious(detail);
									} else
										results.addClean(detail);
								}
								cursor.moveToNext();
							}
						}
						cursor.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			results = null;
		}
		
		return results;
	}
	
	/**
	 * Holds the _id of the last saved session whose type is 1 or 2, and -1 after saving any other
	 * type.
	 */
	public static int lastDiaryId = -1;
	
	/**
	 * Inserts the session row, reads back its _id by matching time, type and number, then inserts
	 * one detail row per app with that id as sid.
	 */
	public static void saveDiaryRecord(long time, int type, int number, ArrayList<InfectedAppInfo> details) {
		openWritableDatabase();
		
		DiaryRecord virusDiary = new DiaryRecord(time, type, number);
		
		ContentValues virusDiaryValues = new ContentValues();
		openWritableDatabase();
		virusDiaryValues.put(virusDiaryColumns[1], virusDiary.time);
		virusDiaryValues.put(virusDiaryColumns[2], virusDiary.type);
		virusDiaryValues.put(virusDiaryColumns[3], virusDiary.number);
		database.insert("virusdiary", null, virusDiaryValues);
		
		Cursor found = database.query("virusdiary", 
				new String[] {"_id"}, 
				virusDiaryColumns[1] + "= ? "
				+ " AND " + virusDiaryColumns[2] + "= ? "
				+ " AND " + virusDiaryColumns[3] + "= ? ", 
				new String[] {String.valueOf(time), String.valueOf(type), String.valueOf(number)}, 
				null, null, "_id DESC");
		// The newest of equal records is the one just inserted.
		found.moveToFirst();
		int sid = found.getInt(found.getColumnIndex("_id"));
		found.close();

		if (type == 1 || type == 2)
			lastDiaryId = sid;
		else
			lastDiaryId = -1;

		/**
		 * Sau khi luu diary xong thi luu tiep cac infectedAppInfo trong list
		 */
		ContentValues detailValues = new ContentValues();
		for (InfectedAppInfo app : details) {
			// Changes the caller's object: a vrType of 11 is stored as handled (extType 1), so
			// describeDetail later gives a non-empty text for it.
			if (app.vrType == 11)
				app.extType = 1;
			
			detailValues.put(detailColumns[1], sid);
			detailValues.put(detailColumns[2], app.name);
			detailValues.put(detailColumns[3], app.pkgName);
			detailValues.put(detailColumns[4], app.vrType);
			detailValues.put(detailColumns[5], app.extType);
			detailValues.put(detailColumns[6], app.md5Short);
			
			database.insert("detailtable", null, detailValues);
			
			// One ContentValues object is reused, so it is cleared after each insert to stop
			// values carrying over to the next row.
			detailValues.clear();
		}
	}

	/**
	 * Deletes every row from both tables, then passes the database file name to
	 * DatabaseCopier.copyDatabase. Errors are only printed.
	 */
	public static void clearAll() {
		try {
			openWritableDatabase();
			database.delete("virusdiary", null, null);
			database.delete("detailtable", null, null);
			DatabaseCopier.copyDatabase("virus_diary.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Method kiem tra xem package (hoac file) cua virus con ton tai hay khong.
	 * @param info InfectedAppInfo
	 * @return true neu package hoac file van con, false neu da bi go bo
	 */
	static boolean isPackageInstalled(InfectedAppInfo info) {
		// Defaults to true. For names with the listed prefixes, the name field is treated as a
		// file path and checked on disk; for example, pkgName "MB.SMS.x" with name "/sdcard/a.apk"
		// checks whether that file exists. Other names are looked up in the PackageManager, and a
		// lookup exception gives false. A null pkgName ends in the outer catch and gives false.
		boolean isInstalled = true;
		
		PackageManager pm = context.getPackageManager();
		
		try {
			// Neu la virus file thi check file exits
			if (info.pkgName.startsWith("MB.DB.") || 
					info.pkgName.startsWith("MB.SMS.") ||
					info.pkgName.startsWith("MB.Repack.") ||
					info.pkgName.startsWith("MB.FakeApp.") ||
					info.pkgName.startsWith("MB.EavesDrop.") ||
					info.pkgName.startsWith("MB.FakeAV.") ||
					info.pkgName.startsWith("RS.Cloud.") ||
					info.pkgName.startsWith("MB.Adware.") ||
					info.pkgName.startsWith("MB.PE.") || 
					info.pkgName.startsWith("MB.SC.") || 
					info.pkgName.startsWith("MB.JunkCode.") || 
					info.pkgName.startsWith("MB.APK.")) { 
				final File f = new File(info.name);
				isInstalled = f.exists();
			} else { // Neu la virus app thi check package
				try {
					pm.getPackageInfo(info.pkgName, 0);
				} catch (Exception e) {
					e.printStackTrace();
					isInstalled = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			WidgetHelper.appendBmsLog("CheckPkgExits: " + e.toString());
			isInstalled = false;
		}
		
		return isInstalled;
	}
	
	/**
	 * Sets extType to 1 on every detail row matching this session id and package name. After that,
	 * describeDetail gives a non-empty text for those rows, so loadDetails puts them in the clean
	 * list when "experied" is set. Errors are only printed.
	 */
	public static void markAsHandled(InfectedAppInfo info) {
		try {
			ContentValues values = new ContentValues();
			values.put(detailColumns[5], 1);
			String whereClause = detailColumns[1] + " = ? AND " + detailColumns[3] + " = ?";
			String[] whereArgs = { String.valueOf(info.sid), String.valueOf(info.pkgName) };
			
			openWritableDatabase();
			database.update("detailtable", values, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
