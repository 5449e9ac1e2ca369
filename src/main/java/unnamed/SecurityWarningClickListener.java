package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.security.SecurityWarningActivity;

final class SecurityWarningClickListener implements View.OnClickListener{
	final PrivacyFragment fragment;

	SecurityWarningClickListener(final PrivacyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * The byte argument is never read; it only selects this constructor.
	 */
	SecurityWarningClickListener(final PrivacyFragment fragment, final byte marker) {
		this(fragment);
	}

	/**
	 * A padded count such as "00" parses to 0. Non-numeric text throws NumberFormatException.
	 */
	@Override
	public final void onClick(final View v) {
		// khi nguoi dung nhan vao group phan canh bao quyen ung dung
		if (Integer.parseInt(fragment.securityWarningText.getText()
				.toString()) == 0) {
			fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
		} else {
			fragment.prefs.putInt("type_show", 1);
			// truong hop login ma muon link sang activity khac noi chung thi
			// set gia tri la 2
			if (fragment.prefs.getInt("LoginOk", 0) > 0) {
				// LoginOk is changed only when it is already positive.
				fragment.prefs.putInt("LoginOk", 2);
			}
			Intent intent = new Intent(fragment.getActivity(),
					SecurityWarningActivity.class);
			fragment.startActivity(intent);
		}
	}
}
