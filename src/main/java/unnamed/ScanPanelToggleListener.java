/*
 * Opens or closes the scan panel, using backupLayout's visibility as the state. When the layout is
 * GONE, it requests permissions, hides the other panels, shows the layout and makes sure a
 * ScanFragment sits in scan_frame_layout. Otherwise it hides the layout.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braverex.ui.activity.BMSActivity;
import com.braverex.mobile.bms.batman.R;

public final class ScanPanelToggleListener implements View.OnClickListener {
	
	final BMSActivity activity;

	public ScanPanelToggleListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.backupLayout.getVisibility() == View.GONE) {
			PermissionUtils.ensurePermissions(activity, 1);
			activity.hideAllPanels();
			activity.backupLayout.setVisibility(View.VISIBLE);

			// The fragment manager is checked first, so repeated opens reuse the fragment already
			// in the frame instead of adding a second one.
			activity.scanFragment = (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
			if (activity.scanFragment == null) {
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				activity.scanFragment = new ScanFragment();
				transaction.add(R.id.scan_frame_layout, activity.scanFragment, "scan_fragment");
				transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
				transaction.commit();
			}
		} else {
			activity.backupLayout.setVisibility(View.GONE);
		}
	}
	
	
}
