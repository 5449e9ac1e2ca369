package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.setup.KeyRequestActivity;

import java.lang.ref.WeakReference;

/**
 * Acts on the key server's answer for KeyRequestActivity: a long result is the licence's end date
 * (as RegisterResultHandler reads it), "-1" means the server could not be reached, anything else
 * refuses the key.
 */
public final class KeyRequestHandler extends Handler {
	private final WeakReference<KeyRequestActivity> activityRef;

	public KeyRequestHandler(KeyRequestActivity activity) {
		this.activityRef = new WeakReference<KeyRequestActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		KeyRequestActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		String result = msg.getData().getString("data");
		if ("-1".equals(result)) {
			WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(StringIds.connection_error), 1);
			return;
		}
		if (result != null && result.length() > 7) {
			try {
				long dateEnd = Long.parseLong(result);
				activity.prefs.putBoolean("experied", false);
				activity.prefs.putLong("date_end", dateEnd);
				activity.prefs.putLong("OlderDayTime", 0L);
				WidgetHelper.showToast(activity.getApplicationContext(), activity.getString(com.braverex.mobile.bms.batman.R.string.update_successfully), 0);
				activity.finish();
				return;
			} catch (NumberFormatException e) {
				// not a date: the key is refused below
			}
		}
		WidgetHelper.showMessageDialog(activity, activity.getString(com.braverex.mobile.bms.batman.R.string.email_key_wrong));
	}
}
