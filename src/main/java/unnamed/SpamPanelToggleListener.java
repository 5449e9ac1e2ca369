/*
 * Opens or closes the spam panel, using spamPanelLayout's visibility as the state. When the layout
 * is GONE, it requests permissions, hides the other panels, shows the layout and makes sure a
 * SpamFragment sits in spam_frame_layout. Otherwise it hides the layout.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braverex.ui.activity.BMSActivity;
import com.braverex.mobile.bms.batman.R;

public final class SpamPanelToggleListener implements View.OnClickListener {
	
	final BMSActivity activity;

	public SpamPanelToggleListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.spamPanelLayout.getVisibility() == View.GONE) {
			PermissionUtils.ensurePermissions(activity, 1);
			activity.hideAllPanels();
			activity.spamPanelLayout.setVisibility(View.VISIBLE);

			// Looks up the frame first, so reopening the panel reuses the existing fragment
			// instead of adding another under the same tag.
			activity.spamFragment = (SpamFragment) activity.getSupportFragmentManager()
					.findFragmentById(R.id.spam_frame_layout);
			if (activity.spamFragment == null) {
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				activity.spamFragment = new SpamFragment();
				transaction.add(R.id.spam_frame_layout, activity.spamFragment, "spam_fragment");
				transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
				transaction.commit();
			}
		} else {
			activity.spamPanelLayout.setVisibility(View.GONE);
		}
	}
	
	
}
