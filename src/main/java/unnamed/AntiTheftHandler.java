/*
 * Handles messages on the looper it is given. A message with what 1 hides the anti-theft panel
 * held in the activity's helpDialogHolder; other codes do nothing here, and every message is then
 * passed to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braverex.ui.activity.BMSActivity;

public final class AntiTheftHandler extends Handler {

	final BMSActivity activity;

	public AntiTheftHandler(BMSActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			AntiTheftPanelController.hideAntiTheft(activity.helpDialogHolder);
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
