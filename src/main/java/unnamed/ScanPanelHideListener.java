/*
 * Click listener that sets backupLayout to GONE, so the panel is hidden and takes no layout space;
 * it never shows the panel.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.BMSActivity;

public final class ScanPanelHideListener implements View.OnClickListener {
	
	final BMSActivity activity;

	public ScanPanelHideListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.backupLayout.setVisibility(View.GONE);
	}
	
	
}
