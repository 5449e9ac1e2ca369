/*
 * Imports the selected videos into the private vault off the UI thread, behind a modal progress
 * dialog. For each MessageItem it moves the file at body into the vault directory under the item's
 * address, then decrypts its header with the app id key and renames it with a timestamp. It copies
 * a thumbnail when one exists, inserts a VideoRecord and deletes the source, then asks the media
 * scanner to rescan external storage. onPostExecute starts a DatabaseCopyTask, closes the dialog
 * and either opens the private video screen or returns the imported count, then finishes
 * BkVideoImportActivity. The activity's loading flag is cleared in the constructor and set when
 * any item throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;
import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.io.File;
import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class VideoImportTask extends AsyncTask<ArrayList<MessageItem>, Integer, Void>{
	TextView percentText;
	TextView countText;
	ProgressBar progressBar;
	TextView totalText;

	TextView titleText;
	private Context context;
	final BkVideoImportActivity activity;
	private Dialog dialog;
	private int total;
	private String loadingText;
	private Resources resources;
	private int importedCount;
	
	public VideoImportTask(
			BkVideoImportActivity act, Context context,
			ArrayList<MessageItem> selectedItems) {
		this.activity = act;
		this.context = context;
		resources = context.getResources();
		loadingText = resources.getString(R.string.box_loading);
		importedCount = 0;

		View view = View.inflate(context, R.layout.dialog_progress_horizen, null);
		percentText = (TextView) view
				.findViewById(R.id.progress_horizen_percent);
		countText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_number);
		progressBar = (ProgressBar) view
				.findViewById(R.id.progress_horizen_progressbar);
		totalText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_total);

		totalText.setText("/" + Integer.toString(selectedItems.size()));
		titleText = (TextView) view.findViewById(R.id.progress_horizen_title);
		titleText.setText(loadingText);

		// Dieu chinh width cua layout dua vao ty le man hinh dien thoai
		int screenwidth = act.getResources().getDisplayMetrics().widthPixels;

		// Progress bar maximum and divisor for the percentage in onProgressUpdate.
		total = selectedItems.size();

		// check if loading failed
		act.loading = false;

		progressBar.setMax(total);

		// prepare progress dialog
		dialog = new Dialog(context);
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog is thirteen fourteenths of the screen width: 1080 px gives 14040 / 14 = 1002
		// px.
		dialog.getWindow().setLayout((screenwidth * 13) / 14,
				LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}
	
	@Override
	protected Void doInBackground(ArrayList<MessageItem>... params) {
		if (!isCancelled()) {
			ArrayList<MessageItem> selectedList = params[0];
			int stt = selectedList.size();
			// vdb is only checked for null; the insert itself goes through the static
			// VideoDatabase.insertVideo.
			VideoDatabase vdb = VideoDatabase.getInstance(activity.getApplicationContext());
			for (int i = 0; i < stt; i++) {
				try {
					// Items run from last to first, for example indexes 2, 1, 0 for three items.
					MessageItem im = selectedList.get(stt - 1 - i);

					File temp = new File(im.body);
					File file = new File(MediaVault.getVideoDir(context),
							im.address);
					// The canonical vault path, with the "." entry resolved, is the prefix for the
					// containment check below.
					String vaultPath = new File(MediaVault.getVideoDir(context),
							".").getCanonicalPath();

					// Work proceeds only if the target resolves inside the vault directory, no
					// file of that name is there yet, and the source exists. Otherwise the item is
					// skipped without any progress update.
					if (file.getCanonicalPath().startsWith(vaultPath + File.separator)
							&& !file.exists() && temp.exists()) {
						boolean isSuccess = MediaVault.moveFile(temp, file);

						if (isSuccess) {
							// The same key decrypts the header here and encrypts it again on the
							// rename-failure branch.
							byte[] key = AppIdReader.readAppId(context);
							boolean decryptFile = MediaVault.decryptHeader(file,
									key);
							if (decryptFile) {
								String filename = MediaVault
										.renameWithTimestamp(file);
								// A null name means renaming failed, and the else branch encrypts
								// the header again with the same key.
								if (filename != null) {
									// Thumbnail path of the video, may be null
									String thumbPath = BkVideoImportActivity
											.queryThumbnailPath(activity,
													im.threadId);
									VideoRecord record = null;
									// A thumbnail is copied only when the queried path exists.
									// Otherwise the record stores a single space as its thumbnail
									// path.
									if (thumbPath != null && new File(thumbPath).exists()) {
										File thumbSource = new File(thumbPath);
										final File tnb_dir = context.getDir(
												"video_thumb" + "nail",
												Context.MODE_PRIVATE);
										// The thumbnail gets the first 13 characters of the
										// renamed file name plus ".jpg", in the private
										// video_thumbnail directory. A shorter name makes
										// substring throw, and the loop's catch then sets loading
										// to true.
										File thumbFile = new File(tnb_dir, filename.substring(0, 13) + ".jpg"); 
										 if (MediaVault.moveFileByCopy(thumbSource, thumbFile)) {
											 // Argument order: address, new file name, source
											 // folder, thumbnail path, source modification time,
											 // then the formatted dateSent and date values.
											 record = new VideoRecord(
														im.address, filename,
														temp.getParent(), thumbFile
																.getAbsolutePath(),
														temp.lastModified(),
														CommonUtils.formatFileSize(im.dateSent),
														CommonUtils.formatMillis(im.date));
										} 
										 else {
											  record = new
											  VideoRecord( im.address, filename,
											  temp.getParent(), " ",
											  temp.lastModified(),CommonUtils.formatFileSize(im.dateSent),CommonUtils.formatMillis(im.date));
											 
										 }
									} else {
										 record = new VideoRecord( im.address,
										  filename, temp.getParent(), " ",
										  temp.lastModified(),CommonUtils.formatFileSize(im.dateSent),CommonUtils.formatMillis(im.date));
									}
									if (vdb != null) {
										// Only a successful insert counts as an import; it also
										// deletes the original file and publishes the new count.
										boolean isInserted = VideoDatabase.insertVideo(record); 
										if (isInserted) { 
											importedCount++;
											ImageFileUtils.deleteVideo(context.getApplicationContext(),im.body);
											publishProgress(importedCount); 
											} 
									}
									// API 17 and below broadcast ACTION_MEDIA_MOUNTED for the
									// external storage root. Later versions send
									// ACTION_MEDIA_SCANNER_SCAN_FILE with the same URI.
									if (Build.VERSION.SDK_INT <= 17) {
										activity.sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_MOUNTED, Uri
														.parse("file://"
																+ Environment
																		.getExternalStorageDirectory())));
									} else {
										activity.sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
														.parse("file://"
																+ Environment
																		.getExternalStorageDirectory())));
									}
								} else {
									MediaVault.encryptHeader(file, key);
								}
							}
						} else {
							// Progress -1 marks a failed move. onProgressUpdate passes it to the
							// bar and recomputes the text from the unchanged count.
							publishProgress(-1);// error - the move failed
						}
					}
				} catch (RuntimeException e) {
					// An exception ends only the current item: loading is set to true and the loop
					// moves on.
					e.printStackTrace();
					activity.loading = true;
				} catch (Exception e) {
					activity.loading = true;
				}
			}

			// To scan all file
			if (Build.VERSION.SDK_INT <= 17) {
				// One more scan request after the loop covers the whole batch, even when nothing
				// was imported.
				activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://" + Environment.getExternalStorageDirectory())));
			} else {
				activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
			}
		}
		return null;
	}
	
	
	@Override
	protected final void onPreExecute() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// DatabaseCopyTask is started before the dialog is closed.
		new DatabaseCopyTask(context).execute(null,null,null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// When not opened from the private screen, it starts BkVideoPrivateActivity in a new task
		// with the count in extra_number_video_import. Otherwise the count goes back as RESULT_OK
		// data. Either way the import activity finishes.
		if (!BkVideoImportActivity.isFromPrivate(activity)) {
			// move to private box
			Intent videoIntent = new Intent(activity,
					BkVideoPrivateActivity.class);
			videoIntent.putExtra("extra_number_video_import", importedCount);
			videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(videoIntent);
		}
		else {
			Intent intent = new Intent();
			intent.putExtra("extra_number_video_import", importedCount);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		// Bar and text both follow importedCount: 2 of 5 imported shows the bar at 2, 40% and 2.
		progressBar.setProgress(values[0]);
		int percent = importedCount * 100 / total;
		percentText.setText(percent + "%");
		countText.setText(Integer.toString(importedCount));
		super.onProgressUpdate(values);
	}
	
	@Override
	protected final void onCancelled() {
		// Closes the dialog on cancellation, since onPostExecute and its navigation do not run.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onCancelled();
	}
}
