/*
 * Holds the thumbnail, name and count views of one folder grid cell, so a recycled cell skips
 * repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class FolderViewHolder {
    TextView countView;
    TextView nameView;
    ImageView thumbnailView;
    final BkVideoImportActivity activity;

    FolderViewHolder(BkVideoImportActivity bkVideoImportActivity) {

        activity = bkVideoImportActivity;
    }
}
