/*
 * Keeps RestoreManager.restoreFlags in step with the three ticks in the restore-type dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class RestoreTypeListener implements DialogInterface.OnMultiChoiceClickListener {

	final FileChoiceListener parent;
	
	RestoreTypeListener(FileChoiceListener parent) {
		this.parent = parent;
	}
	
	// bit 1: sms, bit 2: call log, bit 4: contacts
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Clearing ANDs with the other two bits; for example, flags 7 & 6 = 6 drops SMS, and in
		// case 2, 5 & 3 = 1 drops contacts.
		switch (which) {
		case 0:
			if (isChecked) {
				RestoreManager.restoreFlags |= 1;
			} else {
				RestoreManager.restoreFlags &= 6; 
			}
			break;
		case 1:
			if (isChecked) {
				RestoreManager.restoreFlags |= 2;
			} else {
				RestoreManager.restoreFlags &= 5; 
			}
			break;
		case 2:
			if (isChecked) {
				RestoreManager.restoreFlags |= 4;
			} else {
				RestoreManager.restoreFlags &= 3; 
			}
			
			break;
		}
	}
}
