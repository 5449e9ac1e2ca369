package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckedTextView;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.io.File;
import com.braverex.mobile.bms.batman.R;

/*
 * Listener for select/unselect video in edit mode, plays the video otherwise
 */
public final class VideoItemClickListener2 implements OnItemClickListener {
	final BkVideoPrivateActivity activity;
	
	public VideoItemClickListener2(final BkVideoPrivateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (BkVideoPrivateActivity.getEditMode(activity) == 1) {
			// position indexes the activity's video list directly, so the grid must show that list
			// in the same order.
			PrivateVideo canhItem = (PrivateVideo) BkVideoPrivateActivity.getVideoList(activity).get(position);
			CheckedTextView imvCheck = (CheckedTextView) view
					.findViewById(R.id.gallery_video_item_checkbox);
			if (canhItem.checked) {
				canhItem.checked = false;
				imvCheck.setChecked(false);
			} else {
				canhItem.checked = true;
				imvCheck.setChecked(true);
			}
			// The whole list is recounted on each tap, so the buttons match the flags. For
			// example, unchecking one of two checked items gives a count of 1 and both buttons
			// stay enabled.
			int checkCount = 0;
			for (int i = 0; i < BkVideoPrivateActivity.getVideoList(activity).size(); i++) {
				if (((PrivateVideo) BkVideoPrivateActivity.getVideoList(activity).get(i)).checked) {
					checkCount++;
				}
			}
			if (checkCount > 0) {
				BkVideoPrivateActivity.getDeleteButton(activity).setEnabled(true);
				BkVideoPrivateActivity.getRestoreButton(activity).setEnabled(true);
			} else {
				BkVideoPrivateActivity.getDeleteButton(activity).setEnabled(false);
				BkVideoPrivateActivity.getRestoreButton(activity).setEnabled(false);
				// With nothing checked, the restore label is reset to its default text, as
				// UpdateButtonHandler also does.
				BkVideoPrivateActivity.getRestoreButton(activity).setText(
						activity.getResources().getString(R.string.button_restore));
			}
		} else {
		
			File file = new File(((PrivateVideo) BkVideoPrivateActivity.getVideoList(activity).get(
						position)).path);
			// decryptFile returns the file to play, or null, in which case no player is started.
			file = ImageFileUtils.decryptFile(file,
					BkVideoPrivateActivity.getActivityContext(activity));
			if (file != null) {
				FileUtils2.allowFileUris();
				Intent intent = new Intent(Intent.ACTION_VIEW)
						.setDataAndType(Uri
								.fromFile(file),
								"video/*");
				activity.startActivity(intent);
			}
		}
	}
}
