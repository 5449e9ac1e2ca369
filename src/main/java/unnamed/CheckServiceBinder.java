package unnamed;

import android.content.Context;
import android.os.Binder;

import com.braverex.sms.CheckSpamBtalkService;

/**
 * The binder CheckSpamBtalkService hands to components of the app that bind with
 * "bms.main.intent.action.bindCheckService", to ask whether a message would be blocked.
 */
public final class CheckServiceBinder extends Binder {
	public final Context context;

	public CheckServiceBinder(CheckSpamBtalkService service) {
		this.context = service.getApplicationContext();
	}

	/** The filter's answer for a message: -1 it passes, 0..8 spam category, 9 private. */
	public int checkSpam(String number, String body) {
		return SpamFilter.checkSpam(context, number, body);
	}
}
