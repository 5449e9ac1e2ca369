/*
 * Handles taps on the activity's grid, and what a tap does depends on activity.mode. In mode 1 the
 * grid lists albums: a tap stores the album index in unusedCount, switches to three columns with
 * editModeAdapter and the fly-in animation, and sets mode 2. In mode 2, when edit state is 1, a
 * tap toggles the image's checked state and updates the action buttons; otherwise it opens the
 * pager activity on the album's images, starting at the tapped one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.BkavImagePagerActivity;
import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:GridItemClickListener
 */

public final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final BkavImagePrivateActivity activity;
	
	public GridItemClickListener(BkavImagePrivateActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		if (activity.mode == 1) {
			// The adapters and the delete and restore listeners read the open album through this
			// index.
			activity.unusedCount = position;
			BkavImagePrivateActivity.getGridView(activity).setNumColumns(3);
			BkavImagePrivateActivity.getGridView(activity).setAnimation(activity.flyInAnimation);
			BkavImagePrivateActivity.getGridView(activity).setAdapter(activity.editModeAdapter);
			activity.mode = 2;
		} else if (activity.mode == 2) {
			if (BkavImagePrivateActivity.getEditState(activity) == 1) {
				ImageView maskImage = (ImageView) v.findViewById(ResourceIds5.gallery_image_mask);
				CheckedTextView checkbox = (CheckedTextView) v
				        .findViewById(ResourceIds5.gallery_image_checkbox);
				// Check and set visible of items;
				if (activity.items.get(activity.unusedCount).images
				        .get(position).checked) {
				        activity.items.get(activity.unusedCount).images
				                .get(position).checked = false;
				        checkbox.setChecked(false);
				        activity.items.get(activity.unusedCount).images
				                .get(position).visibility = View.GONE;
				        maskImage.setVisibility(View.GONE);
				} else {
				        activity.items.get(activity.unusedCount).images
				                .get(position).checked = true;
				        checkbox.setChecked(true);
				        activity.items.get(activity.unusedCount).images
				                .get(position).visibility = View.VISIBLE;
				        maskImage.setVisibility(View.VISIBLE);
				}
				
				// Deactive Button;
				int count = 0;
				for (int i = 0; i < activity.items
						.get(activity.unusedCount).images.size(); i++) {
					if (activity.items
							.get(activity.unusedCount).images.get(i).checked) {
						count++;
					}
				}
				
				if (count > 0) {
					BkavImagePrivateActivity.getRestoreButton(activity).setEnabled(true);
					BkavImagePrivateActivity.getRestoreButton(activity).setText(activity.getString(StringIds.button_restore));
					BkavImagePrivateActivity.getDeleteButton(activity).setEnabled(true);
				} else {
					BkavImagePrivateActivity.getRestoreButton(activity).setEnabled(false);
					BkavImagePrivateActivity.getRestoreButton(activity).setText(activity.getString(StringIds.button_restore));
					BkavImagePrivateActivity.getDeleteButton(activity).setEnabled(false);
				}
			} else {
				Intent intent = new Intent(activity,
						BkavImagePagerActivity.class);				
				// Generate Path;
				String[] paths = new String[activity.items
						.get(activity.unusedCount).filePaths.size()];
				int i = 0;
				for (i = 0; i < activity.items.get(activity.unusedCount).filePaths
						.size(); i++) {
					paths[i] = activity.items
							.get(activity.unusedCount).filePaths.get(i);
				}
				// End generate path;

				intent.putExtra("extra_images", paths);
				intent.putExtra("extra_image_position",
						position);
				activity.startActivity(intent);
			}
		}
	}
}
