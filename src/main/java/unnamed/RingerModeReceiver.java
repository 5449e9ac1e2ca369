package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Registered by AutoProtect for android.media.RINGER_MODE_CHANGED: writes the new ringer mode to
 * the app's log when logging is on. Nothing else in the code reads the ringer mode change.
 */
public final class RingerModeReceiver extends BroadcastReceiver {
	final Context service;

	public RingerModeReceiver(Context service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int mode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
		if (AppPrefs.getInstance(context).getBuildLog(false)) {
			WidgetHelper.appendBmsLog("RingerModeReceiver::ringer mode " + mode);
		}
	}
}
