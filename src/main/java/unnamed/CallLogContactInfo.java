package unnamed;

import android.graphics.Bitmap;

import com.braverex.antispam.CallLogSmsActivity;

public final class CallLogContactInfo {
	public String number;
	public String name;
	Bitmap photo;
	public String text;
	/** The contact name of the number, empty when it has none. */
	public String summary;
	final CallLogSmsActivity activity;

	/**
	 * The text fields start as empty strings, not null. The photo stays null until it is assigned.
	 */
	public CallLogContactInfo(CallLogSmsActivity activity) {
		this.activity = activity;
		this.name = "";
		this.number = "";
		this.text = "";
		this.summary = "";
		this.photo = null;
	}
}
