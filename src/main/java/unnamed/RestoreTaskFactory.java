package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Restore of one older single-file backup: a .bms file picked on the SD card (<root>/BACKUP/)
 * or a file downloaded from the server's list (<root>/BACKUP/SERVER/). Nothing in the app writes
 * this format; the reader takes such a file as one compressed backup of one kind, like the .bkm
 * files, and tells the kind from its text: SMS XML, vCards or 8-line call records. It is restored
 * when flags (1 SMS, 2 call log, 4 contacts) choose that kind. Progress as in TaskFactory.
 */
public final class RestoreTaskFactory {

	private RestoreTaskFactory() {
	}

	/**
	 * file is a path, or a name under <root>/BACKUP/ (mode 2) or <root>/BACKUP/SERVER/ (mode 1).
	 */
	public static Thread createTask(final String file, final Context context, final int flags, final Handler handler, final int mode) {
		return new Thread() {
			@Override
			public void run() {
				String path = file;
				if (!new File(path).isAbsolute()) {
					path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BKAV" + File.separator
							+ "BACKUP" + File.separator + (mode == 1 ? "SERVER" + File.separator : "") + file;
				}
				int[] counts = new int[3];
				TaskFactory.send(handler, 0, 0);
				int kind = kindOf(context, path);
				if (kind != 0 && (flags & kind) != 0) {
					int restored = TaskFactory.restoreFile(context, path, kind, handler);
					counts[kind == TaskFactory.FLAG_SMS ? 0 : kind == TaskFactory.FLAG_CONTACTS ? 1 : 2] = restored;
				}
				TaskFactory.sendComplete(handler, counts);
			}
		};
	}

	public static Runnable create(String file, Context context, int flags, Handler handler, int mode) {
		return createTask(file, context, flags, handler, mode);
	}

	/** The kind flag of a backup file from its first text line; 0 when it cannot be read. */
	static int kindOf(Context context, String path) {
		String plain = context.getFilesDir().getAbsolutePath() + File.separator + "kind_" + new File(path).getName() + ".tmp";
		try {
			if (SmsBackup.decompressFile(context, path, plain) != SmsBackup.SUCCESS_CODE) {
				return 0;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(plain), "UTF-8"));
			String first = reader.readLine();
			reader.close();
			if (first == null) {
				return 0;
			} else if (first.startsWith("<?xml") || first.startsWith("<r")) {
				return TaskFactory.FLAG_SMS;
			} else if (first.startsWith("BEGIN:VCARD")) {
				return TaskFactory.FLAG_CONTACTS;
			}
			return TaskFactory.FLAG_CALL_LOG;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			new File(plain).delete();
		}
	}
}
