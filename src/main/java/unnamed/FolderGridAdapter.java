/*
 * Grid adapter with one cell per video folder in the activity's selectedVideos list. Each cell
 * shows a thumbnail of the folder's first video, the folder's display name and how many paths it
 * holds. Cells are recycled through a holder kept as the view tag. The same holder is also written
 * to the activity's thumbnailLoader field, so after each getView call that field refers to the
 * cell just bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class FolderGridAdapter extends BaseAdapter {
    final BkVideoImportActivity activity;
    private LayoutInflater inflater;

    public FolderGridAdapter(BkVideoImportActivity bkVideoImportActivity, Context context) {
        activity = bkVideoImportActivity;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return activity.selectedVideos.size();
    }

    public final Object getItem(int i1) {
        return Integer.valueOf(i1);
    }

    public final long getItemId(int i1) {
        return i1;
    }

    public final View getView(int i1, View view, ViewGroup viewgroup) {
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the root layout params
            // from the XML and still leaves attaching the cell to the grid.
            view = inflater.inflate(LayoutIds5.album_image, viewgroup, false);
            activity.thumbnailLoader = new FolderViewHolder(activity);
            activity.thumbnailLoader.thumbnailView = (ImageView) view.findViewById(ResourceIds5.picture);
            activity.thumbnailLoader.nameView = (TextView) view.findViewById(ResourceIds5.name);
            activity.thumbnailLoader.countView = (TextView) view.findViewById(ResourceIds5.count);
            view.setTag(activity.thumbnailLoader);
        } else {
            activity.thumbnailLoader = (FolderViewHolder) view.getTag();
        }
        BkVideoImportActivity bkVideoImportActivity = activity;
        // Only index 0 of paths and ids is read. Folders built by VideoScanTask always start with
        // one path and one id, so a new folder has an entry there.
        String s = activity.selectedVideos.get(i1).paths.get(0);
        Integer integer = Integer.valueOf(0);
        bkVideoImportActivity.loadThumbnail(s, integer.toString(), activity.selectedVideos.get(i1).ids.get(0).toString(), activity.thumbnailLoader.thumbnailView);
        activity.thumbnailLoader.nameView.setText(activity.selectedVideos.get(i1).path);
        // The count text is the size of the paths list; for example, a folder with 3 videos shows
        // "3".
        activity.thumbnailLoader.countView.setText(Integer.toString(activity.selectedVideos.get(i1).paths.size()));
        return view;
    }
}
