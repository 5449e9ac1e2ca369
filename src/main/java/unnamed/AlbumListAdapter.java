/*
 * Feeds a grid with one cell per album in the activity's items list, showing the album's first
 * thumbnail, its display name and the number of its file paths. Cells are recycled through a
 * holder kept in each view's tag. The holder just bound is also stored on the activity as
 * pendingAdapter, so the activity ends up holding the holder of the last cell drawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePrivateActivity;
import com.squareup.picasso.Picasso;

public final class AlbumListAdapter extends BaseAdapter {

	final BkavImagePrivateActivity activity;

	private LayoutInflater inflater;

	public AlbumListAdapter(BkavImagePrivateActivity activity,Context context) {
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
		// The count reads the activity's shared list directly, so changes to that list reach the
		// grid only after notifyDataSetChanged.
		return activity.items.size();
	}

	/* {@inheritDoc} */
	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself rather than an album; callers use
		// it as an index into activity.items.
		return position;
	}

	/* {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With nothing to recycle, a cell is inflated and its three child views are looked up once
		// and kept in a holder set as the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					LayoutIds5.album_image,
					parent, false);

			activity.pendingAdapter = new AlbumViewHolder2(activity);
			activity.pendingAdapter.thumbnail = (ImageView) convertView
					.findViewById(ResourceIds5.picture);
			activity.pendingAdapter.nameView = (TextView) convertView
					.findViewById(ResourceIds5.name);
			activity.pendingAdapter.countView = (TextView) convertView
					.findViewById(ResourceIds5.count);

			convertView.setTag(activity.pendingAdapter);
		} else {
			activity.pendingAdapter = (AlbumViewHolder2) convertView
					.getTag();
		}

		// Every bind overwrites selectedPosition with the album's first orientation flag. An empty list
		// leaves it unchanged.
		if (activity.items.size() > 0) {
			activity.selectedPosition = activity.items.get(position).flags
					.get(0);
		}

		Picasso
				.with(activity.context)
				.load("file://"
						+ activity.items.get(position).thumbPaths.get(0))
				.into(activity.pendingAdapter.thumbnail, null);
		activity.pendingAdapter.nameView
				.setText(activity.items.get(position).displayName);
		// The label is the size of the album's filePaths list, so an album with 12 paths shows
		// "12".
		activity.pendingAdapter.countView.setText(Integer
				.toString(activity.items.get(position).filePaths.size()));

		return convertView;
	}

}
