/*
 * On click, finishes the ContactFromSMS activity passed to the constructor; nothing else is
 * changed.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromSMS;

public final class CancelClickListener2 implements View.OnClickListener {
	final ContactFromSMS activity;
	
	public CancelClickListener2(ContactFromSMS m) {
		activity = m;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
