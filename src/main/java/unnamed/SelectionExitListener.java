package unnamed;

import android.view.View;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:SelectionExitListener
 */

public final class SelectionExitListener implements View.OnClickListener{

	final BkavImagePrivateActivity activity;
	
	public SelectionExitListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Every click goes to the activity's performBack, regardless of which view was clicked.
		BkavImagePrivateActivity.performBack(activity);		
	}
}
