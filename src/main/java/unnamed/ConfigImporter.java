/*
 * Moves list settings between compressed ".bmm" files in the app's files directory and the local
 * database. Each read method decompresses its file to a temporary text file with
 * ConfigFileUtil.decompressFile, parses the lines into DatabaseAdapter inserts or preferences,
 * deletes the temporary file and often stores a count in AppPrefs. Each write method clears the
 * old file through prepareFile, writes database rows as text lines in the format its read method
 * parses, then hands the path to ConfigFileUtil.compressFile. Every method does its file work
 * while holding fileLocker.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public final class ConfigImporter {
	/**
	 * The array is used only as a monitor. Because it is the same object as BackupExporter.lock,
	 * these methods exclude any other code that synchronizes on that lock.
	 */
	public static final Object[] fileLocker = BackupExporter.lock;

	/**
	 * The text is a flat run of three-line records (text, text, integer). Its first line may
	 * instead be a WAP push marker. The number of records inserted is stored under
	 * number_blacklist.
	 */
	public static void readBlackList2(Context context) {
		int totalBlacklistNumber = 0;
		synchronized (fileLocker) {
			AppPrefs prefs = AppPrefs.getInstance(context);
			File file = new File(context.getFilesDir(), "bl.bmm");
			// Returning inside the synchronized block releases the lock. With no backup file,
			// nothing is imported and the stored count keeps its old value.
			if (!file.exists()) return;
			BufferedReader reader = null;
			DatabaseAdapter dbAdapter = null;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/bl.bmm", context.getFilesDir() + "/BlackListDecompress.txt");
				// A -1 result stops the import before any database or reader is opened, so the
				// finally block finds dbAdapter still null.
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/BlackListDecompress.txt"));
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				String line;
				int type = 0;
				String first = null;
				String second = null;
				int third = 0;
				// The first line may carry the WAP push setting instead of a number entry
				String nextLine = reader.readLine();
				// When the first line is not a marker, it starts the first record, and the next
				// two lines are read here. The loop below then starts at a record boundary.
				// Example: "wappushset, A, B, 1" sets wap_push true, and the loop then inserts (A,
				// B, 1).
				if (nextLine != null) {
					if (nextLine.equals("wappushset")) {
						prefs.putBoolean("wap_push", true);
					} else if (nextLine.equals("wappushnotset")) {
						prefs.putBoolean("wap_push", false);
					} else {
						first = nextLine;
						second = reader.readLine();
						// A non-numeric line, or a missing one (parseInt(null)), throws
						// NumberFormatException. Neither catch handles it, so it leaves the method
						// after the finally closes the adapter.
						third = Integer.parseInt(reader.readLine());
						dbAdapter.addBlacklistNumber(first, second, third);
						totalBlacklistNumber++;
					}
				}
				while (true) {
					line = reader.readLine();
					if (line != null) {
						// type counts lines, and type % 3 picks the slot. Lines with type 3, 4 and
						// 5 fill first, second and third, and the insert happens at type 5. A
						// trailing record of one or two lines is read but never inserted.
						switch (type % 3) {
							case 0:
								first = line;
								break;
							case 1:
								second = line;
								break;
							case 2:
								third = Integer.parseInt(line);
								break;
						}
						if (type % 3 == 2) {
							dbAdapter.addBlacklistNumber(first, second, third);
							totalBlacklistNumber++;
						}
						type++;
					} else {
						break;
					}
				}
				File f = new File(context.getFilesDir() + "/BlackListDecompress.txt");
				if(!f.delete()) {
					if (AppPrefs.getInstance(context).getBuildLog(false)) {
						WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readBlackList()::f.delete() failed");
					}
				}
				// The count includes the record read before the loop. It is written only when the
				// whole file parsed without an exception.
				prefs.putInt("number_blacklist", totalBlacklistNumber);
				reader.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (dbAdapter != null) dbAdapter.close();
			}
		}
	}

	/**
	 * Uses the same three-line record format as the blacklist but has no marker line. The count of
	 * inserted records goes to number_whitelist.
	 */
	public static void readWhiteList2(Context context) {
		BufferedReader reader = null;
		DatabaseAdapter dbAdapter = null;
		int whitelistCount = 0;
		synchronized (fileLocker) {
			File file = new File(context.getFilesDir(), "wl.bmm");
			if (!file.exists()) return;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/wl.bmm", context.getFilesDir() + "/WhiteListDecompress.txt");
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/WhiteListDecompress.txt"));
				int type = 0;
				String line;
				String first = null;
				String second = null;
				int third = 0;
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				while ((line = reader.readLine()) != null) {
					switch (type % 3) {
						case 0:
							first = line;
							break;
						case 1:
							second = line;
							break;
						case 2:
							third = Integer.parseInt(line);
							break;
					}
					if (type % 3 == 2) {
						dbAdapter.addWhitelistNumber(first, second, third);
						whitelistCount++;
					}
					type++;
				}
				File f = new File(context.getFilesDir() + "/WhiteListDecompress.txt");
				if(!f.delete()) {
					if (AppPrefs.getInstance(context).getBuildLog(false)) {
						WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readWhiteList()::f.delete() failed");
					}
				}
				AppPrefs.getInstance(context).putInt("number_whitelist", whitelistCount);
				reader.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (dbAdapter != null) dbAdapter.close();
			}
		}
	}

	/**
	 * One word per line; blank lines are skipped. A line starting with "maxid:" is checked as an
	 * integer but not stored or counted. At the end, number_contentlist and MAXRULEUPDATED are
	 * written.
	 */
	public static void readWordsList2(Context context) {
		synchronized (fileLocker) {
			File file = new File(context.getFilesDir(), "wol.bmm");
			if (!file.exists()) {
				return;
			}
			BufferedReader reader = null;
			DatabaseAdapter dbAdapter = null;
			int contentCount = 0;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/wol.bmm", context.getFilesDir() + "/WordsListDecompress.txt");
				if (unpackError == -1) {
					return;
				}
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/WordsListDecompress.txt"));
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				while (true) {
					String line = reader.readLine();
					// The preferences are written only here at end of file. An import cut short by
					// an exception leaves them unchanged and leaves the temporary file in place.
					if (line == null) {
						File f = new File(context.getFilesDir() + "/WordsListDecompress.txt");
						if (!f.delete() && AppPrefs.getInstance(context).getBuildLog(false)) {
							WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readWordsList()::f.delete() failed");
						}
						AppPrefs.getInstance(context).putInt("number_contentlist", contentCount);
						// MAXRULEUPDATED is reset to 0 whatever value the maxid line carried.
						AppPrefs.getInstance(context).putInt("MAXRULEUPDATED", 0);
						reader.close();
						break;
					}
					if (line.length() <= 0) {
						continue;
					}
					if (!line.startsWith("maxid:")) {
						dbAdapter.addNhcWord(line);
					} else {
						// A malformed max id line aborts the import
						Integer.parseInt(line.substring(6));
						// This cancels the increment below, so the maxid line is not counted.
						// Example: "a", "", "b", "maxid:7" gives two words and a count of 2.
						contentCount--;
					}
					contentCount++;
				}
			} catch (FileNotFoundException e4) {
				e4.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception exception) {

			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
			}
		}
	}

	/**
	 * Each non-blank line becomes one call rule. No count is stored. A parse or database exception
	 * ends the import silently through the generic catch.
	 */
	public static void readServerBlackList2(Context context) {
		synchronized (fileLocker) {
			File file = new File(context.getFilesDir(), "sel.bmm");
			if (!file.exists()) return;
			BufferedReader reader = null;
			DatabaseAdapter dbAdapter = null;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/sel.bmm", context.getFilesDir() + "/ServerBlackListDecompress.txt");
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/ServerBlackListDecompress.txt"));
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						File f = new File(context.getFilesDir() + "/ServerBlackListDecompress.txt");
						if (!f.delete() && AppPrefs.getInstance(context).getBuildLog(false)) {
							WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readServerBlackList()::f.delete() failed");
						}
						reader.close();
						break;
					}
					if (line.length() <= 0) {
						continue;
					}
					dbAdapter.addCallRule(line);
				}
			} catch (FileNotFoundException e4) {
				e4.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception exception) {

			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
			}
		}
	}

	/**
	 * Five-line records: text, scenario, recent count, rate and state. A record is inserted only
	 * while getTimeBlockCount() returns less than 3, but the counter grows for every complete
	 * record. Example: five records read while the returned count goes 0, 1, 2, 3, 3 give three
	 * inserts and a numberrule of 5.
	 */
	public static void readTimeList2(Context context) {
		synchronized (fileLocker) {
			File file = new File(context.getFilesDir(), "tl.bmm");
			if (!file.exists()) return;
			BufferedReader reader = null;
			DatabaseAdapter dbAdapter = null;
			int timeListCount = 0;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/tl.bmm", context.getFilesDir() + "/TimeListDecompress.txt");
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/TimeListDecompress.txt"));
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				int type = 0;
				String line;
				String timeList = null;
				int state = 0;
				int recentCount = 0;
				int rate = 0;
				int scenario = 0;
				while ((line = reader.readLine()) != null) {
					switch (type % 5) {
						case 0:
							timeList = line;
							break;
						case 1:
							scenario = Integer.parseInt(line);
							break;
						case 2:
							recentCount = Integer.parseInt(line);
							break;
						case 3:
							rate = Integer.parseInt(line);
							break;
						case 4:
							state = Integer.parseInt(line);
							break;
					}
					if (type % 5 == 4) {
						if (dbAdapter.getTimeBlockCount() < 3) {
							dbAdapter.addTimeBlock(timeList, scenario, recentCount, rate, state);
						}
						timeListCount++;
					}
					type++;
				}
				File f = new File(context.getFilesDir() + "/TimeListDecompress.txt");
				if (!f.delete() && AppPrefs.getInstance(context).getBuildLog(false)) {
					WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readTimeList()::f.delete() failed");
				}
				AppPrefs.getInstance(context).putInt("numberrule", timeListCount);
				reader.close();
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e3) {
				e3.printStackTrace();
			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
			}
		}
	}

	/**
	 * Report lines hold up to four semicolon-separated fields. A "NumberNotPrevent:" line sets
	 * WidgetHelper.selectedLanguage instead. At most 100 reports are inserted.
	 */
	public static void readReportSpam2(android.content.Context context) {
		synchronized (fileLocker) {
			java.io.File file = new java.io.File(context.getFilesDir(), "ReportSpam.bmm");
			if (!file.exists()) return;
			BufferedReader reader = null;
			DatabaseAdapter dbAdapter = null;
			int reportCount = 0;
			long reportDate = 0;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/ReportSpam.bmm", context.getFilesDir() + "/ReportSpamDecompress.txt");
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/ReportSpamDecompress.txt"));
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				String line;
				while (true) {
					line = reader.readLine();
					// The limit is checked before each line is read, so lines after the 100th
					// report, including a trailing NumberNotPrevent line, are ignored.
					if (line == null || reportCount >= 100) break;
					if (line.length() > 0) {
						if(line.startsWith("NumberNotPrevent:")) {
							try {
								// 17 is the length of the "NumberNotPrevent:" prefix. A value that
								// is not a number is dropped and the line is skipped.
								int filter = Integer.parseInt(line.substring(17));
								WidgetHelper.selectedLanguage = filter;
							} catch (Exception e) {
							}
							continue;
						}
						// The fields are split at the first three semicolons, and the id keeps any
						// later semicolons. A line with fewer than two semicolons is skipped.
						// Example: "5;9;1000;a;b" gives 5, 9, 1000 and "a;b". A following "3;4;"
						// gives 3, 4, date still 1000 (reportDate lives outside the loop) and id
						// "".
						int first = line.indexOf(';', 0);
						if (first == -1) continue;
						int score = Integer.parseInt(line.substring(0, first));
						int second = line.indexOf(';', first + 1);
						if (second == -1) continue;
						int totalRating = Integer.parseInt(line.substring(first + 1, second));
						int third = line.indexOf(';', second + 1);
						String id;
						if (third != -1) {
							reportDate = Long.parseLong(line.substring(second + 1, third));
							id = line.substring(third + 1, line.length());
						} else {
							id = "";
						}
						reportCount++;
						dbAdapter.addReport(score, totalRating, reportDate, id);
					}
				}
				File f = new File(context.getFilesDir() + "/ReportSpamDecompress.txt");
				if (!f.delete() && AppPrefs.getInstance(context).getBuildLog(false)) {
					WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readReportSpam()::f.delete() failed");
				}
				reader.close();
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e3) {
				e3.printStackTrace();
			} catch (Exception exception) {

			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
			}
		}
	}

	/**
	 * Lines have the form key::value, and only values "true" or "false" are stored as booleans in
	 * the default SharedPreferences. Lines whose splitString result is not exactly two parts, or
	 * whose key is empty, are skipped.
	 */
	public static void readOptions2(Context context) {
		synchronized (fileLocker) {
			SharedPreferences listPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = listPref.edit();
			File file = new File(context.getFilesDir(), "options.bmm");
			if (!file.exists()) {
				return;
			}
			BufferedReader reader = null;
			try {
				int unpackError = ConfigFileUtil.decompressFile(context, context.getFilesDir() + "/options.bmm", context.getFilesDir() + "/OptionsDecompress.txt");
				if (unpackError == -1) return;
				reader = new BufferedReader(new FileReader(context.getFilesDir() + "/OptionsDecompress.txt"));
				while (true) {
					String line = reader.readLine();
					if (line == null) break;
					ArrayList<String> parts = WidgetHelper.splitString(line, "::");
					if (parts == null || parts.size() != 2) continue;
					String res = parts.get(0);
					String value = parts.get(1);
					if (res == null || (res.length() <= 0) || value == null) continue;
					if (value.equals("true") || value.equals("false")) {
						edit.putBoolean(res, Boolean.parseBoolean(value));
						// commit runs for each accepted line, so entries applied before a later
						// IOException stay saved.
						edit.commit();
					}
				}
				File f = new File(context.getFilesDir() + "/OptionsDecompress.txt");
				if (!f.delete()) {
					if (AppPrefs.getInstance(context).getBuildLog(false)) {
						WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::readOptions()::f.delete() failed");
					}
				}
				reader.close();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing while debugEnabled is set. Cursor columns 1 to 4 are written as
	 * "int;int;long;text" lines, followed by the NumberNotPrevent line that readReportSpam2 reads
	 * back.
	 */
	public static void writeReportSpam(android.content.Context context) {
		if (WidgetHelper.debugEnabled) {
			return;
		}
		synchronized (fileLocker) {
			// A false result means the old file still exists and could not be deleted, so no new
			// content is written.
			if (!prepareFile(context, "ReportSpam.bmm")) {
				return;
			}
			java.io.PrintWriter writer = null;
			android.database.Cursor reportsCursor = null;
			DatabaseAdapter dbAdapter = null;
			try {
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				reportsCursor = dbAdapter.getReports();
				writer = new java.io.PrintWriter(new java.io.FileWriter(new java.io.File(context.getFilesDir(), "ReportSpam.bmm")));
				if ((reportsCursor != null) && (reportsCursor.getCount() > 0)) {
					while (reportsCursor.moveToNext()) {
						// Line format: <int>;<int>;<long>;<text>
						writer.println(reportsCursor.getInt(1) + ";" + reportsCursor.getInt(2) + ";" + reportsCursor.getLong(3) + ";" + reportsCursor.getString(4));
					}
				}
				writer.println("NumberNotPrevent:" + WidgetHelper.selectedLanguage);
				writer.flush();
				writer.close();
				// The writer is flushed and closed first, so the full text is on disk before the
				// path goes to compressFile.
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/ReportSpam.bmm");
			} catch (java.io.FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (java.io.IOException e2) {
				e2.printStackTrace();
			} catch (Exception err) {
				err.printStackTrace();
			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
				if (writer != null) {
					// This repeats the close from the try block, which has no further effect on a
					// PrintWriter. It matters when an exception skipped that close.
					writer.close();
				}
				if (reportsCursor != null) {
					reportsCursor.close();
				}
			}
		}
	}

	/**
	 * Writes column 0 of each call rule on its own line for readServerBlackList2. Compression is
	 * attempted only if the file exists after writing.
	 */
	public static void writeServerBlackList(android.content.Context context) {
		if (WidgetHelper.debugEnabled) {
			return;
		}
		synchronized (fileLocker) {
			if (!prepareFile(context, "sel.bmm")) {
				return;
			}
			java.io.PrintWriter writer = null;
			android.database.Cursor listCursor = null;
			DatabaseAdapter dbAdapter = null;
			try {
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				listCursor = dbAdapter.getCallRules();
				writer = new java.io.PrintWriter(new java.io.FileWriter(new java.io.File(context.getFilesDir(), "sel.bmm")));
				if (listCursor != null) {
					while (listCursor.moveToNext()) {
						// Unlike writeReportSpam, this writes rows even when getCount() is zero,
						// but moveToNext then simply returns false.
						writer.println(listCursor.getString(0));
					}
				}
				writer.flush();
				java.io.File serverBlackList = new java.io.File(context.getFilesDir(), "sel.bmm");
				if (serverBlackList.exists()) {
					ConfigFileUtil.compressFile(context.getApplicationContext(), context.getFilesDir() + "/sel.bmm");
				}
			} catch (java.io.FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (java.io.IOException e2) {
				e2.printStackTrace();
			} catch (Exception err) {
			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
				if (writer != null) {
					writer.close();
				}
				if (listCursor != null) {
					listCursor.close();
				}
			}
		}
	}

	/**
	 * Writes column 0 of each word, then a trailing "maxid:" line from MAXRULEUPDATED (default 0).
	 * readWordsList2 checks that line as an integer and does not count it.
	 */
	public static void writeWordsList(android.content.Context context) {
		if (WidgetHelper.debugEnabled) {
			return;
		}
		synchronized (fileLocker) {
			if (!prepareFile(context, "wol.bmm")) {
				return;
			}
			java.io.PrintWriter writer = null;
			android.database.Cursor listCursor = null;
			DatabaseAdapter dbAdapter = null;
			try {
				dbAdapter = new DatabaseAdapter(context);
				dbAdapter.open3();
				listCursor = dbAdapter.getNhcWords();
				java.io.File wordsList = new java.io.File(context.getFilesDir(), "wol.bmm");
				writer = new java.io.PrintWriter(new java.io.FileWriter(wordsList));
				if (listCursor != null) {
					while (listCursor.moveToNext()) {
						writer.println(listCursor.getString(0));
					}
				}
				writer.println("maxid:" + AppPrefs.getInstance(context).getInt("MAXRULEUPDATED", 0));
				writer.flush();
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/wol.bmm");
			} catch (java.io.FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (java.io.IOException e2) {
				e2.printStackTrace();
			} catch (Exception err) {
			} finally {
				if (dbAdapter != null) {
					dbAdapter.close();
				}
				if (writer != null) {
					writer.close();
				}
				if (listCursor != null) {
					listCursor.close();
				}
			}
		}
	}

	// Private helpers
	private static boolean prepareFile(Context context, String fileName) {
		// Returns true when the file is absent or was deleted. It returns false only when an
		// existing file cannot be deleted, and it logs that case when build logging is on.
		File file = new File(context.getApplicationContext().getFilesDir(), fileName);
		if (file.exists()) {
			if (!file.delete()) {
				if (AppPrefs.getInstance(context).getBuildLog(false)) {
					WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::initFolder()::delete " + fileName
							+ " failed");
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}
}
