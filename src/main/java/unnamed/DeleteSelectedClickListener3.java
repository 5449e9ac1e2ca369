/*
 * Restores the checked private videos without a confirmation dialog. It gathers every PrivateVideo
 * whose checked flag is set, removes those entries from the activity's list and hands them to a
 * VideoRestoreTask, following the same steps as the delete path.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.util.ArrayList;

public final class DeleteSelectedClickListener3 implements OnClickListener {
	final BkVideoPrivateActivity activity;

	public DeleteSelectedClickListener3(final BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The size is read once before the loop, so the list must not change while the loop runs.
		int stt = BkVideoPrivateActivity.getVideoList(activity).size();
		if (stt > 0) {
			ArrayList<PrivateVideo> selectedList = new ArrayList<PrivateVideo>();
			// tim video dc chon
			for (int i = 0; i < stt; i++) {
				if (((PrivateVideo) BkVideoPrivateActivity.getVideoList(activity).get(i)).checked) {
					try {
						// If adding throws, that item is skipped and the scan continues with the
						// next one.
						selectedList.add((PrivateVideo) BkVideoPrivateActivity.getVideoList(activity).get(i));
					} catch (Exception ex) {
						if (DebugFlags.ENABLED) {
							ex.getMessage().toString();
						}
					}
				}
			}
			// remove all selected unit
			BkVideoPrivateActivity.getVideoList(activity).removeAll(selectedList);
			// if anything is selected, execute the task
			if (selectedList.size() > 0) {
				VideoRestoreTask task = new VideoRestoreTask(activity, activity,
						selectedList);
				task.execute(selectedList, null, null);
			}
		}
	}
}
