package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The blocking-rule config files (.bmm): the same codec as the .bkm backups (SmsBackup), and the
 * copy of the SD card's Config folder into the app's files, which the system backup
 * (BMSBackupAgent) saves.
 */
public final class ConfigFileUtil {
	private static final String[] CONFIG_FILES = { "bl.bmm", "wl.bmm", "wol.bmm", "sel.bmm", "tl.bmm", "ReportSpam.bmm",
			"SpamDiary_1.bmm", "options.bmm" };

	private ConfigFileUtil() {
	}

	/** Decodes in into out; -1 on failure. */
	public static int decompressFile(Context context, String in, String out) {
		try {
			return SmsBackup.decompressFile(context, in, out);
		} catch (RuntimeException e) {
			WidgetHelper.appendBmsLog("ConfigFileUtil: cannot decode " + in + ": " + e.toString());
			return SmsBackup.FAILURE_CODE;
		}
	}

	/** Encodes the file in place; -1 on failure, the file then stays as it was written. */
	public static int compressFile(Context context, String path) {
		try {
			return SmsBackup.compressFile(context, path, null);
		} catch (RuntimeException e) {
			WidgetHelper.appendBmsLog("ConfigFileUtil: cannot encode " + path + ": " + e.toString());
			return SmsBackup.FAILURE_CODE;
		}
	}

	/**
	 * Copies the config files of <ext>/BKAV/Config/ into the app's files folder and tells the
	 * system backup that they changed.
	 */
	public static void exportConfigFiles(Context context) {
		if (com.braverex.config.BMSBackupAgent.skipBackup) {
			return;
		}
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/Config/");
		synchronized (BackupExporter.lock) {
			for (String name : CONFIG_FILES) {
				File source = new File(folder, name);
				if (!source.exists()) {
					continue;
				}
				try {
					FileInputStream in = new FileInputStream(source);
					FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		new BackupManager(context).dataChanged();
	}
}
