/*
 * Deletes a list of private images on a background thread while a horizontal progress dialog
 * counts them, then rebuilds the activity's album view. For each item it removes the hidden file,
 * looks up the database record by hidden name (falling back to a ".bk" suffix), deletes that
 * record and deletes the file at its thumbPath. After the loop BackupManager2.startAsyncDelete is
 * called. onPostExecute then leaves edit mode, shows a toast with the count, clears the selection
 * and album list, and starts a fresh load with the grid back in album mode.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.braverex.safebox.image.BkavImagePrivateActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DeleteImagesTask extends AsyncTask<Void, Integer, Void> {

	final BkavImagePrivateActivity activity;

	ArrayList<PrivateImageItem> items;
	private int deletedCount;
	/**
	 * The toast is shown only if this weak reference still resolves to an activity that is not
	 * finishing.
	 */
	private WeakReference<Activity> activityRef;
	private String loadingMessage;
	private Resources resources;
	private ProgressDialog progressDialog;

	public DeleteImagesTask(BkavImagePrivateActivity activity, Activity act,
			ArrayList<PrivateImageItem> items) {
		this.activity = activity;

		this.items = items;
		activityRef = new WeakReference<Activity>(act);
		resources = act.getResources();
		deletedCount = 0;
		loadingMessage = resources
				.getString(StringIds.image_delete_loading);
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage(loadingMessage);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog
				.setProgressDrawable(activity
						.getResources()
						.getDrawable(
								Drawables.progress_dialog_style));
		// The maximum is the item count, so with 5 items the bar reads n out of 5 as each one is
		// processed.
		progressDialog.setMax(items.size());
		progressDialog.setProgress(0);
		progressDialog.setCancelable(true);
	}

	/**
	 * 
	 * OVERRIDE INTERFACE METHOD
	 * 
	 */
	/* {@inheritDoc} */
	@Override
	protected Void doInBackground(Void... arg0) {
		return deleteInBackground();
	}

	private Void deleteInBackground() {
		// A task cancelled before it runs does nothing and returns null.
		if (!this.isCancelled()) {
			ArrayList<PrivateImageItem> paths = this.items;
			// Initializes the database instance;
			ImageDatabase.getInstance(activity.getApplicationContext());
			int count = paths.size();

			int position = 0;
			for (int i = 0; i < count; i++) {
				// Items are processed from last to first: with 3 items, i = 0, 1, 2 gives
				// positions 2, 1, 0.
				position = count - 1 - i;
				// An exception on one item is swallowed. That item is neither counted nor
				// reported, and the loop moves on.
				try {
					PrivateImageItem item = paths.get(position);

					ImageInfo image = ImageDatabase
							.getByHiddenName(item.fileName);
					if (image == null) {
						// If no record exists under the bare hidden name, the lookup is tried
						// again with ".bk" appended.
						image = ImageDatabase.getByHiddenName(item.fileName
								+ ".bk");
					}
					
					File imageFile = new File(item.filePath);
					boolean removed = MediaVault.deleteIfExists(imageFile);
					// The file at the record's thumbPath is removed only when the main file was
					// actually deleted and a record exists.
					if (removed && image != null) {
						File originFile = new File(image.thumbPath);
						if (originFile.exists()) {
							originFile.delete();
						}
					}
					// A record that was found is deleted even when the image file was already
					// gone.
					if (image != null) {
						ImageDatabase.deleteByHiddenName(image);
					}
					// Every item that gets this far is counted, whether or not a file existed, so
					// the toast reports the items processed.
					deletedCount++;

					publishProgress(deletedCount);
				} catch (Exception e) {
				}
			}

			// Runs once after the loop, however many items failed.
			BackupManager2.startAsyncDelete(activity.context);
		}
		return null;
	}

	/* {@inheritDoc} */
	@Override
	protected void onCancelled() {
		// On cancel only the dialog is closed; the UI reset and reload in onPostExecute do not
		// run.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onCancelled();
	}

	/* {@inheritDoc} */
	@Override
	protected void onPostExecute(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		// Edit mode is left and both action buttons are disabled, because the selection they act
		// on has been consumed.
		BkavImagePrivateActivity.getRestoreButton(activity).setEnabled(false);
		BkavImagePrivateActivity.getDeleteButton(activity).setEnabled(false);
		BkavImagePrivateActivity.getRestoreButton(activity).setText(
				activity.getResources().getString(
						StringIds.button_restore));
		BkavImagePrivateActivity.setEditState(activity,0);
		
		// An empty adapter swaps the grid for the empty layout and shows the add/edit bar;
		// otherwise the grid stays visible.
		if (activity.editModeAdapter.isEmpty()) {
			BkavImagePrivateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
			BkavImagePrivateActivity.getGridView(activity).setVisibility(View.GONE);
			if (BkavImagePrivateActivity.getEditState(activity) == 1) {
				BkavImagePrivateActivity.setEditState(activity,0);
				BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(
						View.GONE);
			}
			BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
		} else {

			if (BkavImagePrivateActivity.getEditState(activity) == 1) {
				BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.VISIBLE);
				BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
			} else {
				BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.GONE);
				BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			}
			BkavImagePrivateActivity.getEmptyLayout(activity).setVisibility(View.GONE);

			BkavImagePrivateActivity.getGridView(activity).setVisibility(View.VISIBLE);
		}
		activity.editModeAdapter.notifyDataSetChanged();

		// The reference is read again here; if the activity is gone or finishing, no toast is
		// shown.
		Activity act = activityRef.get();
		if (act != null && !act.isFinishing()) {
			Toast.makeText(
					activityRef.get(),
					deletedCount
							+ " "
							+ activity
									.getResources()
									.getString(
											StringIds.image_count_deleted),
					Toast.LENGTH_SHORT).show();
		}

		// The selection and album list are emptied and the grid's adapter is removed before a new
		// PrivateImageLoader is started and stored as loadTask.
		BkavImagePrivateActivity.getSelectedEntries(activity).clear();
		activity.items.clear();
		BkavImagePrivateActivity.getGridView(activity).setAdapter(null);
		activity.loadTask = new PrivateImageLoader(activity);
		activity.loadTask.execute();
		// Mode 1 is the album view, with two columns and imageAdapter, which GridItemClickListener
		// switches away from when an album is opened.
		activity.mode = 1;
		BkavImagePrivateActivity.getGridView(activity).setNumColumns(2);
		BkavImagePrivateActivity.getGridView(activity).setAdapter(activity.imageAdapter);
		super.onPostExecute(result);
	}

	/* {@inheritDoc} */
	@Override
	protected void onPreExecute() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		super.onPreExecute();
	}

	/* {@inheritDoc} */
	@Override
	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
		super.onProgressUpdate(values);
	}

}
