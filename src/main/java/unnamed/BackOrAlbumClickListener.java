/*
 * Back handling for the two-level image picker. In mode 1 a click finishes the activity. In mode 2
 * it puts the grid back to two columns with imageAdapter and returns to mode 1.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class BackOrAlbumClickListener implements View.OnClickListener {
    private final BkavImageImportActivity activity;
    
    public BackOrAlbumClickListener(BkavImageImportActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		if (activity.viewMode == 1) {
            activity.finish();
        }
        if (activity.viewMode == 2) {
        	BkavImageImportActivity.getGridView(activity).setNumColumns(2);
            BkavImageImportActivity.getGridView(activity).setAdapter(activity.imageAdapter);
            activity.viewMode = 1;
        }
	}
}
