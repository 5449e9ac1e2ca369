/*
 * Keeps the shared static RestoreDialogs.flags in step with the three restore-type checkboxes,
 * setting a bit when a box is checked and masking it out when it is unchecked.
 */
package unnamed;

import android.content.DialogInterface;

// Bit 0x01 = SMS, 0x02 = call log, 0x04 = contacts, in the order of the choice labels.
final class FlagChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final RestoreSelectionListener owner;

	FlagChoiceListener(RestoreSelectionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		switch (which) {
		case 0:
			if (isChecked) {
				RestoreDialogs.flags |= 0x01;
			} else {
				// Masking with the other two bits clears only this one, e.g. 0x07 & 0x06 = 0x06.
				RestoreDialogs.flags &= 0x06;
			}
			break;
		case 1:
			if (isChecked) {
				RestoreDialogs.flags |= 0x02;
			} else {
				RestoreDialogs.flags &= 0x05;
			}
			break;
		case 2:
			if (isChecked) {
				RestoreDialogs.flags |= 0x04;
			} else {
				RestoreDialogs.flags &= 0x03;
			}
			break;
		default: {
		}
		}
	}
}
