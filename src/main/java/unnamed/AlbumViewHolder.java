/*
 * Holds the thumbnail, name and count views of one album row, so AlbumAdapter can rebind a
 * recycled row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class AlbumViewHolder {
    ImageView icon;
    TextView nameText;
    TextView countText;
    private final BkavImageImportActivity activity;
    
    AlbumViewHolder(BkavImageImportActivity activity) {
    	this.activity = activity;
    }
}
