/*
 * Collects the names of readable .bms files from a directory, orders them, and builds a
 * multi-choice dialog showing each name with the last-modified time of the matching file under the
 * external storage backup folder. Callers must assign backupFiles before scanBackups,
 * sortBackupFiles or createRestoreDialog, since it is never created here. Ticks and OK go to a
 * fresh RestoreSelectionListener; Cancel and back go to a DismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RestoreDialogs {
	Context context;
	TextView messageView;
	ProgressBar progressBar;
	TextView detailView;
	Button actionButton;
	RelativeLayout layout;

	CharSequence[] choiceLabels = new CharSequence[3];

	SharedPreferences prefs;
	List<String> backupFiles;
	/**
	 * Appended to the storage root to form backupPath; files are then looked up in its BACKUP
	 * subfolder.
	 */
	String backupDir = File.separator + "BKAV" + File.separator;
	String backupPath = "";
	String storageRoot = "";

	private Set<String> seenPaths = new HashSet<String>();
	private DismissListener listener = new DismissListener(this, (byte) 0);

	/**
	 * Restore-type bit mask written by FlagChoiceListener and read by RestoreStarter; it is
	 * static, so constructing any instance resets it to 0 for all of them.
	 */
	static int flags;

	public RestoreDialogs(
			Context c,
			TextView t,
			ProgressBar p,
			TextView d,
			Button b,
			RelativeLayout l) {
		context = c;
		messageView = t;
		progressBar = p;
		detailView = d;
		actionButton = b;
		layout = l;

		choiceLabels[0] = this.context.getString(StringResourceIds.sms);
		choiceLabels[1] = this.context.getString(StringResourceIds.call_log);
		choiceLabels[2] = this.context.getString(StringResourceIds.contact);
		storageRoot = Environment.getExternalStorageDirectory().toString();
		flags = 0;
	}

	/**
	 * Exchange sort into descending lexical order: whenever an earlier name compares lower than a
	 * later one, the two swap. E.g. [a, c, b] becomes [c, a, b] at i=0, then [c, b, a] at i=1. An
	 * empty or one-element list skips the loop.
	 */
	final void sortBackupFiles() {
		for (int i = 0, iC = backupFiles.size() - 1; i < iC; ++i)
			for (int j = i + 1, jC = backupFiles.size(); j < jC; ++j)
				if (backupFiles.get(i).compareTo(backupFiles.get(j)) < 0) {
					String temp = backupFiles.get(j);
					backupFiles.set(j, backupFiles.get(i));
					backupFiles.set(i, temp);
				}
	}

	/**
	 * Adds bare file names, not paths, so createRestoreDialog rebuilds each path itself; listFiles
	 * returns null for a non-directory or on an I/O error, and then nothing is added.
	 */
	final void scanBackups(File location) throws IOException {
		if (location.listFiles() == null)
			return;

		for (File nextFile : location.listFiles()) {
			String nextPath = nextFile.getCanonicalPath();
			if (seenPaths.contains(nextPath) || nextFile.isDirectory()
					|| !nextFile.canRead())
				continue;

			String fileName = nextFile.getName();
			if (fileName.endsWith(".bms"))
				backupFiles.add(fileName);
		}
	}

	final Dialog createRestoreDialog() {
		int fileCount = backupFiles.size();
		RestoreSelectionListener listener = new RestoreSelectionListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setPositiveButton(context.getString(StringResourceIds.ok),
				listener);
		builder.setOnCancelListener(this.listener);
		builder.setNegativeButton(context.getString(StringResourceIds.cancel),
				this.listener);

		builder.setTitle(context.getString(StringResourceIds.restore_title));
		CharSequence[] fileNames = new CharSequence[fileCount];
		for (int i = 0; i < fileCount; ++i) {
			String next = backupFiles.get(i);
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(next);
			sb.append('\n');

			int start = sb.length();
			storageRoot = Environment.getExternalStorageDirectory().toString();
			backupPath = storageRoot + backupDir;
			File f = null;
			if (next.contains(".bms")) {
				f = new File(backupPath + "BACKUP/" + next);
			}
			// A missing file leaves a single space, so the label's second line reads ( ).
			String read = " ";
			if (f != null && f.exists()) {
				Date lastModDate = new Date(f.lastModified());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd-MM-yyyy HH:mm:ss", Locale.getDefault());
				read = formatter.format(lastModDate);
			}

			sb.append("(" + read + ")");
			int end = sb.length();
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the 0.7 scale shrinks only the date line,
			// not the file name.
			sb.setSpan(new RelativeSizeSpan(0.7f), start, end, 33);
			fileNames[i] = sb;
		}
		builder.setMultiChoiceItems(fileNames, null, listener);
		AlertDialog dialog = builder.create();
		return dialog;
	}
}
