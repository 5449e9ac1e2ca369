/*
 * Grid adapter over the images of the album picked by the activity's albumIndex, whose parallel
 * lists (filePaths, thumbPaths, counts, flags, items) are all read by position. Each cell holds an
 * image, a check mark and a mask overlay, looked up once per inflated view and kept as the view's
 * tag. Images with a known thumbnail file go through Picasso; the rest go to the activity's own
 * loadThumbnail.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.safebox.image.BkavImageImportActivity;
import com.squareup.picasso.Picasso;

/**
 * Image adapter for gridview Contain 2 components(imageview and mask view)
 * 
 */
public final class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final BkavImageImportActivity activity;

    public ImageGridAdapter(BkavImageImportActivity activity,
            Context applicationContext) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        // The count comes from filePaths, so every other list read in getView must have at least
        // as many entries.
        return activity.items.get(activity.albumIndex).filePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = inflater.inflate(LayoutIds5.gallery_image_item,
                    viewgroup, false);
            // The holder is stored on the activity, not in a local, so after each call it refers
            // to the cell bound most recently.
            activity.dataHolder = new ViewHolder4((byte) 0);
            activity.dataHolder.imageView = (ImageView) view
                    .findViewById(ResourceIds5.gallery_image);
            activity.dataHolder.maskView = (ImageView) view
                    .findViewById(ResourceIds5.gallery_image_mask);
            activity.dataHolder.checkBox = (CheckedTextView) view
                    .findViewById(ResourceIds5.gallery_image_checkbox);
            view.setTag(activity.dataHolder);
        } else {
            activity.dataHolder = (ViewHolder4) view.getTag();
        }
        // flags holds each image's orientation in degrees, used below as the rotation; for example
        // 90 turns the 256x256 cropped thumbnail a quarter turn.
        activity.pendingCount = activity.items.get(activity.albumIndex).flags.get(i);
        Picasso l = null;
        if (activity.items.get(activity.albumIndex).thumbPaths.get(i) != null) {
            l = Picasso.with(activity.getApplicationContext());
            l.load("file://" + activity.items.get(activity.albumIndex).thumbPaths.get(i))
                    .resize(256, 256).centerCrop().rotate(activity.pendingCount).into(
                            activity.dataHolder.imageView, null);
        } else {
            activity.loadThumbnail(
                    activity.items.get(activity.albumIndex).filePaths.get(i),
                    Integer.toString(activity.pendingCount),
                    Integer.toString(activity.items.get(activity.albumIndex).counts.get(i)),
                    activity.dataHolder.imageView);
        }
        activity.dataHolder.checkBox.setChecked(activity.items.get(activity.albumIndex).items.get(i).read);
        // status goes straight to setVisibility, so it must be one of View.VISIBLE, INVISIBLE or
        // GONE.
        activity.dataHolder.maskView
                .setVisibility(activity.items.get(activity.albumIndex).items.get(i).status);
        return view;
    }
}
