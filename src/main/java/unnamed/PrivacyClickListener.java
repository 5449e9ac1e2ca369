/*
 * Handles a click on one group: when the number in trackCallNumberText parses to zero it shows
 * no_app_in_group, and otherwise it stores type_show 5 and opens PrivacyActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.privacy.PrivacyActivity;

final class PrivacyClickListener implements View.OnClickListener{
	final PrivacyFragment fragment;

	PrivacyClickListener(final PrivacyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored, so this behaves like the one-argument constructor.
	 */
	PrivacyClickListener(final PrivacyFragment fragment, final byte marker) {
		this(fragment);
	}

	@Override
	public final void onClick(final View v) {
		// khi nguoi dung nhan vao group quyen truy cap ma ung dung dang yeu cau
		if (Integer.parseInt(fragment.trackCallNumberText.getText().toString()) == 0) {
			fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
		} else {
			fragment.prefs.putInt("type_show", 5);
			if (fragment.prefs.getInt("LoginOk", 0) > 0) {
				fragment.prefs.putInt("LoginOk", 2);
			}
			Intent intent = new Intent(fragment.getActivity(),
					PrivacyActivity.class);
			fragment.startActivity(intent);
		}
	}
}
