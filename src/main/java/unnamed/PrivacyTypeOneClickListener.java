/*
 * Handles a click on one group: when the number in trackNumberText parses to zero it shows
 * no_app_in_group, and otherwise it stores type_show 1 and opens PrivacyActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.privacy.PrivacyActivity;

final class PrivacyTypeOneClickListener implements View.OnClickListener{
	final PrivacyFragment fragment;

	PrivacyTypeOneClickListener(final PrivacyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored, so this behaves like the one-argument constructor.
	 */
	PrivacyTypeOneClickListener(final PrivacyFragment fragment, final byte marker) {
		this(fragment);
	}

	@Override
	public final void onClick(final View v) {
		if (Integer.parseInt(fragment.trackNumberText.getText().toString()) == 0) {
			fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
		} else {
			fragment.prefs.putInt("type_show", 1);
			// LoginOk becomes 2 only when it is already positive; a stored 0 or an absent key is
			// left unchanged.
			if (fragment.prefs.getInt("LoginOk", 0) > 0) {
				fragment.prefs.putInt("LoginOk", 2);
			}
			Intent intent = new Intent(fragment.getActivity(),
					PrivacyActivity.class);
			fragment.startActivity(intent);
		}
	}
}
