/*
 * Feeds the import activity's item list into a grid of thumbnail cells, each with a check mark and
 * a selection mask. Cells are recycled through a view holder stored as the view tag. The holder
 * for the cell being bound is also put in the activity's fileLoader field, and the rest of getView
 * reads it from there. A thumbnail comes from Picasso when the item has a non-empty contactName
 * path. Otherwise it comes from a ThumbnailLoadTask2 tied to the ImageView, so a recycled cell
 * drops a stale load.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.SendActionImageImportActivity;
import com.braverex.mobile.bms.batman.R;
import com.squareup.picasso.Picasso;

public final class GalleryImageAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final SendActionImageImportActivity activity;

	public GalleryImageAdapter(SendActionImageImportActivity act,
			Context context)
	{
		this.activity = act;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		return this.activity.items.size();
	}

	/**
	 * The position itself is returned as the item, so callers index the activity's items list
	 * directly.
	 */
	public final Object getItem(int position)
	{
		return Integer.valueOf(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parentvoid)
	{
		// A null convertView means there is no recycled cell, so a new one is inflated and its
		// child views are looked up once and cached on the tag.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(
					R.layout.gallery_image_item, parentvoid,
					false);
			this.activity.fileLoader = new GalleryViewHolder();
			this.activity.fileLoader.thumbnail = (ImageView) convertView
					.findViewById(R.id.gallery_image);
			this.activity.fileLoader.mask = (ImageView) convertView
					.findViewById(R.id.gallery_image_mask);
			this.activity.fileLoader.checkBox = (CheckedTextView) convertView
					.findViewById(R.id.gallery_image_checkbox);
			convertView.setTag(this.activity.fileLoader);
		}
		else
		{
			this.activity.fileLoader = (GalleryViewHolder) convertView
					.getTag();
		}

		MessageItem item = this.activity.items.get(position);
		if (item != null)
		{
			this.activity.fileLoader.checkBox.setChecked(item.read);
			// status goes straight to setVisibility, so it must hold a View visibility constant
			// such as VISIBLE or GONE, which the click listener writes.
			this.activity.fileLoader.mask.setVisibility(item.status);
			if (item.contactName != null && item.contactName.length() > 0)
			{
				// type is passed to Picasso as the rotation in degrees, after the image is scaled
				// and center-cropped to 256 by 256.
				Picasso.with(activity.getApplicationContext()).load("file://" + item.contactName).resize(256,256).centerCrop().rotate(item.type).into(activity.fileLoader.thumbnail,null);
			}
			else
			{
				String bodyId = item.body;
				String typeId = Integer.toString(item.type);
				String threadId = Integer.toString(item.threadId);
				ImageView imageView = this.activity.fileLoader.thumbnail;
				// A task already bound to this ImageView is kept when it loads the same body path,
				// so rebinding the same position does not restart work. A task for a different
				// path is cancelled because the cell now shows another item.
				ThumbnailLoadTask2 task = SendActionImageImportActivity.findLoadTask(imageView);
				boolean createTask = true;
				if (task != null)
				{
					String taskBodyId = task.filePath;
					if (taskBodyId == null || !taskBodyId.equals(bodyId))
					{
						task.cancel(true);
					}
					else
						createTask = false;
				}
				if (createTask)
				{
					task = new ThumbnailLoadTask2(activity,
							imageView);
					// The placeholder wraps the task, and ThumbnailLoadTask2.onPostExecute only
					// sets its bitmap while getLoadTask still returns that task for the view.
					AsyncDrawable asyncDrawable = new AsyncDrawable(task);
					imageView.setImageDrawable(asyncDrawable);
					// The parameters are positional: body path, rotation, then thread id, which is
					// the order ThumbnailLoadTask2 reads them in.
					task.execute(new String[]{bodyId, typeId, threadId});
				}
			}
		}
		return convertView;
	}
}
