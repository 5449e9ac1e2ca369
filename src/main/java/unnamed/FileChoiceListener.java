/*
 * Tracks which backup names the user ticks in the list dialog and, on OK, opens a second dialog
 * that asks which data types to restore. Ticks arrive through the multi-choice callback, which
 * forwards to the single onClick only when the set disagrees with isChecked, so each index is
 * toggled once. On OK the chosen names are collected in list order and passed to
 * RestoreConfirmListener. RestoreTypeListener records the type choices in restoreFlags.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverex.mobile.bms.batman.R;

final class FileChoiceListener implements DialogInterface.OnClickListener,
		DialogInterface.OnMultiChoiceClickListener {

	final RestoreManager owner;
	private int selectedIndex;
	private Set<Integer> selectedItems;
	public FileChoiceListener (RestoreManager owner) { 
		this.owner = owner;
		selectedIndex = 0;
		selectedItems = new HashSet<Integer>();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is either a negative button constant or a list index of 0 or more.
		if (which == AlertDialog.BUTTON_POSITIVE) {
			if (this.selectedItems != null) {
				List selectedFiles = new ArrayList();
				int size = RestoreManager.backupFileNames.size();
				for (int i = 0; i < size; i++) {
					if (selectedItems.contains(i)) {
						selectedFiles.add(RestoreManager.backupFileNames.get(i));
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(RestoreManager.context);
				builder.setTitle(RestoreManager.context.getString(R.string.restore_what));
				DialogInterface.OnClickListener onClickListener = new RestoreConfirmListener(this, selectedFiles);
				
				builder.setNegativeButton(RestoreManager.context.getString(R.string.cancel), this.owner.dismissListener);
				builder.setPositiveButton(RestoreManager.context.getString(R.string.ok), onClickListener);
				// The three entries match options (SMS, call log, contacts) and all start
				// unticked.
				boolean[] initValues = new boolean[]{false, false, false};
				builder.setMultiChoiceItems(this.owner.options, initValues, new RestoreTypeListener(this));
				builder.show();
			} else {
				RestoreManager.backupFileNames.get(this.selectedIndex);
			}
		} else if (which != AlertDialog.BUTTON_NEGATIVE) {
			selectedIndex = which;
			if (selectedItems != null) {
				if (selectedItems.contains(which)) {
					// Set.remove takes an Object, so which is boxed and the index value itself is
					// removed.
					selectedItems.remove(which);
				} else {
					selectedItems.add(which);
				}
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (selectedItems != null) {
			if (selectedItems.contains(which) != isChecked) {
				onClick(dialog, which);
			}
		};
	}
}
