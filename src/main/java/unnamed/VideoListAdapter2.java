/*
 * Adapter for the private video grid, backed by a list of PrivateVideo. getView inflates a row
 * only when no recycled view is given and stores its child views in a VideoItemHolder set as the
 * tag. It then fills the row from the item at that position. The check box is visible only in edit
 * mode 1. Name, duration, size and a Picasso-loaded 256x256 center-cropped thumbnail are set only
 * when the activity reports it is editable.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.util.ArrayList;
import com.squareup.picasso.Picasso;

public final class VideoListAdapter2 extends BaseAdapter {
    final BkVideoPrivateActivity activity;
    private ArrayList<PrivateVideo> items;

    public VideoListAdapter2(BkVideoPrivateActivity videoActivity,
            ArrayList itemList) {
        this.activity = videoActivity;
        this.items = itemList;
    }

    @Override
    public final int getCount() {
        // The count follows the list's current size, so items appended elsewhere appear after
        // notifyDataSetChanged.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position. getView reads items by position itself.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are the positions, so they shift when the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.activity, LayoutIds5.gallery_video_list_item, null);
            holder = new VideoItemHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(ResourceIds5.gallery_video_item_image);
            holder.checkBox = (CheckedTextView) convertView
                    .findViewById(ResourceIds5.gallery_video_item_checkbox);
            holder.nameText = (TextView) convertView
                    .findViewById(ResourceIds5.gallery_video_item_name);
            holder.durationText = (TextView) convertView
                    .findViewById(ResourceIds5.gallery_video_item_duration);
            holder.sizeText = (TextView) convertView
                    .findViewById(ResourceIds5.gallery_video_item_size);
            convertView.setTag(holder);
        } else {
            holder = (VideoItemHolder) convertView.getTag();
        }
        // Any exception while binding, such as a position past the end of items, leaves the
        // recycled row with its previous content.
        try {
            PrivateVideo video = this.items.get(position);
            // In edit mode 1 the check box shows the item's own checked flag.
            if (BkVideoPrivateActivity.getEditMode(this.activity) == 1) {
                holder.checkBox.setChecked(video.checked);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                // Outside edit mode the item's checked flag is also cleared, so selections are
                // dropped once a row is drawn in normal mode.
                video.checked = false;
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            if (BkVideoPrivateActivity.isEditable(this.activity)) {
                holder.nameText.setText(video.name);
                holder.durationText.setText(video.duration);
                holder.sizeText.setText(video.size);

                StringBuilder stringBuilder = new StringBuilder("file://");
                    Picasso.with(BkVideoPrivateActivity.getActivityContext(activity))
                        .load(stringBuilder
                                .append(video.thumbnailPath).toString()).resize(256, 256).centerCrop()
                        .into(holder.thumbnail, null);
            }
            // Runs after every row bound without an exception, whether or not the text and image
            // were set.
            BkVideoPrivateActivity.enableEdit(this.activity);
        } catch (Exception e) {
        }
        return convertView;
    }
}
