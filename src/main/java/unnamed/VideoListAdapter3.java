/*
 * Adapter that draws activity.videoList rows for the import screen. getView reuses an inflated row
 * through its VideoViewHolder tag, fills the checkbox, name, duration and size, then loads the
 * thumbnail. A stored thumbnail path goes to Picasso; otherwise a ThumbnailLoadTask4 is started
 * for the video file. The holder in use is kept in the activity's shareTask field, which each call
 * overwrites.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.SendActionVideoImportActivity;
import com.squareup.picasso.Picasso;

public final class VideoListAdapter3 extends BaseAdapter {
	final SendActionVideoImportActivity activity;
	
	public VideoListAdapter3(SendActionVideoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.videoList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the MessageItem; callers that need the item must read
		// activity.videoList.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets a fresh holder stored as its tag, and a recycled row reads its holder
		// back, so view lookups happen once per inflated row.
		if (convertView == null) {
			convertView = View.inflate(activity, LayoutIds5.gallery_video_list_item, null);

			activity.shareTask = new VideoViewHolder();
			activity.shareTask.thumbnail = (ImageView) convertView
					.findViewById(ResourceIds5.gallery_video_item_image);
			activity.shareTask.checkBox = (CheckedTextView) convertView
					.findViewById(ResourceIds5.gallery_video_item_checkbox);
			activity.shareTask.nameText = (TextView) convertView
					.findViewById(ResourceIds5.gallery_video_item_name);

			activity.shareTask.durationText = (TextView) convertView
					.findViewById(ResourceIds5.gallery_video_item_duration);
			activity.shareTask.sizeText = (TextView) convertView
					.findViewById(ResourceIds5.gallery_video_item_size);
			convertView.setTag(activity.shareTask);
		} else
			activity.shareTask = (VideoViewHolder) convertView.getTag();
		
		try {
			MessageItem mMessageBoxTask = activity.videoList.get(position);
			if (mMessageBoxTask != null) {

				activity.shareTask.checkBox.setChecked(mMessageBoxTask.read);
				activity.shareTask.nameText.setText(mMessageBoxTask.address);

				activity.shareTask.durationText.setText(CommonUtils
						.formatMillis(mMessageBoxTask.date));

				activity.shareTask.sizeText.setText(CommonUtils
						.formatFileSize(mMessageBoxTask.dateSent));

				// load image thumbnail
				if (mMessageBoxTask.contactName != null
						&& mMessageBoxTask.contactName.length() > 0) {
					// A non-empty stored thumbnail path is loaded from disk through Picasso,
					// resized and center-cropped to 256 by 256.
					Picasso.with(activity.getApplicationContext()).
					load("file://"
							+ mMessageBoxTask.contactName).resize(256, 256).centerCrop().into(
							activity.shareTask.thumbnail, null);

				} else { // video (need thumbnail)
					String data = mMessageBoxTask.body;
					// check old task to stop it
					String type = Integer.toString(0);
					String threadId = Integer.toString(mMessageBoxTask.threadId);

					// A recycled ImageView may still have a load running. If it targets the same
					// file it is left to finish; otherwise it is cancelled so a stale thumbnail
					// cannot land on this row.
					ThumbnailLoadTask4 oldTask = SendActionVideoImportActivity.findLoadTask(activity.shareTask.thumbnail);

					boolean loadingNewPath = true;
					if (oldTask != null) {
						String oldPath = oldTask.path;
						if (oldPath != null && oldPath.equals(data))
							loadingNewPath = false;
						else
							oldTask.cancel(true);
					}
					
					if (loadingNewPath) {
						ImageView iv = activity.shareTask.thumbnail;
						ThumbnailLoadTask4 task = new ThumbnailLoadTask4(activity, iv);
						// The placeholder holds the new task so a later getView can find it from
						// the ImageView. The task receives the path, the type "0" and the item id
						// as strings.
						Drawable placeholder = new WeakPlaceholderDrawable(task);
						iv.setImageDrawable(placeholder);
						task.execute(new String[] { data, type, threadId });
					}
				}
			}
		} catch (Exception e) {
		}

		// Binding errors are swallowed above, so the row is still returned, possibly showing
		// content from its previous use.
		return convertView;
	}

}
