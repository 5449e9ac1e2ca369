/*
 * Opens the TimeBlockRules activity in a new task on click. Beforehand, a positive "LoginOk" value
 * is set to 2, while zero or no stored value is left as it is.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antispam.TimeBlockRules;

final class TimeBlockClickListener implements View.OnClickListener {
	final BlockTimeFragment owner;

	TimeBlockClickListener(BlockTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		// Only an already positive value is changed, so a user who was never logged in stays at 0.
		if (owner.appSettings.getInt("LoginOk", 0) > 0) {
			owner.appSettings.putInt("LoginOk", 2);
		}
		Intent intent = new Intent(owner.context, TimeBlockRules.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.startActivity(intent);
	}
}
