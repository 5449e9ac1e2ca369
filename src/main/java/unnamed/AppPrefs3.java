package unnamed;

import android.content.Context;

/**
 * Cleaner settings and counters (today_cleaned, total_cleaned, today_date, auto_check_trash_time,
 * pre_lib_time_auto_clean, ...). Sizes are stored as long KiB.
 */
public final class AppPrefs3 extends BasePreferences{
	private static AppPrefs3 instance;

	private AppPrefs3(Context context) {
		super(context);

	}

	/**
	 * Created once; only the first caller's context is used, later contexts are ignored.
	 */
	public static synchronized AppPrefs3 getInstance(Context context) {
		if (instance == null) {
			instance = new AppPrefs3(context);
		}

		return instance;
	}

	/** 0 when the key is not set. */
	public long getLong(String key) {
		return getLong(key, 0L);
	}

	/** A size that is stored as long, read as double. */
	public double getDouble(String key) {
		return getLong(key, 0L);
	}
}
