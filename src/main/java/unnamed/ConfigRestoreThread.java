/*
 * Restores saved configuration on a background thread. It logs device info and copies the database
 * resource, then decompresses a word list from external storage into a temporary text file. Each
 * word goes into the database, the word count is saved in the default shared preferences, and the
 * temporary file is deleted. Finally it reads the server blacklist, spam reports and spam diary
 * through BackupConfig, which runs whether or not the word list step ran.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.braverex.ui.activity.BMSActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class ConfigRestoreThread extends Thread {
	
	final BMSActivity activity;

	public ConfigRestoreThread(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WidgetHelper.logDeviceInfo(activity.getApplicationContext());
		
		activity.copyDatabaseResource();
		final Context context = activity.currentActivity;
		
		String state = Environment.getExternalStorageState();
		String directoryName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
		// Starts true, so when storage is not mounted the import is still tried, using paths in
		// the top-level folder without the Config subfolder.
		boolean success = true;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			directoryName = directoryName + "Config/";
			success = new File(directoryName + "wol.bmm").exists();
		}
		if (success) {
			String nhcConfigDataPath = directoryName + "wol.bmm";
			DatabaseAdapter adapter = null;
			try {
				String backupFileUri = directoryName + "WordsListDecompress.txt";
				long decompressedFileSize = ConfigFileUtil.decompressFile(context, nhcConfigDataPath, backupFileUri);
				// A result of -1 is taken as a failed decompression, and the whole import is
				// skipped.
				if (decompressedFileSize != -1) {
					BufferedReader bufferedReader = new BufferedReader(new FileReader(backupFileUri));
					adapter = new DatabaseAdapter(context);
					adapter.open3();

					int counter = 0;
					String line;
					// one word per line; a "maxid:" line is parsed but not counted
					while ((line = bufferedReader.readLine()) != null) {
						if (line.length() > 0) {
							if (line.startsWith("maxid:")) {
								// A non-numeric value after maxid: throws here. The generic catch
								// then ends the import before the count is saved or the temporary
								// file is deleted.
								Integer.parseInt(line.substring(6));
								// This decrement cancels the increment below, so a maxid line adds
								// nothing. Example: three word lines plus one maxid line leave
								// counter at 3. Empty lines are skipped and not counted.
								counter--;
							} else {
								adapter.addNhcWord(line);
							}
							counter++;
						}
					}
					
					File f = new File(backupFileUri);
					if(! f.delete()) {
					    WidgetHelper.appendBmsLog("LOG::BackupConfig::readWordsList()::f.delete() failed");
					}
					
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("number_contentlist", counter);
					// MAXRULEUPDATED is reset to 0 in the same edit as the word count, and commit
					// writes both synchronously.
					editor.putInt("MAXRULEUPDATED", 0);

					editor.commit();
					bufferedReader.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
          
			} finally {
				// Runs whether or not the import failed. The adapter stays null when decompression
				// failed or the file could not be opened, so nothing is closed then.
				if (adapter != null) {
					adapter.close();
				}
			}
		}

		BackupConfig.readServerBlackList(activity.currentActivity);
		BackupConfig.readReportSpam3(activity.currentActivity);
		// readSpamDiaryOld is a fallback, used only when readSpamDiary2 returns false.
		if(!BackupConfig.readSpamDiary2(activity.currentActivity)) {
			BackupConfig.readSpamDiaryOld(activity.currentActivity);
		}
	}
	
	
}
