/*
 * Binds the activity's album list to a grid row by row. Each row shows a thumbnail of the album's
 * first file, the album's display name and its number of file paths. Rows are recycled through a
 * view holder stored as the view's tag. The holder for the row being bound is also written to the
 * activity's fileLoader field, so the activity and this adapter share that state during each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class AlbumAdapter extends BaseAdapter {
    private final BkavImageImportActivity activity;
    private LayoutInflater inflater;
    
    public AlbumAdapter(BkavImageImportActivity activity, Context context) {
    	this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the album, so callers that need album data must index
        // activity.items directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view gets a new holder and is tagged with it, while a recycled view gives its
        // holder back. Either way activity.fileLoader points at this row's holder before
        // loadThumbnail receives its icon.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds5.album_image, parent, false);
            activity.fileLoader = new AlbumViewHolder(activity);
            activity.fileLoader.icon = (ImageView) convertView.findViewById(ResourceIds5.picture);
            activity.fileLoader.nameText = (TextView) convertView.findViewById(ResourceIds5.name);
            activity.fileLoader.countText = (TextView) convertView.findViewById(ResourceIds5.count);
            convertView.setTag(activity.fileLoader);
        } else {
            activity.fileLoader = (AlbumViewHolder) convertView.getTag();
        }
        // pendingCount is overwritten on every bind with the album's first flag and read straight
        // back as loadThumbnail's second argument. filePaths, flags and counts must each hold at
        // least one element, or get(0) throws.
        activity.pendingCount = activity.items.get(position).flags.get(0).intValue();
        activity.loadThumbnail(activity.items.get(position).filePaths.get(0), 
        		                Integer.toString(activity.pendingCount), 
        		                Integer.toString(activity.items.get(position).counts.get(0).intValue()), 
        		                activity.fileLoader.icon);
        activity.fileLoader.nameText.setText(activity.items.get(position).displayName);
        // The count shown is the number of paths, so an album holding 3 paths shows "3".
        activity.fileLoader.countText.setText(Integer.toString(activity.items.get(position).filePaths.size()));
        return convertView;
    }
}
