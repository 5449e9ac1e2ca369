/*
 * Sends a click on the private contacts screen's back button to the activity's onBackPressed, so
 * it behaves like the system back key.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class BackClickListener2 implements View.OnClickListener {
	final ContactPrivateActivity activity;

	public BackClickListener2(final ContactPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.onBackPressed();
	}
}
