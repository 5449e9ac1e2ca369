/*
 * Deletes a batch of private videos off the UI thread while a modal progress dialog counts them.
 * The constructor builds the dialog from dialog_progress_horizen, and onPreExecute shows it.
 * doInBackground removes each video's file and its VideoDatabase record and publishes progress.
 * onPostExecute closes the dialog, sets the screen's layout to match the remaining items and edit
 * mode, sends a message to the activity's handler and toasts how many files were removed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class VideoDeleteTask extends
		AsyncTask<ArrayList<PrivateVideo>, Integer, Void> {
	final BkVideoPrivateActivity activity;

	/**
	 * hostActivity is read from this reference once, in the constructor, and is used later for the
	 * toast.
	 */
	private WeakReference<Activity> activityRef = null;
	TextView percentText;
	TextView countText;
	ProgressBar progressBar;
	TextView totalText;

	TextView titleText;

	private Resources resources;
	private Activity hostActivity;
	private Dialog dialog;
	/**
	 * Number of selected items; it is both the progress bar maximum and the divisor for the
	 * percentage.
	 */
	private int total;
	private String loadingText;
	/**
	 * Counts only files that deleteIfExists reported as removed, not every processed item.
	 */
	private int deletedCount;

	
	public VideoDeleteTask(final BkVideoPrivateActivity activity,
			final Activity act, final ArrayList<PrivateVideo> selectedItems) {
		this.activity = activity;
		activityRef = new WeakReference<Activity>(act);
		hostActivity = activityRef.get();
		resources = act.getResources();
		loadingText = resources.getString(R.string.box_loading);
		deletedCount = 0;

		View view = View.inflate(act, R.layout.dialog_progress_horizen, null);
		percentText = (TextView) view
				.findViewById(R.id.progress_horizen_percent);
		countText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_number);
		progressBar = (ProgressBar) view
				.findViewById(R.id.progress_horizen_progressbar);
		totalText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_total);

		// The total label reads, for example, "/5" for five items, next to the running count.
		totalText.setText("/" + Integer.toString(selectedItems.size()));
		titleText = (TextView) view.findViewById(R.id.progress_horizen_title);
		titleText.setText(loadingText);

		// Dieu chinh width cua layout dua vao ty le man hinh dien thoai
		int screenwidth = activity.getResources().getDisplayMetrics().widthPixels;

		total = selectedItems.size();

		progressBar.setMax(total);

		// prepare progress dialog
		dialog = new Dialog(act);
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		// Not cancelable, so the back key cannot close the progress dialog while deletion runs.
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog is six sevenths of the screen width, using integer division: a 1080 px screen
		// gives 6480 / 7 = 925 px.
		dialog.getWindow().setLayout((screenwidth * 6) / 7,
				LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}

	@Override
	protected final Void doInBackground(final ArrayList<PrivateVideo>... params) {
		// If the task was cancelled before work began, nothing is deleted, and AsyncTask calls
		// onCancelled instead of onPostExecute.
		if (!isCancelled()) {
			ArrayList<PrivateVideo> selectedList = params[0];
			VideoDatabase.getInstance(activity
					.getApplicationContext());
			int stt = selectedList.size();
			for (int i = 0; i < stt; i++) {
				try {
					// Items are processed from last to first: for three items the indexes are 2,
					// 1, 0.
					PrivateVideo privateVideoItem = selectedList.get(stt - 1- i);
					VideoRecord videoRecord = VideoDatabase.getVideoByName(privateVideoItem.encryptedName);

					// fall back to the record stored under the ".bk" name
					if (videoRecord == null) {
						videoRecord = VideoDatabase.getVideoByName(privateVideoItem.encryptedName + ".bk");
						if (videoRecord != null) {
							// storedName is set to the suffixed name, so the record handed to
							// deleteVideo carries the name it was found under.
							videoRecord.storedName = privateVideoItem.encryptedName + ".bk";
						}
					}
					
					// The file is removed whether or not a record was found, and the record is
					// removed whether or not the file existed.
					final boolean isDeleted = MediaVault
							.deleteIfExists(new File(privateVideoItem.path));
		
					if (isDeleted) {
						deletedCount++;
					}
					
					if (videoRecord != null) {
						VideoDatabase.deleteVideo(videoRecord);
					}
					// Progress is the number of items processed. For 5 items the bar goes 1 to 5.
					publishProgress(i + 1);
				} catch (Exception ex) {
					
				}
			}
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
		// Shows the dialog on the UI thread before doInBackground begins, unless it is already
		// visible.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(final Void result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// If the adapter is empty, the empty placeholder replaces the grid, edit mode is reset to
		// 0 and the add/edit bar is shown.
		if (BkVideoPrivateActivity.getVideoAdapter(activity).isEmpty()) {
			BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
			BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.GONE);
			if (BkVideoPrivateActivity.getEditMode(activity) == 1) {
				BkVideoPrivateActivity.setEditMode(activity, 0);
				BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
			}
			BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
		} else {
			// Otherwise the bars follow the current edit mode: 1 shows the action layout, and any
			// other value shows the add/edit bar.
			if (BkVideoPrivateActivity.getEditMode(activity) == 1) {
				BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.VISIBLE);
				BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
			} else {
				BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
				BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			}
			BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.GONE);
			BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.VISIBLE);
		}

		// The empty message is obtained from the same handler it is sent to.
		BkVideoPrivateActivity.getHandler(activity).sendMessage(
				BkVideoPrivateActivity.getHandler(activity).obtainMessage());

		// The toast is skipped when the host is gone or finishing. Its number is deletedCount, so
		// items whose file did not exist are not counted.
		if (hostActivity != null && !hostActivity.isFinishing()) {
			Toast.makeText(
					hostActivity,
					deletedCount
							+ " "
							+ activity.getResources().getString(
									R.string.video_count_deleted),
					Toast.LENGTH_SHORT).show();

		}
		
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Integer... values) {
		// The bar tracks items processed, while the percentage and count track files deleted. With
		// 4 items and 3 files removed, after the last step the bar is full but the text reads 75%
		// and 3.
		progressBar.setProgress(values[0]);
		int percent = deletedCount * 100 / total;
		percentText.setText(percent + "%");
		countText.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(values);
	}
	
	@Override
	protected final void onCancelled() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onCancelled();
	}
}
