/*
 * Fills the import activity's item list from the media store in the background, behind a
 * non-cancelable progress dialog. It queries either one content URI or each URI in a list, and
 * keeps only rows whose parent folder passes StorageLocator.canWriteTo. It adds one MessageItem
 * per row on the UI thread and publishes progress, so the grid refreshes as rows arrive. At the
 * end it shows a notice if nothing was found, otherwise refreshes the grid, and sets the import
 * button's label and enabled state from the found count.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.image.SendActionImageImportActivity;

import java.io.File;
import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class LoadImagesTask extends AsyncTask
{
	Dialog progressDialog;
	final SendActionImageImportActivity activity;
	private Uri uri = null;
	private ArrayList<Uri> uriList = null;
	/**
	 * Counts the items added; onPostExecute reads it to choose between the notice and the
	 * refreshed grid, and to label the button.
	 */
	int imageCount = 0;

	@Override
	protected final Object doInBackground(Object[] os) {
		return queryImages();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		Void voidResult = (Void)obj;
		super.onPostExecute(voidResult);
		this.progressDialog.dismiss();
		// With zero images, a notice dialog with only an OK button replaces the grid refresh.
		if (imageCount == 0){
			View dialogView = View.inflate(this.activity.getApplicationContext(), R.layout.dialog_info_nocancle, null);
			TextView textView = (TextView) dialogView.findViewById(R.id.dialog_info_no_cancle_message);
			Button imageBtnOk = (Button) dialogView.findViewById(R.id.dialog_info_no_cancle_btnok);
			textView.setText(this.activity.getString(R.string.image_no_photo));
			Dialog noticeDialog = new Dialog(this.activity);
			noticeDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
			noticeDialog.setContentView(dialogView);
			noticeDialog.show();
			imageBtnOk.setOnClickListener(new DialogDismissListener5(this, noticeDialog));
		}else
			this.activity.adapter.notifyDataSetChanged();
		// Every found image counts toward the label, so 5 found images give the import string
		// followed by (5).
		if (this.imageCount > 0) {
			this.activity.importButton.setEnabled(true);
			this.activity.importButton.setText(this.activity
					.getString(R.string.button_import) + " ("
					+ imageCount + ")");
		} else {
			this.activity.importButton.setEnabled(false);
			this.activity.importButton.setText(this.activity
					.getString(R.string.button_import));
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		Void[] voids = (Void[])values;
		super.onProgressUpdate(voids);
		// The item was queued with runOnUiThread before this publish, and both go to the main
		// thread queue in that order, so the add runs before the refresh.
		this.activity.adapter.notifyDataSetChanged();
	}

    public LoadImagesTask(SendActionImageImportActivity act, Uri uri) {
        this.activity = act;
        this.uri = uri;
        this.uriList = null;
    }

	/**
	 * The constructors choose the query mode: whichever of uri and uriList is non-null decides the
	 * branch in queryImages.
	 */
	public LoadImagesTask(SendActionImageImportActivity act, ArrayList uris)
	{
		this.activity = act;
		this.uri = null;
		this.uriList = uris;
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		View progressView = View.inflate(this.activity.getApplicationContext(),
				R.layout.dialog_progressbar, null);
		TextView title = (TextView) progressView
				.findViewById(R.id.tvTitle);
		// The dialog is built on the activity rather than the application context because a Dialog
		// needs an activity window.
		this.progressDialog = new Dialog(this.activity);
		title.setText(this.activity.getString(R.string.image_finding));
		this.progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		this.progressDialog.setContentView(progressView);
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

    private Void queryImages() {
        String[] projection = new String[]{"_id", "bucket_id", "_data", "bucket_display_name", "orientation", "_display_name", "mini_thumb_magic"};
        // Newest images come first, ordered by date_added.
        String orderBy = "date_added DESC";
        Cursor cursor = null;
        if (this.uri != null) {
            try {
                cursor = this.activity.getContentResolver().query(this.uri, projection, null, null, orderBy);
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor :" + cursor);
                // The internal-storage query is only logged for its row count and then closed.
                Cursor cursor2 = this.activity.getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, projection, null, null, orderBy);
                if (cursor2 == null) {
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 null return ;");
                } else {
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 count : " + cursor2.getCount());
                    cursor2.close();
                }
                // imageCount is reset in this single-URI mode. In list mode it is reset once
                // before the loop and adds up across URIs.
                this.imageCount = 0;
                if (cursor == null) {
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor null return ;");
                } else if (cursor != null && cursor.getCount() == 0) {
                    cursor.close();
                    this.imageCount = 0;
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask:: not found image- return!!!!");
                } else if (!(cursor == null || cursor.getCount() == 0)) {
                    // readCursor closes the cursor itself, so this branch does not close it.
                    readCursor(cursor);
                }
            } catch (Exception e) {
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::error :" + e.getMessage());
                this.imageCount = 0;
                if (cursor != null) cursor.close();
            }
        } else if (this.uriList != null) {
            this.imageCount = 0;
            // A failure on one URI is logged and the loop moves to the next, keeping the items
            // already added.
            for (Uri contentUri : this.uriList) {
                try {
                    cursor = this.activity.getContentResolver().query(contentUri, projection, null, null, orderBy);
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor :" + cursor);
                    Cursor cursor2 = this.activity.getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, projection, null, null, orderBy);
                    if (cursor2 == null) {
                        AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 null return ;");
                    } else {
                        AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 count : " + cursor2.getCount());
                        cursor2.close();
                    }
                    if (cursor == null) {
                        AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor null return ;");
                    } else if (cursor != null && cursor.getCount() == 0) {
                        cursor.close();
                        AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask:: not found image- return!!!!");
                    } else if (!(cursor == null || cursor.getCount() == 0)) {
                        readCursor(cursor);
                    }
                } catch (Exception e2) {
                    AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::error :" + e2.getMessage());
                    if (cursor != null) cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Walks every row once. Rows whose parent folder canWriteTo rejects are skipped and not
     * counted. Each kept row stores its _id, display name, data path, thumbnail path and
     * orientation.
     */
    private void readCursor(Cursor idColumn) {
        if (idColumn != null) {
            if (idColumn.getCount() > 0) {
                idColumn.moveToFirst();
                int orientationColumn = idColumn.getColumnIndex("orientation");
                idColumn.getColumnIndex("bucket_id");
                idColumn.getColumnIndex("bucket_display_name");
                do {
                    String dataPath = idColumn.getString(idColumn.getColumnIndex("_data"));
                    if (StorageLocator.canWriteTo(new File(dataPath).getParentFile())) {
                        int imageId = idColumn.getInt(idColumn.getColumnIndex("_id"));
                        String displayName = idColumn.getString(idColumn.getColumnIndex("_display_name"));
                        int orientation = idColumn.getInt(orientationColumn);
                        int miniThumbMagic = idColumn.getInt(idColumn.getColumnIndex("mini_thumb_magic"));
                        String thumbnailPath = SendActionImageImportActivity.getThumbnailPath(this.activity, imageId);
                        MessageItem messageItem = new MessageItem(imageId, displayName, dataPath, thumbnailPath, true, 0, orientation, miniThumbMagic);
                        // The grid reads items on the UI thread, so it changes there.
                        this.activity.runOnUiThread(() -> this.activity.items.add(messageItem));
                        this.imageCount++;
                        // Each added row publishes once, which triggers one grid refresh in
                        // onProgressUpdate.
                        publishProgress(new Void[0]);
                    }
                } while (idColumn.moveToNext());
            }
            // The cursor is closed here whenever it is non-null, including when it is empty.
            idColumn.close();
        }
    }
}
