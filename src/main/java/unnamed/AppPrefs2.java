/*
 * Lazily creates one shared preferences object; both methods lock the class, so concurrent first
 * calls still build only one, and later calls ignore their context.
 */
package unnamed;

import android.content.Context;

public final class AppPrefs2 extends BasePreferences{
	private static AppPrefs2 instance;

	private AppPrefs2(Context context) {
		super(context);

	}

	private static synchronized void createInstance(Context context) {
		if (instance == null) {
			instance = new AppPrefs2(context);
		}
	}

	public static synchronized AppPrefs2 getInstance(Context context) {
		if (instance == null) {
			createInstance(context);
		}

		return instance;
	}
	
}
