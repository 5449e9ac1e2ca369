/*
 * Searches in the background for video rows behind one content URI or a list of them, to fill the
 * import screen. onPreExecute shows a non-cancelable progress dialog. doInBackground queries each
 * URI and, for every row whose file's parent folder passes StorageLocator.canWriteTo, builds a
 * MessageItem, queues it in pendingItems and counts it in foundCount. Each queued item triggers
 * onProgressUpdate on the UI thread, which moves the queue into activity.videoList. onPostExecute
 * closes the dialog, then either shows a notice or enables the import button with the count.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Media;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.video.SendActionVideoImportActivity;

import java.io.File;
import java.util.ArrayList;

public final class VideoFindTask extends AsyncTask<Void, Void, Void> {
	private Uri uri = null;

	private ArrayList<Uri> uris = null;
	/**
	 * Shared between the worker thread, which fills it, and the UI thread, which drains it; every
	 * access locks on the list itself.
	 */
	private final ArrayList<MessageItem> pendingItems = new ArrayList<MessageItem>();
	Dialog progressDialog;
	/**
	 * Reset at the start of queryVideos and read in onPostExecute, so it counts only rows accepted
	 * in the latest run; rows skipped by the folder check are not counted.
	 */
	int foundCount = 0;
	final SendActionVideoImportActivity activity ;

	@Override
	protected final Void doInBackground(Void... params) {
		return queryVideos();
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// With zero results a notice replaces the list refresh. Its OK button runs
		// DialogDismissListener6, which finishes the activity and then dismisses this dialog.
		if (foundCount == 0) {
			View noticeView = View.inflate(activity,
					LayoutIds5.dialog_info_nocancle, null);
			TextView message = (TextView) noticeView
					.findViewById(ResourceIds5.dialog_info_no_cancle_message);
			Button buttonOk = (Button) noticeView
					.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
			message.setText(activity.getString(StringIds.video_no_video));

			final Dialog dialogNotice = new Dialog(activity);
			dialogNotice.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);
			dialogNotice.setContentView(noticeView);
			dialogNotice.show();
			buttonOk.setOnClickListener(new DialogDismissListener6(this, dialogNotice));
		}	else
			activity.imageAdapter.notifyDataSetChanged();

		// Example: three accepted rows label the button with the import string followed by " (3)".
		// Zero rows leave it disabled with the bare string.
		if (foundCount > 0) {
			activity.importButton.setEnabled(true);
			activity.importButton.setText(activity.getString(StringIds.button_import) + " (" + foundCount
					+ ")");
		} else {
			activity.importButton.setEnabled(false);
			activity.importButton.setText(activity.getString(StringIds.button_import));
		}
	}

	@Override
	protected final void onProgressUpdate(Void... params) {
		super.onProgressUpdate(params);
		// By the time this runs, the worker may have queued several more items. One drain can then
		// add many items, and a later drain may find the list empty; both are harmless because the
		// loop copies whatever is present.
		synchronized (pendingItems) {
			for (MessageItem item : pendingItems)
				activity.videoList.add(item);
			pendingItems.clear();
		}
		activity.imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Exactly one of uri and uris is set non-null, and that choice picks the branch taken in
	 * queryVideos.
	 */
	public VideoFindTask(SendActionVideoImportActivity activity, Uri data) {
		this.activity = activity;
		this.uri = data;
		this.uris = null;
	}

	public VideoFindTask(SendActionVideoImportActivity activity,
			ArrayList<Uri> data) {
		this.activity = activity;
		this.uri = null;
		this.uris = data;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		View view = View.inflate(activity.getApplicationContext(),
				LayoutIds5.dialog_progressbar, null);
		TextView textViewTVTitle = (TextView) view
				.findViewById(ResourceIds5.tvTitle);
		progressDialog = new Dialog(activity);
		textViewTVTitle.setText(activity.getString(StringIds.video_finding));
		progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private Void queryVideos() {
		String[] projection = new String[] { Media._ID, // 0
				Media.BUCKET_ID, // 1
				Media.DATA, // 2
				Media.BUCKET_DISPLAY_NAME,// 3
				Media.DISPLAY_NAME, // 4
				Media.MINI_THUMB_MAGIC,// 5
				Media.DURATION,
				Media.SIZE };

		foundCount = 0;
		// Single-URI path: a query failure is swallowed, so the run ends with whatever rows were
		// read, and onPostExecute still runs.
		if (uri != null) {
			Cursor cursor = null;
			try {
				cursor = activity.getContentResolver().query(uri,
						projection, null,
						null, Media.BUCKET_ID);
				readCursor(cursor);
			} catch (Exception e) {
			} finally {
				// readCursor already closes the cursor it reads; the isClosed check keeps this
				// close for the case where reading threw first.
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
		} else if (uris != null) {
			Cursor cursor = null;
			for (Uri uri : uris) {
				try {
					cursor = activity.getContentResolver().query(
							uri, projection, null, null, Media.BUCKET_ID);
					readCursor(cursor);
				} catch (Exception e) {
					// Multi-URI path: the first failing query stops the loop and skips every later
					// URI, while rows from earlier URIs stay queued and counted.
					return null;
				} finally {
					if (cursor != null && !cursor.isClosed())
						cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Walks every row of a non-empty cursor. Because the query sorts by BUCKET_ID, rows arrive
	 * grouped by folder.
	 */
	private final void readCursor(Cursor cursor) {
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				int bucketId = cursor.getColumnIndex(Media.BUCKET_ID);
				int title = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
				final int duration = cursor.getColumnIndex(Media.DURATION);
				final int size = cursor.getColumnIndex(Media.SIZE);

				do {

					String path = cursor.getString(cursor
							.getColumnIndex(Media.DATA));

					// Rows whose file's parent folder fails canWriteTo are dropped. In a do-while,
					// continue jumps to the moveToNext condition, so the walk still advances.
					if (!StorageLocator.canWriteTo(new File(
							path).getParentFile()))
						continue;

					int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
					String displayName = cursor
							.getString(cursor.getColumnIndex(Media.DISPLAY_NAME));

					long dura = cursor.getLong(duration);
					long sizeEntry = cursor.getLong(size);
					String t1 = SendActionVideoImportActivity.queryThumbnailPath(activity, id);

					MessageItem messageItem = new MessageItem(id, displayName,
							path, t1, true, 0, dura, sizeEntry);
					synchronized (pendingItems) {
						pendingItems.add(messageItem);
					}
					foundCount++;
					// Each added row triggers onProgressUpdate, which adds it to the list and
					// refreshes the adapter.
					publishProgress();

				} while (cursor.moveToNext());
			}
			cursor.close();
		}
	}
}
