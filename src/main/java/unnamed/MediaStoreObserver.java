/*
 * Single shared ContentObserver that, on each change notification, calls loadPrivateBoxList on a
 * new PhoneNumberFilter with the application context.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;

public final class MediaStoreObserver extends ContentObserver {

	private static MediaStoreObserver instance = null;
	private Context context = null;

	private MediaStoreObserver(Context context) {
	    super(null);
	    this.context = context;
	}
	
	/**
	 * The first caller's context is kept for good; later calls return the same instance and ignore
	 * their argument.
	 */
	public static MediaStoreObserver getInstance(Context context) {
		if (instance == null) {
		    instance = new MediaStoreObserver(context);
		}
		return instance;
	}
	
	@Override
	public final void onChange(boolean selfChange) {
	    super.onChange(selfChange);
	    new PhoneNumberFilter().loadPrivateBoxList(context.getApplicationContext());
	}
	
}
