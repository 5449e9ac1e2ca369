/*
 * Click handler that finishes the image import activity it was given, closing that screen.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class BackClickListener4 implements View.OnClickListener {
    private final BkavImageImportActivity activity;
    
    public BackClickListener4(BkavImageImportActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
