/*
 * Runs a confirmed deletion. It closes the dialog, collects the checked PrivateVideo entries from
 * the activity's list and takes them out of that list. It then starts a VideoDeleteTask on them,
 * which removes the files and database records in the background.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.util.ArrayList;

final class ConfirmOkClickListener implements OnClickListener {
	private final ConfirmDeleteClickListener outer;
	final Dialog dialog;
	

	ConfirmOkClickListener(final ConfirmDeleteClickListener outer,
			final Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(final View view) {
		dialog.cancel();
		// With an empty list nothing happens beyond closing the dialog.
		int stt = BkVideoPrivateActivity.getVideoList(outer.activity).size();
		if (stt > 0) {
			ArrayList<PrivateVideo> selectedList = new ArrayList<PrivateVideo>();
			// tim video dc chon
			for (int i = 0; i < stt; i++) {
				if (((PrivateVideo) BkVideoPrivateActivity.getVideoList(outer.activity).get(i)).checked) {
					selectedList.add((PrivateVideo) BkVideoPrivateActivity
							.getVideoList(outer.activity).get(i));
				}
			}

			// remove all selected unit
			BkVideoPrivateActivity.getVideoList(outer.activity)
					.removeAll(selectedList);

			// if anything is selected, execute the task
			if (selectedList.size() > 0) {
				// The activity is passed twice: once as the screen whose views the task updates,
				// once as the Activity that hosts its dialog and toast.
				VideoDeleteTask task = new VideoDeleteTask(outer.activity,
						outer.activity, selectedList);
				task.execute(selectedList, null, null);
			}
		}
	}
}
