/*
 * Mirror of the SD case: when its radio becomes checked, it clears the fragment's server restore
 * radio, so at most one source stays selected; unchecking is ignored.
 */
package unnamed;

import android.widget.CompoundButton;

final class DeselectServerRadioListener implements CompoundButton.OnCheckedChangeListener {
	
	private final BackupFragment fragment;

	private DeselectServerRadioListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	DeselectServerRadioListener(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			fragment.restoreFromServerRadio.setChecked(false);
		}
		
	}
	
}
