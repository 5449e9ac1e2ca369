/*
 * Binds the images of the open album, the one at activity.unusedCount, into grid cells. Each cell
 * loads a 256 by 256 center-cropped thumbnail rotated by the image's flag. In edit state 1 a cell
 * shows a checkbox and mask taken from the image's checked and visibility fields. In any other
 * state each bind also resets those fields, so every image that gets bound is unchecked. The
 * holder of the last bound cell is left in activity.previewAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.BkavImagePrivateActivity;
import com.squareup.picasso.Picasso;

/**
 * ClassName:ImageGridAdapter2
 */

public final class ImageGridAdapter2 extends BaseAdapter {

	final BkavImagePrivateActivity activity;
	private LayoutInflater inflater;

	public ImageGridAdapter2(BkavImagePrivateActivity activity,Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 
	 * OVERRIDE INTERFACE METHOD
	 * 
	 */
	/* {@inheritDoc} */
	@Override
	public int getCount() {
		// An empty album list gives 0 without reading unusedCount. Otherwise the count is the open
		// album's file paths, so its images, flags and thumbPaths lists must be at least that
		// long.
		int count = activity.items.size() == 0 ? 0 : activity.items
				.get(activity.unusedCount).filePaths.size();
		return count;
	}

	/* {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/* {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* {@inheritDoc} */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A cell is inflated only when none is recycled, and its holder with three views is kept
		// in the tag.
		if (view == null) {
			view = inflater.inflate(
					LayoutIds5.gallery_image_item, parent,
					false);
			activity.previewAdapter = new ImageViewHolder();
			activity.previewAdapter.iconView = (ImageView) view
					.findViewById(ResourceIds5.gallery_image);

			activity.previewAdapter.thumbnailView = (ImageView) view
					.findViewById(ResourceIds5.gallery_image_mask);
			activity.previewAdapter.checkedLabel = (CheckedTextView) view
					.findViewById(ResourceIds5.gallery_image_checkbox);

			view.setTag(activity.previewAdapter);
		} else {
			// get holder back...much faster than inflate
			activity.previewAdapter = (ImageViewHolder) view
					.getTag();
		}
		// selectedPosition becomes this image's orientation flag and is passed as the rotation
		// below.
		activity.selectedPosition = activity.items.get(activity.unusedCount).flags
				.get(position);
		// A null thumbnail path skips loading, and the view is cleared.
		if (activity.items.get(activity.unusedCount).thumbPaths
				.get(position) != null) {
			// Picasso needs resize before centerCrop. rotate takes degrees, so a flag of 90 turns
			// the thumbnail a quarter turn.
			Picasso
					.with(activity.getApplicationContext())
					.load("file://"
							+ activity.items.get(activity.unusedCount).thumbPaths
									.get(position))
					.resize(256, 256)
					.centerCrop()
					.rotate(activity.selectedPosition)
					.into(activity.previewAdapter.iconView, null);
		} else {
			// Cancelling first keeps an earlier request for this recycled view from filling it
			// after it has been cleared.
			Picasso.with(activity.getApplicationContext()).cancelRequest(
					activity.previewAdapter.iconView);
			activity.previewAdapter.iconView.setImageDrawable(null);
		}
		// In edit state 1 the cell mirrors the stored state, which GridItemClickListener toggles.
		if (BkavImagePrivateActivity.getEditState(activity) == 1) {
			activity.previewAdapter.checkedLabel
					.setChecked(activity.items.get(activity.unusedCount).images
							.get(position).checked);
			activity.previewAdapter.thumbnailView
					.setVisibility(activity.items.get(activity.unusedCount).images
							.get(position).visibility);
			activity.previewAdapter.checkedLabel.setVisibility(View.VISIBLE);
		} else {
			// Outside edit state the model is reset along with the view, so a later return to edit
			// state starts with nothing checked.
			activity.items.get(activity.unusedCount).images.get(position).checked = false;
			activity.previewAdapter.checkedLabel.setChecked(false);
			activity.items.get(activity.unusedCount).images.get(position).visibility = View.INVISIBLE;
			activity.previewAdapter.thumbnailView
					.setVisibility(View.INVISIBLE);
			activity.previewAdapter.checkedLabel
					.setVisibility(View.INVISIBLE);
		}

		return view;
	}
}
