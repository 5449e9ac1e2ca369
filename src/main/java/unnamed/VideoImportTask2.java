/*
 * Moves a user's selected videos into the app's video folder and records them, while a horizontal
 * progress dialog shows the count. The constructor builds the dialog, onPreExecute shows it, and
 * doInBackground walks the selection. For each item the file is moved, passed through
 * MediaVault.decryptHeader with the AppIdReader bytes, renamed, given a thumbnail copy in a
 * private folder, and inserted into VideoDatabase as a VideoRecord. Each successful insert bumps
 * importedCount and publishes it. onPostExecute then starts DatabaseCopyTask, shows a toast with
 * the count and finishes the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.video.SendActionVideoImportActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class VideoImportTask2 extends AsyncTask<ArrayList<MessageItem>, Integer, Void> {

	private Context context;
	private Resources resources;
	/**
	 * Counts only items inserted into the database; skipped, already present or failing items do
	 * not raise it.
	 */
	private int importedCount;
	ProgressBar progressBar;
	private int total;
	final SendActionVideoImportActivity activity;
	TextView titleText;
	TextView percentText;
	TextView countText;
	TextView totalText;
	private Dialog dialog;

	@Override
	protected final Void doInBackground(ArrayList<MessageItem>... params) {
		return importVideos(params);
	}

	@Override
	protected final void onPostExecute(Void result) {

		// The database copy starts before the dialog closes and the activity finishes; it runs on
		// its own and is not awaited.
		new DatabaseCopyTask(context).execute(new Void[] { null, null, null });

		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		Toast.makeText(
				activity,
				importedCount + " " + activity.getResources().getString(StringIds.video_count_imported),
				Toast.LENGTH_SHORT).show();

		activity.finish();

		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {

		// The bar follows the published value, but the percent uses importedCount: 3 of 4 gives
		// 300 / 4 = 75%. A published -1 from a failed move is clamped to 0 by ProgressBar. total
		// is never zero here, because no progress is published for an empty selection.
		progressBar.setProgress(values[0]);
		int percent = 0;
		percent = importedCount * 100 / total;
		percentText.setText(percent + "%");
		countText.setText(Integer.toString(importedCount));
		super.onProgressUpdate(values);
	}
    private String loadingText;
	public VideoImportTask2(SendActionVideoImportActivity activity, Context context,
			ArrayList<MessageItem> selections) {
		super();
		this.activity = activity;
		this.context = context;
		resources = context.getResources();
		loadingText = resources.getString(StringIds.box_loading);
		importedCount = 0;

		View view = View.inflate(context, LayoutIds5.dialog_progress_horizen,
				null);
		percentText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent);
		countText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_number);

		progressBar = (ProgressBar) view
				.findViewById(ResourceIds5.progress_horizen_progressbar);

		totalText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_total);

		totalText.setText("/" + Integer.toString(selections.size()));
		titleText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		// Used for the dialog width below: a 1080-pixel screen gives 1080 * 13 / 14 = 1002 pixels
		// with integer division.
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

		total = selections.size();
		// Cleared before the run; any exception for an item sets it to true, so callers can tell a
		// run without exceptions from one with some.
		activity.isBusy = false;
		progressBar.setMax(total);
		// Create Dialog
		dialog = new Dialog(context);
		dialog.getWindow()
				.getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		dialog.getWindow().setLayout(screenWidth * 13 / 14,
				LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}

	private Void importVideos(ArrayList<MessageItem>... params) {
		if (!isCancelled()) {

			ArrayList<MessageItem> selections = params[0];
			int count = selections.size();

			VideoDatabase db = null;
			db = VideoDatabase.getInstance(activity.getApplicationContext());

			for (int i = 0; i < count; i++) {
				try {

					// Items are processed last to first: with 3 selections, i = 0, 1, 2 gives
					// index 2, 1, 0.
					int index = count - 1 - i;

					MessageItem msgItem = selections.get(index);

					File f = new File(msgItem.body);

					File dest = new File(MediaVault.getVideoDir(context),
							msgItem.address);

					// The destination is the video folder plus the item's name. If the canonical
					// result leaves that folder, for example through ../ in the name, the item is
					// skipped. An IOException from canonicalization falls into the catch below and
					// sets isBusy.
					if (!isInsideDir(new File(MediaVault.getVideoDir(context), "."), dest))
						continue;

					// Files already at the destination, or whose source no longer exists, are
					// skipped without any progress update.
					if (!dest.exists() && f.exists() ) {

						if (MediaVault.moveFile(f, dest)) {
							byte[] keyPass = AppIdReader.readAppId(context);
							if (MediaVault.decryptHeader(dest, keyPass)) {
								String hashName = MediaVault
										.renameWithTimestamp(dest);
								// A null name means the rename failed. The header is then passed
								// back through encryptHeader with the same key, and the file stays
								// in the video folder without a database row.
								if (hashName != null) {
									String path = SendActionVideoImportActivity.queryThumbnailPath(
											activity, msgItem.threadId);

									VideoRecord item;
									if (path != null && new File(path).exists()) {
										File thumbSource = new File(path);
										File thumbDir = context.getDir("video_thumbnail", 0);
										// The thumbnail is named from the first 13 characters of
										// the new name; a shorter name makes substring throw,
										// which the RuntimeException catch handles. If the copy
										// fails, a single space is stored as the thumbnail path.
										File thumbDest = new File(thumbDir, hashName.substring(0, 13) + ".jpg");
										if(MediaVault.moveFileByCopy(thumbSource, thumbDest))	
											item = new VideoRecord(
												msgItem.address,
												hashName,
												f.getParent(),
												thumbDest.getAbsolutePath(),
												f.lastModified(),
												CommonUtils.formatFileSize(msgItem.dateSent),
												CommonUtils.formatMillis(msgItem.date));
										else
											item = new VideoRecord(
													msgItem.address,
													hashName,
													f.getParent(),
													" ",
													f.lastModified(),
													CommonUtils.formatFileSize(msgItem.dateSent),
													CommonUtils.formatMillis(msgItem.date));
									} else {
										item = new VideoRecord(
												msgItem.address,
												hashName,
												f.getParent(),
												" ",
												f.lastModified(),
												CommonUtils.formatFileSize(msgItem.dateSent),
												CommonUtils.formatMillis(msgItem.date));
									}

									// save into database
									if (db != null) {
										boolean insertResult = VideoDatabase
												.insertVideo(item);
										if (insertResult == true) {
											importedCount = importedCount + 1;
											ImageFileUtils.deleteVideo(
													context.getApplicationContext(), msgItem.body);
											publishProgress(importedCount);
										}
									}
									// SDK 17 and below request a media rescan with
									// ACTION_MEDIA_MOUNTED; later versions use
									// ACTION_MEDIA_SCANNER_SCAN_FILE. Both target the external
									// storage root, and the same broadcast is sent once more after
									// the loop.
									if (android.os.Build.VERSION.SDK_INT <= 17) {
										activity.sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_MOUNTED,
												Uri.parse("file://"
														+ Environment
																.getExternalStorageDirectory())));
									} else {
										activity.sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
												Uri.parse("file://"
														+ Environment
																.getExternalStorageDirectory())));
									}
								} else {
									// if cannot rename
									MediaVault.encryptHeader(dest, keyPass);
								}
							}
						} else {
							// cannot move file
							publishProgress(-1);
						}
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					activity.isBusy = true;
				} catch (Exception e) {
					activity.isBusy = true;
				}
			}
			if (android.os.Build.VERSION.SDK_INT <= 17)
				activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://"
								+ Environment.getExternalStorageDirectory())));
			else
				activity.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
								.parse("file://"
										+ Environment
												.getExternalStorageDirectory())));
		}
		return null;
	}

	/**
	 * A separator is appended before the prefix test, so a sibling such as /videos2 is not
	 * accepted as inside /videos. Both paths are canonicalized, which resolves . and .. and
	 * symbolic links.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is built in the constructor but shown only here, just before the work begins.
		if (dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
		super.onPreExecute();
	}

	@Override
	protected final void onCancelled() {
		// On cancel only the dialog closes; no toast, no DatabaseCopyTask and no finish of the
		// activity follow.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onCancelled();
	}

}
