/*
 * Dialog button listener that starts the system location source settings screen from the activity,
 * whichever button index or dialog it receives.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.braverex.ui.activity.BMSActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	
	final BMSActivity activity;

	public LocationSettingsClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(i);
	}
}
