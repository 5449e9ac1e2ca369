/*
 * Tracks which backup rows are ticked in the restore dialog and, on OK, opens a second dialog
 * asking which data types to restore. The chosen names, in list order, go to a RestoreStarter, and
 * the type checkboxes feed FlagChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RestoreSelectionListener implements DialogInterface.OnClickListener,
		DialogInterface.OnMultiChoiceClickListener {
	final RestoreDialogs owner;

	private int selected;

	private Set<Integer> checked;

	public RestoreSelectionListener(RestoreDialogs owner) {
		this.owner = owner;
		this.selected = 0;
		this.checked = new HashSet<Integer>();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item clicks pass their row index as which, which is never negative, so the negative
		// button constants can be told apart from rows.
		if (which != DialogInterface.BUTTON_NEGATIVE) {
			if (which != DialogInterface.BUTTON_POSITIVE) {
				this.selected = which;
				if (checked != null) {
					if (checked.contains(which))
						checked.remove(which);
					else
						checked.add(which);
				}
			} else if (this.checked != null) {
				List<String> backups = new ArrayList<String>();
				// Walks indices rather than the set, so the chosen backups keep the sorted list
				// order.
				for (int i = 0, iC = owner.backupFiles.size(); i < iC; ++i) {
					if (checked.contains(i))
						backups.add(owner.backupFiles.get(i));
				}

				AlertDialog.Builder b = new AlertDialog.Builder(owner.context);
				b.setTitle(owner.context.getString(StringResourceIds.restore_what));
				RestoreStarter starter = new RestoreStarter(this, backups);
				b.setNegativeButton(
						owner.context.getString(StringResourceIds.cancel),
						null);
				b.setPositiveButton(
						owner.context.getString(StringResourceIds.ok), starter);
				boolean[] flags = { false, false, false };
				b.setMultiChoiceItems(owner.choiceLabels, flags,
						new FlagChoiceListener(this));
				b.show();
			} else {
				owner.backupFiles.get(this.selected);
			}
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Toggles only when the stored state differs from the checkbox, so the set stays equal to
		// what is shown even if the same state is reported twice.
		if (checked != null && checked.contains(which) != isChecked)
			onClick(dialog, which);
	}
}
