/*
 * Exports the app's stored lists and logs as text files in the app's files directory, then
 * compresses each file for backup. Each public method returns at once when
 * BMSBackupAgent.skipBackup is set. Otherwise it takes the shared lock and removes any old file
 * through prepareFile. It then reads rows from a DatabaseAdapter cursor or from SpamDiaryManager,
 * prints them line by line, and hands the path to ConfigFileUtil.compressFile. All methods
 * synchronize on one lock, so only one export in this class runs at a time. Errors are printed and
 * swallowed, and callers get no result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.braverex.config.BMSBackupAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public final class BackupExporter {

	/**
	 * Empty array used only as a monitor. Every write method holds it, so one export's delete,
	 * write and compress never interleave with another's.
	 */
	public static final Object[] lock = new Object[0];

	public static void writeWolFile(Context context) {
		// The flag is checked before locking, so when it is set the call returns without waiting
		// for an export that is already running.
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			// When an old file exists and cannot be deleted, the export is abandoned and nothing
			// is written.
			if (!prepareFile(context, "wol.bmm"))
				return;

			DatabaseAdapter mDbAdapter = null;
			Cursor uriBlocks = null;
			PrintWriter out = null;
			try {
				mDbAdapter = new DatabaseAdapter(context);
				// The adapter is opened before any query and closed in finally, whichever path the
				// try takes.
				mDbAdapter.open3();
				uriBlocks = mDbAdapter.getNhcWords();
				out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "wol.bmm")));

				// Each cursor row contributes its first column as one line.
				if (uriBlocks != null)
					while (uriBlocks.moveToNext())
						out.println(uriBlocks.getString(0));

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				// The last line records the stored MAXRULEUPDATED value, defaulting to 0, so with
				// no saved value it reads "maxid:0".
				out.println("maxid:" + prefs.getInt("MAXRULEUPDATED", 0));

				// The writer is still open here and is closed only in finally, so flushing is what
				// puts the buffered text on disk before compressFile reads it.
				out.flush();

				// Compression sits inside the try, so it is skipped when the query or a write
				// throws.
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/wol.bmm");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mDbAdapter != null)
					mDbAdapter.close();
				if (out != null) {
					out.close();
				}
				if (uriBlocks != null) {
					uriBlocks.close();
				}
			}

		}
	}

	public static void writeBlFile(Context context) {
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

			/* Write bl.bmm */
			if (!prepareFile(context, "bl.bmm"))
				return;
			DatabaseAdapter mDbAdapter = null;
			Cursor uriBlocks = null;
			PrintWriter out = null;
			try {
				mDbAdapter = new DatabaseAdapter(context);
				mDbAdapter.open3();
				uriBlocks = mDbAdapter.getBlacklist();
				// The file starts with a header line, "wappushset" or "wappushnotset", taken from
				// the wap_push preference, which defaults to true. Row data follows the header.
				out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "bl.bmm")));

				/* Write Wap push */
				if (prefs.getBoolean("wap_push", true))
					out.println("wappushset");
				else
					out.println("wappushnotset");

				// Each row becomes three lines: two string columns, then the integer column as
				// decimal text. A reader must take lines in groups of three after the header.
				while (uriBlocks.moveToNext()) {
					out.println(uriBlocks.getString(0));
					out.println(uriBlocks.getString(1));
					out.println(Integer.toString(uriBlocks.getInt(2)));
				}

				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (mDbAdapter != null)
					mDbAdapter.close();
				if (out != null) {
					out.close();
				}
				if (uriBlocks != null)
					uriBlocks.close();

				// Compression runs in finally, so it happens even when the query or a write fails,
				// on whatever the file then holds.
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/bl.bmm");
			}
		}
	}

	public static void writeTlFile(Context context) {
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			if (!prepareFile(context, "tl.bmm"))
				return;

			DatabaseAdapter mDbAdapter = null;
			Cursor uriBlocks = null;
			PrintWriter out = null;
			try {
				mDbAdapter = new DatabaseAdapter(context);
				mDbAdapter.open3();
				uriBlocks = mDbAdapter.getTimeBlocks();
				out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "tl.bmm")));
				// Each time block becomes five lines: one string column followed by four integer
				// columns.
				while (uriBlocks.moveToNext()) {
					out.println(uriBlocks.getString(0));
					out.println(Integer.toString(uriBlocks.getInt(1)));
					out.println(Integer.toString(uriBlocks.getInt(2)));
					out.println(Integer.toString(uriBlocks.getInt(3)));
					out.println(Integer.toString(uriBlocks.getInt(4)));
				}

				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (mDbAdapter != null)
					mDbAdapter.close();
				if (uriBlocks != null)
					uriBlocks.close();
				if (out != null) {
					out.close();
				}

				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/tl.bmm");
			}
		}
	}

	public static void writeWlFile(Context context) {
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			if (!prepareFile(context, "wl.bmm"))
				return;

			DatabaseAdapter mDbAdapter = null;
			Cursor uriBlocks = null;
			PrintWriter out = null;
			try {
				mDbAdapter = new DatabaseAdapter(context);
				mDbAdapter.open3();
				uriBlocks = mDbAdapter.getWhitelist();
				out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "wl.bmm")));
				// Same three-lines-per-row layout as the blacklist file, but with no header line.
				while (uriBlocks.moveToNext()) {
					out.println(uriBlocks.getString(0));
					out.println(uriBlocks.getString(1));
					out.println(Integer.toString(uriBlocks.getInt(2)));
				}

				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (mDbAdapter != null)
					mDbAdapter.close();
				if (uriBlocks != null)
					uriBlocks.close();
				if (out != null) {
					out.close();
				}
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/wl.bmm");
			}
		}
	}

	public static void writeSpamDiaryFile(Context context) {
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			if (!prepareFile(context, "SpamDiary_1.bmm"))
				return;
			// Write SpamDiary_1.bmm
			try {
				// The manager instance is obtained and flushed before the static getEntries call
				// reads the entries.
				SpamDiaryManager.getInstance(context).flush();

				ArrayList<DiaryEntry> spamDiary = SpamDiaryManager.getEntries();
				// A null or empty diary creates no file. The compress call in finally still runs,
				// with the path of a file that prepareFile has just removed.
				if (spamDiary != null && spamDiary.size() > 0) {
					PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "SpamDiary_1.bmm")));
					for (DiaryEntry diaryEntry : spamDiary) {
						// Fields are joined by "ấầ" in the order BackupConfig.readSpamDiary reads
						// them: "<type>ấầ<number>ấầ<received>ấầ<sent>ấầ<content>ấầ<category>".
						String data = diaryEntry.itemType + "ấầ" + diaryEntry.address + "ấầ" + diaryEntry.date + "ấầ" + diaryEntry.date
							+ "ấầ" + diaryEntry.body + "ấầ" + diaryEntry.blockType;
						out.println(data);
					}
					out.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/SpamDiary_1.bmm");
			}
		}
	}

	public static void writeReportSpamFile(Context context) {
		if (BMSBackupAgent.skipBackup)
			return;

		synchronized (lock) {
			if (!prepareFile(context, "ReportSpam.bmm"))
				return;

			DatabaseAdapter mDbAdapter = null;
			Cursor reportSpamCursor = null;
			PrintWriter out = null;
			try {
				mDbAdapter = new DatabaseAdapter(context);
				mDbAdapter.open3();
				reportSpamCursor = mDbAdapter.getReports();
				out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "ReportSpam.bmm")));

				// Each report becomes one line of columns 1 to 4 joined by ";", for example
				// "2;1;5000;abc". Column 0 is not written.
				if (reportSpamCursor != null && reportSpamCursor.getCount() > 0) {
					while (reportSpamCursor.moveToNext()) {
						out.println(reportSpamCursor.getInt(1) + ";" + reportSpamCursor.getInt(2) + ";" +
								reportSpamCursor.getLong(3) + ";" + reportSpamCursor.getString(4));
					}
				}
				// The counter line is written even when there are no report rows.
				out.println("NumberNotPrevent:" + SmsReceiver2.counter);
				out.flush();
				// Closing here, before compress, leaves the file complete on disk. The second
				// close in finally has no further effect on a PrintWriter.
				out.close();
				ConfigFileUtil.compressFile(context, context.getFilesDir() + "/ReportSpam.bmm");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mDbAdapter != null)
					mDbAdapter.close();
				if (out != null)
					out.close();
				if (reportSpamCursor != null)
					reportSpamCursor.close();
			}
		}
	}

	/**
	 * Returns true when the file is absent or was deleted. It returns false only when the file
	 * exists and the delete fails.
	 */
	private static boolean prepareFile(Context context, String filename) {
		AppPrefs appPrefs = AppPrefs.getInstance(context);
		File file = new File(context.getApplicationContext().getFilesDir(), filename);
		if (file.exists() && !file.delete()) {
			// The failed delete is logged only when the build-log preference is on; that
			// preference is read with a default of false.
			if (appPrefs.getBuildLog(false)) {
				WidgetHelper.appendBmsLog("LOG::BackupConfigBPhone::initFolder()::" + "delete " + filename + " failed");
			}
			return false;
		}

		return true;
	}
}
