/*
 * Opens an app store search for the publisher in the market URI. Once the store activity starts,
 * it adds a report of type 4, value 7, stamped with the current time. With no app to handle the
 * URI, ActivityNotFoundException is caught, so no report is added.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braverex.ui.activity.BMSActivity;

import java.util.Date;

public final class RateAppClickListener implements View.OnClickListener {
	
	final BMSActivity activity;

	public RateAppClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("market://search?q=pub:SampleVendor");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(goToMarket);
			DatabaseAdapter dbAdap = new DatabaseAdapter(activity.getApplicationContext());
			dbAdap.open3();
			dbAdap.addReport(4, 7, new Date().getTime(), "");
			dbAdap.close();
		} catch (ActivityNotFoundException e) {
			
		}
	}
	
	
}
