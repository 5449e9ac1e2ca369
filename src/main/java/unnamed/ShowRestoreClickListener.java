/*
 * Switches the fragment from the menu to the restore panel: hides the menu and backup buttons,
 * shows the restore buttons and back button, and retitles the screen.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

final class ShowRestoreClickListener implements View.OnClickListener {
	
	private final BackupFragment fragment;

	private ShowRestoreClickListener(BackupFragment fragment) {
		this.fragment = fragment;
	}

	ShowRestoreClickListener(BackupFragment fragment, byte b) {
		this(fragment);
	}
	
	@Override
	public final void onClick(View v) {
		fragment.menuLayout.setVisibility(LinearLayout.GONE);
		fragment.backupButtonLayout.setVisibility(LinearLayout.GONE);
		fragment.restoreButtonLayout.setVisibility(LinearLayout.VISIBLE);
		fragment.backButton.setVisibility(LinearLayout.VISIBLE);
		// Preselects the SD-card source, so a source is selected when the panel opens.
		fragment.restoreFromSdRadio.setChecked(true);
		fragment.titleText.setText(fragment.getString(StringResourceIds.restore_data));
		
	}

	
	
}
