/*
 * List adapter for the videos in the folder at the activity's lastIndex, with one row per entry in
 * that folder's paths list. Each row shows the check state from the read flag, the name, two
 * formatted values and a thumbnail. Rows are recycled through a holder kept in the view tag, and
 * that holder is also written to the activity's selectionTracker field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;
import com.squareup.picasso.Picasso;

public final class VideoListAdapter extends BaseAdapter {
    final BkVideoImportActivity activity;

    public VideoListAdapter(BkVideoImportActivity bkVideoImportActivity) {
        activity = bkVideoImportActivity;
    }

    public final int getCount() {
        // The count comes from paths, while rows read videos, titles and ids at the same position,
        // so those lists must keep the same length and order.
        return activity.selectedVideos.get(activity.lastIndex).paths.size();
    }

    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(activity, LayoutIds5.gallery_video_list_item, null);
            activity.selectionTracker = new VideoItemViewHolder((byte) 0);
            activity.selectionTracker.thumbnail = (ImageView) view.findViewById(ResourceIds5.gallery_video_item_image);
            activity.selectionTracker.checkBox = (CheckedTextView) view.findViewById(ResourceIds5.gallery_video_item_checkbox);
            activity.selectionTracker.titleView = (TextView) view.findViewById(ResourceIds5.gallery_video_item_name);
            activity.selectionTracker.sizeText = (TextView) view.findViewById(ResourceIds5.gallery_video_item_duration);
            activity.selectionTracker.dateText = (TextView) view.findViewById(ResourceIds5.gallery_video_item_size);
            view.setTag(activity.selectionTracker);
        } else {
            activity.selectionTracker = (VideoItemViewHolder) view.getTag();
        }
        // Any exception while binding is swallowed, so the row is returned with whatever its views
        // showed before.
        try {
            activity.selectionTracker.checkBox.setChecked(activity.selectedVideos.get(activity.lastIndex).videos.get(i).read);
            activity.selectionTracker.titleView.setText(activity.selectedVideos.get(activity.lastIndex).videos.get(i).address);
            // sizeText is bound to the duration view and shows the item's date formatted as
            // milliseconds. dateText is bound to the size view and shows dateSent formatted as a
            // file size.
            activity.selectionTracker.sizeText.setText(CommonUtils.formatMillis(activity.selectedVideos.get(activity.lastIndex).videos.get(i).date));
            activity.selectionTracker.dateText.setText(CommonUtils.formatFileSize(activity.selectedVideos.get(activity.lastIndex).videos.get(i).dateSent));
            // When a title path is present, Picasso loads it as a file URI, resized and
            // center-cropped to 256 by 256. Otherwise the activity's loadThumbnail is called with
            // the video path and id.
            if (activity.selectedVideos.get(activity.lastIndex).titles.get(i) != null) {
                Picasso.with(activity.getApplicationContext()).load((new StringBuilder("file://")).append(activity.selectedVideos.get(activity.lastIndex).titles.get(i)).toString()).resize(256, 256).centerCrop().into(activity.selectionTracker.thumbnail, null);
            } else {
                BkVideoImportActivity videoimportactivity = activity;
                String s = activity.selectedVideos.get(activity.lastIndex).paths.get(i);
                Integer integer = Integer.valueOf(0);
                videoimportactivity.loadThumbnail(s, integer.toString(), activity.selectedVideos.get(activity.lastIndex).ids.get(i).toString(), activity.selectionTracker.thumbnail);
            }
        } catch (Exception exception) {
        }
        return view;
    }
}
