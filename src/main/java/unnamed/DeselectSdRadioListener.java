/*
 * Keeps two restore choices exclusive: when the radio it listens to becomes checked, it unchecks
 * the fragment's SD-card restore radio; unchecking does nothing.
 */
package unnamed;

import android.widget.CompoundButton;

final class DeselectSdRadioListener implements CompoundButton.OnCheckedChangeListener {

	private final BackupFragment fragment;

	private DeselectSdRadioListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	DeselectSdRadioListener(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			fragment.restoreFromSdRadio.setChecked(false);
		}
		
	}
	
}
