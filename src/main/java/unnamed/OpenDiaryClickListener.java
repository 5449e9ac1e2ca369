/*
 * Opens PrivateDiaryActivity from the blocked-private notification screen and then finishes that
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.antispam.NotifyPrivateBlockedActivity;
import com.braverex.antispam.PrivateDiaryActivity;

public final class OpenDiaryClickListener implements OnClickListener {
	private final NotifyPrivateBlockedActivity activity;

	public OpenDiaryClickListener(NotifyPrivateBlockedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent diaryIntent = new Intent(activity.getApplicationContext(),
				PrivateDiaryActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
		// context rather than from an Activity.
		diaryIntent.setFlags(Intent.FLAG_FROM_BACKGROUND
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplicationContext().startActivity(diaryIntent);
		activity.finish();
	}
}
