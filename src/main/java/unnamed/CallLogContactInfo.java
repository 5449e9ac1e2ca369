package unnamed;

import android.graphics.Bitmap;

import com.braverex.antispam.CallLogSmsActivity;

public final class CallLogContactInfo {
	public String number;
	public String name;
	Bitmap photo;
	public String text;
	final CallLogSmsActivity activity;

	/**
	 * The text fields start as empty strings, not null. The photo stays null until it is assigned.
	 */
	public CallLogContactInfo(CallLogSmsActivity activity) {
		this.activity = activity;
		this.name = "";
		this.number = "";
		this.text = "";
		this.photo = null;
	}
}
