package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the phone's call log (BkavApplication and AutoProtect register it on CallLog.Calls.CONTENT_URI):
 * on each change it moves the newest call of a private contact into the safebox call log.
 */
public final class SmsTheftGuard extends ContentObserver {
	private final Context context;

	public SmsTheftGuard(Context context) {
		super(new Handler(Looper.getMainLooper()));
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		CallLogHelper.hasRecentUnknownCall(context);
	}
}
