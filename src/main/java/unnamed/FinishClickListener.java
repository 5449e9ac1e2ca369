/*
 * Finishes the ContactFromSMS activity passed to the constructor when the view it listens to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromSMS;

public final class FinishClickListener implements View.OnClickListener {
	
	final ContactFromSMS activity;
	
	public FinishClickListener(ContactFromSMS m) {
		activity = m;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
